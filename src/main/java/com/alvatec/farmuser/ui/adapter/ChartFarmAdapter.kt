/*
 * Drives a paged list of farm task cards that loads more pages automatically as the user scrolls.
 * Each TaskInfo binds to the same card layout: its category, greenhouse and manager name, plus a
 * status label and colour picked from the numeric status code. A separate loading layout swaps its
 * loadMore and content views in the two load callbacks. A placeholder shows an icon and message
 * when there are no tasks. List margins are set per row while binding, so the first card gets
 * extra space at the top.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.TaskInfo
import com.alvatec.farmuser.data.dp2px

class ChartFarmAdapter: PagingAdapter<TaskInfo>() {
    init {
        // The loading footer uses the placeholder_chart_task_farm layout, whose loadMore and
        // content views are switched by onBindLoading and onBindLoadCompleted.
        openAutoLoadMore(true)
        setLoadMoreLayoutRes(R.layout.placholder_chart_task_farm)
    }

    // Loading finished: hide the loading view and show the content
    override fun onBindLoadCompleted(holder: ItemViewHolder) {
        holder.setVisibility(R.id.loadMore, View.GONE)
        holder.setVisibility(R.id.content, View.VISIBLE)
    }

    // Loading: show the loading view and hide the content
    override fun onBindLoading(holder: ItemViewHolder) {
        holder.setVisibility(R.id.loadMore, View.VISIBLE)
        holder.setVisibility(R.id.content, View.GONE)
    }

    @LayoutRes
    override fun getItemLayoutRes(viewType: Int): Int {
        // viewType is ignored, so every item row inflates the same card layout.
        return R.layout.item_chart_task_farm
    }

    override fun onBindItem(holder: ItemViewHolder, data: TaskInfo, position: Int) {
        // Null names bind as empty strings, so a recycled card shows blank text rather than the
        // previous task's text.
        holder.setText(R.id.typeText, data.farming_cate_name ?: "")
        holder.setText(R.id.nameText, data.green_house_name ?: "")
        holder.updateText(R.id.managerText) {
            it.text = data.leader_farm_nickname
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // minimum width and height first.
            val manager = holder.itemView.context.getDrawable(R.drawable.ic_manager_circle)
            manager?.setBounds(0, 0, manager.minimumWidth, manager.minimumHeight)
            it.setCompoundDrawables(manager, null, null, null)
        }
        holder.updateText(R.id.statusText) {
            it.setText(getStatusText(data.status))
            it.setTextColor(ContextCompat.getColor(it.context, getStatusColor(data.status)))
        }
        holder.setVisibility(R.id.plotBadge, View.GONE)
        holder.itemView.updateLayoutParams<RecyclerView.LayoutParams> {
            // Only the first card gets a 16dp top margin; other rows set it back to 0 because a
            // recycled view may still carry the first row's margin.
            topMargin = if (position == 0) dp2px(16) else 0
            leftMargin = dp2px(16)
            rightMargin = dp2px(16)
        }
    }

    @ColorRes
    private fun getStatusColor(code: Int): Int {
        // Codes 0, 1, 2 and any unknown code share the primary colour; for example status 3 gives
        // warningTextColor.
        return when (code) {
            0 -> R.color.primaryLightColor
            2 -> R.color.primaryLightColor
            1 -> R.color.primaryLightColor
            3 -> R.color.warningTextColor
            4 -> R.color.waitIssueTextColor
            5 -> R.color.waitFinishTextColor
            else -> R.color.primaryLightColor
        }
    }

    @StringRes
    private fun getStatusText(code: Int): Int {
        // Pairs with getStatusColor; for example status 4 gives wait_for_start shown in
        // waitIssueTextColor, and unknown codes fall back to issued.
        return when(code) {
            2 -> R.string.issued
            1 -> R.string.issued
            0 -> R.string.issued
            3 -> R.string.task_over_due
            4 -> R.string.wait_for_start
            5 -> R.string.wait_for_finish
            else -> R.string.issued
        }
    }

    /**
     * Empty state shown when the paged list has no tasks.
     */
    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.icon, R.drawable.ic_task)
        holder.setTextRes(R.id.title, R.string.waiting_for_task)
        holder.setTextRes(R.id.desc, R.string.now_you_have_not_issued_any_task)
    }
}
