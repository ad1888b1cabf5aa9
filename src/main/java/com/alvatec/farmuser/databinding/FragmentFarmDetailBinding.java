/*
 * Base binding type for the farm-detail screen: it holds the layout's list, pull-to-refresh
 * container and top bar as final fields, set once through the protected constructor by a subclass,
 * which also passes the root view and its observer-slot count to ViewDataBinding.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentFarmDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final QMUITopBar topBar;

  protected FragmentFarmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }
}
