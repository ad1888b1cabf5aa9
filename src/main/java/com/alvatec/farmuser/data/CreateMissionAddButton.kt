package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

/**
 * type is never read when binding, and only text reaches the view.
 */
data class CreateMissionAddButton(val type:Int, val text:Int) : i {
    override fun convert(holder: f_2) {
        holder.l(R.id.text, text)
    }

    override val layoutRes: Int
        get() = R.layout.item_update_photo_button
}
