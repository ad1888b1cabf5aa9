/*
 * Expandable header for the use-history section that owns its child items through list and draws
 * an arrow matching the expandable flag.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class MachineUseTitle(var list: ArrayList<MultiSpanItem> = arrayListOf()) : ExpandableItem {
    override fun getLayoutRes(): Int {
        return R.layout.page_item_machine_use_title
    }

    override fun isFullSpan(): Boolean {
        return super.isFullSpan()
    }

    /**
     * Returns the same list instance, so any change to list shows up directly as sub items.
     */
    override val subItems: ArrayList<MultiSpanItem> get() = list
    override fun getSpanSize(): Int {
        return super.getSpanSize()
    }

    override var expandable: Boolean = true
    override fun convert(holder: ItemViewHolder) {
        holder.setImageResource(R.id.expand_arrow, if (expandable) R.mipmap.ic_arrow_down_blue_24dp else R.drawable.ic_arrow_left_black_24dp)
        holder.setTextRes(R.id.use_title, R.string.use_history)
    }
}
