/*
 * Carries a forecast line chart's data and axis labels, plus an average, a sky condition code and
 * a unit used to build the caption text.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.github.mikephil.charting.data.LineData
import com.alvatec.farmuser.R

data class ForecastChart(
    val lineData: LineData,
    val labels: List<String>,
    val avg: String?,
    val skycon: String?,
    val unit: String?
) {
    fun getShowUnit(context: Context): String? {
        return if (skycon.isNullOrEmpty()) {
            unit
        } else {
            // Known codes append a localized label after the unit, e.g. "RAIN" gives the unit, a
            // space, then the rain text; both partly-cloudy codes share one label, and any other
            // code returns the bare unit.
            when (skycon) {
                "PARTLY_CLOUDY_DAY",
                "PARTLY_CLOUDY_NIGHT" -> "$unit ${context.getString(R.string.partly_cloudy)}"
                "CLEAR_DAY" -> "$unit ${context.getString(R.string.clear_day)}"
                "CLEAR_NIGHT" -> "$unit ${context.getString(R.string.clear_night)}"
                "CLOUDY" -> "$unit ${context.getString(R.string.cloudy)}"
                "RAIN" -> "$unit ${context.getString(R.string.rain)}"
                "WIND" -> "$unit ${context.getString(R.string.wind)}"
                "HAZE" -> "$unit ${context.getString(R.string.haze)}"
                "SNOW" -> "$unit ${context.getString(R.string.snow)}"
                else -> unit
            }
        }
    }
}
