/*
 * Holds typed references to the views of a create-farm screen layout and declares bindable
 * variables for three Tap values and a FarmViewModel that the layout's expressions can read.
 * Because the class is abstract, a concrete subclass supplies the four setters, and the
 * constructor fixes the view references once.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.farm.FarmViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentCreateFarmBinding extends ViewDataBinding {
    public final RelativeLayout headerLayout;
    @Bindable protected Tap mTapFarm;
    @Bindable protected Tap mTapPlant;
    @Bindable protected Tap mTapHarvest;
    @Bindable protected FarmViewModel mFarmViewModel;
    /**
     * Each view field is final and assigned once in the constructor, so its reference cannot be
     * swapped after binding.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final QMUIRoundButton actionButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final QMUITopBar topBar;


    /**
     * Views arrive by position, so swapping two arguments of the same type, such as titleText and
     * subtitleText, still compiles but binds the wrong widget.
     */
    protected FragmentCreateFarmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView labelText
        , QMUIRoundButton actionButton, TextView subtitleText
        , TextView hintText, AppCompatEditText searchInput
        , TextView tipText, AppCompatImageView arrowIcon
        , ConstraintLayout contentLayout, RelativeLayout searchLayout
        , RelativeLayout headerLayout, QMUITopBar topBar
    ) {
        // Java requires the superclass call first; it hands ViewDataBinding the binding component,
        // the root view and the count of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.contentLayout = contentLayout;
        this.searchLayout = searchLayout;
        this.topBar = topBar;
    }

    /**
     * Every setter takes a nullable argument, so passing null clears that variable.
     */
    public abstract void setTapFarm(@Nullable Tap TapFarm);

    public abstract void setTapPlant(@Nullable Tap TapPlant);

    public abstract void setTapHarvest(@Nullable Tap TapHarvest);

    public abstract void setFarmViewModel(@Nullable FarmViewModel FarmViewModel);
}
