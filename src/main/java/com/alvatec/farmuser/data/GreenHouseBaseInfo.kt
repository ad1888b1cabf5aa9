/*
 * Holds greenhouse base details: name, area, numeric id, image list and limits.
 */
package com.alvatec.farmuser.data

data class GreenHouseBaseInfo(
    var area: String?,
    var id: Double?,
    var images: List<String>?,
    var limit: List<GreenHouseBaseLimit>?,
    var name: String?
)
