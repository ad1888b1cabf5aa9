package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class CreateMissionTime(
        //毫秒
        var startTime: Long,
        //结束时间
        var endTime: Long
) : i {
    override val layoutRes: Int
        get() = R.layout.create_mission_time

    override fun convert(holder: f_2) {
        // Times are stored in milliseconds and passed as whole seconds, so 1500 ms becomes 1.
        holder.m(R.id.start_time, remarkTime(startTime / 1000))
        holder.m(R.id.end_time, remarkTime(endTime / 1000))
    }

}
