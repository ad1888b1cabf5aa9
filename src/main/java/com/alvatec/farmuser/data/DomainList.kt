package com.alvatec.farmuser.data

/**
 * Generic holder pairing an optional domain string with a nullable list of T.
 */
data class DomainList<T>(
    var domain: String?,
    var list: List<T>?
)
