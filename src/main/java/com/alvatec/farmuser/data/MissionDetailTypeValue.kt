package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

class MissionDetailTypeValue(val attr: TypeAttribute) : i {
    override fun convert(holder: f_2) {
        holder.m(R.id.attr_name, attr.name)
        // Show the value, with a hint built from the attribute name
        holder.n(R.id.tv_attr_value) {
            it.text = attr.value
            // The hint embeds the attribute name; a TextView shows it only while attr.value is
            // null or empty.
            it.hint = it.context.getString(R.string.hint_attr, attr.name)
        }
    }

    override val layoutRes: Int
        get() = R.layout.mission_detail_type_value
}
