package com.alvatec.farmuser.ui.fragment.mission;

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

/**
 * The top bar is a ConstraintLayout, not a QMUITopBar. The ids for cancel, title, search, list,
 * count, unit and confirm match the goods and machine pickers.
 */
public final class NBISelectFarmingTypeFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBISelectFarmingTypeFragment_ViewBinding(NBISelectFarmingTypeFragment fragment,
      View source) {
    fragment.mTopBar = Utils.findRequiredViewAsType(source, 2131297602, "field 'mTopBar'", ConstraintLayout.class);
    fragment.cancelView = Utils.findRequiredViewAsType(source, 2131297641, "field 'cancelView'", TextView.class);
    fragment.titleView = Utils.findRequiredViewAsType(source, 2131297710, "field 'titleView'", TextView.class);
    // The add button and the top frame layout go beyond what the other pickers bind. Both are
    // required.
    fragment.addView = Utils.findRequiredViewAsType(source, 2131296961, "field 'addView'", ImageView.class);
    fragment.mRlSearchLayout = Utils.findRequiredViewAsType(source, 2131297414, "field 'mRlSearchLayout'", RelativeLayout.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297341, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297338, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mTvChooseNum = Utils.findRequiredViewAsType(source, 2131296519, "field 'mTvChooseNum'", AppCompatTextView.class);
    fragment.mTvChooseUnit = Utils.findRequiredViewAsType(source, 2131296521, "field 'mTvChooseUnit'", AppCompatTextView.class);
    fragment.mBtnConfirm = Utils.findRequiredViewAsType(source, 2131296445, "field 'mBtnConfirm'", QMUIAlphaButton.class);
    fragment.mFlTopLayout = Utils.findRequiredViewAsType(source, 2131297609, "field 'mFlTopLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
