package com.alvatec.farmuser.ui.fragment.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

/**
 * Each lookup throws if the id is absent or the view has another type. The message names the
 * field.
 */
public final class NBIMissionMsgListFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIMissionMsgListFragment_ViewBinding(NBIMissionMsgListFragment fragment, View source) {
    fragment.mEmptyView = Utils.findRequiredViewAsType(source, 2131296679, "field 'mEmptyView'", QMUIEmptyView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297341, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297338, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain field. No click handler is attached here.
    fragment.mBtnRead = Utils.findRequiredViewAsType(source, 2131296458, "field 'mBtnRead'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
