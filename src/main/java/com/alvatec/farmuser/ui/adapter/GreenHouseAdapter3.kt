/*
 * Lists greenhouse items and filters them by name. setItems copies the list into items, and
 * filterByKey always filters that full copy, so successive filters do not narrow each other. The
 * placeholder shows the all-greenhouses title with the action hidden.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.GreenHouseItem

class GreenHouseAdapter3: MultiSpanAdapter() {
    val items=ArrayList<GreenHouseItem>()

    fun setItems(list: MutableList<GreenHouseItem>?) {
        items.clear()
        if (!list.isNullOrEmpty()){
            items.addAll(list)
        }
        setList(items)
    }

    fun filterByKey(key:String){
        val list=ArrayList<GreenHouseItem>()
        for (item in items){
            // Case-insensitive substring match; items with a null name never match.
            if (item.name?.contains(key, ignoreCase = true)==true) list.add(item)
        }
        setList(list)
    }


    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setTextRes(
            R.id.title,
            R.string.all_green_houses
        )
        holder.setVisibility(R.id.action, View.GONE)
        holder.setImageResource(R.id.icon, R.drawable.farm_user_placeholder_center)
    }


}
