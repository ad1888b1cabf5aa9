/*
 * Finds four views in the fragment's layout and assigns them to NBIMissionMsgListFragment fields
 * when the binding is constructed: an empty-state view, a swipe-refresh container, a recycler list
 * and a read button.
 */
package com.alvatec.farmuser.ui.fragment.message;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public final class NBIMissionMsgListFragment_ViewBinding implements Unbinder {
  /**
   * Must run on the main thread. Each lookup throws IllegalStateException naming the quoted field
   * if the id is absent under source or the view has another class.
   */
  @UiThread
  public NBIMissionMsgListFragment_ViewBinding(NBIMissionMsgListFragment fragment, View source) {
    fragment.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", QMUIEmptyView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mBtnRead = Utils.findRequiredViewAsType(source, R.id.btnRead, "field 'mBtnRead'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
