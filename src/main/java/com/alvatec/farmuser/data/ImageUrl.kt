/*
 * Binds an image list item by loading base_url followed by src into the R.id.image view.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class ImageUrl(
    var base_url: String?,
    var src: String?
) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        holder.updateImage(R.id.image) {
            // This is plain string concatenation, so a null base_url or src becomes the text
            // "null" in the address.
            ImageLoader.getInstance().loadWithConfig(it, base_url + src)
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.item_image
}
