/*
 * Styles MPAndroidChart bar and line charts and switches them between showing data and showing
 * only text. The empty, error and loading states share showText, which clears the data so the
 * chart draws its no-data text. The style methods only toggle touch, axes and grid lines.
 * showBarChart calls showColoredBarChart with the list size as the visible range and no colour.
 */
package com.alvatec.farmuser.external.chart

import android.graphics.Color
import com.alvatec.farmuser.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * Common look and states of the MPAndroidChart charts on the board and device pages.
 */
object ChartStyler {

    fun setEmptyState(chart: Chart<*>?) = showText(chart, R.string.common_empty_tips)

    fun setErrorState(chart: Chart<*>?) = showText(chart, R.string.data_error)

    fun setLoadingState(chart: Chart<*>?) = showText(chart, R.string.message_loading)

    // Clears the chart so that only the text shows
    private fun showText(chart: Chart<*>?, text: Int) {
        // A null chart throws NullPointerException here. clear removes the data, so the no-data
        // text set next is what gets drawn.
        chart!!.clear()
        chart.setNoDataText(chart.context.getString(text))
        chart.invalidate()
    }

    fun styleLineChart(chart: LineChart?, touch: Boolean) {
        chart!!.setTouchEnabled(touch)
        chart.axisRight.isEnabled = false
        chart.xAxis.setDrawGridLines(false)
    }

    fun styleLeftAxisBar(chart: BarChart?) = styleBar(chart, false)

    fun styleRightAxisBar(chart: BarChart?) = styleBar(chart, true)

    private fun styleBar(chart: BarChart?, right: Boolean) {
        // Only one y axis is enabled: the left one when right is false, otherwise the right one.
        chart!!.axisLeft.isEnabled = !right
        chart.axisRight.isEnabled = right
        chart.xAxis.setDrawGridLines(false)
    }

    /**
     * Using the list size as the range keeps every bar in view. Null data gives 0, but the empty
     * check returns before the range is used.
     */
    fun showBarChart(chart: BarChart?, data: List<MPChartData>?, drawValues: Boolean) =
        showColoredBarChart(chart, data, data?.size ?: 0, null, drawValues)

    /**
     * Bars in the given colour (#RRGGBB), at most visibleRange of them in view at once.
     */
    fun showColoredBarChart(chart: BarChart?, data: List<MPChartData>?, visibleRange: Int, color: String?, drawValues: Boolean = false) {
        // Null or empty data shows the empty-state text and leaves the old styling in place.
        if (data.isNullOrEmpty()) {
            setEmptyState(chart)
            return
        }
        // x is the list index, so three items sit at x 0, 1 and 2.
        val entries = data.mapIndexed { index, item -> BarEntry(index.toFloat(), item.yValue.toFloat()) }
        val set = BarDataSet(entries, "")
        // A null color keeps the data set's default colour. A malformed string makes parseColor
        // throw IllegalArgumentException.
        color?.let { set.color = Color.parseColor(it) }
        set.setDrawValues(drawValues)
        chart!!.data = BarData(set)
        // The label count is capped by the range: 10 items with a range of 4 give 4 labels.
        chart.xAxis.setLabelCount(minOf(data.size, visibleRange), false)
        // x is truncated back to a list index. An index outside the list gets an empty label.
        chart.xAxis.valueFormatter = IAxisValueFormatter { value, _ -> data.getOrNull(value.toInt())?.xLabel ?: "" }
        // When there are more bars than visibleRange, the rest are outside the view.
        chart.setVisibleXRangeMaximum(visibleRange.toFloat())
        // The chart recalculates from the new data before invalidate redraws it.
        chart.notifyDataSetChanged()
        chart.invalidate()
    }
}
