package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

class ItemCreateGoodsFoot : i {
    /**
     * A static footer with nothing to bind.
     */
    override fun convert(holder: f_2) {

    }

    override val layoutRes: Int
        get() = R.layout.item_create_goods_foot
}
