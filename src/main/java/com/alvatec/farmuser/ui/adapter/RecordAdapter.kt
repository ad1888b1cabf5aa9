/*
 * Binds a paged list of Mission records into item_record rows, with automatic load-more switched
 * on at construction. Each bind fills the title, time, greenhouse name, finished label, farming
 * category and avatar from one Mission, then sets the row's top margin by its position. When the
 * list is empty, the placeholder shows the empty-record icon and a tap-to-refresh hint, and each
 * row's checkbox is made clickable once, when its holder is created.
 */
package com.alvatec.farmuser.ui.adapter

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Mission
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.toolkit.ImageLoader

class RecordAdapter : PagingAdapter<Mission>() {

    init {
        // Called in init so more pages load automatically without a separate call.
        openAutoLoadMore(true)
    }

    override fun getItemLayoutRes(position: Int): Int {
        return R.layout.item_record
    }

    override fun onBindItem(holder: ItemViewHolder, data: Mission, position: Int) {
        holder.setText(R.id.greenhouse_title, data.leader_farm_nickname ?: "")
        holder.updateText(R.id.time) {
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            // With no nickname the title text is empty, so the time moves flush left (0) instead
            // of keeping an 8 dp gap.
            layoutParams.leftMargin = if (data.leader_farm_nickname.isNullOrEmpty()) 0 else dp2px(8)
            it.text = data.finish_time_str
        }
        holder.setText(R.id.greenhouse_name, data.greenHouseName)
        holder.updateText(R.id.finish) {
            // The text is cleared for unfinished missions because a recycled holder would
            // otherwise keep the finished label from an earlier row.
            if (data.isFinish())
                it.setText(R.string.record_finished)
            else
                it.text = null
        }
        holder.setText(R.id.content, data.farming_cate_name ?: "")
        holder.updateImage(R.id.avatar) {
            ImageLoader.getInstance().loadWithPlaceholder(it, data.leader_image)
        }

        // 添加第一个item的Margin Top
        val topMargin = if (position == 0) dp2px(16) else 0
        // The top margin is written at every position, so a holder recycled from position 0 to
        // position 5 goes back to 0 instead of keeping 16 dp.
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.topMargin = topMargin
        holder.itemView.layoutParams = layoutParams
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        holder.setClickable(R.id.checkbox)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder_icon, R.mipmap.ic_empty_record)
        holder.setTextRes(R.id.title, R.string.empty_no_records)
        holder.setTextRes(R.id.placeholder_subtitle, R.string.empty_tap_refresh)
    }
}
