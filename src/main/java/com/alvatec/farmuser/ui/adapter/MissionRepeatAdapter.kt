/*
 * Lists a mission's repeat entries and supplies their empty placeholder. Every created view holder
 * registers the same set of check boxes, limit fields, time fields, weekday toggles, worker edits
 * and dialog buttons as clickable, whatever the row type. findFirstRepeatItem locates the first
 * repeat entry in the data.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder

import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.MissionDetailRepeat

import kotlin.Pair

class MissionRepeatAdapter : MultiSpanAdapter() {

    /**
     * One shared id list serves every row type, so a view with one of these ids is registered in
     * whichever row it appears.
     */
    override fun onViewHolderCreated(holder: ItemViewHolder, position: Int) {
        holder.setClickable(androidx.appcompat.R.id.checkbox)
        holder.setClickable(R.id.humOverUpperLimitCheckBox)
        holder.setClickable(R.id.humOverUpperLimitLayout)
        holder.setClickable(R.id.humOverUpperLimit)
        holder.setClickable(R.id.tempOverUpperLimitCheckBox)
        holder.setClickable(R.id.tempOverUpperLimitLayout)
        holder.setClickable(R.id.tempOverUpperLimit)
        holder.setClickable(R.id.startTimeCheckbox)
        holder.setClickable(R.id.startTimeLayout)
        holder.setClickable(R.id.startTime)
        holder.setClickable(R.id.endTimeCheckbox)
        holder.setClickable(R.id.endTimeLayout)
        holder.setClickable(R.id.endTime)
        holder.setClickable(R.id.repeatModeLayout)
        holder.setClickable(R.id.repeatMode)
        holder.setClickable(R.id.monday)
        holder.setClickable(R.id.tuesday)
        holder.setClickable(R.id.wednesday)
        holder.setClickable(R.id.thursday)
        holder.setClickable(R.id.friday)
        holder.setClickable(R.id.saturday)
        holder.setClickable(R.id.sunday)
        holder.setClickable(R.id.btnCancel)
        holder.setClickable(R.id.btnConfirm)
        holder.setClickable(R.id.item_time_start_time)
        holder.setClickable(R.id.item_time_end_time)
        holder.setClickable(R.id.item_worker_leader_edit)
        holder.setClickable(R.id.item_worker_edit)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder, R.mipmap.ic_no_repeats)
        holder.setTextRes(R.id.title, R.string.repeat_default_empty_text)
        holder.setTextRes(R.id.subTitle, R.string.empty_hint_sub_text)
    }

    /**
     * Scans data in order and returns the index and item of the first MissionDetailRepeat, or null
     * when there is none, e.g. for an empty list.
     */
    fun findFirstRepeatItem(): Pair<Int, MissionDetailRepeat>? {
        for ((index, item) in data.withIndex()) {
            if (item is MissionDetailRepeat) {
                return index to item
            }
        }
        return null
    }

}
