/*
 * Declares the binding for a selection screen with a list, a pull-to-refresh container and a top
 * bar, exposed as final public fields. It has no bindable variables, so a subclass has only views
 * to bind.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentSelectOtherBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final QMUITopBar topBar;

    protected FragmentSelectOtherBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView, SwipeRefreshLayout refreshLayout, QMUITopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }
}
