/*
 * Abstract data-binding holder for a layout whose views of interest are a list and its
 * pull-to-refresh wrapper; a subclass finds both views and passes them in, and they are kept as
 * final, non-null fields.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMissionListWithoutTopBinding extends ViewDataBinding {
@NonNull
public final androidx.recyclerview.widget.RecyclerView recyclerView;
@NonNull
public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

protected FragmentMissionListWithoutTopBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
}
}
