/*
 * Binds a one-span cell of the harvest picture grid whose height comes from the screen width,
 * showing the add view only when isAdd is true.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class AddHarvestAddPicture(val isAdd: Boolean) : MultiSpanItem {
    override fun getLayoutRes(): Int = R.layout.widget_add_harvest_add_image

    override fun getSpanSize(): Int = 1

    override fun convert(holder: ItemViewHolder) {
        val w = getScreenWidth()
        val lp = holder.itemView.layoutParams
        // The height is a quarter of the screen width minus dp2px(8), so a 1080-pixel-wide screen
        // gives 270 pixels minus that margin.
        lp.height = w / 4 - dp2px(8)
        holder.itemView.layoutParams = lp

        holder.setVisibility(R.id.add, if(isAdd) View.VISIBLE else View.GONE)
    }
}
