/*
 * Keeps at most one selected region, mirrored in that item's checked flag, and reports each change
 * to the listener, with null meaning nothing is selected.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.RegionItem

class RegionSelectAdapter : MultiSpanAdapter() {

    private var selectionListener: ((RegionItem?) -> Unit)? = null

    private var selectedItem: RegionItem? = null

    init {
        setPlaceholderLayoutRes(R.layout.layout_region_placeholder)
    }

    private val items = arrayListOf<RegionItem>()

    fun setSelectionListener(listener: ((RegionItem?) -> Unit)?) {
        selectionListener = listener
    }

    fun setItems(items: List<RegionItem>?) {
        this.items.clear()
        if (!items.isNullOrEmpty()) {
            this.items.addAll(items)
        }
        setList(items)
    }

    fun selectItem(item: RegionItem?) {
        // Tapping the selected item again clears the selection; when both are null this branch
        // also runs and reports null. Rows are refreshed only when the item is found in data.
        if (selectedItem == item) {
            // Toggle off selection when the same item is tapped.
            selectedItem?.checked = false
            selectedItem?.let {
                val index = data.indexOf(it)
                if (index != -1) {
                    doNotifyItemChanged(index)
                }
            }
            selectedItem = null
            selectionListener?.invoke(null)
            return
        }

        selectedItem?.checked = false
        selectedItem?.let {
            val index = data.indexOf(it)
            if (index != -1) {
                doNotifyItemChanged(index)
            }
        }
        selectedItem = item
        selectedItem?.checked = true
        selectedItem?.let {
            val index = data.indexOf(it)
            if (index != -1) {
                doNotifyItemChanged(index)
            }
        }
        selectionListener?.invoke(selectedItem)
    }

    fun setSelectedSilently(item: RegionItem?) {
        // Only the reference changes: no checked flag, row refresh or listener call. A later
        // selectItem with this item takes the toggle-off branch.
        selectedItem = item
    }
}
