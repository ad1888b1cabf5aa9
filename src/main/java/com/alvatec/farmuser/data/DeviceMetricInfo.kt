/*
 * Holds one metric reading, with nullable, mutable extremum, port, title, unit and value fields.
 */
package com.alvatec.farmuser.data

data class DeviceMetricInfo(
    var extremum: DeviceMetricExtremum?,
    var port: String?,
    var title: String?,
    var unit: String?,
    var value: String?
)
