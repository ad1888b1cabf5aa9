package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class Variety(var id: Int, var name:String?):i{

    override fun convert(holder: f_2){
        holder.m(R.id.text,name?:"")
        holder.g(R.id.check_box,checked)
    }

    override fun getLayoutRes()= R.layout.variety_item

    /**
     * Not a constructor parameter, so equals, hashCode and copy ignore it.
     */
    var checked = false
}
