/*
 * Selectable machine-type row for a multi-span adapter, whose convert writes the name and copies
 * the checked flag into the machine_type_cb view.
 */
package com.alvatec.farmuser.data

import android.widget.TextView
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class MachineType(var id: Int, var name: String?) : MultiSpanItem {
    override fun getLayoutRes() = R.layout.page_item_machine_type2

    override fun getSpanSize() = super<MultiSpanItem>.getSpanSize()

    override fun isFullSpan() = super<MultiSpanItem>.isFullSpan()
    /**
     * Declared outside the constructor, so it is not part of equals, hashCode or copy.
     */
    var checked: Boolean = false
    override fun convert(holder: ItemViewHolder) {
        holder.updateText(R.id.machine_type_name) { it: TextView ->
            it.text = name
        }
        holder.setChecked(R.id.machine_type_cb, checked)
    }
}
