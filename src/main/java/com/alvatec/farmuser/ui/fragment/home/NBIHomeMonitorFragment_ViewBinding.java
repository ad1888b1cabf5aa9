package com.alvatec.farmuser.ui.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds seven views with no click handlers. Each lookup throws if the layout lacks the id or the
 * view has another type.
 */
public final class NBIHomeMonitorFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIHomeMonitorFragment_ViewBinding(NBIHomeMonitorFragment target, View source) {
    // The ids for the top bar, refresh layout and list are the same ones other bindings use, so
    // all those layouts must declare them.
    target.mTopBar = Utils.findRequiredViewAsType(source, 2131297607, "field 'mTopBar'", QMUITopBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297341, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297338, "field 'mRecyclerView'", RecyclerView.class);
    target.mControlRefreshLayout = Utils.findRequiredViewAsType(source, 2131296560, "field 'mControlRefreshLayout'", SwipeRefreshLayout.class);
    target.mControlRecyclerView = Utils.findRequiredViewAsType(source, 2131296559, "field 'mControlRecyclerView'", RecyclerView.class);
    target.mRlSearchLayout = Utils.findRequiredViewAsType(source, 2131297414, "field 'mRlSearchLayout'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, 2131297413, "field 'mEtSearch'", AppCompatEditText.class);
  }

  public void unbind() {
  }
}
