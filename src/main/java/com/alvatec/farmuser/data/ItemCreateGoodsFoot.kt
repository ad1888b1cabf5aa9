/*
 * A footer list item that inflates item_create_goods_foot and binds no data.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class ItemCreateGoodsFoot : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {

    }

    override fun getLayoutRes(): Int
        = R.layout.item_create_goods_foot
}
