package com.alvatec.farmuser.ui.fragment.machine;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds six views without click handlers. A missing id or a mismatched type throws at bind time.
 */
public final class NBIManageMachineListFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIManageMachineListFragment_ViewBinding(NBIManageMachineListFragment target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, 2131297607, "field 'mTopBar'", QMUITopBar.class);
    target.mTabScrollContent = Utils.findRequiredViewAsType(source, 2131297528, "field 'mTabScrollContent'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297338, "field 'mRecyclerView'", RecyclerView.class);
    // This refresh layout comes from a different id than the mRefreshLayout fields in the other
    // bindings, under the field name refresh.
    target.refresh = Utils.findRequiredViewAsType(source, 2131297340, "field 'refresh'", SwipeRefreshLayout.class);
    target.mSclLayout = Utils.findRequiredViewAsType(source, 2131297406, "field 'mSclLayout'", HorizontalScrollView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, 2131297413, "field 'mEtSearch'", AppCompatEditText.class);
  }

  public void unbind() {
  }
}
