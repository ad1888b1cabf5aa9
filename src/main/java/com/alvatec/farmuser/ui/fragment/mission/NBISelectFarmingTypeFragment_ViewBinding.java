/*
 * Binds eleven views of the farming-type picker: a custom header with cancel, title and add
 * controls, a search row, a refreshable list, a count with its unit label, a confirm button and a
 * top frame. Every lookup runs in the constructor and throws IllegalStateException if an id is
 * missing or the view's class does not match.
 */
package com.alvatec.farmuser.ui.fragment.mission;

import com.alvatec.farmuser.R;
import android.view.View;
import android.widget.FrameLayout;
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

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;

public final class NBISelectFarmingTypeFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBISelectFarmingTypeFragment_ViewBinding(NBISelectFarmingTypeFragment fragment,
      View source) {
    // mTopBar here is a ConstraintLayout found under the id view, not a QMUITopBar as in several
    // other bindings, so it offers none of the top-bar methods.
    fragment.mTopBar = Utils.findRequiredViewAsType(source, R.id.view, "field 'mTopBar'", ConstraintLayout.class);
    fragment.cancelView = Utils.findRequiredViewAsType(source, R.id.cancelView, "field 'cancelView'", TextView.class);
    fragment.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    fragment.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", ImageView.class);
    fragment.mRlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'mRlSearchLayout'", RelativeLayout.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mTvChooseNum and mTvChooseUnit share a type, so the cast check cannot catch their two ids
    // being swapped.
    fragment.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tvChooseNum, "field 'mTvChooseNum'", AppCompatTextView.class);
    fragment.mTvChooseUnit = Utils.findRequiredViewAsType(source, R.id.tvChooseUnit, "field 'mTvChooseUnit'", AppCompatTextView.class);
    fragment.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'mBtnConfirm'", QMUIAlphaButton.class);
    fragment.mFlTopLayout = Utils.findRequiredViewAsType(source, R.id.flTopLayout, "field 'mFlTopLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
