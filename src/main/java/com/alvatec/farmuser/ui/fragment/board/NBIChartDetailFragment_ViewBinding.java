package com.alvatec.farmuser.ui.fragment.board;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.google.android.material.tabs.TabLayout;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.widget.chart.NBIHorizontalChart;
import com.alvatec.farmuser.widget.chart.NBILineChart;
import com.alvatec.farmuser.widget.chart.NBIVerticalBarChart;

/**
 * Fills each view field of the chart detail fragment from the root view, one layout id per field.
 */
public final class NBIChartDetailFragment_ViewBinding implements Unbinder {
    @UiThread
    public NBIChartDetailFragment_ViewBinding(NBIChartDetailFragment target, View source) {
        // toolBar is bound without naming a view class, unlike every other field here.
        target.toolBar = c.b(source, R.id.tool_bar, "field 'toolBar'");
        target.backUp = c.c(source, R.id.back_up, "field 'backUp'", ImageView.class);
        target.toolBarTitle = c.c(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
        target.mTabLayout = c.c(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // This id is taken from the uCrop library's R class, not the app's, so the container view
        // in the layout must use that id.
        target.mFlContainer = c.c(source, com.yalantis.ucrop.R.id.container, "field 'mFlContainer'", FrameLayout.class);
        target.mLineChart = c.c(source, R.id.line_chart, "field 'mLineChart'", NBILineChart.class);
        target.mHorizontalChart = c.c(source, R.id.horizontal_chart, "field 'mHorizontalChart'", NBIHorizontalChart.class);
        target.mVerticalBarChart = c.c(source, R.id.vertical_bar_chart, "field 'mVerticalBarChart'", NBIVerticalBarChart.class);
        target.mCountTabLayout = c.c(source, R.id.count_tab_layout, "field 'mCountTabLayout'", TabLayout.class);
        target.mCountTabLayoutContainer = c.c(source, R.id.count_tab_layout_container, "field 'mCountTabLayoutContainer'", FrameLayout.class);
        target.mViewPager = c.c(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }
}
