/*
 * One list item that only supplies its layout; convert binds nothing and no span size is
 * overridden.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

class AddImageUrl: MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
    }

    override fun getLayoutRes(): Int
        =R.layout.item_add_image_url

}
