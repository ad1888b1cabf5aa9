/*
 * Holds typed references to a screen's RecyclerView list, its SwipeRefreshLayout pull-to-refresh
 * container and a QMUITopBar, kept as fields on an abstract data-binding base that a subclass
 * constructs.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentSelectFarmBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final QMUITopBar topBar;

    /**
     * The three view fields are final, so this constructor is the only place they are set, after
     * the superclass receives the binding component, root view and local field count.
     */
    protected FragmentSelectFarmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }
}
