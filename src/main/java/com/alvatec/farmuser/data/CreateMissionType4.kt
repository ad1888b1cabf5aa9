/*
 * Shows an attribute row for text input: the title is attr.name and et_value starts with
 * attr.value. When the field is empty, it shows the hint from formatHintType, filled with the
 * name.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

/**
 * 创建任务属性，文本编辑
 */
class CreateMissionType4(val attr: TypeAttribute): MultiSpanItem {

    override fun getLayoutRes(): Int
        = R.layout.item_create_mission_type4

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv_title,attr.name)
        holder.updateText(R.id.et_value){
            it.text = attr.value
            it.hint = it.context.getString(R.string.formatHintType,attr.name)
        }
    }
}
