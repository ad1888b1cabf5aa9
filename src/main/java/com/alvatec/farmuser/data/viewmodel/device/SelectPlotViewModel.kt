/*
 * Loads all greenhouses for a picker, then binds one device, given by deviceId, to the greenhouse
 * the user selected.
 */
package com.alvatec.farmuser.data.viewmodel.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.FilterGreenHouse
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.retrofit.Repository

class SelectPlotViewModel(private val repository: Repository) : ViewModel() {

    var selected: FilterGreenHouse? = null
    var deviceId = 0

    var greenHouseId = 0

    fun getAllGreenhouse(observer: Observer<List<FilterGreenHouse>>) {
        viewModelScope.safeLaunch(observer) {
            repository.getAllGreenhouse()
        }
    }

    fun submit(observer: Observer<Any>) {
        // No selection and a selection whose id is 0 are both rejected with the same toast.
        val id = selected?.id ?: 0
        if (id == 0) {
            toast(R.string.select_green_house_or_farm)
            return
        }
        // A deviceId of 0 means no device was set, so nothing is sent.
        if (deviceId == 0) {
            toast(R.string.hint_select_the_device_that_needs_to_be_bound)
            return
        }

        viewModelScope.safeLaunch(observer) {
            // The repository call takes the device ids as a string, so the single id is converted
            // to text.
            repository.bindDeviceFarmToGreen(id, deviceId.toString())
        }
    }

}
