package com.alvatec.farmuser.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the top bar, refresh layout and RecyclerView. The constructor order (recycler, refresh,
 * top bar) must match the casts in FragmentHarvestManageBindingImpl.
 */
public abstract class FragmentHarvestManageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;

    protected FragmentHarvestManageBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
        com.qmuiteam.qmui.widget.QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }
}
