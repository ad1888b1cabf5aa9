/*
 * A window from start to end, kept as strings, with its ValueRange list.
 */
package com.alvatec.farmuser.data

data class ThresholdsDay(
        var end: String?,
        var list: List<ValueRange>?,
        var start: String?
)
