package com.alvatec.farmuser.data

/**
 * Wraps a nullable list of DeviceNodeStatus entries with an optional type string.
 */
data class DeviceNodeStatusResult(
        var data: List<DeviceNodeStatus>?,
        var type: String?
)
