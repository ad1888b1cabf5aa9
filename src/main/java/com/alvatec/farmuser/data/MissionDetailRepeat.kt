package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class MissionDetailRepeat(var repeat: Boolean, var count: Int) : i {

    override fun convert(holder: f_2) {
        // -1 or repeat false both mean no repeat; 0 or other negatives use the zero-count text.
        if (count == -1 || !repeat) {
            holder.l(R.id.repeat, R.string.notRepeat)
        }
        else if (count < 1) {
            holder.l(R.id.repeat, R.string.repeat0)
        }
        else {
            holder.l(R.id.repeat, R.string.repeat, count)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_mission_detail_repeat
    }
}
