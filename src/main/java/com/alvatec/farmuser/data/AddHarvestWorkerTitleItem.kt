/*
 * One title row in a multi-span list that shows a plot's greenHouseName and spans 4, like the
 * worker rows.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class AddHarvestWorkerTitleItem(var plot: SubGreenHouse?) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        // A null plot passes a null text to setText.
        holder.setText(R.id.tv_plot_title, plot?.greenHouseName)
    }

    override fun getLayoutRes(): Int
        = R.layout.item_add_harvest_worker_title
    override fun getSpanSize(): Int
        = 4
}
