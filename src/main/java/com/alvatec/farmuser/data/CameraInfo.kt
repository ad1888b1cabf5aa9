/*
 * Holds one camera record from the server: device and zone ids, serial, name, time, image url and
 * an online status code.
 */
package com.alvatec.farmuser.data

/**
 * {"sn_name":"78.8","zone_id":1123,
 * "sn":"K6499136","time":1578973873544,"zone_name":"生菜三,四层","device_id":1800,"url":"..."},
 */
data class CameraInfo(var device_id: Int,
                      var sn: String?,
                      var sn_name: String?,
                      var time: Long,
                      var url: String?,
                      var zone_id: Int,
                      var zone_name: String?,
                      var status:Int//是否在线，服务器字段
                       ) {
    /**
     * True only when status is exactly 1; any other value reads as offline.
     */
    val isOnline
        get() = status==1

}
