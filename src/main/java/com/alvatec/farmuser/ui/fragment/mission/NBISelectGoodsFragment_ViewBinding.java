/*
 * Binds thirteen views of the goods picker into NBISelectGoodsFragment: a custom header with
 * cancel and title, a search row, a refreshable list, a count with its unit label, a confirm
 * button, a repository tab segment, two linear layouts and a horizontal scroller. The constructor
 * does every lookup up front, so a layout lacking any of these ids fails at bind time with
 * IllegalStateException.
 */
package com.alvatec.farmuser.ui.fragment.mission;

import com.alvatec.farmuser.R;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public final class NBISelectGoodsFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBISelectGoodsFragment_ViewBinding(NBISelectGoodsFragment fragment, View source) {
    // The header field mTopBar is read from the id view as a ConstraintLayout.
    fragment.mTopBar = Utils.findRequiredViewAsType(source, R.id.view, "field 'mTopBar'", ConstraintLayout.class);
    fragment.cancelView = Utils.findRequiredViewAsType(source, R.id.cancelView, "field 'cancelView'", TextView.class);
    fragment.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    fragment.mRlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'mRlSearchLayout'", RelativeLayout.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tvChooseNum, "field 'mTvChooseNum'", AppCompatTextView.class);
    fragment.mTvChooseUnit = Utils.findRequiredViewAsType(source, R.id.tvChooseUnit, "field 'mTvChooseUnit'", AppCompatTextView.class);
    fragment.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'mBtnConfirm'", QMUIAlphaButton.class);
    // mRepositoryTab, mLlRepository, mLLTypeLayout and mSclLayout are what set this binding apart
    // from the machine picker's. Its first nine lookups match that one id for id and type for
    // type.
    fragment.mRepositoryTab = Utils.findRequiredViewAsType(source, R.id.repositoryTab, "field 'mRepositoryTab'", QMUITabSegment.class);
    fragment.mLlRepository = Utils.findRequiredViewAsType(source, R.id.llRepository, "field 'mLlRepository'", LinearLayout.class);
    fragment.mLLTypeLayout = Utils.findRequiredViewAsType(source, R.id.lLTypeLayout, "field 'mLLTypeLayout'", LinearLayout.class);
    fragment.mSclLayout = Utils.findRequiredViewAsType(source, R.id.sclLayout, "field 'mSclLayout'", HorizontalScrollView.class);
  }

  /**
   * Empty, so all thirteen fields stay assigned after the call.
   */
  @Override
  public void unbind() {
  }
}
