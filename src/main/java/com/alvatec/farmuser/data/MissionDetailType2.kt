/*
 * Shows the name of the farming category, and a null category passes null text.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class MissionDetailType2(var type: FarmingCate?) : MultiSpanItem {

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.type, type?.name)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_mission_detail_type2
    }
}
