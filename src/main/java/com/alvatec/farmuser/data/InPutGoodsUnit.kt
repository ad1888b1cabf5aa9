/*
 * Describes one goods unit that serves both as a list item and as a picker entry, showing its name
 * in both places.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class InPutGoodsUnit(
    var little_unit_id: Int,
    var ratio: String?,
    var unit_id: Int,
    var unit_name: String?,
    var unit_type: Int
) : MultiSpanItem, e.a.b.a {
    /**
     * This selection flag is declared outside the constructor, so equals, hashCode and copy ignore
     * it. The marker uses INVISIBLE, not GONE, so the row keeps its layout.
     */
    var check = false
    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.switch1, unit_name)
        holder.setVisibility(R.id.rl_point, if (check) View.VISIBLE else View.INVISIBLE)
    }

    override fun getLayoutRes(): Int
        = R.layout.item_unit_input

    override fun getPickerViewText(): String? {
        return unit_name
    }

}
