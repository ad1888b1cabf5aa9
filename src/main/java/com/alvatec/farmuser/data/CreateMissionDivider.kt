package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class CreateMissionDivider(val height:Int) : i {
    override fun convert(holder: f_2) {
        // This is set on every bind, so a recycled row takes this divider's height.
        holder.itemView.layoutParams.height = height
    }

    override val layoutRes: Int
        get() = R.layout.item_divider
}
