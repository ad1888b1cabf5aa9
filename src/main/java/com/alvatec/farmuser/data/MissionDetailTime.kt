package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class MissionDetailTime(var startTime: Long, var endTime: Long, var layout: Int) : i {

    override fun convert(holder: f_2) {
        // Integer division drops sub-second parts, e.g. 1999 becomes 1.
        val start = remarkTime(startTime / 1000)
        val end = remarkTime(endTime / 1000)
        holder.m(R.id.repeatStart, start)
        holder.m(R.id.repeatEnd, end)
        holder.l(R.id.repeatTime, R.string.missionRepeatTime2, start, end)
    }

    /**
     * Layout is chosen by the caller; each must hold the ids set in convert.
     */
    override fun getLayoutRes(): Int {
        return layout
    }
}
