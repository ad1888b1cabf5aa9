/*
 * Pairs a nullable list of greenhouses with a nullable domain string.
 */
package com.alvatec.farmuser.data

data class GreenHouseList(
    var domain: String?,
    var list: List<GreenHouse>?
)
