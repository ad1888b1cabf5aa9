/*
 * Holds a goods category and its attribute list, and shows it as a checkable grid cell. convert
 * writes the name and sets the hook view's checked state from the checked flag.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class GoodsType(
    var id: Int,
    var name: String?,
    var attr_list: List<TypeAttribute>?
) :
    MultiSpanItem {
    override fun getLayoutRes(): Int = R.layout.item_sub_good_type

    /**
     * convert reads this on each bind, so a change shows only after the item is rebound.
     */
    var checked = false

    override fun convert(holder: ItemViewHolder) {
        holder.updateText(R.id.tv_sub_good_type) {
            it.text = name
        }
        holder.setChecked(R.id.iv_sub_good_type_hook, checked)
    }

    override fun isFullSpan(): Boolean {
        return super.isFullSpan()
    }

    override fun getSpanSize(): Int {
        return super.getSpanSize()
    }
}
