/*
 * Helpers bound to a Context that put a chart into a styled empty state with a message, or set its
 * x-axis labels from a string list.
 */
package com.alvatec.farmuser.data

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.alvatec.farmuser.R

class ChartUtils(private val context: Context) {

    fun showNoDataText(mChart: Chart<*>) {
        // Uses the common empty-tips string resource as the message.
        showNoDataText(mChart, context.getString(R.string.common_empty_tips))
    }

    fun showNoDataText(mChart: Chart<*>, title: String) {
        //清除图表并刷新
        mChart.clear()
        // Clearing drops the chart data, so the no-data text is what gets drawn.
        mChart.notifyDataSetChanged()

        //设置无数据时的文字
        mChart.setNoDataText(title)
        //设置文字大小和颜色
        mChart.getPaint(Chart.PAINT_INFO)?.let { p ->
            p.textSize = 40f
        }
        mChart.setNoDataTextColor(ContextCompat.getColor(context,R.color.infoTxt))

        //刷新
        mChart.invalidate()
    }

    //最多显示6个标签
    fun showXValue(chart:Chart<*>,labels:List<String>){
        // Caps the label count at 6, e.g. 9 labels give 6 and 4 give 4; with force false the axis
        // may not hit that count exactly.
        val labelSize = if (labels.size < 6) labels.size else 6
        chart.xAxis.setLabelCount(labelSize, false)

        //x轴数据处理
        chart.xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            val index = value.toInt()
            // Axis values are truncated to an index; anything outside the list, such as -1 or
            // labels.size, shows empty text.
            if (index in labels.indices) {
                labels[index]
            } else {
                ""
            }
        }
    }
}
