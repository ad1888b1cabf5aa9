/*
 * A grid list item with no data of its own that shows the add-photo layout, binds nothing, and
 * keeps the interface's default span behaviour.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class EmptyImageUrl : MultiSpanItem {
    override fun getSpanSize(): Int {
        return super.getSpanSize()
    }

    override fun isFullSpan(): Boolean {
        return super.isFullSpan()
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_show_photo_add
    }

    override fun convert(holder: ItemViewHolder) {
        
    }
}
