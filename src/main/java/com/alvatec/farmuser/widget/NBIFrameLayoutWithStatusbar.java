/*
 * Pads the top by the status bar height in every constructor, so children are laid out below the
 * status bar area.
 */
package com.alvatec.farmuser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class NBIFrameLayoutWithStatusbar extends FrameLayout {
    public NBIFrameLayoutWithStatusbar(@NonNull Context context) {
        super(context);
        applyStatusBarPadding();
    }

    public NBIFrameLayoutWithStatusbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStatusBarPadding();
    }

    public NBIFrameLayoutWithStatusbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatusBarPadding();
    }

    /**
     * Replaces all four padding values. Any left, right or bottom padding set in XML becomes 0,
     * and the top value from XML is discarded.
     */
    private void applyStatusBarPadding() {
        int statusH = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        setPadding(0, statusH, 0, 0);
    }
}
