/*
 * A greenhouse entry for the filter list, holding an id and a nullable name, drawn into the same
 * filter item layout as FarmingCate.
 */
package com.alvatec.farmuser.data

import android.util.TypedValue
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class FilterGreenHouse(
        var id: Int,
        var name: String?
) : MultiSpanItem {

    var checked: Boolean = false

    var pinyin: String = ""

    override fun getLayoutRes(): Int
        = R.layout.item_filter

    /**
     * Each bind sets minimum height, background, text colour, text size and checkbox again, so a
     * reused holder keeps no look from the item it showed before.
     */
    override fun convert(holder: ItemViewHolder) {
        holder.itemView.minimumHeight = dp2px(40)
        holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.fg_gray_corners10)
        holder.updateText(R.id.name) {
            it.setText(name)
            it.setTextColor(ContextCompat.getColor(it.context, R.color.colorFontTitle))
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        holder.setChecked(R.id.checkbox, checked)
    }

}
