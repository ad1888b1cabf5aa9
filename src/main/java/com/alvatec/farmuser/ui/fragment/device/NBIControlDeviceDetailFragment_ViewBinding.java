package com.alvatec.farmuser.ui.fragment.device;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

/**
 * Binds the top bar, the bottom tabs and two lists; the record list has its own swipe refresh
 * view.
 */
public final class NBIControlDeviceDetailFragment_ViewBinding implements Unbinder {
    @UiThread
    public NBIControlDeviceDetailFragment_ViewBinding(NBIControlDeviceDetailFragment target, View source) {
        target.mTopBar = c.c(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mRecyclerView = c.c(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBottomTab = c.c(source, R.id.bottom_stab, "field 'mBottomTab'", QMUITabSegment.class);
        target.mRecordRefreshView = c.c(source, R.id.refresh_view, "field 'mRecordRefreshView'", SwipeRefreshLayout.class);
        target.mRecordRecyclerView = c.c(source, R.id.record_recycler_view, "field 'mRecordRecyclerView'", RecyclerView.class);
    }
}
