/*
 * Models a region row in an expandable list: convert applies topMargin, picks the icon from
 * expandable and shows the name, while subItems returns items as the region's children.
 */
package com.alvatec.farmuser.data

import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class Region(
    var id: Int,
    var farm_id: Int,
    var name: String?,
    var list: List<Plot>?
) : ExpandableItem {
    /**
     * Must be assigned before subItems is read, since reading an unset lateinit throws.
     */
    lateinit var items: ArrayList<MultiSpanItem>
    override var expandable: Boolean = true

    var topMargin: Int = 0

    override fun getLayoutRes(): Int
        = R.layout.item_region

    override fun convert(holder: ItemViewHolder) {
        // The cast assumes RecyclerView.LayoutParams, and writing the params back applies the
        // margin.
        val params =
            holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.topMargin = topMargin
        holder.itemView.layoutParams = params
        holder.setImageResource(
            R.id.iv,
            if (expandable) R.mipmap.icon_expand else R.drawable.icon_collapse
        )
        holder.setText(R.id.tv_region, name.orEmpty())
    }

    override val subItems: List<MultiSpanItem> get() = items
}
