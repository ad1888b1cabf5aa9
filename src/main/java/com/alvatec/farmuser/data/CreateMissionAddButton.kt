/*
 * A list item for an add button that shows a string resource as its label.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

/**
 * text is a string resource id, not literal text; type is not read here.
 */
data class CreateMissionAddButton(val type:Int, val text:Int) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        holder.setTextRes(R.id.text, text)
    }

    override fun getLayoutRes(): Int
        = R.layout.item_update_photo_button
}
