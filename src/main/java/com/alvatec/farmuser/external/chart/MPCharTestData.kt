package com.alvatec.farmuser.external.chart

/**
 * A chart point built from a label and a count; a null label shows as empty.
 */
class MPCharTestData(label: String?, value: Number) : MPChartData {
    override val xLabel: String = label ?: ""
    override val yValue: Number = value
}
