package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * None of the four views passed in is kept, so this type offers only what ViewDataBinding itself
 * provides.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {
  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIEmptyView emptyView, RecyclerView listView, SwipeRefreshLayout refreshLayout,
      QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
