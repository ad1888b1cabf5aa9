/*
 * Declares the introduction layout's binding. It keeps the title text and top bar as fields and
 * holds one bindable Tap, with setTap left abstract for a subclass.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentIntroductionBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final QMUITopBar topBar;

    @Bindable
    protected Tap tap;

    /**
     * Arguments bind by position, so the subclass must pass the views in exactly this order. Many
     * share the TextView type, so a swap would still compile.
     */
    protected FragmentIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView title, TextView batch,
                                TextView vendor, TextView imOut, TextView shopSource, ScrollView scrollView, TextView baseInfo,
                                TextView appearance, TextView flowerBud, TextView structureBranching, TextView aspectGrowing,
                                TextView rooting, TextView troubleshooting, AppCompatImageView detailImage,
                                QMUITopBar topBar, QMUIRoundButton btn1, QMUIRoundButton btn2, QMUIRoundButton btn3,
                                QMUIRoundButton btn4, QMUIRoundButton btn5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.topBar = topBar;
    }

    public abstract void setTap(@Nullable Tap tap);
    /**
     * Returns the Tap last passed to setTap, or null before any call.
     */
    @Nullable public Tap getTap() { return tap; }

}
