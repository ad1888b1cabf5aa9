/*
 * Holds typed references to the mission screen's views and its bound values, and leaves all writes
 * to a generated subclass. The constructor receives each view already pulled from the subclass's
 * bindings array and keeps it in a final field, so these references are fixed once the binding
 * exists. The view model and the three taps live in protected fields that the getters return
 * unchanged. The subclass's setters, listeners and click handler read and write these fields
 * directly.
 */
package com.alvatec.farmuser.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the mission detail views plus a bindable ViewModel and three Tap variables. The setters
 * are abstract so the implementing class can mark its dirty bits and rebind.
 */
public abstract class FragmentMissionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inputEditText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView leftIconView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rightIconView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;
    @Bindable
    protected com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel mViewModel;

    /**
     * myCropImageView is accepted but never stored, so no field reaches that view. Callers must
     * still pass it to keep the argument order aligned.
     */
    protected FragmentMissionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatEditText inputEditText, androidx.appcompat.widget.AppCompatImageView leftIconView,
        androidx.appcompat.widget.AppCompatImageView rightIconView, android.widget.LinearLayout contentLayout, android.view.View myCropImageView,
        androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
        com.qmuiteam.qmui.widget.QMUITopBar topBar) {
        // _localFieldCount sets the number of LiveData observer slots in the base class. The
        // mission implementation passes 3, one for each LiveData it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }
    public abstract void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel ViewModel);
    /**
     * Returns null until setViewModel runs. The implementation's inverse text listener reads this
     * field directly when the user types.
     */
    public com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel getViewModel() { return mViewModel; }
    public abstract void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap FirstTap);
    @Nullable public com.alvatec.farmuser.data.Tap getFirstTap() { return mFirstTap; }
    public abstract void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap SecondTap);
    @Nullable public com.alvatec.farmuser.data.Tap getSecondTap() { return mSecondTap; }
    public abstract void setThirdTap(@Nullable com.alvatec.farmuser.data.Tap ThirdTap);
    @Nullable public com.alvatec.farmuser.data.Tap getThirdTap() { return mThirdTap; }
    /**
     * Each tap starts null and is written only by the implementation's setters. They store the
     * value before setting the dirty bit under the lock.
     */
    @Bindable protected com.alvatec.farmuser.data.Tap mFirstTap;
    @Bindable protected com.alvatec.farmuser.data.Tap mSecondTap;
    @Bindable protected com.alvatec.farmuser.data.Tap mThirdTap;
}
