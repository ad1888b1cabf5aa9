package com.alvatec.farmuser.external.chart

/**
 * One bar of a chart: the x-axis label and its value.
 */
interface MPChartData {
    val xLabel: String
    val yValue: Number
}
