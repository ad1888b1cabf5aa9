/*
 * A selectable list row that shows the name, blank when null, and a checkbox mirroring checked.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class Variety(var id: Int, var name:String?):MultiSpanItem{

    override fun convert(holder: ItemViewHolder){
        holder.setText(R.id.text,name?:"")
        holder.setChecked(R.id.check_box,checked)
    }

    override fun getLayoutRes()= R.layout.variety_item

    /**
     * Declared in the body, so data class equality ignores it.
     */
    var checked = false
}
