/*
 * Loads every device for a list screen and hands the observer the list ordered by device type.
 */
package com.alvatec.farmuser.data.viewmodel.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.retrofit.Repository

class DeviceListViewModel(private val repository: Repository) : ViewModel() {

    val key = MutableLiveData<String>()

    fun getDevices(observer: Observer<List<Device>>) {
        // This lambda sorts the returned list by type in ascending order before it reaches the
        // observer; a null result stays null.
        viewModelScope.safeLaunch(observer, {
            it?.sortedBy { device -> device.type }
        }) {
            repository.getDevices()
        }
    }
}
