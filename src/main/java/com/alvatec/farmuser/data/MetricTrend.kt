/*
 * Holds one metric's series for a port (timestamps, unit and string values) with helpers that
 * format the port into a display label.
 */
package com.alvatec.farmuser.data

data class MetricTrend (
    // metric id
    var metric_id: Int,
    // port
    var port: String?,
    // timestamps
    var time: List<Long>?,
    // units
    var unit: String?,
    // values
    var value: List<String>?
){
    /**
     * A port such as 3-5 becomes prefix1 + 3 + prefix2 + 5; without exactly one dash the whole
     * port follows prefix1; null or empty gives defaultName.
     */
    fun getLabelPort(prefix1: String, prefix2: String, defaultName: String): String {
        if (port.isNullOrEmpty()) {
            return defaultName
        } else {
            val ports = port!!.split("-")
            if (ports.size == 2) {
                return "${prefix1}${ports[0]}${prefix2}${ports[1]}"
            } else {
                return "${prefix1}${port}"
            }
        }
    }

    /**
     * Same port formatting as getLabelPort, put in parentheses after title; a null title prints as
     * the text null.
     */
    fun getPortShow(title: String?, prefix1: String, prefix2: String, defaultName: String): String {
        if (port.isNullOrEmpty()) {
            return "$title($defaultName)"
        } else {
            if (!port!!.contains("-")) {
                return "$title(${prefix1}$port)"
            }
            val ports = port!!.split("-")
            if (ports.size == 2) {
                return "$title(${prefix1}${ports[0]}${prefix2}${ports[1]})"
            } else {
                return "$title(${prefix1}${port})"

            }
        }
    }
}
