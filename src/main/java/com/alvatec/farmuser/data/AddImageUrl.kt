package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

class AddImageUrl: i {
    /**
     * Binds nothing; the row shows only what its layout defines.
     */
    override fun convert(holder: f_2) {
    }

    override val layoutRes: Int
        get() =R.layout.item_add_image_url

}
