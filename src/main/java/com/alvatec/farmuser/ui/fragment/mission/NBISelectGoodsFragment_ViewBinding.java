package com.alvatec.farmuser.ui.fragment.mission;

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

/**
 * Ids and types match the multi-select goods binding field for field.
 */
public final class NBISelectGoodsFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBISelectGoodsFragment_ViewBinding(NBISelectGoodsFragment fragment, View source) {
    fragment.mTopBar = Utils.findRequiredViewAsType(source, 2131297602, "field 'mTopBar'", ConstraintLayout.class);
    fragment.cancelView = Utils.findRequiredViewAsType(source, 2131297641, "field 'cancelView'", TextView.class);
    fragment.titleView = Utils.findRequiredViewAsType(source, 2131297710, "field 'titleView'", TextView.class);
    fragment.mRlSearchLayout = Utils.findRequiredViewAsType(source, 2131297414, "field 'mRlSearchLayout'", RelativeLayout.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297341, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297338, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mTvChooseNum = Utils.findRequiredViewAsType(source, 2131296519, "field 'mTvChooseNum'", AppCompatTextView.class);
    fragment.mTvChooseUnit = Utils.findRequiredViewAsType(source, 2131296521, "field 'mTvChooseUnit'", AppCompatTextView.class);
    fragment.mBtnConfirm = Utils.findRequiredViewAsType(source, 2131296445, "field 'mBtnConfirm'", QMUIAlphaButton.class);
    // The repository tab, repository row, type row and horizontal scroller are required here, so a
    // layout without them fails at bind time.
    fragment.mRepositoryTab = Utils.findRequiredViewAsType(source, 2131297362, "field 'mRepositoryTab'", QMUITabSegment.class);
    fragment.mLlRepository = Utils.findRequiredViewAsType(source, 2131297360, "field 'mLlRepository'", LinearLayout.class);
    fragment.mLLTypeLayout = Utils.findRequiredViewAsType(source, 2131297528, "field 'mLLTypeLayout'", LinearLayout.class);
    fragment.mSclLayout = Utils.findRequiredViewAsType(source, 2131297406, "field 'mSclLayout'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
  }
}
