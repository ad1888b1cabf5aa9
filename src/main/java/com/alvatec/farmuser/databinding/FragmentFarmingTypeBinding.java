/*
 * Declares the view handles and bindable state for a layout with a search input, clear and search
 * buttons, a list, title and subtitle text, and an empty-state label. Three Tap values and a
 * FarmingTypeViewModel are held as bindable properties, and their setters are left to a concrete
 * subclass. The getters here just return the protected fields, so each reads null until a subclass
 * assigns it. The views arrive once through the constructor and stay final for the binding's
 * lifetime.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.mission.FarmingTypeViewModel;

public abstract class FragmentFarmingTypeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText inputEdit;
    @NonNull
    public final AppCompatImageView clearButton;
    @NonNull
    public final AppCompatImageView searchButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView emptyText;
    @Bindable
    protected Tap mTapOne;
    @Bindable
    protected Tap mTapTwo;
    @Bindable
    protected Tap mTapThree;
    @Bindable
    protected FarmingTypeViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields by it.
     */
    protected FragmentFarmingTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText inputEdit, AppCompatImageView clearButton, AppCompatImageView searchButton
        , RecyclerView listView, View emptyViewHolder, TextView titleText
        , TextView subtitleText, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
    }
    /**
     * Abstract so the concrete binding decides how a new value is stored and rebound; null is an
     * accepted value.
     */
    public abstract void setTapOne(@Nullable Tap TapOne);
    @Nullable public Tap getTapOne() { return mTapOne; }

    public abstract void setTapTwo(@Nullable Tap TapTwo);
    @Nullable public Tap getTapTwo() { return mTapTwo; }

    public abstract void setTapThree(@Nullable Tap TapThree);
    @Nullable public Tap getTapThree() { return mTapThree; }

    /**
     * Same contract as the Tap setters, so a null view model is allowed here.
     */
    public abstract void setViewModel(@Nullable FarmingTypeViewModel ViewModel);
    @Nullable public FarmingTypeViewModel getViewModel() { return mViewModel; }
}
