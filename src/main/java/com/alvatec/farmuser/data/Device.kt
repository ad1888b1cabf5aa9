/*
 * Models a device record read from JSON and binds it into a list row: getLayoutRes names the row
 * layout and convert writes the name and serial number into it.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.google.gson.annotations.SerializedName
import com.alvatec.farmuser.R

data class Device(
    var battery: String?,
    var battery_status: Int,
    @SerializedName("field")
    var plot_name: String?,
    var id: Int,
    var name: String?,
    var remain_data: String?,
    var signal: String?,
    var sn: String?,
    var status: Int,
    var type: Int,
    var zone_id: Int,
    var report_at: Long,
    var remain_data_utime: Long,
    var data: List<DeviceMetric>?
) : MultiSpanItem {

    val batteryShow: String?
        get() = if (battery.isNullOrEmpty()) "-" else battery

    /**
     * Null or empty gives "-"; otherwise the Mb unit is appended, so "12" shows as "12Mb".
     */
    fun getRemainData(): String? = if (remain_data.isNullOrEmpty()) "-" else "${remain_data}Mb"

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var viewHeight: Int? = null

    override fun getLayoutRes(): Int
        = R.layout.adapter_device

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.dev_name_tv, name)
        holder.setText(R.id.dev_sn_tv, sn)
    }
}
