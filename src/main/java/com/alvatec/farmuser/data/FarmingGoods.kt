/*
 * A selectable warehouse row for choosing goods: it shows only the warehouse name and a check
 * mark, while the goods, amount and unit fields travel with it as data.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class FarmingGoods(
        var warehouse_id: Int = 0,
        var warehouse_name: String = "",
        var goods_id: Int = 0,
        var goods_name: String = "",
        var amount: String = "",
        var unit_id: Int = 0,
        var unit_name: String = "",

        val units: List<InPutGoodsUnit>? = null
) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.item_select_goods

    var check: Boolean = false
    override fun convert(holder: ItemViewHolder) {
        // INVISIBLE rather than GONE keeps the mark's layout space when the row is unchecked.
        holder.setVisibility(R.id.iv_checked, if (check) View.VISIBLE else View.INVISIBLE)
        holder.setText(R.id.tv_name, warehouse_name)
    }

}
