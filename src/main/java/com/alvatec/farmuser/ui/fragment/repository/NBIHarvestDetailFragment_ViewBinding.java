/*
 * Binds the harvest-detail screen's top bar, list and swipe-refresh container from the layout into
 * the fragment's fields.
 */
package com.alvatec.farmuser.ui.fragment.repository;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIHarvestDetailFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIHarvestDetailFragment_ViewBinding(NBIHarvestDetailFragment target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.task_topbar, "field 'mTopBar'", QMUITopBar.class);
    // The RecyclerView is found under the ll_gc_list id, so the field name and the id differ; a
    // view of another type throws IllegalStateException.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_gc_list, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
