/*
 * An adapter for editable rows that reports edits through two callbacks: ItemTextWatcher forwards
 * editText changes to onTextChanged, and PositionTextWatcher forwards edit_volume changes, with
 * the row position, to onTextChangedWithPosition.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R

class AddHarvestAdapter : MultiSpanAdapter() {

    // 文本变化的回调
    var onTextChanged: ((String) -> Unit)? = null

    // 文本变化及对应位置的回调
    var onTextChangedWithPosition: ((String, Int) -> Unit)? = null

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        holder.run {
            setClickable(R.id.btnRemoveLeft)
            setClickable(R.id.btnRemoveRight)
            updateText(R.id.editText) {
                // Watchers are attached once per holder at creation, not on each bind, so a
                // recycled row keeps exactly one of each.
                it.addTextChangedListener(ItemTextWatcher(this@AddHarvestAdapter))
            }
            updateText(R.id.edit_volume) {
                it.addTextChangedListener(PositionTextWatcher(this@AddHarvestAdapter, this))
            }
        }
    }
}
