/*
 * A filter-list entry for one farming category, holding its id, name, default flag and attribute
 * list, and drawn into the shared filter item layout as a name plus checkbox.
 */
package com.alvatec.farmuser.data

import android.util.TypedValue
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class FarmingCate(
        var id: Int,
        var name: String?,
        var is_default: Int,
        var attr_list: List<TypeAttribute>?
) : MultiSpanItem {

    /**
     * convert reads this to set the checkbox, so a change shows only after the row is bound again.
     */
    var checked: Boolean = false

    var pinyin: String = ""

    override fun getLayoutRes(): Int
        = R.layout.item_filter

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
