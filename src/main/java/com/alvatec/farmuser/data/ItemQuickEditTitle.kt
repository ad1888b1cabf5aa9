package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

class ItemQuickEditTitle : i {

    override fun convert(holder: f_2) {
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_quick_edit_title
    }

    /**
     * Takes 4 grid cells, where ItemQuickChannel keeps the default span.
     */
    override fun getSpanSize(): Int {
        return 4
    }

    override fun isFullSpan(): Boolean {
        return super.isFullSpan()
    }
}
