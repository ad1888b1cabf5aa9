/*
 * Acts as an expandable header row showing the total amount, with the per-warehouse entries as its
 * child rows.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class GoodsInfoWareHouseList(
    var all: String?,
    var list: List<GoodsInfoWareHouse>?
): ExpandableItem{
    override var expandable = true;
    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.all,all);
        // Shows the collapse icon while expandable is true and the expand icon otherwise.
        holder.setImageResource(R.id.expandableBtn,if (expandable)R.drawable.ic_label_collapse_blue  else R.drawable.ic_label_expand_blue )
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_goods_info_ware_house_list;
    }

    override val subItems: List<MultiSpanItem>? get() {
        // Returns a new copy of the list, or null when list is null.
        return list?.toList();
    }

}
