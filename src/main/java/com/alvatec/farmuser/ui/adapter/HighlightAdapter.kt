package com.alvatec.farmuser.ui.adapter

import android.view.View

import cn.melsalin.adapter.c
import cn.melsalin.adapter.f_2

import com.alvatec.farmuser.R

class HighlightAdapter : c() {

    private var highlighted = false

    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
        // The title below depends on highlighted, so F(0) follows every change of the flag.
        F(0)
    }

    override fun v(holder: f_2) {
        holder.j(R.id.placeholder, R.mipmap.ic_chevron_right_black_24dp)
        holder.l(butterknife.R.id.title, if (highlighted) R.string.cancel_highlight_all_greenhouse else R.string.highlight_all_greenhouse)
        holder.r(R.id.subTitle, View.GONE)
    }

}
