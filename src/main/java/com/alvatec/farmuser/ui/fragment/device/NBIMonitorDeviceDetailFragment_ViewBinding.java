/*
 * Binds NBIMonitorDeviceDetailFragment's views by ID: the same header block as the control screen,
 * a tab segment and a tab layout, a current-data table, a chart area with a date label and line
 * chart, the empty panel and a data-info block. Every lookup is required, so any missing or
 * wrongly typed view stops binding with a message naming the field.
 */
package com.alvatec.farmuser.ui.fragment.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.widget.NBITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIMonitorDeviceDetailFragment_ViewBinding implements Unbinder {
    @UiThread
    public NBIMonitorDeviceDetailFragment_ViewBinding(NBIMonitorDeviceDetailFragment target, View source) {
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mClBaseInfo = Utils.findRequiredViewAsType(source, R.id.cl_base_info, "field 'mClBaseInfo'", ConstraintLayout.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'mTvElectric'", TextView.class);
        target.mTvDataFlow = Utils.findRequiredViewAsType(source, R.id.tv_data_flow, "field 'mTvDataFlow'", TextView.class);
        // Here btn_helper is kept as an ImageView field named refreshFlow, whereas the old control
        // screen uses the same ID only as a click target.
        target.refreshFlow = Utils.findRequiredViewAsType(source, R.id.btn_helper, "field 'refreshFlow'", ImageView.class);
        target.mTvDeviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'mTvDeviceNumber'", TextView.class);
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'mTabSegment'", NBITabSegment.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mLlNowData = Utils.findRequiredViewAsType(source, R.id.ll_now_data, "field 'mLlNowData'", LinearLayout.class);
        target.nowDataRoot = Utils.findRequiredViewAsType(source, R.id.cl_now_data_table, "field 'nowDataRoot'", ConstraintLayout.class);
        target.chartDataRoot = Utils.findRequiredViewAsType(source, R.id.chart_data_root, "field 'chartDataRoot'", ConstraintLayout.class);
        target.mTvDateFrom = Utils.findRequiredViewAsType(source, R.id.tv_date_from, "field 'mTvDateFrom'", TextView.class);
        // The chart field is MPAndroidChart's LineChart itself, bound from chart_line, rather than
        // one of the app's chart widgets.
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart_line, "field 'mLineChart'", LineChart.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_layout, "field 'mLlEmptyView'", ConstraintLayout.class);
        target.mClDataInfo = Utils.findRequiredViewAsType(source, R.id.cl_data_info, "field 'mClDataInfo'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
