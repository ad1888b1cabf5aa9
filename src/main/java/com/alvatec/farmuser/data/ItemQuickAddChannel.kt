/*
 * Quick-add channel tile whose convert tints the background image and sets the title from the type
 * and edit fields.
 */
package com.alvatec.farmuser.data

import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

/**
 * type 0 gives the buy look and any other value the sell look; edit is mutable and only shows
 * after convert runs again.
 */
class ItemQuickAddChannel(
    val type: Int,
    var edit: Boolean
) : MultiSpanItem {

    override fun getLayoutRes()
        = R.layout.recycler_item_quick_add_channel

    override fun convert(holder: ItemViewHolder) {
        holder.updateImage(R.id.quick_add_channel_background) { view: ImageView ->
            if (edit) {
                view.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.yellow)
                view.imageTintList = ContextCompat.getColorStateList(view.context, R.color.white)
            } else {
                view.backgroundTintList = ContextCompat.getColorStateList(view.context, if (type == 0) R.color.green else R.color.red)
                view.imageTintList = ContextCompat.getColorStateList(view.context, if (type == 0) R.color.button_good else R.color.button_bad)
            }
        }
        // The title follows type alone, so it reads buy or sell even while editing.
        holder.setTextRes(R.id.quick_add_channel_title, if (type == 0) R.string.buy else R.string.sell)
    }
}
