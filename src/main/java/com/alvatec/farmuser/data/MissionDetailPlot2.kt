package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class MissionDetailPlot2(var plot: String?) : i {

    override fun convert(holder: f_2) {
        // plot may be null and is passed on as is.
        holder.m(R.id.plot, plot)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_mission_detail_plot2
    }
}
