/*
 * A static title row for a multi-span list whose convert binds nothing, so the row shows its
 * layout unchanged.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class ItemQuickTitle : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
    }

    override fun getLayoutRes() = R.layout.item_quick_title

    override fun getSpanSize(): Int = 4

}
