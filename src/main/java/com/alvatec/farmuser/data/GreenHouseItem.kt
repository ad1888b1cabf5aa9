/*
 * Turns one greenhouse record into a list row. convert fills the title, area and crop text views,
 * getLayoutRes names the row layout, and getShowContent returns the name as the row's title. The
 * area is read from one area_for_farm string, once as a number and once as a unit text.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.model.IShowTitleModel

data class GreenHouseItem(
    var area: String?,
    var category: Int,
    var device_count: Int,
    var domain: String?,
    var farm_id: Int,
    var id: Int,
    var images: GreenHouseImg?,
    var is_default: Int,
    var land_crop_list: List<GreenHouseCrop>?,
    var name: String?,
    var pid: Int,
    var region_id: Int,
    var sub_greenhouse_count: Int
) : MultiSpanItem, IShowTitleModel {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; it starts empty.
     */
    var regionName: String = ""

    override fun convert(holder: ItemViewHolder) {
        holder.updateText(R.id.green_house_item_title) {
            it.text = name
            it.autoSize(sp2px(14), sp2px(16))
        }
        holder.updateText(R.id.green_house_item_area) {
            val areaValue = AppUtils.parseWeight(holder.itemView.resources.getString(R.string.area_for_farm, area))
            val unitText = AppUtils.getWeightUnitText(holder.itemView.resources.getString(R.string.area_for_farm, area))
            // Values below 1 are scaled by 100 only when the unit text is the hundredth unit, e.g.
            // 0.25 ha prints "25.00a"; in mu they print unscaled.
            val printValue =  if (areaValue < 1 && unitText == it.context.getString(R.string.weight_unit_g)) areaValue * 100 else  areaValue
            // Always two decimals: a value of 3 with unit text u prints "3.00u".
            it.text = String.format("%.2f%s", printValue, unitText)
        }
        holder.updateText(R.id.green_house_item_crop) {
            // A null list and an empty list both show the not-bound text.
            if (land_crop_list.isNullOrEmpty()) {
                it.setText(R.string.green_house_list_not_bind)
            } else {
                val firstText = land_crop_list?.getOrNull(0)?.name
                if (land_crop_list?.size == 1) {
                    it.text = firstText
                } else {
                    // With two or more crops, only the first name goes into the template, and it
                    // may be null if that crop has no name.
                    it.text = it.context.getString(R.string.green_house_list_remain_crop, firstText)
                }
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_green_house

    override fun getShowContent(): String? = name
}
