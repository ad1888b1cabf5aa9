/*
 * Keeps at most one ChartList selected, tracked both in selectedChart and in each chart's own
 * selected flag. toggleChart clears the old choice, sets the new one, refreshes only the affected
 * rows and reports the result to the change listener. Rows of the title layout type are restyled
 * once, when their holder is created.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ChartList
import com.alvatec.farmuser.data.dp2px

class SelectChartAdapter : HeadAdapter() {

    var selectedChart: ChartList? = null
        private set

    private var changeListener: ((ChartList?) -> Unit)? = null

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        holder.setClickable(R.id.chart_item)
        // 特定布局类型需要调整名称、高度与上边距
        if (viewType == R.layout.item_chart_select_title) {
            holder.setVisibility(R.id.chart_name)
            // This runs only at holder creation, so every holder of this view type keeps the 44 dp
            // chart height and 6 dp top margin for all later binds.
            holder.applyToView<View>(R.id.chart) {
                it.layoutParams.height = dp2px(44)
            }
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = dp2px(6)
            holder.itemView.layoutParams = layoutParams
        }
    }

    /**
     * Linear scan that matches by reference (===), not equals, so a separate but equal ChartList
     * is not found; no match gives -1, the same value as RecyclerView.NO_POSITION that callers
     * check against.
     */
    fun indexOfChart(list: ChartList?): Int {
        for (i in 0 until itemCount) {
            if (getItem(i) === list)
                return i
        }
        return -1
    }

    fun toggleChart(chart: ChartList?) {
        // Toggling the chart that is already selected deselects it and leaves selectedChart null;
        // passing null while nothing is selected also lands here and only notifies the listener
        // with null.
        if (selectedChart === chart) {
            selectedChart?.selected = false
            val index = indexOfChart(selectedChart)
            if (index != RecyclerView.NO_POSITION)
                doNotifyItemChanged(index)
            selectedChart = null
        } else {
            // The previous chart is unflagged and redrawn before the new one is flagged, so this
            // method never leaves two charts marked selected.
            selectedChart?.selected = false
            val lastIndex = indexOfChart(selectedChart)
            if (lastIndex != RecyclerView.NO_POSITION)
                doNotifyItemChanged(lastIndex)
            selectedChart = chart
            selectedChart?.selected = true
            val index = indexOfChart(selectedChart)
            if (index != RecyclerView.NO_POSITION)
                doNotifyItemChanged(index)
        }
        // Called on every toggle, including deselection, with the current selection or null.
        changeListener?.invoke(selectedChart)
    }

    fun setChangeListener(listener: ((ChartList?) -> Unit)?) {
        changeListener = listener
    }
}
