/*
 * Pairs a finished count with a total count.
 */
package com.alvatec.farmuser.data

data class CountTotalList(
    var finished: Int,
    var total: Int
)
