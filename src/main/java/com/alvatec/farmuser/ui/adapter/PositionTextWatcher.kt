/*
 * A TextWatcher that reports each finished edit, together with its holder's adapter position, to
 * onTextChangedWithPosition, so the single watcher created per holder still names the right row
 * after recycling.
 */
package com.alvatec.farmuser.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import cn.melsalin.adapter.ItemViewHolder

// 带位置信息的TextWatcher类
class PositionTextWatcher(
    private val adapter: AddHarvestAdapter, 
    private val holder: ItemViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不处理
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 不处理
    }

    override fun afterTextChanged(s: Editable?) {
        // 获取当前位置
        val position = holder.adapterPosition
        adapter.onTextChangedWithPosition?.invoke(s.toString(), position)
    }
}
