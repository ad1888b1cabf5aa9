/*
 * Selectable card for a chart that can be added. It shows the name, a background chosen from
 * chart_id, and a mask and blue border while selected. map turns the card into a ChartEdit for
 * editing.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class ChartList(var chart_id: Int, var name: String?, var option: List<ChartOption>?) :
    MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.item_chart_add

    var selected = false

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.nameTv, name ?: "")
        holder.setImageResource(R.id.bgIv, bgImg)
        holder.setVisibility(R.id.maskIv, if (selected) View.VISIBLE else View.GONE)
        holder.applyToView<View>(R.id.chooseLayout) {
            it.setBackgroundResource(if (selected) R.drawable.select_item_blue_bg else R.color.white)
        }
    }

    /**
     * Ids 1, 3, 4 and any unlisted id fall to the default image, while ChartEdit.itemLayoutId
     * returns 0 for unlisted ids.
     */
    private val bgImg: Int
        get() {
            return when (chart_id) {
                2, 11 -> R.mipmap.bg_add_cabinet
                5, 9 -> R.mipmap.bg_add_line_cloud
                6, 7, 8 -> R.mipmap.bg_add_network
                10 -> R.mipmap.bg_add_switch
                else -> R.mipmap.bg_add_if
            }
        }

    /**
     * The ChartEdit gets this card's own option list, not a copy, so setting each option's chartId
     * also changes this card's options. board_chart_id starts at 0 and api at null.
     */
    fun map() =
        ChartEdit(
            board_chart_id = 0,
            chart_id = chart_id,
            name = name,
            option = this.option,
            api = null
        )
            .apply { option?.forEach { it.chartId = chart_id  } }
}
