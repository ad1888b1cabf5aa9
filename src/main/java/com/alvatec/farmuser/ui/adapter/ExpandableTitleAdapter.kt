/*
 * Turns on auto load-more at construction; its placeholder hides the action view and shows the
 * data-empty title.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R

class ExpandableTitleAdapter:MultiSpanAdapter() {
    init {
        openAutoLoadMore(true)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setVisibility(R.id.action, View.GONE)
        holder.setTextRes(R.id.title,R.string.farm_user_data_empty)
    }
}
