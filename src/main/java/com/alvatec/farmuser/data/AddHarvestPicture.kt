/*
 * Binds one picture cell of the harvest image grid, sized like the add cell, and loads its image
 * from base_url joined to src.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class AddHarvestPicture(val base_url: String?, val src: String?): MultiSpanItem {
    override fun getLayoutRes() = R.layout.widget_add_harvest_image
    override fun getSpanSize() = 1

    override fun convert(holder: ItemViewHolder) {
        val w = getScreenWidth()
        val lp = holder.itemView.layoutParams
        lp.height = w / 4 - dp2px(8)
        holder.itemView.layoutParams = lp

        holder.updateImage(R.id.image) {
            // Kotlin's nullable string plus turns a null base_url or src into the text "null"
            // inside the path.
            ImageLoader.getInstance().loadWithConfig(it, base_url+src)
        }
    }
}
