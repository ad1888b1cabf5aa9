package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.data.FilterGreenHouse

/**
 * Greenhouses to pick one from: the picked one is checked and reported to the item listener,
 * which gets null when the pick is not a greenhouse of the list.
 */
class GreenHouseAdapter2 : MultiSpanAdapter() {

    private var itemListener: ((FilterGreenHouse?) -> Unit)? = null

    fun setItemListener(listener: ((FilterGreenHouse?) -> Unit)?) {
        itemListener = listener
    }

    fun setNewData(list: List<FilterGreenHouse>?) {
        setList(list)
    }

    fun setSelectedItem(item: MultiSpanItem?) {
        val selected = item as? FilterGreenHouse
        data.forEach { if (it is FilterGreenHouse) it.checked = it == selected }
        postNotifyDataSetChanged()
        itemListener?.invoke(selected)
    }
}
