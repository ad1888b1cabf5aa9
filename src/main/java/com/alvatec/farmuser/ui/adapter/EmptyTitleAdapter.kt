/*
 * Placeholder-only adapter showing the authorization-empty tip and a centered image, with the
 * action text cleared.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R

class EmptyTitleAdapter :MultiSpanAdapter(){
    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setTextRes(R.id.title,R.string.farm_user_tip_auth_empty)
        holder.setText(R.id.action,"")
        holder.setImageResource(R.id.icon,R.drawable.farm_user_placeholder_center)
    }
}
