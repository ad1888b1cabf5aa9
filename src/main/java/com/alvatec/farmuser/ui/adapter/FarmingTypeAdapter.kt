/*
 * Lists FarmingCate names and marks each row's text view as selected, either by matching its
 * position against selectedPosition or, when multiSelect is true, by finding it in
 * selectedPositions; selectedItems maps those stored positions back to data entries.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.FarmingCate

class FarmingTypeAdapter : PagingAdapter<FarmingCate>() {

    /**
     * Positions are kept in the order they were added; toggleSelection adds or removes one, while
     * selectPosition only adds and does not redraw.
     */
    private val selectedPositions = ArrayList<Int>()

    val selectedItems: List<FarmingCate> get() = selectedPositions.map { data[it] }

    var selectedPosition = -1
    var multiSelect = false

    fun selectPosition(position: Int) {
        selectedPositions.add(position)
    }

    fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position))
            selectedPositions.remove(position)
        else
            selectedPositions.add(position)
        // item positions are shifted by the head rows
        doNotifyItemChanged(position + getHeadLayoutCount())
    }

    override fun getItemLayoutRes(position: Int): Int = R.layout.listitem_farming_type

    override fun onBindItem(holder: ItemViewHolder, data: FarmingCate, position: Int) {
        // With multiSelect false only selectedPosition counts, so positions stored by
        // toggleSelection have no visible effect in that mode.
        val selected = if (multiSelect) selectedPositions.contains(position) else position == selectedPosition
        holder.updateText(R.id.text) {
            it.text = data.name
            it.isSelected = selected
        }
    }
}
