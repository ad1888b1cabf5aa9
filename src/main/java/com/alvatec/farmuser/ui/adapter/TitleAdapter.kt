/*
 * Placeholder-only adapter: after the base placeholder binding it shows the empty-data image and
 * title and hides the action view.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R

class TitleAdapter:MultiSpanAdapter() {
    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        super.onBindPlaceHolder(holder)
        holder.setImageResource(R.id.icon,R.drawable.farm_user_placeholder_empty)
        holder.setTextRes(R.id.title,R.string.farm_user_data_empty)
        holder.setVisibility(R.id.action, View.GONE)
    }
}
