package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

/**
 * Either field may be null and is handed to the view unchanged.
 */
data class ItemGoodsInfo(val name: String?, val value: String?) : i {
    override val layoutRes: Int
        get() = R.layout.item_goods_info
    override fun convert(holder: f_2) {
        holder.m(R.id.info_title, name)
        holder.m(R.id.info_value, value)
    }

}
