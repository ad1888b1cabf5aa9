package com.alvatec.farmuser.data

/**
 * Pairs an integer id with an integer status code; neither can be null.
 */
data class DeviceNodeStatus(
        var id: Int,
        var status: Int
)
