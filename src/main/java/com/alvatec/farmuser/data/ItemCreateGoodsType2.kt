package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

class ItemCreateGoodsType2(val attr: TypeAttribute) : i {
    override val layoutRes: Int
        get() = R.layout.item_create_goods_type2
    override fun convert(holder: f_2) {
        holder.m(R.id.attr_name, attr.name)
        // The hint names the attribute and shows only while attr.value is empty.
        holder.n(R.id.attr_value) {
            it.text = attr.value
            it.hint = it.context.getString(R.string.input_attr, attr.name)
        }
    }
}
