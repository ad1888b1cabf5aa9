/*
 * Holds one metric reading of a device and turns its port text into a label.
 */
package com.alvatec.farmuser.data

data class DeviceMetric(
    var device_id: Int,
    var max: String?,
    var metric_id: Int,
    var min: String?,
    var port: String?,
    var title: String?,
    var unit: String?,
    var value: String?
){

    /**
     * A port is either a single value or a "start-end" range.
     */
    fun formatPort(prefix1: String, prefix2: String): String {
        if (port.isNullOrEmpty())
            return ""
        if (port?.contains("-") == false)
            return "${prefix1}${port}"
        val arrInt = port?.split("-")
        // With prefixes "P" and " to ", port "3-5" gives "P3 to 5"; "1-2-3" splits into three
        // parts and falls back to "P1-2-3".
        if (arrInt.isNullOrEmpty() || arrInt.size != 2)
            return  "${prefix1}${port}"

        return "${prefix1}${arrInt[0]}${prefix2}${arrInt[1]}"
    }
}
