/*
 * Header row in the same multi-span list: it inflates item_quick_edit_title, binds no data, and
 * takes 4 spans.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class ItemQuickEditTitle : MultiSpanItem {

    override fun convert(holder: ItemViewHolder) {
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_quick_edit_title
    }

    override fun getSpanSize(): Int {
        // A fixed span of 4, unlike ItemQuickChannel, which keeps the default.
        return 4
    }

    override fun isFullSpan(): Boolean {
        return super.isFullSpan()
    }
}
