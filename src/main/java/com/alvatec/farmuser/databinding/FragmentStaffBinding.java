/*
 * Declares the staff screen's four views and its view-model slot. FragmentStaffBindingImpl casts
 * its mapped layout slots into this constructor and implements setViewModel, which stores
 * mViewModel, marks it dirty and schedules a rebind. The search input is bound both ways to the
 * view model's key LiveData, while the top bar, refresh layout and list are only held as
 * references.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base binding for the staff list: search input, pull-to-refresh and list. The view model is its
 * only variable.
 */
public abstract class FragmentStaffBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Only the subclass's setViewModel writes this, and the subclass's binding and text watcher skip
   * their work while it is null.
   */
  @Bindable
  protected com.alvatec.farmuser.data.viewmodel.staff.StaffViewModel mViewModel;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText searchInput;
  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topBar;
  /**
   * listView, refreshLayout, searchInput and topBar must be passed in this order.
   */
  protected FragmentStaffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView listView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
      androidx.appcompat.widget.AppCompatEditText searchInput,
      com.qmuiteam.qmui.widget.QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.searchInput = searchInput;
    this.topBar = topBar;
  }
  public abstract void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.staff.StaffViewModel viewModel);
  /**
   * Returns null until a view model has been set.
   */
  public com.alvatec.farmuser.data.viewmodel.staff.StaffViewModel getViewModel() { return mViewModel; }
}
