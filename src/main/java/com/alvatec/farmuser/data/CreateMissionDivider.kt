/*
 * A list item that draws a divider whose height is set per item.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class CreateMissionDivider(val height:Int) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        // Sets the item view's layout height directly, in pixels, each time it is bound.
        holder.itemView.layoutParams.height = height
    }

    override fun getLayoutRes(): Int
        = R.layout.item_divider
}
