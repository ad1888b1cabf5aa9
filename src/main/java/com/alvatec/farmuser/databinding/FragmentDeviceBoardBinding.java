/*
 * Abstract binding base that holds a RecyclerView and a SwipeRefreshLayout passed in by a subclass
 * constructor. It declares no variables, and passes the binding component, root and
 * observable-field count to ViewDataBinding.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDeviceBoardBinding extends ViewDataBinding {
@NonNull
public final androidx.recyclerview.widget.RecyclerView recyclerView;
@NonNull
public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

protected FragmentDeviceBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
}
}
