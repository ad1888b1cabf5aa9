/*
 * A chart point that takes an integer x and carries extra text content.
 */
package com.alvatec.farmuser.data

import com.github.mikephil.charting.data.Entry

class ForecastEntry(x: Int, y: Float, val content: String) : Entry(x.toFloat(), y) {
}
