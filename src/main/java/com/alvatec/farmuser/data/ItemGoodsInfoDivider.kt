/*
 * Divider row for a multi-span list; it returns a fixed layout and its convert binds nothing, so
 * every divider looks the same.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class ItemGoodsInfoDivider : MultiSpanItem {

    override fun getLayoutRes()
        = R.layout.recycler_item_submit_buy_list_divider

    override fun convert(holder: ItemViewHolder) {

    }
}
