/*
 * Feeds a MultiSpanAdapter list below one head row holding two labels and a filter count; the
 * labels fall back to string resources when unset, and the count shows "0" when no filter value is
 * held. setHeadTexts and setFilter store their text and then redraw row 0, the head, and the two
 * labels are made clickable on each created holder.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.LayoutConfig
import com.alvatec.farmuser.R

class HarvestAdapter : MultiSpanAdapter() {

    private var firstHead: String? = null
    private var secondHead: String? = null
    private var filterValue: String? = null

    override fun onBindHeadLayout(holder: ItemViewHolder, headLayout: LayoutConfig) {
        holder.updateText(R.id.tvSort) {
            if (firstHead.isNullOrEmpty())
                it.setText(R.string.tv_greenhouse)
            else
                it.setText(firstHead)
        }
        holder.updateText(R.id.tvDate) {
            if (secondHead.isNullOrEmpty())
                it.setText(R.string.tv_type)
            else
                it.setText(secondHead)
        }

        holder.setText(R.id.filter, if (filterValue.isNullOrEmpty()) "0" else filterValue ?: "0")
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, position: Int) {
        holder.setClickable(R.id.tvDate)
        holder.setClickable(R.id.tvSort)
    }

    fun setFilter(filter : String?) {
        // Only a changed value redraws the head: calling setFilter("3") twice refreshes row 0
        // once, and passing null after "3" refreshes it back to "0".
        if (filterValue != filter) {
            filterValue = filter
            doNotifyItemChanged(0)
        }
    }

    init {
        setHeaderEnabled(true)
        openAutoLoadMore()
        addHeadLayout(R.layout.layout_head_harvest)
    }

    fun setHeadTexts(first: String?, second: String?) {
        this.firstHead = first
        this.secondHead = second
        doNotifyItemChanged(0)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        super.onBindPlaceHolder(holder)
        holder.setTextRes(R.id.title, R.string.tv_empty)
    }
}
