/*
 * A selectable warehouse row whose tick is visible when check is true and otherwise invisible but
 * still taking its space.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class WareHouse(var id:Int, var name: String?) : MultiSpanItem {

    override fun convert(holder: ItemViewHolder) {
        holder.setVisibility(R.id.check,if (check)View.VISIBLE else View.INVISIBLE)
        holder.setText(R.id.text,name)
    }

    override fun getLayoutRes() = R.layout.item_select_warehouse

    /**
     * Declared in the body, so excluded from data class equality.
     */
    var check = false

}
