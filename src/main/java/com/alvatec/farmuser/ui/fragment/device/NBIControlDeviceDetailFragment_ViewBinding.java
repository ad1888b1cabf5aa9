/*
 * Binds NBIControlDeviceDetailFragment's top bar, device list, bottom tab segment, and the record
 * list together with its swipe-refresh wrapper. Each lookup is required, so a missing view or a
 * wrong view class fails at bind time with a message naming the field.
 */
package com.alvatec.farmuser.ui.fragment.device;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public final class NBIControlDeviceDetailFragment_ViewBinding implements Unbinder {
    @UiThread
    public NBIControlDeviceDetailFragment_ViewBinding(NBIControlDeviceDetailFragment target, View source) {
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_stab, "field 'mBottomTab'", QMUITabSegment.class);
        target.mRecordRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRecordRefreshView'", SwipeRefreshLayout.class);
        target.mRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_recycler_view, "field 'mRecordRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
