/*
 * Binds start and end times, kept in milliseconds, to their views; each is divided by 1000 so
 * remarkTime receives whole seconds, e.g. 90500 ms becomes 90.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class CreateMissionTime(
        //毫秒
        var startTime: Long,
        //结束时间
        var endTime: Long
) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.create_mission_time

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.start_time, remarkTime(startTime / 1000))
        holder.setText(R.id.end_time, remarkTime(endTime / 1000))
    }

}
