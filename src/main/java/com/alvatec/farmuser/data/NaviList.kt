/*
 * Data holder pairing a nullable domain string with nullable Region entries.
 */
package com.alvatec.farmuser.data

data class NaviList(
        var domain: String?,
        var list: List<Region>?
)
