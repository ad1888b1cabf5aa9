/*
 * Holds a full crop list and shows either all of it or a name-filtered subset, with one selected
 * crop mirrored in its checked flag. selectCrop moves or clears that selection, redraws rows still
 * present in the shown data and reports the result to an optional listener. Filtering reads the
 * stored copy, so setCrops must run first.
 */
package com.alvatec.farmuser.ui.adapter

import com.alvatec.farmuser.R
import cn.melsalin.adapter.MultiSpanAdapter

import com.alvatec.farmuser.data.CropItem

class CropAdapter : MultiSpanAdapter() {

    /**
     * Unfiltered source for filterByName; the shown list may be a subset of it.
     */
    private val allCrops = arrayListOf<CropItem>()

    private var selectedCrop: CropItem? = null

    private var onSelectedListener: ((CropItem?) -> Unit)? = null

    init {
        setPlaceholderLayoutRes(R.layout.view_placeholder_crop)
    }

    fun setSelectedCrop(crop: CropItem?) {
        this.selectedCrop = crop
    }

    /**
     * A null or empty keyword restores everything. Otherwise a crop matches when its name contains
     * the keyword in any case, and crops with a null name are dropped.
     */
    fun filterByName(keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            setList(allCrops)
        } else {
            val list = allCrops.filter {
                it.name?.contains(keyword, ignoreCase = true) == true
            }
            setList(list)
        }
    }

    fun setCrops(list: List<CropItem>?) {
        allCrops.clear()
        if (!list.isNullOrEmpty()) {
            allCrops.addAll(list)
        }
        // Passes the caller's list itself, not allCrops, so a null list goes straight to setList.
        setList(list)
    }

    fun setOnSelectedListener(listener: ((CropItem?) -> Unit)?) {
        onSelectedListener = listener
    }

    /**
     * Picking a different crop unchecks the old one and checks the new one. Picking the same crop
     * again deselects it, and the listener then gets null. A row is redrawn only when indexOf
     * finds the crop in the shown data, so a crop hidden by the filter has its flag changed
     * without a redraw.
     */
    fun selectCrop(crop: CropItem?) {
        if (selectedCrop != crop) {
            selectedCrop?.checked = false
            selectedCrop?.let {
                val position = data.indexOf(it)
                if (position != -1){
                    doNotifyItemChanged(position)
                }
            }
            selectedCrop = crop
            selectedCrop?.checked = true
            selectedCrop?.let {
                val position = data.indexOf(it)
                if (position != -1){
                    doNotifyItemChanged(position)
                }
            }
            onSelectedListener?.invoke(selectedCrop)
        } else {
            selectedCrop?.checked = false
            selectedCrop?.let {
                val position = data.indexOf(it)
                if (position != -1){
                    doNotifyItemChanged(position)
                }
            }
            selectedCrop = null
            onSelectedListener?.invoke(null)
        }
    }

}
