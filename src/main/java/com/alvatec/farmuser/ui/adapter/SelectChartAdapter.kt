package com.alvatec.farmuser.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.c
import cn.melsalin.adapter.f_2
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ChartList
import com.alvatec.farmuser.data.dp2px

class SelectChartAdapter : c() {

    var selectedChart: ChartList? = null
        private set

    private var changeListener: ((ChartList?) -> Unit)? = null

    override fun s(holder: f_2, viewType: Int) {
        holder.i(R.id.chart_item)
        // 特定布局类型需要调整名称、高度与上边距
        if (viewType == 2131493132) {
            holder.s(R.id.chart_name)
            holder.q(R.id.chart) {
                it.layoutParams.height = 44.dp2px()
            }
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = 6.dp2px()
            holder.itemView.layoutParams = layoutParams
        }
    }

    /**
     * Matches by identity, not equality; -1 on no match equals RecyclerView.NO_POSITION, which
     * callers check.
     */
    fun indexOfChart(list: ChartList?): Int {
        for (i in 0 until itemCount) {
            if (N(i) === list)
                return i
        }
        return -1
    }

    /**
     * Passing the selected chart again clears the selection; any other chart replaces it. The
     * isSelected flag lives on the chart objects, and the listener always gets the final
     * selection, possibly null.
     */
    fun toggleChart(chart: ChartList?) {
        if (selectedChart === chart) {
            selectedChart?.isSelected = false
            val index = indexOfChart(selectedChart)
            if (index != RecyclerView.NO_POSITION)
                F(index)
            selectedChart = null
        } else {
            // The previous chart is unflagged first so at most one chart stays selected.
            selectedChart?.isSelected = false
            val lastIndex = indexOfChart(selectedChart)
            if (lastIndex != RecyclerView.NO_POSITION)
                F(lastIndex)
            selectedChart = chart
            selectedChart?.isSelected = true
            val index = indexOfChart(selectedChart)
            if (index != RecyclerView.NO_POSITION)
                F(index)
        }
        changeListener?.invoke(selectedChart)
    }

    fun setChangeListener(listener: ((ChartList?) -> Unit)?) {
        changeListener = listener
    }
}
