package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

/**
 * 创建任务属性，显示已选内容
 */
class CreateMissionType3(val attr: TypeAttribute): i {

    override val layoutRes: Int
        get() = R.layout.item_create_mission_type3

    /**
     * The hint is formatted with attr.name and shows while attr.selected is empty.
     */
    override fun convert(holder: f_2) {
        holder.m(R.id.tv_title,attr.name)
        holder.n(R.id.tv_value){
            it.text = attr.selected
            it.hint = it.context.getString(R.string.formatHintChoose,attr.name)
        }
    }
}
