package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.a
import cn.melsalin.adapter.f_2
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Mission
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.toolkit.ImageLoader

class MissionAdapter : a<Mission>() {

    init {
        j0(true)
    }

    override fun Y(position: Int): Int = R.layout.mission_list_item

    override fun y(holder: f_2, data: Mission, position: Int) {
        holder.m(R.id.leader_name, data.greenHouseName)
        val context = holder.itemView.context
        holder.m(R.id.mission_content, data.getDeadline(context))
        holder.m(R.id.crops_name, data.farming_cate_name)
        holder.k(R.id.leader_avatar) {
            ImageLoader.getInstance().loadWithPlaceholder(it, data.leader_image)
        }
        holder.q(R.id.checkbox) { box: AppCompatCheckBox ->
            box.visibility = if (Cache.hasAuth(Auth.AUTH_MISSION_FINISH)) View.VISIBLE else View.INVISIBLE
            box.isChecked = data.isFinish
        }

        // Holders are reused, so rows other than the first must reset topMargin to 0.
        val topMargin = if (position == 0) dp2px(16) else 0
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
            it.topMargin = topMargin
            holder.itemView.layoutParams = it
        }
    }

    override fun w(holder: f_2, position: Int) {
        holder.i(R.id.checkbox)
    }

    override fun z(holder: f_2) {
        holder.j(R.id.icon, R.drawable.placeholder_mission_table)
        holder.l(R.id.title, R.string.tv_empty_mission)
        holder.l(R.id.description, R.string.tv_empty_mission_desc)
    }
}
