package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiItemAdapter
import com.alvatec.farmuser.R

class EmptyTitleAdapter :MultiItemAdapter(){
    override fun onBindPlaceholder(holder: ItemViewHolder) {
        holder.setTextRes(R.id.title,R.string.farm_user_tip_auth_empty)
        // The action is blanked with empty text rather than hidden.
        holder.setText(R.id.action,"")
        holder.setImageResource(R.id.icon,R.drawable.farm_user_placeholder_center)
    }
}
