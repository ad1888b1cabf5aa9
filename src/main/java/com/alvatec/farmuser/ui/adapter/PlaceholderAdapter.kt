/*
 * Multi-span adapter that only customises the empty-state view, showing the search placeholder
 * image, title and description.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R

class PlaceholderAdapter: MultiSpanAdapter() {
    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder, R.drawable.ic_empty_search)
        holder.setTextRes(R.id.title, R.string.placeholder_search)
        holder.setTextRes(R.id.description, R.string.placeholder_search_desc)
    }
}
