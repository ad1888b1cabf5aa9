/*
 * Lists goods types with a fixed "all" entry of id 0 first, and tracks one selected row by
 * position. setItems rebuilds the list around that entry and resets the selection to it, while
 * each change of selectedPosition refreshes only the old and new rows.
 */
package com.alvatec.farmuser.ui.adapter

import android.content.Context
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.GoodsType

class RepositoryGoodsTypeAdapter(context: Context) : PagingAdapter<GoodsType>() {

    var selectedPosition: Int = 0
        set(value) {
            // Assigning the current position again does nothing, so no row is refreshed.
            if (field != value) {
                doNotifyItemChanged(field)
                doNotifyItemChanged(value)
                field = value
            }
        }
    /**
     * Built once from a context string; every setItems call puts it back at index 0.
     */
    private val allItem = GoodsType(0, context.resources.getString(R.string.goods_type_all), null)
    private val items = ArrayList<GoodsType>()

    init {
        items.add(allItem)
        setList(items)
    }

    override fun getItemLayoutRes(position: Int): Int {
        return R.layout.view_goods_type_item
    }

    override fun onBindItem(holder: ItemViewHolder, data: GoodsType, position: Int) {
        holder.updateText(R.id.type_name) {
            it.text = data.name
            it.isSelected = position == selectedPosition
        }
    }

    /**
     * Searches the held list including the "all" entry, so id 0 returns its name; an unknown id
     * returns null.
     */
    fun findNameById(id: Int): String? {
        return items.find { it.id == id }?.name
    }

    fun setItems(list: List<GoodsType>?) {
        selectedPosition = 0
        items.clear()
        items.add(allItem)
        // Null or empty input leaves only the "all" entry.
        if (!list.isNullOrEmpty())
            items.addAll(list)
        setList(items)
    }
}
