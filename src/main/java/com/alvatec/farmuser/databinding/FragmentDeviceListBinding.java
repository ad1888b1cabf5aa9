/*
 * Abstract binding base that keeps four views of a device list screen and one bindable
 * DeviceListViewModel. A subclass supplies the views through the constructor and implements
 * setDeviceListViewModel. The getter here only returns the protected field.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatec.farmuser.data.viewmodel.device.DeviceListViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * No code in this class assigns the field, so it is only written by a subclass.
   * getDeviceListViewModel returns it as stored, which is null until set.
   */
  @Bindable
  protected DeviceListViewModel deviceListViewModel;

  /**
   * The views are stored by parameter name, so callers must pass them in this order.
   */
  protected FragmentDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceList, SwipeRefreshLayout refreshLayout, RelativeLayout listContainer,
      AppCompatEditText searchInput, QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.refreshLayout = refreshLayout;
    this.searchInput = searchInput;
    this.topBar = topBar;
  }

  public abstract void setDeviceListViewModel(@Nullable DeviceListViewModel deviceListViewModel);
  @Nullable public DeviceListViewModel getDeviceListViewModel() { return deviceListViewModel; }
}
