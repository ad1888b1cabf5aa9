/*
 * Shows devices under sticky headers grouped by type and supports local search by name or serial
 * number. allDevices holds the full set from replaceDevices. filterByQuery passes either that set
 * or a matching subset to setList, so replaceDevices must run first or a search finds nothing.
 * Both methods call emptyStateListener when the shown list switches between empty and non-empty.
 * Each header shows the type's label and how many currently shown devices have that type, and
 * DeviceDiffCallback decides which rows rebind.
 */
package com.alvatec.farmuser.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil

import com.alvatec.farmuser.R

import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder

import com.alvatec.farmuser.data.Device
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class DeviceListAdapter : PagingAdapter<Device>(), StickyRecyclerHeadersAdapter<ItemViewHolder> {

    /**
     * Receives true when the shown list goes from empty to non-empty and false for the reverse; it
     * is not called when the state stays the same.
     */
    var emptyStateListener: ((Boolean) -> Unit)? = null

    /**
     * Full list from the last replaceDevices; filterByQuery searches only this, so an empty query
     * restores every device.
     */
    private val allDevices = ArrayList<Device>()

    /**
     * The placeholder layout and the diff callback are set at construction, before any list is
     * submitted.
     */
    init {
        setPlaceholderLayoutRes(R.layout.view_no_content)
        setDiffCallback(DeviceDiffCallback())
    }

    private fun getTypeLabel(context: Context, type: Int?): String? {

        // Type codes 1 to 5 map to labels; any other code or null returns null straight from the
        // function.
        @StringRes val labelRes = when (type) {
            1 -> R.string.farm_gateway
            2 -> R.string.shade_net_controller
            3 -> R.string.farm_controller
            4 -> R.string.farm_sensor
            5 -> R.string.light_principle_sensor
            else -> return null
        }
        return context.getString(labelRes)
    }

    /**
     * Counts only the currently shown data, so the header count follows the active filter; a null
     * type always gives "0".
     */
    private fun countByType(type: Int?): String {
        val list: ArrayList<Device> = ArrayList()
        for (device in data) {
            if (type != null && type == device.type) {
                list.add(device)
            }
        }
        return list.size.toString()
    }

    override fun onBindHeaderViewHolder(holder: ItemViewHolder?, p: Int) {
        holder?.updateText(R.id.header_desc) {
            // The description is hidden while the shown list is empty.
            it.visibility = if (data.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            it.text = it.context.getString(R.string.device_category_desc, getTypeLabel(it.context, getItem(p)?.type), countByType(getItem(p)?.type))
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): ItemViewHolder {
        // Inflated against the parent without attaching, so the header gets the parent's layout
        // params.
        return ItemViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_device_category_header, parent, false))
    }

    fun filterByQuery(query: String?) {
        if (query.isNullOrEmpty()) {
            if (allDevices.isEmpty() && data.isNotEmpty()) {
                emptyStateListener?.invoke(false)
            } else if (allDevices.isNotEmpty() && data.isEmpty()) {
                emptyStateListener?.invoke(true)
            }
            setList(allDevices)
        } else {
            val filtered = ArrayList<Device>().apply {
                addAll(allDevices.filter {
                    // Case-insensitive substring match on name or serial; null fields never match,
                    // e.g. "ab" matches a device named "Lab-2".
                    it.name?.contains(query, ignoreCase = true) == true ||
                            it.sn?.contains(query, ignoreCase = true) == true
                })
            }
            // The listener compares the new result with what is currently shown, before setList
            // replaces it.
            if (filtered.isEmpty() && data.isNotEmpty()) {
                emptyStateListener?.invoke(false)
            } else if (filtered.isNotEmpty() && data.isEmpty()) {
                emptyStateListener?.invoke(true)
            }
            setList(filtered)
        }
    }

    fun replaceDevices(devices: List<Device>?) {
        // Cleared first, so devices from an earlier call never stay searchable.
        allDevices.clear()
        if (devices.isNullOrEmpty()) {
            if (data.isNotEmpty()) {
                emptyStateListener?.invoke(false)
            }
            setList(null)
        } else {
            allDevices.addAll(devices)
            if (data.isEmpty()) {
                emptyStateListener?.invoke(true)
            }
            setList(allDevices)
        }
    }

    override fun getItemLayoutRes(i: Int): Int {
        return R.layout.item_device_list
    }

    override fun getHeaderId(i: Int): Long {
        // Header ids follow the type, so devices with a null type share id 0 with any device of
        // type 0.
        return getItem(i)?.type?.toLong() ?: 0
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, i: Int) {
        holder.setClickable(R.id.current_plot)
    }

    override fun onBindItem(holder: ItemViewHolder, data: Device, i: Int) {
        holder.setText(R.id.device_name, data.name)
        holder.setText(R.id.device_sn, data.sn)
        holder.updateText(R.id.device_battery) {
            // A null or empty battery hides the label; otherwise a value of 85 shows as "85%".
            if (data.battery.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = "${data.battery}%"
            }
        }
        holder.updateText(R.id.device_data_size) {
            if (data.remain_data.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = data.getRemainData()
            }
        }

        @DrawableRes
        var compatTintRes = R.drawable.bg_shape_round_board_accent
        var belongTo = data.plot_name
        if (belongTo.isNullOrEmpty()) {
            belongTo = holder.itemView.context.getString(R.string.device_unattached)
            compatTintRes = R.drawable.bg_shape_round_board_grey
        }
        holder.updateText(R.id.current_plot) {
            it.background = ContextCompat.getDrawable(it.context, compatTintRes)
            it.text = belongTo
            // The plot label is hidden for types 2 and 3, which getTypeLabel names shade net
            // controller and farm controller.
            if (data.type == 3 || 2 == data.type) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }
        holder.updateText(R.id.device_status) {
            it.text = getStatusText(it.context, data.status)
            it.setTextColor(getStatusColor(it.context, data.status))
        }
    }

    /**
     * Unknown status codes read as off line, and getStatusColor gives them the same red as status
     * 1.
     */
    fun getStatusText(context: Context, status: Int): String {
        return when (status) {
            0 -> context.getString(R.string.on_line)
            1 -> context.getString(R.string.off_line)
            2 -> context.getString(R.string.boot)
            3 -> context.getString(R.string.shutdown)
            else -> context.getString(R.string.off_line)
        }
    }

    fun getStatusColor(context: Context, status: Int): Int {
        val colorRes = when(status) {
            0 -> R.color.green2
            1 -> R.color.red8
            2 -> R.color.grey
            3 -> R.color.orange
            else -> R.color.red8
        }
        return ContextCompat.getColor(context, colorRes)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        // The superclass binds the placeholder first; this override then sets its own icon and
        // title and hides the description.
        super.onBindPlaceHolder(holder)
        holder.setImageResource(R.id.icon, R.drawable.ic_add_device)
        holder.setTextRes(R.id.title, R.string.device_no_devices)
        holder.setVisibility(R.id.desc, View.GONE)
    }

    class DeviceDiffCallback : DiffUtil.ItemCallback<Device>() {
        /**
         * Rows are matched by id alone, so a device whose other fields change keeps its row and
         * only rebinds.
         */
        override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
            // Only the fields listed here count as a content change. Other fields, such as type,
            // do not trigger a rebind by themselves.
            return oldItem.id == newItem.id &&
                    oldItem.name == newItem.name &&
                    oldItem.plot_name == newItem.plot_name &&
                    oldItem.status == newItem.status &&
                    oldItem.remain_data == newItem.remain_data &&
                    oldItem.battery == newItem.battery &&
                    oldItem.sn == newItem.sn
        }

    }
}
