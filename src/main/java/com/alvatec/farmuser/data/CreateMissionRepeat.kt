/*
 * Binds the repeat row by choosing one string for repeat_text: no_repeat when repeat is off or
 * count is -1, repeat_self for a count below 1, otherwise repeat formatted with count.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

//是否重复displayText
data class CreateMissionRepeat(var repeat: Boolean, var count: Int) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.create_mission_repeat

    override fun convert(holder: ItemViewHolder) {
        if (count == -1 || !repeat) {
            holder.setTextRes(R.id.repeat_text, R.string.no_repeat)
        } else {
            if (count < 1) {
                holder.setTextRes(R.id.repeat_text, R.string.repeat_self)
            } else {
                holder.setTextRes(R.id.repeat_text, R.string.repeat, count)
            }
        }
    }
}
