/*
 * Binds nine views of the machine picker: a custom header with cancel and title, a search row, a
 * refreshable list, a count with its unit label, and a confirm button. Lookups run in order in the
 * constructor and throw IllegalStateException on a missing id or a class mismatch.
 */
package com.alvatec.farmuser.ui.fragment.mission;

import com.alvatec.farmuser.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;

public final class NBISelectMachineFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBISelectMachineFragment_ViewBinding(NBISelectMachineFragment fragment, View source) {
    // The three header fields come from the ids view, cancelView and titleView, the same ids that
    // the other picker bindings here use.
    fragment.mTopBar = Utils.findRequiredViewAsType(source, R.id.view, "field 'mTopBar'", ConstraintLayout.class);
    fragment.cancelView = Utils.findRequiredViewAsType(source, R.id.cancelView, "field 'cancelView'", TextView.class);
    fragment.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    fragment.mRlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'mRlSearchLayout'", RelativeLayout.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tvChooseNum, "field 'mTvChooseNum'", AppCompatTextView.class);
    fragment.mTvChooseUnit = Utils.findRequiredViewAsType(source, R.id.tvChooseUnit, "field 'mTvChooseUnit'", AppCompatTextView.class);
    // The confirm view must be a QMUIAlphaButton in the layout. A plain Button there fails the
    // cast and throws.
    fragment.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'mBtnConfirm'", QMUIAlphaButton.class);
  }

  /**
   * Does nothing, so the nine fields keep their views after it returns.
   */
  @Override
  public void unbind() {
  }
}
