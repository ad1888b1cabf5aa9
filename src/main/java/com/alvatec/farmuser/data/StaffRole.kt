package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.h
import cn.melsalin.adapter.i

import com.alvatec.farmuser.R

data class StaffRole(
    var role_id: Int,
    var role_name: String?,
    var list: ArrayList<Staff>
) : h {
    override var expandable: Boolean = true

    override fun convert(holder: f_2) {
        holder.m(R.id.tv_role_name, role_name)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_staff_role
    }

    override fun getSpanSize(): Int {
        return 3
    }

    override fun getSubItems(): List<i> {
        // toList returns a copy, so later changes to list do not reach sub-items already returned.
        // Staff must be a subtype of i for this to compile.
        return list.toList()
    }
}
