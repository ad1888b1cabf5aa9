package com.alvatec.farmuser.data

/**
 * Pairs a non-null integer id with an optional unit and name.
 */
data class DeviceMetricTab(
    var id: Int,
    var unit: String?,
    var name: String?
)
