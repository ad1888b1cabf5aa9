/*
 * Binds a TypeAttribute to a list row showing its name and its value, rather than the selected
 * text used by the other row type.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class ItemCreateGoodsType2(val attr: TypeAttribute) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.item_create_goods_type2
    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.attr_name, attr.name)
        holder.updateText(R.id.attr_value) {
            it.text = attr.value
            // The hint is formatted with the attribute name and shows only while value is empty.
            it.hint = it.context.getString(R.string.input_attr, attr.name)
        }
    }
}
