/*
 * One metric reading with its level and threshold range, drawn as a bar by ItemDeviceBoard.
 */
package com.alvatec.farmuser.data

data class ItemDeviceMetric(
    var metric_id: Int,
    var metric: String?,
    var unit: String?,
    var port: String?,
    var value: Double,
    var level: Int,
    var threshold_min: Double,
    var threshold_max: Double,
    var report_at: Long
)
