/*
 * Pairs a nullable domain string with a nullable list of image strings.
 */
package com.alvatec.farmuser.data

data class GreenHouseImg (
    var domain: String?,
    var list: List<String>?)
