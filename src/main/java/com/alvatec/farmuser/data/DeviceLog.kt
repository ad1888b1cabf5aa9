package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class DeviceLog(
    var content: String?,
    var user: String?,
    var action: String?,
    var node: String?,
    var create_at: Long
) : i {
    override val layoutRes: Int
        get() = R.layout.adapter_device_record

    /**
     * Only create_at and content are bound to the row; user, action and node are not.
     */
    override fun convert(holder: f_2) {
        holder.m(R.id.adapter_plot_log_user, logTime(create_at))
        holder.m(R.id.adapter_plot_log_content, content)
    }
}
