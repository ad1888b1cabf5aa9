/*
 * Holds typed view references for a screen with a refreshable list and a top bar. An
 * implementation finds these views in the inflated layout and passes them to the protected
 * constructor, which stores them as public final fields for direct use.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Keeps the list, refresh layout and top bar; the empty view passed in is not kept.
 */
public abstract class FragmentSelectSpecificationBinding extends ViewDataBinding {
  public final RecyclerView listView;

  public final SwipeRefreshLayout refreshLayout;

  public final QMUITopBar topBar;

  protected FragmentSelectSpecificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIEmptyView emptyView, RecyclerView listView, SwipeRefreshLayout refreshLayout,
      QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }
}
