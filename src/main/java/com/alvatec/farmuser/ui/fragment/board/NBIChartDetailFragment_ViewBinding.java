/*
 * Assigns NBIChartDetailFragment's toolbar, tab layouts, the three chart widgets, their containers
 * and the view pager from the inflated layout. Every lookup is required, so a layout missing any
 * of these IDs, or holding a view of another class under one, fails at bind time with a message
 * naming the field.
 */
package com.alvatec.farmuser.ui.fragment.board;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.widget.chart.NBIHorizontalChart;
import com.alvatec.farmuser.widget.chart.NBILineChart;
import com.alvatec.farmuser.widget.chart.NBIVerticalBarChart;

public final class NBIChartDetailFragment_ViewBinding implements Unbinder {
    @UiThread
    public NBIChartDetailFragment_ViewBinding(NBIChartDetailFragment target, View source) {
        // toolBar is bound with findRequiredView, which does no type check, so the field receives
        // whatever View carries tool_bar.
        target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.backUp = Utils.findRequiredViewAsType(source, R.id.back_up, "field 'backUp'", ImageView.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // The ID for this container is read from com.yalantis.ucrop.R, so whichever view in this
        // layout carries that ID is the one bound.
        target.mFlContainer = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.container, "field 'mFlContainer'", FrameLayout.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", NBILineChart.class);
        target.mHorizontalChart = Utils.findRequiredViewAsType(source, R.id.horizontal_chart, "field 'mHorizontalChart'", NBIHorizontalChart.class);
        target.mVerticalBarChart = Utils.findRequiredViewAsType(source, R.id.vertical_bar_chart, "field 'mVerticalBarChart'", NBIVerticalBarChart.class);
        target.mCountTabLayout = Utils.findRequiredViewAsType(source, R.id.count_tab_layout, "field 'mCountTabLayout'", TabLayout.class);
        target.mCountTabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.count_tab_layout_container, "field 'mCountTabLayoutContainer'", FrameLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
