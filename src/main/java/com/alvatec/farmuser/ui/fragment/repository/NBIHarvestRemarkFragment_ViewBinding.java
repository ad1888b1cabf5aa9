/*
 * Assigns the remark screen's top bar and remark edit box from the layout to the fragment's
 * fields. It throws IllegalStateException if either id is missing or has another view type.
 */
package com.alvatec.farmuser.ui.fragment.repository;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class NBIHarvestRemarkFragment_ViewBinding implements Unbinder {

  @UiThread
  public NBIHarvestRemarkFragment_ViewBinding(NBIHarvestRemarkFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.task_topbar, "field 'topBar'", QMUITopBar.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
  }
}
