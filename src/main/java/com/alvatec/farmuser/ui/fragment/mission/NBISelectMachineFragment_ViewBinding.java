package com.alvatec.farmuser.ui.fragment.mission;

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

/**
 * Binds the common picker views without the repository or type rows that the goods pickers need.
 */
public final class NBISelectMachineFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBISelectMachineFragment_ViewBinding(NBISelectMachineFragment fragment, View source) {
    fragment.mTopBar = Utils.findRequiredViewAsType(source, 2131297602, "field 'mTopBar'", ConstraintLayout.class);
    fragment.cancelView = Utils.findRequiredViewAsType(source, 2131297641, "field 'cancelView'", TextView.class);
    fragment.titleView = Utils.findRequiredViewAsType(source, 2131297710, "field 'titleView'", TextView.class);
    fragment.mRlSearchLayout = Utils.findRequiredViewAsType(source, 2131297414, "field 'mRlSearchLayout'", RelativeLayout.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297341, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297338, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mTvChooseNum = Utils.findRequiredViewAsType(source, 2131296519, "field 'mTvChooseNum'", AppCompatTextView.class);
    fragment.mTvChooseUnit = Utils.findRequiredViewAsType(source, 2131296521, "field 'mTvChooseUnit'", AppCompatTextView.class);
    // The confirm button shares its id with the confirm buttons of the other pickers.
    fragment.mBtnConfirm = Utils.findRequiredViewAsType(source, 2131296445, "field 'mBtnConfirm'", QMUIAlphaButton.class);
  }

  @Override
  public void unbind() {
  }
}
