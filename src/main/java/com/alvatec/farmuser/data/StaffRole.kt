/*
 * Groups staff under a role as an expandable header row whose children are the role's staff
 * entries.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.R

data class StaffRole(
    var role_id: Int,
    var role_name: String?,
    var list: ArrayList<Staff>
) : ExpandableItem {
    override var expandable: Boolean = true

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv_role_name, role_name)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_staff_role
    }

    /**
     * The header row takes a span size of 3.
     */
    override fun getSpanSize(): Int {
        return 3
    }

    /**
     * Builds a new list copy on each read; the assignment needs Staff to be a MultiSpanItem.
     */
    override val subItems: List<MultiSpanItem> get() {
        return list.toList()
    }
}
