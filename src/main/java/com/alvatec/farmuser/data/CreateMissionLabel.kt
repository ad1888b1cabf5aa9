/*
 * Heading row that shows its `title` string resource in the mission creation list.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class CreateMissionLabel(
    val title: Int
) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        holder.setTextRes(R.id.tv_mission_create_title, title)
    }

    override fun getLayoutRes(): Int
        = R.layout.item_create_mission_label
}
