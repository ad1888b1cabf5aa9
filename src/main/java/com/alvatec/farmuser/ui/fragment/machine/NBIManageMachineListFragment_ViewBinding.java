/*
 * Fills six view fields of NBIManageMachineListFragment from the inflated source view. These are
 * the top bar, a LinearLayout from lLTypeLayout stored as mTabScrollContent, the recycler view,
 * the refresh layout, a horizontal scroll view and a search field. Each lookup throws
 * IllegalStateException if its id is missing or the view has another class; no listeners are
 * attached.
 */
package com.alvatec.farmuser.ui.fragment.machine;

import com.alvatec.farmuser.R;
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

public final class NBIManageMachineListFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIManageMachineListFragment_ViewBinding(NBIManageMachineListFragment target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    // The field mTabScrollContent is filled from the id lLTypeLayout, and the horizontal scroll
    // view from sclLayout is bound separately.
    target.mTabScrollContent = Utils.findRequiredViewAsType(source, R.id.lLTypeLayout, "field 'mTabScrollContent'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mSclLayout = Utils.findRequiredViewAsType(source, R.id.sclLayout, "field 'mSclLayout'", HorizontalScrollView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", AppCompatEditText.class);
  }

  public void unbind() {
  }
}
