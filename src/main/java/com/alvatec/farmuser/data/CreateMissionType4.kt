package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

/**
 * 创建任务属性，文本编辑
 */
class CreateMissionType4(val attr: TypeAttribute): i {

    override val layoutRes: Int
        get() = R.layout.item_create_mission_type4

    /**
     * The hint is formatted with attr.name and shows while attr.value is empty.
     */
    override fun convert(holder: f_2) {
        holder.m(R.id.tv_title,attr.name)
        holder.n(R.id.et_value){
            it.text = attr.value
            it.hint = it.context.getString(R.string.formatHintType,attr.name)
        }
    }
}
