/*
 * A TextWatcher that passes each finished edit, as a String, to the adapter's onTextChanged; the
 * other two hooks do nothing.
 */
package com.alvatec.farmuser.ui.adapter

import android.text.Editable
import android.text.TextWatcher

// 自定义TextWatcher类
class ItemTextWatcher(private val adapter: AddHarvestAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不处理
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 不处理
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as the string "null".
        adapter.onTextChanged?.invoke(s.toString())
    }
}
