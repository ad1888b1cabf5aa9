/*
 * Bottom row item for a multi-span list: it supplies a fixed layout and binds no data.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class ItemGoodsInfoBottom : MultiSpanItem {

    override fun getLayoutRes() = R.layout.recycler_item_submit_buy_list_bottom

    override fun convert(holder: ItemViewHolder) {

    }
}
