package com.alvatec.farmuser.data

import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.h
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class Region(
    var id: Int,
    var farm_id: Int,
    var name: String?,
    var list: List<Plot>?
) : h {
    /**
     * Must be assigned before getSubItems is called, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<i>
    override var expandable: Boolean = true

    var topMargin: Int = 0

    override val layoutRes: Int
        get() = R.layout.item_region

    override fun convert(holder: f_2) {
        val params =
            holder.itemView.layoutParams as RecyclerView.LayoutParams
        // This is set on every bind so a recycled view never keeps another row's margin. The
        // default 0 clears it.
        params.topMargin = topMargin
        holder.itemView.layoutParams = params
        holder.j(
            R.id.iv,
            if (expandable) R.mipmap.icon_expand else R.drawable.icon_collapse
        )
        holder.m(R.id.tv_region, name.orEmpty())
    }

    override fun getSubItems(): List<i> = items
}
