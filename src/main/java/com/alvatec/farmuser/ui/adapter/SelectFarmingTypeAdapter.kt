/*
 * Single-choice list of farming categories, where selectedPosition (-1 for none) decides which
 * row's icon is checked. selectPosition updates that index, refreshes the old and new rows and
 * reports the chosen FarmingCate, or null, to the listener.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.FarmingCate

class SelectFarmingTypeAdapter : PagingAdapter<FarmingCate>() {

    private var listener: ((FarmingCate?) -> Unit)? = null
    /**
     * -1 means nothing is selected, and getOrNull turns it into null for the listener.
     */
    private var selectedPosition = -1

    override fun getItemLayoutRes(position: Int): Int {
        return R.layout.item_select_farming_type
    }

    override fun onBindItem(holder: ItemViewHolder, data: FarmingCate, position: Int) {
        holder.updateText(R.id.farming_type_name) {
            it.text = data.name
        }
        holder.setChecked(R.id.icon, position == selectedPosition)
    }

    fun setListener(listener: ((FarmingCate?) -> Unit)?) {
        this.listener = listener
    }

    fun selectPosition(position: Int, allowDeselect: Boolean = true) {
        // Example: selecting 2 while 0 is selected refreshes rows 0 and 2, then reports data[2].
        if (selectedPosition != position) {
            doNotifyItemChanged(selectedPosition)
            doNotifyItemChanged(position)
            selectedPosition = position
            listener?.invoke(data.getOrNull(selectedPosition))
        } else {
            doNotifyItemChanged(position)
            // Selecting the current row again clears the selection when allowDeselect is true;
            // otherwise the selection stays and the same item is reported again.
            if (allowDeselect) {
                selectedPosition = -1
                listener?.invoke(null)
            } else {
                listener?.invoke(data.getOrNull(selectedPosition))
            }
        }
    }
}
