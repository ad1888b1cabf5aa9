package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.e_2
import cn.melsalin.adapter.f_2
import com.alvatec.farmuser.R

class AddHarvestAdapter : e_2() {

    // 文本变化的回调
    var onTextChanged: ((String) -> Unit)? = null

    // 文本变化及对应位置的回调
    var onTextChangedWithPosition: ((String, Int) -> Unit)? = null

    /**
     * The left field reports only its text; the right field also reports the row position through
     * PositionTextWatcher.
     */
    override fun bind(holder: f_2, position: Int) {
        holder.run {
            i(R.id.btnRemoveLeft)
            i(R.id.btnRemoveRight)
            n(R.id.etAreaLeft) {
                it.addTextChangedListener(ItemTextWatcher(this@AddHarvestAdapter))
            }
            n(R.id.etAreaRight) {
                it.addTextChangedListener(PositionTextWatcher(this@AddHarvestAdapter, this))
            }
        }
    }
}
