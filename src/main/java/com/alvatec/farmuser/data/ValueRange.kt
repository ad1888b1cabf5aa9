/*
 * Holds a metric's min and max bounds with its unit.
 */
package com.alvatec.farmuser.data

data class ValueRange(
        var max: String?,
        var metric: String?,
        var metric_id: Int,
        var min: String?,
        var unit: String?
){
    /**
     * Null parts print as empty, so min 1, max null and unit % give "1-%".
     */
    fun value() = "${min ?: ""}-${max ?: ""}${unit ?: ""}"
}
