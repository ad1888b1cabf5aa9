package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class WareHouse(var id:Int, var name: String?) : i {

    override fun convert(holder: f_2) {
        holder.r(R.id.check,if (check)View.VISIBLE else View.INVISIBLE)
        holder.m(R.id.text,name)
    }

    override fun getLayoutRes() = R.layout.item_select_warehouse

    /**
     * Not a constructor parameter, so equality and copy ignore it.
     */
    var check = false

}
