package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class MissionDetailType2(var type: FarmingCate?) : i {

    override fun convert(holder: f_2) {
        // A null type passes a null name.
        holder.m(R.id.type, type?.name)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_mission_detail_type2
    }
}
