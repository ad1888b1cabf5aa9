/*
 * Holds one greenhouse's planting details as a list item and fills the info row layout with them.
 * convert sets the row width, formats the area through formatUnit and shows either the crop and
 * variety or a no-crop hint. It then fills in the date range and a progress bar. Set currentDay
 * before binding, because getProgress compares it with the record's start and end day numbers.
 */
package com.alvatec.farmuser.data

import android.view.View
import android.widget.ProgressBar
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class SubGreenhouseInfo(
    var area: String?,
    var created: Long,
    var crop_id: Int,
    var crop_name: String?,
    var finished: Long,
    var green_house_id: String?,
    var id: Int,
    var leader_id: Int,
    var leader_name: String?,
    var name: String?,
    var plant_id: Int,
    var type: Int,
    var variety_id: Int,
    var variety_name: String?,
    var batch_no: String?
) : MultiSpanItem {

    var currentDay: Long = 0
    /**
     * -1 is the MATCH_PARENT value of Android layout params, so by default the row fills its
     * parent.
     */
    var width: Int = -1

    // Growth progress in percent, counted in days from created to finished
    private fun getProgress(): Int {
        var p = 0
        // Dividing by 86400 turns the created and finished values from seconds into whole day
        // numbers. currentDay must be in the same units.
        val startDay = created / 86400
        val endDay = finished / 86400
        // Both end days count. For example, start 100, end 109 and current day 104 give
        // (104-100+1)*100/(109+1-100) = 50.
        if (currentDay >= endDay) p = 100 else if (currentDay < startDay) p = 0
        else p = ((currentDay.toLong() - startDay + 1) * 100 / (endDay + 1 - startDay)).toInt()
        return p
    }

    override fun convert(holder: ItemViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        layoutParams.width = width
        holder.itemView.layoutParams = layoutParams
        val areaPair = formatUnit(area, holder.itemView.context)
        val subArea = areaPair.first
        val areaUnit = areaPair.second

        holder.setText(R.id.sub, name)
        holder.setText(R.id.greenHouseInfoArea, String.format("%.2f", subArea))
        holder.setText(R.id.area, areaUnit)
        holder.setText(R.id.greenHouseInfoLead, leader_name)
        var culName = holder.itemView.resources.getString(R.string.monitor_hint_no_crop)
        // A crop_id of 0 means nothing is planted. The hint text stays, and the date range and
        // progress bar are hidden.
        if (crop_id == 0) {
            holder.setVisibility(R.id.workerTime, View.GONE)
            holder.setVisibility(R.id.greenHouseInfoProgress, View.GONE)
        } else {
            culName = crop_name ?: culName
            // A variety_id of 0 adds the "unknown" string in place of the variety name.
            if (variety_id == 0) culName += "-" + holder.itemView.resources.getString(R.string.unknow)
            else { culName += " - $variety_name" }
            holder.setVisibility(R.id.workerTime, View.VISIBLE)
            holder.setVisibility(R.id.greenHouseInfoProgress, View.VISIBLE)
        }
        holder.setText(R.id.greenHouseInfoGrow, culName)

        // The date range is set even when its view is hidden.
        holder.setText(
            R.id.workerTime,
            "${machineTime(created)} / ${machineTime(finished)}"
        )
        holder.applyToView<ProgressBar>(R.id.greenHouseInfoProgress) { it.progress = getProgress() }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_greenhouse_info
    }
}
