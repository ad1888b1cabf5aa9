/*
 * Assigns the in/out-type picker's views to the fragment's fields. These are a toolbar layout with
 * cancel and title texts, a search row, a swipe-refresh list, the chosen count and unit texts, and
 * a confirm button. Each required lookup throws IllegalStateException naming the field if the
 * layout lacks the id or holds a different view type. A layout edit that drops one of these ids
 * therefore breaks the screen when it opens.
 */
package com.alvatec.farmuser.ui.fragment.repository;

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

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;

public final class NBISelectInOutTypeFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBISelectInOutTypeFragment_ViewBinding(NBISelectInOutTypeFragment target, View source) {
    // The toolbar is bound as a ConstraintLayout under ll_nbi_toolbar, not as a top-bar widget.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.ll_nbi_toolbar, "field 'mTopBar'", ConstraintLayout.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.mRlSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_group, "field 'mRlSearchLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'mTvChooseNum'", AppCompatTextView.class);
    target.mTvChooseUnit = Utils.findRequiredViewAsType(source, R.id.tv_choose_unit, "field 'mTvChooseUnit'", AppCompatTextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIAlphaButton.class);
  }

  /**
   * Nothing is released, so the fields stay assigned.
   */
  @Override
  public void unbind() {
  }
}
