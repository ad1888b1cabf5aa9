/*
 * Binds the green-rule list screen's top bar, tab segment and RecyclerView from the layout into
 * the fragment's fields.
 */
package com.alvatec.farmuser.ui.fragment.monitor;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.widget.NBITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIGreenRuleFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIGreenRuleFragment_ViewBinding(NBIGreenRuleFragment target, View source) {
    // The top bar comes from the task_topbar id; each required lookup throws IllegalStateException
    // if its id is absent or has another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.task_topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'mTabSegment'", NBITabSegment.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
