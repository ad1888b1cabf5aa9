/*
 * Describes one farm's role, location and counts, and serves as a list item that draws itself with
 * item_view_farm by binding name, area, greenhouse count and isOwnerLast.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class Farm(
    var id: Int,
    var name: String?,
    var role_name: String?,
    var role_id: Int,
    var country_code: String?,
    var province_code: String?,
    var province: String?,
    var city_code: String?,
    var city: String?,
    var county_code: String?,
    var county: String?,
    var is_owner: Int,
    var task_count: Int,
    var alarm_device_count: Int,
    var longitude: String?,
    var latitude: String?,
    var greenhouse_num: Int,
    var goods_batch_switch: Int,
    var area: String?
) : MultiSpanItem {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it stays
     * false until set.
     */
    var isOwnerLast: Boolean = false

    override fun getLayoutRes(): Int {
        return R.layout.item_view_farm
    }

    override fun convert(holder: ItemViewHolder) {
        // data-binding variable ids
        holder.setVariable(57, name)
        holder.setVariable(5, area)
        holder.setVariable(23, greenhouse_num)
        holder.setVariable(17, isOwnerLast)
    }

    /**
     * Only 1 counts as true; 0, 2 or -1 give false, as with isOwner below.
     */
    val isBatch: Boolean
        get() = goods_batch_switch == 1

    val isOwner: Boolean
        get() = is_owner == 1

}
