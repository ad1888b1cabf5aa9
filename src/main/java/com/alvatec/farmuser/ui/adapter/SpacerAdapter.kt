/*
 * Adds a spacer layout as both head and foot and resizes them on bind: 16 dp tall above the list
 * and 32 dp below. The placeholder shows the empty-title and empty-action strings.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.LayoutConfig
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.dp2px

class SpacerAdapter:MultiSpanAdapter() {

    init {
        addHeadLayout(R.layout.farm_user_spacer)
        addFootLayout(R.layout.farm_user_spacer)
    }

    override fun onBindHeadLayout(holder: ItemViewHolder, headLayout: LayoutConfig) {
        var layoutParams=holder.itemView.layoutParams
        layoutParams.height=dp2px(16)
        // Reassigning layoutParams makes the view request a layout with the new height.
        holder.itemView.layoutParams=layoutParams
    }

    override fun onBindFootLayout(holder: ItemViewHolder, footLayout: LayoutConfig) {
        var layoutParams=holder.itemView.layoutParams
        // Same as the head, with a 32 dp height.
        layoutParams.height=dp2px(32)
        holder.itemView.layoutParams=layoutParams
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setTextRes(R.id.title,R.string.farm_user_data_empty_title)
        holder.setTextRes(R.id.action,R.string.farm_user_data_empty_action)
    }



}
