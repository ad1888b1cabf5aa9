/*
 * Holds chart series lists keyed by string, with label and x-axis label lists.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.external.chart.MPLineChartData
import java.util.HashMap

data class MetricTrendChart(
    var lineData: HashMap<String, List<List<MPLineChartData>>>,
    var labels: List<String>,
    var xLabels: List<String>
)
