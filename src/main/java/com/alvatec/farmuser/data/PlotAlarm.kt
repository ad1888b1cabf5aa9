/*
 * Holds one plot alarm reading and turns it into display text through getMsg.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.R

data class PlotAlarm(
        var value: String?,
        var type: Int,
        var metric_name: String?,
        var unit: String?,
        var message: String?
) {
    fun getMsg(context: Context): String {
        message?.let {
            if (it.isNotEmpty()) {
                return it
            }
        }
        // A non-empty message is returned as is; otherwise type 1 reads as high and any other type
        // as low.
        val alarmType = context.getString(if (type == 1) R.string.high else R.string.low)
        return context.getString(R.string.device_alarm_msg, metric_name, alarmType, value, unit)
    }
}
