/*
 * Expandable grid row for a chart category that spans two columns and shows the category title and
 * an expand or fold icon. Its chart_list entries become its child rows.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class ChartCategory(var category: String?, var chart_list: List<ChartList>?) :
    ExpandableItem {
    override var expandable: Boolean = true

    override fun getSpanSize(): Int
        = 2

    override fun getLayoutRes(): Int
        = R.layout.item_chart_category

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.titleTv, category ?: "")
        // The icon follows expandable, which starts true; a null category shows an empty title.
        holder.setImageResource(R.id.expandIv, if (expandable) R.mipmap.icon_expand else R.drawable.icon_fold)
    }

    override val subItems: List<MultiSpanItem>?
        get() = chart_list?.toList()
}
