/*
 * Groups chart line data with its label and port name lists.
 */
package com.alvatec.farmuser.data

import com.github.mikephil.charting.data.LineData

data class MetricChart(
    val lineData: LineData,
    val labels: List<String>,
    val ports: List<String>
)
