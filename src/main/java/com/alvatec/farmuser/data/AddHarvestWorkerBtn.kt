/*
 * Binds a full-width add-staff action row, styled like the add-plot button but with its own layout
 * and the add_staff label.
 */
package com.alvatec.farmuser.data

import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.widget.NBICommonListItemView

class AddHarvestWorkerBtn : MultiSpanItem {
    override fun getLayoutRes(): Int = R.layout.widget_add_harvest_worker

    override fun getSpanSize(): Int = 4

    override fun convert(holder: ItemViewHolder) {
        holder.applyToView<NBICommonListItemView>(R.id.menu) {
            it.setImageDrawable(ContextCompat.getDrawable(it.context, R.mipmap.icon_add_green))
            it.accessoryType = 0
            it.text = it.context.getString(R.string.add_staff)
            it.textView.setTextColor(ContextCompat.getColor(it.context, R.color.colorAccent))
            // Clearing the detail text on each bind keeps a recycled menu view from showing a
            // value left over from another row.
            it.detailText = null
        }
    }

}
