/*
 * A plain two-label list row pairing a title with its value; both may be null and are passed
 * straight to setText.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class ItemGoodsInfo(val name: String?, val value: String?) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.item_goods_info
    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.info_title, name)
        holder.setText(R.id.info_value, value)
    }

}
