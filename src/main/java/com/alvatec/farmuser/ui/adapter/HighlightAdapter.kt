/*
 * Shows one placeholder row whose title offers to highlight every greenhouse or to cancel it,
 * depending on highlighted.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View

import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder

import com.alvatec.farmuser.R

class HighlightAdapter : HeadAdapter() {

    private var highlighted = false

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
        // Redraws position 0 so the placeholder picks up the new title at once.
        doNotifyItemChanged(0)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder, R.mipmap.ic_chevron_right_black_24dp)
        holder.setTextRes(R.id.title, if (highlighted) R.string.cancel_highlight_all_greenhouse else R.string.highlight_all_greenhouse)
        holder.setVisibility(R.id.subTitle, View.GONE)
    }

}
