/*
 * A list row item that shows a farming category name and a plot string, filling the
 * mission_detail_type_plot layout each time the adapter calls convert.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class MissionDetailTypeAndPlot(
        var type: FarmingCate?,
        var plot: String?
) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        // Fill the category and plot text views
        holder.setText(R.id.topic_category, type?.name)
        holder.setText(R.id.plot_number, plot)
    }

    override fun getLayoutRes(): Int
        = R.layout.mission_detail_type_plot
}
