/*
 * Shows the day or night value ranges of a Thresholds object. setThresholds keeps the whole object
 * so setDayMode can later switch between its day and night lists without new data, and getDayMode
 * reports the current choice.
 */
package com.alvatec.farmuser.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.PagingAdapter
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Thresholds
import com.alvatec.farmuser.data.ValueRange
import com.alvatec.farmuser.data.dp2px

class ThresholdAdapter : PagingAdapter<ValueRange>() {
    private var thresholds: Thresholds? = null
    private var isDay: Boolean = true
    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.farm_user_threshold_item
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        // Intentionally skips the default view holder setup.
    }

    override fun onBindItem(holder: ItemViewHolder, data: ValueRange, position: Int) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only the first row gets a 16 dp top margin; others reset it to 0 because holders are
        // reused.
        if (position == 0) layoutParams.topMargin = dp2px(16) else layoutParams.topMargin = 0
        // The last row gets farm_user_bg_sp16_white and every other row bg_white; itemCount is
        // read at bind time.
        if (position == itemCount - 1) {
            holder.itemView.background =
                holder.itemView.context.getDrawable(R.drawable.farm_user_bg_sp16_white)
        } else {
            holder.itemView.background =
                holder.itemView.context.getDrawable(R.drawable.bg_white)
        }

        holder.setText(R.id.metric, data.metric)
        holder.setText(R.id.value, data.value())
    }

    fun setThresholds(v: Thresholds?, day: Boolean) {
        thresholds = v
        isDay = day
        // A missing thresholds object or period passes null to setList.
        setList(if (day) v?.day?.list else v?.night?.list)
    }

    fun setDayMode(day: Boolean) {
        isDay = day
        setList(if (day) thresholds?.day?.list else thresholds?.night?.list)
    }

    fun getDayMode() = isDay
}
