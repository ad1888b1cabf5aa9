/*
 * Lists devices that are not yet bound, and binds all of the user's chosen devices to one
 * greenhouse in a single repository call.
 */
package com.alvatec.farmuser.data.viewmodel.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.retrofit.Repository

class UnboundDeviceViewModel(private val repository: Repository) : ViewModel() {

    var selected: ArrayList<Device>? = null

    var greenHouseId = 0

    var greenHouseName: String = ""

    fun getUnbindDevices(observer: Observer<List<Device>>) {
        viewModelScope.safeLaunch(observer) {
            repository.getUnbindDevices()
        }
    }

    fun submit(observer: Observer<Any>) {
        // Greenhouse 0 means none was chosen; this check runs before the device check, so only one
        // toast shows.
        if (greenHouseId == 0) {
            toast(R.string.select_green_house_or_farm)
            return
        }
        if (selected.isNullOrEmpty()) {
            toast(R.string.hint_select_the_device_that_needs_to_be_bound)
            return
        }

        // Joins the device ids with commas and then drops the trailing comma; for example, ids 3,
        // 7 and 12 become "3,7,12".
        val s = StringBuilder()
        selected?.forEach { device ->
            s.append(device.id)
                .append(",")
        }
        if (s.isNotEmpty()) {
            s.deleteCharAt(s.length - 1)
        }
        val id = s.toString()

        viewModelScope.safeLaunch(observer) {
            repository.bindDeviceFarmToGreen(greenHouseId, id)
        }
    }

}
