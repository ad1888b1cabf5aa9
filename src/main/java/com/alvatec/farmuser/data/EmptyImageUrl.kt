package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

class EmptyImageUrl : i {
    override fun getSpanSize(): Int {
        return super.getSpanSize()
    }

    override fun isFullSpan(): Boolean {
        return super.isFullSpan()
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_show_photo_add
    }

    /**
     * Binds nothing, so the item_show_photo_add layout always shows unchanged.
     */
    override fun convert(holder: f_2) {
        
    }
}
