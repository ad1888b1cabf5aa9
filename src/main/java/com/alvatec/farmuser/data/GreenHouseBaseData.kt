/*
 * Pairs a domain string with the greenhouse's base info.
 */
package com.alvatec.farmuser.data

data class GreenHouseBaseData(
    var domain: String?,
    var info: GreenHouseBaseInfo?
)
