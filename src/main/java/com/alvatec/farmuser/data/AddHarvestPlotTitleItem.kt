/*
 * Supplies a static full-width title row, and convert binds nothing because the layout needs no
 * per-item data.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class AddHarvestPlotTitleItem: MultiSpanItem {
    override fun getLayoutRes(): Int = R.layout.widget_add_harvest_plot_title

    override fun getSpanSize(): Int = 4

    override fun convert(holder: ItemViewHolder) {

    }
}
