/*
 * Binds a paged list of device nodes under a header, with two row layouts chosen by node_type:
 * type 3 rows show a sensor panel whose status text and selected states follow status, and other
 * rows show a switch and an icon. Rows are drawn from three inputs: each node's fields, the
 * adapter-wide editMode flag, and permission checks against Cache. setEditMode and updateStatus
 * change those inputs and then schedule a full rebind through postNotifyDataSetChanged. Two
 * stateless consumers are shared to set or clear isSelected on many views.
 */
package com.alvatec.farmuser.ui.adapter

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.ViewConsumer
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.DeviceNode
import com.alvatec.farmuser.data.DeviceNodeStatus

class DeviceNodeAdapter : PagingAdapter<DeviceNode>() {

    /**
     * Read by every row through isActionable and changed only by setEditMode, so each change
     * triggers a rebind.
     */
    private var editMode = false

    /**
     * These consumers hold no state, so one instance of each serves all rows and binds.
     */
    private val selectAction = SelectAction()
    private val deselectAction = DeselectAction()

    init {
        setHeaderEnabled(true)
        addHeadLayout(R.layout.header_device_node)
    }

    override fun getItemLayoutRes(position: Int): Int {
        // The layout is picked per position from node_type: 3 gets the sensor layout and any other
        // value gets the node layout. onBindItem branches on the same test.
        return if (data[position].node_type == 3) {
            R.layout.item_smoke_sensor
        } else {
            R.layout.item_device_node
        }
    }

    /**
     * The same ids are registered whatever the viewType, covering views from both row layouts.
     */
    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        holder.setClickable(R.id.device_node_switch)
        holder.setClickable(R.id.sensor_edit)
        holder.setClickable(R.id.sensor_sn)
        holder.setClickable(R.id.sensor_control_alarm)
        holder.setClickable(R.id.sensor_alarm_status_alarming)
        holder.setClickable(R.id.sensor_control_manual)
    }

    override fun onBindItem(holder: ItemViewHolder, data: DeviceNode, position: Int) {

        if (data.node_type == 3) {
            holder.setText(R.id.sensor_name, data.node_name)

            // isActionable is true when the node is loading or edit mode is off. In that case the
            // status text is hidden and the loading view is shown; otherwise it is the reverse.
            holder.setVisibility(R.id.sensor_status, if (isActionable(data.loading)) View.GONE else View.VISIBLE)

            holder.setVisibility(R.id.sensor_loading, if (isActionable(data.loading)) View.VISIBLE else View.GONE)

            holder.setClickable(R.id.sensor_edit, true)

            holder.setClickable(R.id.sensor_control_alarm, true)
            holder.setClickable(R.id.sensor_alarm_status_alarming, true)
            holder.setClickable(R.id.sensor_control_manual, true)

            // Permissions are checked on every bind, so a rebind picks up changes in Cache.
            holder.setVisibility(R.id.sensor_edit, if (Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_DEVICE)) View.VISIBLE else View.GONE)
            holder.setVisibility(R.id.sensor_info, if (Cache.hasAuth(Auth.AUTH_IRRIGATE_CONTROL)) View.VISIBLE else View.GONE)

            // Each branch sets the status text and the selected state of the same five views, then
            // yields the consumer for sensor_history_not_disable. For example, status 3 selects
            // the normal, alarm and manual-enable views and clears the alarming and disabled ones,
            // status 5 does the opposite, and every other status clears all five. Because every
            // branch touches all five views, a recycled holder keeps no state from its previous
            // row.
            val action: ViewConsumer<View> = when (data.status) {
                3 -> {
                    holder.setTextRes(R.id.sensor_status, R.string.text_sensor_status_alarming)

                    holder.applyToViewCallback(R.id.sensor_alarm_status_normal, selectAction)
                    holder.applyToViewCallback(R.id.sensor_control_alarm, selectAction)
                    holder.applyToViewCallback(R.id.sensor_control_manual_enable, selectAction)

                    holder.applyToViewCallback(R.id.sensor_alarm_status_alarming, deselectAction)
                    holder.applyToViewCallback(R.id.sensor_alarm_status_disabled, deselectAction)
                    deselectAction
                }
                5 -> {
                    holder.setTextRes(R.id.sensor_status, R.string.text_sensor_status_disabled)

                    holder.applyToViewCallback(R.id.sensor_alarm_status_normal, deselectAction)
                    holder.applyToViewCallback(R.id.sensor_control_alarm, deselectAction)
                    holder.applyToViewCallback(R.id.sensor_control_manual_enable, deselectAction)

                    holder.applyToViewCallback(R.id.sensor_alarm_status_alarming, selectAction)
                    holder.applyToViewCallback(R.id.sensor_alarm_status_disabled, selectAction)
                    selectAction
                }
                else -> {
                    // Among the remaining statuses, 6 and 7 get their own text and any other value
                    // falls back to the error text.
                    if (data.status == 6) {
                        holder.setTextRes(R.id.sensor_status, R.string.text_sensor_status_normal)
                    } else if (data.status == 7) {
                        holder.setTextRes(R.id.sensor_status, R.string.text_sensor_status_offline)
                    } else {
                        holder.setTextRes(R.id.sensor_status, R.string.text_sensor_status_error)
                    }

                    holder.applyToViewCallback(R.id.sensor_alarm_status_normal, deselectAction)
                    holder.applyToViewCallback(R.id.sensor_control_alarm, deselectAction)
                    holder.applyToViewCallback(R.id.sensor_control_manual_enable, deselectAction)

                    holder.applyToViewCallback(R.id.sensor_alarm_status_alarming, deselectAction)
                    holder.applyToViewCallback(R.id.sensor_alarm_status_disabled, deselectAction)
                    deselectAction
                }
            }

            // Only status 5 leaves this view selected, because that branch alone yields
            // selectAction.
            holder.applyToViewCallback(R.id.sensor_history_not_disable, action)
        } else {

            holder.setText(R.id.sensor_name, data.node_name)

            // The switch is checked when status is 1. It is shown only with the irrigate
            // permission and when isActionable is false, that is, when the node is not loading and
            // edit mode is on.
            holder.applyToView(R.id.device_node_switch) { switchView: SwitchCompat ->
                switchView.isChecked = data.status == 1
                switchView.visibility = if (Cache.hasAuth(Auth.AUTH_IRRIGATE_CONTROL) && !isActionable(data.loading)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            holder.setImageResource(
                R.id.device_node_icon, when (1) {
                    data.node_type -> R.mipmap.icon_control_valve
                    else -> R.mipmap.icon_control_switch
                }
            )
            holder.setVisibility(R.id.sensor_loading, if (isActionable(data.loading)) View.VISIBLE else View.GONE)
            holder.setVisibility(R.id.sensor_edit, if (Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_DEVICE)) View.VISIBLE else View.GONE)
        }
        // This runs for both layouts. TextUtils.isEmpty treats null as empty, so the SN line is
        // hidden when node_sn is null or has length zero.
        holder.setText(R.id.sensor_sn, "SN:" + data.node_sn)
        holder.setVisibility(R.id.sensor_sn, if (!TextUtils.isEmpty(data.node_sn)) View.VISIBLE else View.GONE)

    }

    private fun isActionable(loading: Boolean): Boolean {
        return loading || !editMode
    }

    /**
     * Rebinds only when the value actually changes, so repeated calls with the same value do
     * nothing.
     */
    fun setEditMode(editMode: Boolean) {
        if (this.editMode != editMode) {
            this.editMode = editMode
            postNotifyDataSetChanged()
        }
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setVisibility(R.id.text_footer, View.GONE)
        holder.setTextRes(R.id.title, R.string.text_no_sensor)
    }

    /**
     * Merges a batch of status updates into the loaded nodes by id. A null or empty list returns
     * at once and leaves every node, including its loading flag, untouched.
     */
    fun updateStatus(status: List<DeviceNodeStatus>?) {
        if (status == null || status.isEmpty()) {
            return
        }

        // Maps node id to status. If an id appears twice, put overwrites the earlier entry, so the
        // last one wins.
        val array = SparseIntArray(status.size)
        for (it in status) {
            array.put(it.id, it.status)
        }

        for (deviceNode in data) {
            // Nodes missing from the table keep their status through the default argument. For
            // example, with updates {5 -> 3}, node 5 becomes status 3 and node 8 keeps its old
            // value.
            val newStatus = array.get(deviceNode.node_id, deviceNode.status)
            // loading is cleared for every node, including nodes that were not in the update.
            deviceNode.loading = false
            if (newStatus != deviceNode.status) {
                deviceNode.status = newStatus
            }
        }

        postNotifyDataSetChanged()
    }


    private class SelectAction : ViewConsumer<View> {
        override fun accept(view: View) {
            view.isSelected = true
        }
    }

    private class DeselectAction : ViewConsumer<View> {
        override fun accept(view: View) {
            view.isSelected = false
        }
    }
}
