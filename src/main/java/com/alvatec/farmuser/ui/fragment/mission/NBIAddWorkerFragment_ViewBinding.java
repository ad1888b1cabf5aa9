/*
 * Fills nine fields of NBIAddWorkerFragment from its layout: a custom header, a search box, a
 * refreshable list, a chosen-count display with its unit text, and a confirm button. Every lookup
 * happens in the constructor, so a missing id or a view of another class throws there rather than
 * later.
 */
package com.alvatec.farmuser.ui.fragment.mission;

import com.alvatec.farmuser.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;

public final class NBIAddWorkerFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIAddWorkerFragment_ViewBinding(NBIAddWorkerFragment fragment, View source) {
    // The field topBar is filled from the id view as a ConstraintLayout, and btnCancel from
    // cancelView as a plain TextView. A rename in the layout must change these ids, not the field
    // names.
    fragment.topBar = Utils.findRequiredViewAsType(source, R.id.view, "field 'topBar'", ConstraintLayout.class);
    fragment.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    fragment.btnCancel = Utils.findRequiredViewAsType(source, R.id.cancelView, "field 'btnCancel'", TextView.class);
    fragment.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", AppCompatEditText.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tvChooseNum, "field 'mTvChooseNum'", AppCompatTextView.class);
    fragment.mTvChooseUnit = Utils.findRequiredViewAsType(source, R.id.tvChooseUnit, "field 'mTvChooseUnit'", AppCompatTextView.class);
    fragment.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'mBtnConfirm'", QMUIAlphaButton.class);
  }

  @Override
  public void unbind() {
  }
}
