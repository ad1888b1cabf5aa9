/*
 * Shows an attribute row whose title is attr.name and whose value is attr.selected. When no value
 * is selected, the hint from formatHintChoose, filled with the name, is shown.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

/**
 * 创建任务属性，显示已选内容
 */
class CreateMissionType3(val attr: TypeAttribute): MultiSpanItem {

    override fun getLayoutRes(): Int
        = R.layout.item_create_mission_type3

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv_title,attr.name)
        holder.updateText(R.id.tv_value){
            it.text = attr.selected
            it.hint = it.context.getString(R.string.formatHintChoose,attr.name)
        }
    }
}
