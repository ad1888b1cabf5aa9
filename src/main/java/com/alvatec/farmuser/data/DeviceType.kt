package com.alvatec.farmuser.data

/**
 * Wraps a single non-null integer type code.
 */
data class DeviceType(
        var type: Int
)
