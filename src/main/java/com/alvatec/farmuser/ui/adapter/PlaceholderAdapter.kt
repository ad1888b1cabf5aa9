package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.e_2
import cn.melsalin.adapter.f_2
import com.alvatec.farmuser.R

class PlaceholderAdapter: e_2() {
    /**
     * Only the empty-state views are filled: the search icon, title and description.
     */
    override fun z(holder: f_2) {
        holder.j(R.id.placeholder, R.drawable.ic_empty_search)
        holder.l(R.id.title, R.string.placeholder_search)
        holder.l(R.id.description, R.string.placeholder_search_desc)
    }
}
