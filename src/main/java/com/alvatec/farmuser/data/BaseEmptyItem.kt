/*
 * Renders an empty list row whose height is set to the constructor value every time convert binds
 * it, so recycled views also take that height.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class BaseEmptyItem(val height: Int) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.item_base_empty

    override fun convert(holder: ItemViewHolder) {
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            height = this@BaseEmptyItem.height
        }
    }
}
