package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

//规格
data class SpecItem(
        var id: Int,
        var name: String?
) : i {
        override fun convert(holder: f_2) {
                // A null name shows as empty text.
                holder.m(R.id.tv_name, name ?: "")
                // The check mark stays hidden on every spec row.
                holder.r(R.id.img_check, View.GONE)
        }
        override val layoutRes get()= R.layout.rv_sku_item
}
