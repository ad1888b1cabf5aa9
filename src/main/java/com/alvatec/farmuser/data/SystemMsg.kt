/*
 * Holds one system message with its sender's id, nickname and image, and shows it as a list row:
 * convert fills the time, content, title and icon views of the layout that getLayoutRes returns.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class SystemMsg(
        var id: Int,
        var content: String?,
        var create_at: Long,
        var user_id: Int,
        var user_farm_nickname: String?,
        var user_image: String?
): MultiSpanItem {
        override fun convert(holder: ItemViewHolder) {
                // The raw create_at number is passed through remarkTime before display.
                holder.setText(R.id.time, remarkTime(create_at))
                holder.setText(R.id.content, content)
                holder.setText(R.id.title, user_farm_nickname)
                // The icon view is handed to ImageLoader together with user_image.
                holder.updateImage(R.id.icon) {
                        ImageLoader.getInstance().loadWithPlaceholder(it, user_image)
                }
        }

        override fun getLayoutRes(): Int
                = R.layout.item_sys_msg
}
