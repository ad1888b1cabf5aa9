/*
 * Fills seven view fields of NBIHomeMonitorFragment from the inflated source view, checking each
 * view's presence and class. It binds two separate SwipeRefreshLayout and RecyclerView pairs, one
 * under refreshLayout/recyclerView and one under controlRefreshLayout/controlRecyclerView, plus
 * the top bar, search layout and search field. No listeners are attached.
 */
package com.alvatec.farmuser.ui.fragment.home;

import com.alvatec.farmuser.R;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIHomeMonitorFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIHomeMonitorFragment_ViewBinding(NBIHomeMonitorFragment target, View source) {
    // Every lookup throws IllegalStateException if its id is missing or the view has another
    // class. Source must therefore contain all seven ids.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mControlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.controlRefreshLayout, "field 'mControlRefreshLayout'", SwipeRefreshLayout.class);
    target.mControlRecyclerView = Utils.findRequiredViewAsType(source, R.id.controlRecyclerView, "field 'mControlRecyclerView'", RecyclerView.class);
    target.mRlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'mRlSearchLayout'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", AppCompatEditText.class);
  }

  public void unbind() {
  }
}
