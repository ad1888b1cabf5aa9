/*
 * A paged device list adapter. Placeholder rows show a loading title and icon. Bound rows show
 * name, serial, an optional battery percentage and a status tag whose text and colour both come
 * from the status index.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.DeviceInfo
import com.alvatec.farmuser.data.dp2px

class ChartDeviceAdapter : PagingAdapter<DeviceInfo>() {

    /**
     * Maps 0–3 to normal, pending, offline and exception; any other value, such as 7, falls back
     * to normal.
     */
    private fun statusText(statusIndex: Int): Int {
        var statusTextResId: Int = R.string.device_status_normal
        when (statusIndex) {
            0 -> statusTextResId = R.string.device_status_normal
            1 -> statusTextResId = R.string.device_status_pending
            2 -> statusTextResId = R.string.device_status_offline
            3 -> statusTextResId = R.string.device_status_exception
        }
        return statusTextResId
    }

    /**
     * Uses the same index mapping as statusText, with unknown values falling back to the normal
     * colour, so the tag's colour always matches its text.
     */
    private fun statusColor(statusIndex: Int): Int {
        var statusColorId: Int = R.color.colorListIconNormal
        when (statusIndex) {
            0 -> statusColorId = R.color.colorListIconNormal
            1 -> statusColorId = R.color.colorListIconPending
            2 -> statusColorId = R.color.colorListIconOffline
            3 -> statusColorId = R.color.colorListIconException
        }
        return statusColorId
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.nbi_device_fragment_list_item
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.run {
            setTextRes(R.id.title, R.string.message_loading)
            setImageResource(R.id.iconFlag, R.drawable.ic_loading)
        }
    }

    override fun onBindItem(holder: ItemViewHolder, data: DeviceInfo, position: Int) {
        data.run {
            holder.run {
                setText(R.id.title, name)
                setText(R.id.subtitle, sn)
                updateText(R.id.hint) {
                    // Null or empty battery hides the hint; a value of "85" shows "85%".
                    if (data.battery.isNullOrEmpty()) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                        it.text = "${data.battery}%"
                    }
                }
                setVisibility(R.id.optional, View.GONE)
                updateText(R.id.tag) {
                    it.setText(statusText(data.status))
                    it.setTextColor(ContextCompat.getColor(it.context,statusColor(data.status)))
                }
                (itemView.layoutParams as RecyclerView.LayoutParams).run {
                    // Non-first rows must be reset to 0, because a recycled view may still carry
                    // the 16dp top margin from an earlier first-row bind.
                    topMargin = if (position == 0) dp2px(16) else 0
                    leftMargin = dp2px(16)
                    rightMargin = dp2px(16)
                    // Reassigning layoutParams makes the view request a new layout with the
                    // changed margins.
                    itemView.layoutParams = this
                }
            }
        }
    }

}
