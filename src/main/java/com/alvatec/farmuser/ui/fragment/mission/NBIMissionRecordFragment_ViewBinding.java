/*
 * Binds the mission-record screen's top bar, empty-state view, swipe-refresh container and
 * recycler list to four fields, in that order.
 */
package com.alvatec.farmuser.ui.fragment.mission;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIMissionRecordFragment_ViewBinding implements Unbinder {
  /**
   * Must run on the main thread because it reads the view hierarchy.
   */
  @UiThread
  public NBIMissionRecordFragment_ViewBinding(NBIMissionRecordFragment fragment, View source) {
    fragment.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    fragment.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", QMUIEmptyView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Does nothing, so the four fields keep their views after this call, and calling it again
   * changes nothing either.
   */
  @Override
  public void unbind() {
  }
}
