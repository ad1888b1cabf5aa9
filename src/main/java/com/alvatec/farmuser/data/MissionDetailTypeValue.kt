/*
 * A list row item that shows one named attribute and its value, filling the
 * mission_detail_type_value layout when convert is called.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class MissionDetailTypeValue(val attr: TypeAttribute) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.attr_name, attr.name)
        // Show the value, with a hint built from the attribute name
        holder.updateText(R.id.tv_attr_value) {
            it.text = attr.value
            // The hint shows only while the value text is empty, so a blank value still names its
            // attribute.
            it.hint = it.context.getString(R.string.hint_attr, attr.name)
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.mission_detail_type_value
}
