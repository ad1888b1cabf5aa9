package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.h
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class FarmTitle(
    var title: String?,
    var items: List<i>
) :h{

    /**
     * Starts true for every instance; as a body property, equals and copy() ignore it.
     */
    override var expandable: Boolean=true

    /**
     * Returns the constructor list itself, not a copy.
     */
    override fun getSubItems(): List<i> {
        return items
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_farm_title
    }

    override fun convert(holder: f_2) {
        // data-binding variable id
        holder.o(108, title)
    }
}
