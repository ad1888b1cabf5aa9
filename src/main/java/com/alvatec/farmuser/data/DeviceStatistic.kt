package com.alvatec.farmuser.data

/**
 * Groups two DeviceInfo lists, total_list and work_list, each of which may be null on its own.
 */
data class DeviceStatistic(
    var total_list: List<DeviceInfo>?,
    var work_list: List<DeviceInfo>?
)
