/*
 * Formats the start and end timestamps and shows each one alone and both inside the
 * missionRepeatTime2 string. The caller picks the layout.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class MissionDetailTime(var startTime: Long, var endTime: Long, var layout: Int) : MultiSpanItem {

    override fun convert(holder: ItemViewHolder) {
        // Both values are divided by 1000 before remarkTime formats them.
        val start = remarkTime(startTime / 1000)
        val end = remarkTime(endTime / 1000)
        holder.setText(R.id.repeatStart, start)
        holder.setText(R.id.repeatEnd, end)
        holder.setTextRes(R.id.repeatTime, R.string.missionRepeatTime2, start, end)
    }

    override fun getLayoutRes(): Int {
        return layout
    }
}
