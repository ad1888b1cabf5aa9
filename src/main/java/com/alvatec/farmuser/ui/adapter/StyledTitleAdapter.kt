package com.alvatec.farmuser.ui.adapter

import butterknife.R

import cn.melsalin.adapter.e_2
import cn.melsalin.adapter.f_2

class StyledTitleAdapter : e_2() {

    private var style: Int = 2

    init {
        j0(true)
    }

    /**
     * Takes effect only when z runs again; 2 picks one title and any other value picks the other.
     */
    fun setStyle(style: Int){
        this.style = style
    }

    override fun z(holder: f_2) {
        super.z(holder)
        holder.l(R.id.title,
            if (2 == style)
                2131755405
            else
                2131755788)
        holder.l(R.id.btn_refresh, 2131755290)
    }

}
