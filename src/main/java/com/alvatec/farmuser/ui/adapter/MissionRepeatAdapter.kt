package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.e_2
import cn.melsalin.adapter.f_2

import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.MissionDetailRepeat

import kotlin.Pair

class MissionRepeatAdapter : e_2() {

    override fun w(holder: f_2, position: Int) {
        holder.i(androidx.appcompat.R.id.checkbox)
        holder.i(R.id.humOverUpperLimitCheckBox)
        holder.i(R.id.humOverUpperLimitLayout)
        holder.i(R.id.humOverUpperLimit)
        holder.i(R.id.tempOverUpperLimitCheckBox)
        holder.i(R.id.tempOverUpperLimitLayout)
        holder.i(R.id.tempOverUpperLimit)
        holder.i(R.id.startTimeCheckbox)
        holder.i(R.id.startTimeLayout)
        holder.i(R.id.startTime)
        holder.i(R.id.endTimeCheckbox)
        holder.i(R.id.endTimeLayout)
        holder.i(R.id.endTime)
        holder.i(R.id.repeatModeLayout)
        holder.i(R.id.repeatMode)
        holder.i(R.id.monday)
        holder.i(R.id.tuesday)
        holder.i(R.id.wednesday)
        holder.i(R.id.thursday)
        holder.i(R.id.friday)
        holder.i(R.id.saturday)
        holder.i(R.id.sunday)
        holder.i(R.id.btnCancel)
        holder.i(R.id.btnConfirm)
    }

    override fun z(holder: f_2) {
        holder.j(R.id.placeholder, R.mipmap.ic_no_repeats)
        holder.l(butterknife.R.id.title, R.string.repeat_default_empty_text)
        // Here the subtitle gets text instead of being hidden with View.GONE.
        holder.l(R.id.subTitle, R.string.empty_hint_sub_text)
    }

    /**
     * Returns the index and item of the first MissionDetailRepeat in U(), or null when there is
     * none, including when U() is empty.
     */
    fun findFirstRepeatItem(): Pair<Int, MissionDetailRepeat>? {
        for ((index, item) in U().withIndex()) {
            if (item is MissionDetailRepeat) {
                // The index counts every entry of U(), not only repeat items.
                return index to item
            }
        }
        return null
    }

}
