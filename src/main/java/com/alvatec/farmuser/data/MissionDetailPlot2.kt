/*
 * Binds the plot text to the plot view, and a null plot is passed through as null text.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class MissionDetailPlot2(var plot: String?) : MultiSpanItem {

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.plot, plot)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_mission_detail_plot2
    }
}
