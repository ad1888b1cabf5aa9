/*
 * A chart marker view that fills its text views from the highlighted entry. MetricEntry values
 * show a title line plus content, while ForecastEntry values hide the title and show only content.
 */
package com.alvatec.farmuser.widget.chart

import android.content.Context
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ForecastEntry
import com.alvatec.farmuser.data.MetricEntry

class ChartMarkerView(
    context: Context,
) : MarkerView(context, R.layout.marker_view_layout) {
    private val titleView: TextView = findViewById(R.id.titleName)
    private val xValueView: TextView = findViewById(R.id.xValue)

    init {
        // Moves the marker left by half its width and up by its full height, so it sits centered
        // above the touched point. The size is the one the base class measured when inflating the
        // layout.
        setOffset(-(width / 2f), -height.toFloat())
    }

    override fun refreshContent(
        e: Entry?,
        highlight: Highlight?,
    ) {
        // Entries of any other type leave both text views as they were last set.
        if (e is MetricEntry) {
            titleView.visibility = View.VISIBLE
            titleView.text = (e).title
            xValueView.text = e.content
        } else if (e is ForecastEntry) {
            titleView.visibility = View.GONE
            xValueView.text = e.content
        }
        // The base call comes after the text is set, so the marker is measured with its new
        // content.
        super.refreshContent(e, highlight)
    }
}
