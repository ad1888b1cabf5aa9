/*
 * Selectable crop row: binding shows the name, empty when null, and copies checked into the
 * checkbox.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class CropItem(
    var id: Int,
    var name: String?
) : MultiSpanItem {
    /**
     * Outside the constructor, so equals and copy ignore it.
     */
    var checked: Boolean = false
    override fun getLayoutRes()= R.layout.item_crop
    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv_name, name ?: "")
        holder.setChecked(R.id.cb_select, checked)
    }
}
