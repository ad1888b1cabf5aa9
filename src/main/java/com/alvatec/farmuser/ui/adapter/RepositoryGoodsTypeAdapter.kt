package com.alvatec.farmuser.ui.adapter

import android.content.Context
import cn.melsalin.adapter.a
import cn.melsalin.adapter.f_2
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.GoodsType

class RepositoryGoodsTypeAdapter(context: Context) : a<GoodsType>() {

    var selectedPosition: Int = 0
        set(value) {
            // Equal values are ignored; otherwise the old and new positions are both passed on
            // before the field changes.
            if (field != value) {
                J(field)
                J(value)
                field = value
            }
        }
    /**
     * Fixed entry with id 0 that setItems always puts back at index 0, so position 0 is this
     * entry.
     */
    private val allItem = GoodsType(0, context.resources.getString(2131756245), null)
    private val items = ArrayList<GoodsType>()

    init {
        items.add(allItem)
        o0(items)
    }

    override fun Y(position: Int): Int {
        return 2131493319
    }

    override fun y(holder: f_2, data: GoodsType, position: Int) {
        holder.n(R.id.type_name) {
            it.text = data.name
            it.isSelected = position == selectedPosition
        }
    }

    fun findNameById(id: Int): String? {
        return items.find { it.id == id }?.name
    }

    fun setItems(list: List<GoodsType>?) {
        // Selection returns to the leading entry because the old positions no longer apply.
        selectedPosition = 0
        items.clear()
        items.add(allItem)
        if (!list.isNullOrEmpty())
            items.addAll(list)
        o0(items)
    }
}
