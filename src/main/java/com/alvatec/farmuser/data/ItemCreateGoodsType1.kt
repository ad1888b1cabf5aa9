/*
 * Binds a TypeAttribute to a list row, putting its name in one label and its selected value in the
 * other.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class ItemCreateGoodsType1(val attr: TypeAttribute) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.item_create_goods_type1

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.attr_name, attr.name)
        holder.updateText(R.id.info_value) {
            it.text = attr.selected
            // The hint carries the attribute name and shows only while the selected text is empty.
            it.hint = it.context.getString(R.string.hint_choose, attr.name)
        }
    }
}
