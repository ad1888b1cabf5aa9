/*
 * Machine list entry that a multi-span adapter draws into the page_item_machine2 layout, where
 * convert fills in a photo, a name and a lease-type line. typeId and typeName are declared outside
 * the constructor, so they are set after construction and are left out of equals, hashCode and
 * copy.
 */
package com.alvatec.farmuser.data

import android.widget.ImageView
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class Machine2(
    var fee: String?,
    var image: String?,
    var machine_id: Int,
    var machine_name: String?,
    var model: String?
) : MultiSpanItem {
    override fun getLayoutRes() = R.layout.page_item_machine2
    override fun getSpanSize() = super<MultiSpanItem>.getSpanSize()
    override fun isFullSpan() = super<MultiSpanItem>.isFullSpan()
    var typeId = 0
    var typeName: String? = null
    override fun convert(holder: ItemViewHolder) {
        holder.updateImage(R.id.machine_photo) { it: ImageView ->
            val url = image
            // A null or empty image skips the image loader and shows the default avatar resource
            // instead.
            if (url.isNullOrEmpty()) {
                it.setImageResource(AppUtils.getDefaultAvatarRes(it.context))
            } else {
                ImageLoader.getInstance().loadWithConfig(it, url)
            }
        }
        holder.setText(R.id.machine_name, machine_name ?: "")
        holder.setText(R.id.machine_type, holder.itemView.context.getString(R.string.lease_type, typeName))
    }
}
