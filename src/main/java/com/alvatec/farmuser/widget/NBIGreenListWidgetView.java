/*
 * Inflates the shared green group layout into this FrameLayout at construction. The child views it
 * finds are kept only as locals of initViews. The listener and selected-list setters store
 * nothing, so the widget shows the layout without further state.
 */
package com.alvatec.farmuser.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;

public class NBIGreenListWidgetView extends FrameLayout {

    /**
     * Declares no methods.
     */
    public interface GreenSelectListener {
    }


    public NBIGreenListWidgetView(@NonNull Context context) {
        super(context);
        new ArrayList<>();
        initViews();
    }

    public NBIGreenListWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout as this view's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.nbi_green_group_view, this);
        NBIExpandableView expandableView = view.findViewById(R.id.contract_item_view);
        LinearLayout listContainer = view.findViewById(R.id.item_container);
        QMUIAlphaImageButton groupButton = view.findViewById(R.id.group_button);
        AppCompatTextView textView = view.findViewById(R.id.item_title);
        RelativeLayout headerLayout = view.findViewById(R.id.itemHeader);
        AppCompatImageView arrowImageView = view.findViewById(R.id.arrowIcon);
    }

    /**
     * Takes a listener but keeps no reference to it.
     */
    public void setSelectGreenListener(GreenSelectListener listener) {
    }

    /**
     * Ignores the list passed in.
     */
    public void setAlreadySelectedList(ArrayList<Parcelable> paramList) {
    }

}
