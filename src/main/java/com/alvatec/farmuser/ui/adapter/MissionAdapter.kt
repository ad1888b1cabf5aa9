/*
 * Pages Mission entries into rows showing the greenhouse name, deadline text, crop name, leader
 * avatar and a finish checkbox, with auto-load-more switched on at construction. The checkbox
 * reflects isFinish() and is made clickable on each created holder, and an empty list shows a
 * mission placeholder with its own icon, title and description.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Mission
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.toolkit.ImageLoader

class MissionAdapter : PagingAdapter<Mission>() {

    init {
        openAutoLoadMore(true)
    }

    override fun getItemLayoutRes(position: Int): Int = R.layout.mission_list_item

    override fun onBindItem(holder: ItemViewHolder, data: Mission, position: Int) {
        holder.setText(R.id.leader_name, data.greenHouseName)
        val context = holder.itemView.context
        holder.setText(R.id.mission_content, data.getDeadline(context))
        holder.setText(R.id.crops_name, data.farming_cate_name)
        holder.updateImage(R.id.leader_avatar) {
            ImageLoader.getInstance().loadWithPlaceholder(it, data.leader_image)
        }
        holder.applyToView(R.id.checkbox) { box: AppCompatCheckBox ->
            box.visibility = if (Cache.hasAuth(Auth.AUTH_MISSION_FINISH)) View.VISIBLE else View.INVISIBLE
            box.isChecked = data.isFinish()
        }

        // Only the first row gets a 16dp top margin; other rows are set to 0 explicitly because a
        // reused view keeps the margin from its last binding.
        val topMargin = if (position == 0) dp2px(16) else 0
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
            it.topMargin = topMargin
            holder.itemView.layoutParams = it
        }
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, position: Int) {
        holder.setClickable(R.id.checkbox)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.icon, R.drawable.placeholder_mission_table)
        holder.setTextRes(R.id.title, R.string.tv_empty_mission)
        holder.setTextRes(R.id.description, R.string.tv_empty_mission_desc)
    }
}
