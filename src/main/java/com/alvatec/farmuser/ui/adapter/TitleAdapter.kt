package com.alvatec.farmuser.ui.adapter

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiItemAdapter
import com.alvatec.farmuser.R

class TitleAdapter:MultiItemAdapter() {
    /**
     * Empty-data icon and title; the action view is hidden.
     */
    override fun onBindPlaceholder(holder: ItemViewHolder) {
        super.onBindPlaceholder(holder)
        holder.setImageResource(R.id.icon,R.drawable.farm_user_placeholder_empty)
        holder.setTextRes(R.id.title,R.string.farm_user_data_empty)
        holder.setVisibility(R.id.action, View.GONE)
    }
}
