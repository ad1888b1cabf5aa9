/*
 * Holds a short device summary with identity, battery and status fields.
 */
package com.alvatec.farmuser.data

data class DeviceInfo(
    var battery: String?,
    var id: Int,
    var name: String?,
    var sn: String?,
    var status: Int
)
