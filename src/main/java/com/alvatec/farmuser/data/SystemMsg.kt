package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class SystemMsg(
        var id: Int,
        var content: String?,
        var create_at: Long,
        var user_id: Int,
        var user_farm_nickname: String?,
        var user_image: String?
): i {
        override fun convert(holder: f_2) {
                // convert binds to the ids time, content, title and icon, so the layout returned
                // by layoutRes must keep those ids.
                holder.m(R.id.time, remarkTime(create_at))
                holder.m(R.id.content, content)
                holder.m(R.id.title, user_farm_nickname)
                holder.k(R.id.icon) {
                        // user_image is nullable and goes to loadWithPlaceholder unchanged, with
                        // no null check here.
                        ImageLoader.getInstance().loadWithPlaceholder(it, user_image)
                }
        }

        override val layoutRes: Int
                get() = R.layout.item_sys_msg
}
