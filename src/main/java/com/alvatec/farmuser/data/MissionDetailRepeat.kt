/*
 * Picks the repeat text: notRepeat when repeat is off or count is −1, repeat0 for zero or other
 * negatives, and otherwise repeat formatted with count.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class MissionDetailRepeat(var repeat: Boolean, var count: Int) : MultiSpanItem {

    override fun convert(holder: ItemViewHolder) {
        if (count == -1 || !repeat) {
            holder.setTextRes(R.id.repeat, R.string.notRepeat)
        }
        else if (count < 1) {
            holder.setTextRes(R.id.repeat, R.string.repeat0)
        }
        else {
            holder.setTextRes(R.id.repeat, R.string.repeat, count)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_mission_detail_repeat
    }
}
