/*
 * Looks up the three views of NBIMoreItemView by id in the given source view and assigns them to
 * its fields; ButterKnife.bind finds this class from the target's class name.
 */
package com.alvatec.farmuser.widget;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.alvatec.farmuser.R;

public class NBIMoreItemView_ViewBinding implements Unbinder {

    @UiThread
    public NBIMoreItemView_ViewBinding(NBIMoreItemView target, View source) {
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing, and it also fails when the view has a different type.
        target.mIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", AppCompatImageView.class);
        target.mTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
        target.mRedDot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_red_dot, "field 'mRedDot'", AppCompatTextView.class);
    }

    /**
     * Nothing is released; the fields stay assigned.
     */
    @Override
    public void unbind() {

    }
}
