/*
 * Assigns the monitor tab's views from the inflated layout to the fragment's fields. These are the
 * top bar, an alert text, two RecyclerViews for farming items and devices, a weather block with
 * rain and temperature texts, count labels and two add buttons. Only field assignment happens
 * here, and no listeners are attached.
 */
package com.alvatec.farmuser.ui.fragment.monitor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIMonitorTabMonitorFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIMonitorTabMonitorFragment_ViewBinding(NBIMonitorTabMonitorFragment target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.task_topbar, "field 'mTopBar'", QMUITopBar.class);
    // The field mTvAlert is bound to the doNotDisturbTV id, so the field name and the view id
    // differ.
    target.mTvAlert = Utils.findRequiredViewAsType(source, R.id.doNotDisturbTV, "field 'mTvAlert'", AppCompatTextView.class);
    target.mRvFarmingContainer = Utils.findRequiredViewAsType(source, R.id.rvFarmingContainer, "field 'mRvFarmingContainer'", RecyclerView.class);
    target.temperateRoot = Utils.findRequiredViewAsType(source, R.id.temperate_root, "field 'temperateRoot'", ConstraintLayout.class);
    target.mTvRainCount = Utils.findRequiredViewAsType(source, R.id.rain_count, "field 'mTvRainCount'", AppCompatTextView.class);
    target.mTvTemperate = Utils.findRequiredViewAsType(source, R.id.temperate, "field 'mTvTemperate'", AppCompatTextView.class);
    target.mBtnAddMachine = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'mBtnAddMachine'", QMUIAlphaImageButton.class);
    target.mRvDeviceContainer = Utils.findRequiredViewAsType(source, R.id.rvDeviceContainer, "field 'mRvDeviceContainer'", RecyclerView.class);
    target.mTvDeviceCount = Utils.findRequiredViewAsType(source, R.id.deviceCountTV, "field 'mTvDeviceCount'", TextView.class);
    target.mTvChildHouseCount = Utils.findRequiredViewAsType(source, R.id.childHouseCountTV, "field 'mTvChildHouseCount'", TextView.class);
    // addButton2 fills mBtnAddChildHouse while addButton fills mBtnAddMachine; swapping the ids
    // would swap the two buttons' roles.
    target.mBtnAddChildHouse = Utils.findRequiredViewAsType(source, R.id.addButton2, "field 'mBtnAddChildHouse'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
