package com.alvatec.farmuser.data

import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class GoodsInfoWareHouseList(
    var all: String?,
    var list: List<GoodsInfoWareHouse>?
): ExpandableItem{
    private var expandable = true;
    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.all,all);
        // Expanded shows the collapse icon, collapsed the expand icon; the state starts expanded.
        holder.setImageResource(R.id.expandableBtn,if (getExpandable())R.drawable.ic_label_collapse_blue  else R.drawable.ic_label_expand_blue )
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_goods_info_ware_house_list;
    }

    /**
     * A null list yields no sub-items; otherwise a fresh copy is returned.
     */
    override fun getSubItems(): List<MultiSpanItem>? {
        return list?.toList();
    }

    override fun setExpandable(expandable: Boolean) {
        this.expandable = expandable;
    }

    override fun getExpandable(): Boolean {
        return expandable;
    }
}
