package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.ImageLoader

data class ImageUrl(
    var base_url: String?,
    var src: String?
) : i {
    override fun convert(holder: f_2) {
        holder.k(R.id.image) {
            // No separator is added: "img/" + "a.jpg" gives "img/a.jpg", and a null part becomes
            // the text "null".
            ImageLoader.getInstance().loadWithConfig(it, base_url + src)
        }
    }

    override val layoutRes: Int
        get() = R.layout.item_image
}
