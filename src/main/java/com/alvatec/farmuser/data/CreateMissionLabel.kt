package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

/**
 * As a data class, two labels with the same title are equal.
 */
data class CreateMissionLabel(
    val title: Int
) : i {
    override fun convert(holder: f_2) {
        holder.l(R.id.tv_mission_create_title, title)
    }

    override val layoutRes: Int
        get() = R.layout.item_create_mission_label
}
