/*
 * Shows filter options as expandable groups under a header and can reset every greenhouse and
 * farming-category option, at any depth, to unchecked in one call.
 */
package com.alvatec.farmuser.ui.adapter

import com.alvatec.farmuser.R

import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.FilterGreenHouse

class FilterAdapter: HeadAdapter() {

    /**
     * Walks groups depth-first through subItems and clears only FilterGreenHouse and FarmingCate
     * items, leaving other types as they are. A null list ends that branch.
     */
    private fun uncheckRecursively(data: List<MultiSpanItem>?) {
        if (null == data) return
        data.forEach {
            if (it is ExpandableItem) {
                uncheckRecursively(it.subItems)
            } else if(it is FilterGreenHouse) {
                it.checked = false
            }else if (it is FarmingCate){
                it.checked = false
            }
        }
    }

    fun clearChecks() {
        uncheckRecursively(data)
        // The flags change without per-row notifications, so the whole set is refreshed
        // afterwards.
        postNotifyDataSetChanged()
    }

    /**
     * Does not call super; it only marks expand_view as clickable in each created holder.
     */
    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        holder.setClickable(R.id.expand_view)
    }

}
