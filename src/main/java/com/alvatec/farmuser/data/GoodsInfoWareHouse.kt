/*
 * Binds one warehouse's stock amount to a list row through data-binding variables in the layout
 * that getLayoutRes names.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.BR
import com.alvatec.farmuser.R

data class GoodsInfoWareHouse(
    var amount: String?,
    var warehouse_id: Int,
    var warehouse_name: String?
): MultiSpanItem{
    /**
     * Sits outside the constructor, so equals and hashCode ignore it; defaults to true and feeds
     * showBottom.
     */
    var show = true
    override fun convert(holder: ItemViewHolder) {
        holder.setVariable(BR.title, warehouse_name);
        holder.setVariable(BR.content, amount);
        holder.setVariable(BR.showBottom, show);
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_goods_info_ware_house;
    }
}
