/*
 * Head adapter whose placeholder runs the base binding, then sets the head-empty title, its tip
 * and the centered placeholder image.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R

class TitledHeadAdapter:HeadAdapter() {
    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        super.onBindPlaceHolder(holder)
        holder.setTextRes(R.id.title,R.string.farm_user_data_empty_head)
        holder.setTextRes(R.id.action,R.string.farm_user_data_empty_head_tip)
        holder.setImageResource(R.id.icon,R.drawable.farm_user_placeholder_center)
    }
}
