/*
 * Paged list of plain strings, each bound into the content view of the string item layout, with
 * the spacer layout as placeholder.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.PagingAdapter
import com.alvatec.farmuser.R

class StringAdapter:PagingAdapter<String>() {
    init {
        setPlaceholderLayoutRes(R.layout.farm_user_spacer)
    }
    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.farm_user_string_item
    }

    override fun onBindItem(holder: ItemViewHolder, data: String, position: Int) {
        holder.setText(R.id.content,data)
    }
}
