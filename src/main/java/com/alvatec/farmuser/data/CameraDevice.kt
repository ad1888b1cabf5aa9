/*
 * Describes one camera device by id, name, serial, zone name, time interval and an optional,
 * mutable image list.
 */
package com.alvatec.farmuser.data

data class CameraDevice(var device_id: Int,
                        var device_name: String?,
                        var image_list: MutableList<CameraImage>?,
                        var sn: String?,
                        var time_interval: Long,
                        var zone_name: String?)
