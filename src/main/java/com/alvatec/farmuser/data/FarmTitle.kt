/*
 * Groups list items under a title row drawn with item_view_title, offering them as children;
 * expandable starts as true.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class FarmTitle(
    var title: String?,
    var items: List<MultiSpanItem>
) :ExpandableItem{

    override var expandable: Boolean=true

    /**
     * Reads items on each call, so reassigning items changes the children reported.
     */
    override val subItems: List<MultiSpanItem> get() {
        return items
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_view_title
    }

    override fun convert(holder: ItemViewHolder) {
        // data-binding variable id
        holder.setVariable(108, title)
    }
}
