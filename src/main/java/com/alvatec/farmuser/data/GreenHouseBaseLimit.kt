/*
 * Holds one nullable latitude and longitude pair, kept as strings.
 */
package com.alvatec.farmuser.data

data class GreenHouseBaseLimit (
    var lat: String?,
    var lng: String?
)
