package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

class ItemQuickTitle : i {
    /**
     * Nothing to bind here: the title layout takes no per-item data.
     */
    override fun convert(holder: f_2) {
    }

    override fun getLayoutRes() = R.layout.item_quick_title

    override fun getSpanSize(): Int = 4

}
