/*
 * Models one device log entry as a list row: convert writes create_at, passed through logTime, and
 * the content text into the row's two text views.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class DeviceLog(
    var content: String?,
    var user: String?,
    var action: String?,
    var node: String?,
    var create_at: Long
) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.adapter_device_record

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.adapter_plot_log_user, logTime(create_at))
        holder.setText(R.id.adapter_plot_log_content, content)
    }
}
