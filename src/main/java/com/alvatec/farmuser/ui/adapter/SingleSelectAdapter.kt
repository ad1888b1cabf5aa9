/*
 * Backs a single-choice list of GoodsType or MachineType items whose checked flags it sets itself.
 * selectedPosition remembers the one checked row, and selectPosition moves, clears or reaffirms
 * it, redrawing the rows it touches before telling the listener. compact picks a goods or a
 * machine empty state.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.MachineType

class SingleSelectAdapter : MultiSpanAdapter() {

    /**
     * -1 means nothing is picked.
     */
    private var selectedPosition = -1
    private var compact = true
    private var itemSelectedListener: ((MultiSpanItem?) -> Unit)? = null

    /**
     * Only stores the flag; it takes effect when the placeholder is next bound.
     */
    fun setCompact(compact: Boolean) {
        this.compact = compact
    }

    fun setOnItemSelectedListener(listener: ((MultiSpanItem?) -> Unit)?) {
        itemSelectedListener = listener
    }

    /**
     * State and redraws happen before the listener check, so they apply even without a listener.
     * Example: with 2 picked, selectPosition(5) unchecks 2, checks 5 and reports item 5;
     * selectPosition(5) again unchecks it, resets to -1 and reports null; selectPosition(5, false)
     * keeps it checked and reports it. Items of other types still move selectedPosition but keep
     * their flags.
     */
    fun selectPosition(position: Int, select: Boolean = true) {
        if (selectedPosition != position) {
            // different position is selected.
            // cancel pre-select
            val item = getItem(selectedPosition)
            when (item) {
                is GoodsType -> item.checked = false
                is MachineType -> item.checked = false
            }
            doNotifyItemChanged(selectedPosition)

            // select position
            val select = getItem(position)
            when (select) {
                is GoodsType -> select.checked = true
                is MachineType -> select.checked = true
            }
            doNotifyItemChanged(position)

            selectedPosition = position

            val listener = itemSelectedListener ?: return
            listener.invoke(select)
        } else {
            // same position is selected again
            if (select) {
                // deselect the position
                val item = getItem(position)
                when (item) {
                    is GoodsType -> item.checked = false
                    is MachineType -> item.checked = false
                }
                doNotifyItemChanged(position)

                selectedPosition = -1

                val listener = itemSelectedListener ?: return
                listener.invoke(null)
            } else {
                // keep the position checked
                val item = getItem(position)
                when (item) {
                    is GoodsType -> item.checked = true
                    is MachineType -> item.checked = true
                }
                doNotifyItemChanged(position)

                val listener = itemSelectedListener ?: return
                listener.invoke(item)
            }
        }
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        // Both modes share the same subtitle; only the image and title differ.
        if (compact) {
            holder.setImageResource(R.id.placeholder, R.mipmap.ic_no_goods)
            holder.setTextRes(R.id.title, R.string.goods_empty_hint2)
            holder.setTextRes(R.id.subTitle, R.string.goods_empty_hint2_sub)
        } else {
            holder.setImageResource(R.id.placeholder, R.mipmap.ic_equipment_list)
            holder.setTextRes(R.id.title, R.string.machine_default_empty_text)
            holder.setTextRes(R.id.subTitle, R.string.goods_empty_hint2_sub)
        }
    }
}
