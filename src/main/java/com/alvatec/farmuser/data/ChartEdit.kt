/*
 * Serializable expandable row for a chart placed on a board. It shows the chart name, exposes its
 * options as child rows and picks the layout for the chart's own view from chart_id.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import java.io.Serializable

data class ChartEdit(
    var board_chart_id: Int,
    var chart_id: Int,
    var name: String?,
    var option: List<ChartOption>?,
    var api: String?
) : ExpandableItem, Serializable {
    override var expandable: Boolean = true
    /**
     * Declared in the body, like expandable, so it is left out of equals, hashCode, copy and
     * toString.
     */
    var isSelected = false

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.chartNameTv, name ?: "")
    }

    override val subItems: List<MultiSpanItem>?
        get() = option?.toList()

    override fun getLayoutRes(): Int
        = R.layout.item_chart_edit


    /**
     * Several ids share a layout; for example 11 gives the cabinet layout, like 2. Any id not
     * listed returns 0.
     */
    fun itemLayoutId(): Int {
        return when (chart_id) {
            1, 3, 4 -> R.layout.item_chart_type_if
            2, 11 -> R.layout.item_chart_type_cabinet
            5, 9 -> R.layout.item_chart_type_line_cloud
            6, 7, 8 -> R.layout.item_chart_type_network
            10 -> R.layout.item_chart_type_switch
            else -> 0
        }
    }

}
