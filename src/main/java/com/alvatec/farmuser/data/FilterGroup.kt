/*
 * An expandable header that groups filter items: subItems returns the data list itself, and
 * convert picks the arrow icon from the expandable flag and the title from a string resource id.
 */
package com.alvatec.farmuser.data

import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class FilterGroup(
        var data: ArrayList<MultiSpanItem>,
        var title: Int
) : ExpandableItem {

    override var expandable: Boolean = false

    override val subItems: ArrayList<MultiSpanItem>?
        get() = data

    override fun getLayoutRes(): Int
        = R.layout.item_group

    override fun convert(holder: ItemViewHolder) {
        holder.setImageResource(R.id.img_arrow, if (expandable) R.mipmap.up_arrow_blk else R.drawable.ic_arrow_down)
        holder.setTextRes(R.id.txt_title, title)
        val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only the group whose title is txt_plot_attribute gets a dp2px(5) top margin; every other
        // group gets zero.
        lp.topMargin = if (title == R.string.txt_plot_attribute) dp2px(5) else 0
        holder.itemView.layoutParams = lp
    }

}
