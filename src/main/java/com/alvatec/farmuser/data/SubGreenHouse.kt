/*
 * Holds one greenhouse record as a list item that fills whichever row layout it uses with its name
 * and checked state. The adapter gets the layout from getLayoutRes and fills it through convert.
 * The checked flag sets both the checkbox image and the selected state of the icon and label.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class SubGreenHouse(
    var id: Int,
    var name: String?,
    var leader_id: Int,
    var leader_name: String?,
    var leader_url: String?,
    var created: Long,
    var crop_id: Int,
    var crop_name: String?,
    var finished: Long,
    var plant_id: Int,
) : MultiSpanItem {

    var layoutResId : Int = 0
    var checked: Boolean = false
    var parentId: Int = 0
    var parentName: String? = null
    var worker: List<Staff>? = null
    var pinyin: String = ""

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.name, name ?: "")
        holder.setImageResource(R.id.checkbox, if (checked) R.drawable.ic_check else R.drawable.ic_not_check)
        holder.setText(R.id.tv_greenhouse_name, name)
        holder.updateImage(R.id.iv_greenhouse) { it.isSelected = checked }
        holder.updateText(R.id.tv_name) {
            it.text = name
            it.isSelected = checked
        }
    }

    override fun getLayoutRes(): Int {
        // A layoutResId of zero falls back to the group row layout. Any other value is used as
        // given.
        return if (layoutResId == 0) R.layout.item_greenhouse_group else layoutResId
    }

    /**
     * Prefixes the parent name when one is set, so parent "A" and name "B" give "A - B". Otherwise
     * the name is used alone.
     */
    val greenHouseName: String?
        get() = if(parentName.isNullOrEmpty()) name else "${parentName} - $name"

}
