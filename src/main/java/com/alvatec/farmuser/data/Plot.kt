/*
 * A list row for one plot that fills the rv_item_plot layout. convert shows the name, a crop
 * summary from getFarmingCount, the device and alarm counts, a formatted area and an avatar image.
 * The area string first goes through the weight resource, and AppUtils then splits the result into
 * a number and a unit.
 */
package com.alvatec.farmuser.data

import android.content.Context
import android.widget.ImageView
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class Plot(var id: Int,
                var area: String?,
                var category: Int,
                var device_alarm: Int,
                var device_count: Int,
                var farm_id: Int,
                var name: String?,
                var pid: Int,
                var crop_list: List<Crop>?) : MultiSpanItem {
    var image: String? = ""

    /**
     * Returns no_plant when crop_list is null or empty, and the crop's name when there is exactly
     * one crop. With several crops it fills farming_count with the first crop's name, so three
     * crops starting with "Rice" give farming_count formatted with "Rice".
     */
    private fun getFarmingCount(context: Context): String? {
        crop_list ?: return context.getString(R.string.no_plant)
        if (crop_list!!.isEmpty()) {
            return context.getString(R.string.no_plant)
        }
        if (crop_list!!.size == 1) {
            return crop_list!![0].crop_name
        }
        return context.getString(R.string.farming_count, crop_list!![0].crop_name)
    }

    override fun convert(holder: ItemViewHolder) {
        // area is wrapped in the weight resource and parsed twice: once for the numeric value and
        // once for its unit text.
        var value = AppUtils.parseWeight(holder.itemView.resources.getString(R.string.weight, area))
        val unit = AppUtils.getWeightUnitText(holder.itemView.resources.getString(R.string.weight, area))
        // 如果小于1，就成百分比
        if (value < 1 && unit == holder.itemView.context.getString(R.string.weight_unit_g)) {
            // For example, 0.25 with the weight_unit_g unit becomes 25.0, while the unit text
            // stays the same.
            value *= 100
        }
        // Always shows two decimals with the unit appended directly, so 25.0 gives 25.00 followed
        // by the unit.
        val text = "%.2f%s".format(value, unit)
        holder.setText(R.id.tv_title, name)
        holder.setText(R.id.tv_desc, getFarmingCount(holder.itemView.context))
        holder.setText(R.id.tv_item_plot_device, holder.itemView.resources.getString(R.string.device_line_plot, device_count))
        holder.setText(R.id.tv_item_plot_image, holder.itemView.resources.getString(R.string.plot_image_count, device_alarm))
        holder.setText(R.id.tv_item_plot_area, text)
        // The same default avatar resource is passed for both placeholder arguments.
        holder.updateImage(R.id.iv_avatar) { it: ImageView ->
            ImageLoader.getInstance().loadWithPlaceholders(it, image, AppUtils.getDefaultAvatarRes(it.context), AppUtils.getDefaultAvatarRes(it.context))
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.rv_item_plot
}
