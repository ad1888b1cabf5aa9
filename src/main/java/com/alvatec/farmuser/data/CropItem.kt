package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class CropItem(
    var id: Int,
    var name: String?
) : i {
    /**
     * Outside the constructor, so equality ignores it and copy() resets it.
     */
    var checked: Boolean = false
    override val layoutRes = R.layout.item_crop
    override fun convert(holder: f_2) {
        // A null name shows as empty text.
        holder.m(R.id.tv_name, name ?: "")
        holder.g(R.id.cb_select, checked)
    }
}
