/*
 * An adapter with automatic load-more turned on, whose empty-placeholder text depends on a style
 * value.
 */
package com.alvatec.farmuser.ui.adapter

import com.alvatec.farmuser.R

import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder

class StyledTitleAdapter : MultiSpanAdapter() {

    /**
     * 2 selects the search empty message; any other value selects the default one.
     */
    private var style: Int = 2

    init {
        openAutoLoadMore(true)
    }

    /**
     * Only stores the value; it takes effect the next time the placeholder is bound.
     */
    fun setStyle(style: Int){
        this.style = style
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        super.onBindPlaceHolder(holder)
        holder.setTextRes(R.id.title,
            if (2 == style)
                R.string.styled_empty_search
            else
                R.string.styled_empty_default)
        holder.setTextRes(R.id.btn_refresh, R.string.empty_tap_refresh)
    }

}
