/*
 * Stores three views supplied by a subclass after forwarding the binding component, root and
 * observed-field count to ViewDataBinding; the shown subclass passes slots 3, 2 and 1 in that
 * order.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * A pull-to-refresh list under a top bar, with no bindable variables; callers use only the three
 * view fields.
 */
public abstract class FragmentMachineDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final QMUITopBar topBar;

  protected FragmentMachineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, SwipeRefreshLayout refreshLayout, QMUITopBar topBar) {
    // Java requires the super call first, so the fields are assigned only after ViewDataBinding is
    // set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }
}
