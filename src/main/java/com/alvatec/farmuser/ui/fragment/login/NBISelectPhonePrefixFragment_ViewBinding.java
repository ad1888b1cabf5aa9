/*
 * Sets the top bar, refresh layout and recycler view fields of NBISelectPhonePrefixFragment from
 * source using the ids topBar, refreshLayout and recyclerView. Each lookup throws
 * IllegalStateException if its view is missing or of another class; no listeners are attached, and
 * unbind changes nothing.
 */
package com.alvatec.farmuser.ui.fragment.login;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

public class NBISelectPhonePrefixFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBISelectPhonePrefixFragment_ViewBinding(NBISelectPhonePrefixFragment target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  public void unbind() {
  }
}
