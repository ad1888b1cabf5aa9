/*
 * Holds the mission detail screen's views and three bindable variables, two Tap callbacks and a
 * MissionDetailViewModel, for the concrete binding to drive. The constructor stores the views
 * once. The abstract setters are left to the subclass, which writes the protected fields that the
 * getters here read back.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Mission detail screen views, the mission view model and two independent Tap variables.
 */
public abstract class FragmentMissionDetailBinding extends ViewDataBinding {
    /**
     * Each view field is final, so it is assigned once in the constructor and stays the same for
     * the binding's life.
     */
    @NonNull
    public final QMUIAlphaButton confirmButton;
    @NonNull
    public final AppCompatEditText remarkInput;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final QMUIAlphaImageButton backButton;
    @NonNull
    public final QMUITopBar topBar;
    @Bindable
    protected Tap primaryTap;
    @Bindable
    protected MissionDetailViewModel missionDetailViewModel;
    @Bindable
    protected Tap secondaryTap;

    /**
     * bottomLayout is accepted but not kept as a field. The other views are stored in parameter
     * order.
     */
    protected FragmentMissionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIAlphaButton confirmButton, ConstraintLayout bottomLayout, AppCompatEditText remarkInput, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, QMUIAlphaImageButton backButton, QMUITopBar topBar) {
        // The root view and observed-field count must reach ViewDataBinding first, as Java
        // requires, before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.remarkInput = remarkInput;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.backButton = backButton;
        this.topBar = topBar;
    }

    /**
     * primaryTap and secondaryTap are separate variables; setting one leaves the other unchanged.
     */
    public abstract void setPrimaryTap(@Nullable Tap primaryTap);
    /**
     * Returns whatever the subclass setter last stored, or null if nothing was set.
     */
    @Nullable public Tap getPrimaryTap() { return primaryTap; }

    public abstract void setMissionDetailViewModel(@Nullable MissionDetailViewModel missionDetailViewModel);
    /**
     * Returns the stored view model, or null before the setter runs or after it is given null.
     */
    @Nullable public MissionDetailViewModel getMissionDetailViewModel() { return missionDetailViewModel; }

    public abstract void setSecondaryTap(@Nullable Tap secondaryTap);
    @Nullable public Tap getSecondaryTap() { return secondaryTap; }
}
