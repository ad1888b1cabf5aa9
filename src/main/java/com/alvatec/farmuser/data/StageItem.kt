/*
 * Binds a Stage to a list row showing its name, a start and an end day label, and a nested
 * vertical list holding one StageDetailItem per detail entry.
 */
package com.alvatec.farmuser.data

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.R
import cn.melsalin.adapter.MultiSpanAdapter

data class StageItem(
    var stage: Stage
) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv_stage_name, stage.stageName)
        // The start label is plant-day when plantStart is 1, else cycle-day, and it always shows
        // cycleStart.
        holder.setTextRes(
            R.id.tv_start_day,
            if (stage.plantStart == 1) R.string.plant_day else R.string.cycle_day,
            stage.cycleStart.toString()
        )
        holder.setText(R.id.tv_to, " - ")
        // The check is written the other way round but gives the same result: plantEnd of 1 gives
        // plant-day.
        holder.setTextRes(
            R.id.tv_end_day,
            if (stage.plantEnd != 1) R.string.cycle_day else R.string.plant_day,
            stage.cycleEnd.toString()
        )
        // A new layout manager and adapter are set on every bind, so a recycled row drops the
        // previous stage's details.
        holder.applyToView(R.id.rv_stage_details) { view: RecyclerView ->
            view.layoutManager = LinearLayoutManager(view.context)
            val detailAdapter = MultiSpanAdapter()
            val list = ArrayList<StageDetailItem>()
            stage.stageDetail.forEach {
                list.add(StageDetailItem(it))
            }
            detailAdapter.setList(list)
            view.adapter = detailAdapter
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_stage
    }
}
