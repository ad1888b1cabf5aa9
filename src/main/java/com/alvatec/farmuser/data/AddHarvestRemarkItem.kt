/*
 * Binds the full-width remark box, pushing content into the EditText only when it differs from
 * what is shown, so an unchanged rebind leaves the cursor and text watchers alone.
 */
package com.alvatec.farmuser.data

import androidx.appcompat.widget.AppCompatEditText
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class AddHarvestRemarkItem(var content: String?): MultiSpanItem {
    override fun getLayoutRes(): Int = R.layout.widget_add_harvest_remark

    override fun getSpanSize(): Int = 4

    override fun convert(holder: ItemViewHolder) {
        holder.applyToView<AppCompatEditText>(R.id.editText) {
            if (it.text.toString() != content) {
                it.setText(content)
            }
        }
    }
}
