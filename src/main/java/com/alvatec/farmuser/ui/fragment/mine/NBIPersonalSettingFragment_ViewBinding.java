/*
 * Binds the personal-settings fragment's top bar and grouped list view from its layout into two
 * fields, one lookup per field, and fails at once if either id is absent.
 */
package com.alvatec.farmuser.ui.fragment.mine;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public final class NBIPersonalSettingFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIPersonalSettingFragment_ViewBinding(NBIPersonalSettingFragment fragment, View source) {
    fragment.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    fragment.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", QMUIGroupListView.class);
  }

  /**
   * Leaves both fields set after it returns.
   */
  @Override
  public void unbind() {
  }
}
