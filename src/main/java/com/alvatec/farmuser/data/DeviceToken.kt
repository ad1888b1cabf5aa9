package com.alvatec.farmuser.data

/**
 * Holds an optional token string with a non-null Long expire value.
 */
data class DeviceToken(
        var token: String?,
    var expire: Long
)
