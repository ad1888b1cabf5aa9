package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

class ItemCreateGoodsType1(val attr: TypeAttribute) : i {
    override val layoutRes: Int
        get() = R.layout.item_create_goods_type1

    override fun convert(holder: f_2) {
        holder.m(R.id.attr_name, attr.name)
        // The hint names the attribute and appears only while no choice is selected, so
        // attr.selected stays empty until the user picks.
        holder.n(R.id.info_value) {
            it.text = attr.selected
            it.hint = it.context.getString(R.string.hint_choose, attr.name)
        }
    }
}
