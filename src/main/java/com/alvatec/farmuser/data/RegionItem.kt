/*
 * Checkbox row for one region: convert writes the name, empty when null, and the checked flag into
 * item_checkbox.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class RegionItem(
    var id: Int,
    var name: String?
) : MultiSpanItem {
    var checked: Boolean = false

    override fun getLayoutRes(): Int
        = R.layout.item_checkbox

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv, name.orEmpty())
        holder.setChecked(R.id.cb, checked)
    }
}
