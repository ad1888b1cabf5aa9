/*
 * Spec entry bound into an rv_sku_item row, with the row's check image hidden.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

//规格
data class SpecItem(
        var id: Int,
        var name: String?
) : MultiSpanItem {
        override fun convert(holder: ItemViewHolder) {
                // A null name shows as empty text.
                holder.setText(R.id.tv_name, name ?: "")
                holder.setVisibility(R.id.img_check, View.GONE)
        }
        override fun getLayoutRes() = R.layout.rv_sku_item
}
