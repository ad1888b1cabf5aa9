/*
 * Pairs a time value with a nullable image url.
 */
package com.alvatec.farmuser.data

data class CameraImage(var time: Long, var url: String?)
