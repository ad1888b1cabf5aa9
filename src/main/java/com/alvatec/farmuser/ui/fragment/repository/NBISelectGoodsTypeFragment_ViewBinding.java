/*
 * Assigns the goods-type picker's views to the fragment's fields. These are a custom toolbar with
 * cancel, title and add views, a search row, a swipe-refresh list, the chosen count and unit
 * texts, and a confirm button. Each lookup is required, so construction throws
 * IllegalStateException naming the field when the layout lacks an id or holds another view type.
 * No click listeners are set here.
 */
package com.alvatec.farmuser.ui.fragment.repository;

import android.view.View;
import android.widget.ImageView;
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

public final class NBISelectGoodsTypeFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBISelectGoodsTypeFragment_ViewBinding(NBISelectGoodsTypeFragment target, View source) {
    // mTopBar is typed as a ConstraintLayout found under ll_nbi_toolbar, so only layout methods
    // are available on it.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.ll_nbi_toolbar, "field 'mTopBar'", ConstraintLayout.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'addView'", ImageView.class);
    target.mRlSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_group, "field 'mRlSearchLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'mTvChooseNum'", AppCompatTextView.class);
    target.mTvChooseUnit = Utils.findRequiredViewAsType(source, R.id.tv_choose_unit, "field 'mTvChooseUnit'", AppCompatTextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIAlphaButton.class);
  }

  /**
   * Fields are left assigned after unbind.
   */
  @Override
  public void unbind() {
  }
}
