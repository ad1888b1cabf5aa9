/*
 * Chart entry at integer x that also carries a title and content.
 */
package com.alvatec.farmuser.data

import com.github.mikephil.charting.data.Entry

class MetricEntry(x: Int, y: Float, var title: String, var content: String) : Entry(x.toFloat(), y)
