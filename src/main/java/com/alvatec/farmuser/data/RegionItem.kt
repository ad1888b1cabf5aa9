package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class RegionItem(
    var id: Int,
    var name: String?
) : i {
    var checked: Boolean = false

    override val layoutRes: Int
        get() = R.layout.item_checkbox

    override fun convert(holder: f_2) {
        // A null name is passed on as an empty string.
        holder.m(R.id.tv, name.orEmpty())
        holder.g(R.id.cb, checked)
    }
}
