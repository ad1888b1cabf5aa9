/*
 * Pairs a zone with a sub zone and builds display and id strings from them.
 */
package com.alvatec.farmuser.data

data class UserZone(
    var sub_zone_id: Int,
    var sub_zone_name: String?,
    var zone_id: Int,
    var zone_name: String?
){
    fun getHouseName(): String? {
        return if (zone_name.isNullOrEmpty()) {
            sub_zone_name
        } else {
            "$zone_name - $sub_zone_name"
        }
    }

    /**
     * For example, zone 2 and sub zone 5 give "2-5".
     */
    fun getZoneIds() = "$zone_id-$sub_zone_id"
}
