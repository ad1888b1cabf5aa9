/*
 * Weather forecast data: an average, sky condition, unit, and lists of times and values.
 */
package com.alvatec.farmuser.data

data class Forecast(
        var avg: String?,
        var skycon: String?,
        var time: List<Long>?,
        var unit: String?,
        var value: List<Float>?
)
