package com.alvatec.farmuser.widget.chart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.alvatec.farmuser.R

/**
 * Marker of the bar charts: for the highlighted bar at index x it shows the x label and the value
 * text set for that index.
 */
class NBIChartMarkerView(context: Context) : MarkerView(context, R.layout.marker_view_layout) {
    private val titleView: TextView = findViewById(R.id.titleName)
    private val xValueView: TextView = findViewById(R.id.xValue)
    private var xLabels: List<String> = emptyList()
    private var yLabels: List<String> = emptyList()

    init {
        // Centred horizontally over the bar and placed above it.
        setOffset(-(width / 2f), -height.toFloat())
    }

    fun setData(xLabels: List<String>, yLabels: List<String>) {
        this.xLabels = xLabels
        this.yLabels = yLabels
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val index = e?.x?.toInt() ?: -1
        titleView.text = xLabels.getOrNull(index)
        xValueView.text = yLabels.getOrNull(index)
        super.refreshContent(e, highlight)
    }
}
