/*
 * Holds the min and max bounds of one metric on one port.
 */
package com.alvatec.farmuser.data

data class DeviceMetricExtremum(
    var max: String?,
    var metric_id: Int,
    var min: String?,
    var port: String?
)
