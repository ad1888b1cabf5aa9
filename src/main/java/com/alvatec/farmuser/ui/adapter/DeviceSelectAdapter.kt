/*
 * Keeps the full device list apart from the list on screen, so a search filters without losing
 * devices. The picked devices are kept in their own list, which searches leave alone, and every
 * toggle hands that same list to the listener.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.data.Device

/**
 * Devices to pick from; a search shows the devices whose name or serial number contains the
 * keyword. A picked device's row is shown selected.
 */
class DeviceSelectAdapter : MultiSpanAdapter() {

    private val devices = ArrayList<Device>()
    private val selected = ArrayList<Device>()
    private var selectChangedListener: ((ArrayList<Device>) -> Unit)? = null

    fun setOnSelectChangedListener(listener: ((ArrayList<Device>) -> Unit)?) {
        selectChangedListener = listener
    }

    fun setDevices(list: List<Device>?) {
        devices.clear()
        if (list != null) devices.addAll(list)
        // Drops picks missing from the new list, compared by Device equality, so a reload cannot
        // leave a vanished device selected.
        selected.retainAll(devices)
        setList(devices)
    }

    fun search(keyword: String?) {
        setList(if (keyword.isNullOrEmpty()) devices else devices.filter {
            it.name?.contains(keyword, true) == true || it.sn?.contains(keyword, true) == true
        })
    }

    fun toggleSelect(item: MultiSpanItem?) {
        val device = item as? Device ?: return
        // remove returns false when the device was not picked, so this one call both unpicks and
        // decides to add.
        if (!selected.remove(device)) selected.add(device)
        postNotifyDataSetChanged()
        selectChangedListener?.invoke(selected)
    }

    override fun onBindItem(holder: ItemViewHolder, item: MultiSpanItem, position: Int) {
        super.onBindItem(holder, item, position)
        holder.itemView.isSelected = selected.contains(item)
    }
}
