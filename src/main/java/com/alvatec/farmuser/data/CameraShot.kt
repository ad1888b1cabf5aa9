/*
 * Holds a nullable image url with its time value.
 */
package com.alvatec.farmuser.data

data class CameraShot(
    var url: String?,
    var time: Long
)
