package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

data class MissionDetailTypeAndPlot(
        var type: FarmingCate?,
        var plot: String?
) : i {
    override fun convert(holder: f_2) {
        // Fill the category and plot text views
        holder.m(R.id.topic_category, type?.name)
        holder.m(R.id.plot_number, plot)
    }

    override val layoutRes: Int
        get() = R.layout.mission_detail_type_plot
}
