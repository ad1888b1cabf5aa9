package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class AddHarvestWorkerTitleItem(var plot: SubGreenHouse?) : i {
    override fun convert(holder: f_2) {
        // A null plot passes null as the title text; no fallback is set here.
        holder.m(R.id.tv_plot_title, plot?.greenHouseName)
    }

    override val layoutRes: Int
        get() = R.layout.item_add_harvest_worker_title
    override val spanSize: Int
        get() = 4
}
