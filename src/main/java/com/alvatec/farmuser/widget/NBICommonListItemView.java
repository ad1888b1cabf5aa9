package com.alvatec.farmuser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public class NBICommonListItemView extends QMUICommonListItemView {
    public NBICommonListItemView(Context context) {
        super(context);
    }

    public NBICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NBICommonListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the inherited mImageView. The same object is returned, so callers change
     * the displayed item directly.
     */
    public ImageView getImageView() {
        return mImageView;
    }
}
