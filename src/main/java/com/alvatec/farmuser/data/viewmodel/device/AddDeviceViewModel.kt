/*
 * Drives a two-step add-device form: checkDevice asks the repository what type the entered serial
 * number belongs to, and the caller then passes that type to setType, which hides serial entry,
 * stores the type and decides whether a greenhouse must be picked. submit validates the serial and
 * the name, then sends one add request whose greenhouse id depends on the stored type. Results of
 * both requests go to the caller's observer through safeLaunch.
 */
package com.alvatec.farmuser.data.viewmodel.device

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.DeviceType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.retrofit.Repository

class AddDeviceViewModel(private val repository: Repository, private val context: Context) :
    ViewModel() {

    val showInputSn = MutableLiveData<Boolean>()

    val showGreenHouse = MutableLiveData<Boolean>()

    val deviceName = MutableLiveData<String>()

    var scanDevice = false

    val sn = MutableLiveData<String>()

    val name = MutableLiveData<String>()

    val greenHouseId = MutableLiveData<Int>()

    val greenHouseName = MutableLiveData<String>()

    var from: String = ""

    var deviceType = 1

    /**
     * The form opens on the serial-entry step with the greenhouse picker hidden; setType flips
     * both.
     */
    init {
        showInputSn.value = true
        showGreenHouse.value = false
    }

    /**
     * A null or empty serial only shows a toast and sends no request, so the observer is never
     * called.
     */
    fun checkDevice(observer: Observer<DeviceType>) {
        val s = sn.value
        if (s.isNullOrEmpty()) {
            toast(R.string.enter_sn)
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.checkDevice(s)
        }
    }

    /**
     * A type outside 1 to 5 still stores the type and hides serial entry, but leaves
     * showGreenHouse and deviceName as they were.
     */
    fun setType(deviceType: Int) {
        this.deviceType = deviceType
        showInputSn.value = false
        when (deviceType) {
            1 -> {
                showGreenHouse.value = true
                deviceName.value = context.getString(R.string.sensor)
            }
            2 -> {
                showGreenHouse.value = false
                deviceName.value = context.getString(R.string.print)
            }
            3 -> {
                showGreenHouse.value = false
                deviceName.value = context.getString(R.string.infrared)
            }
            4 -> {
                showGreenHouse.value = false
                deviceName.value = context.getString(R.string.temperature_sensor)
            }
            5 -> {
                showGreenHouse.value = true
                deviceName.value = context.getString(R.string.lbdevice)
            }
        }
    }

    fun submit(observer: Observer<Any>) {
        // An unset greenhouse counts as 0; for example, type 1 with no pick shows the hint and
        // still sends 0.
        var id = greenHouseId.value ?: 0
        when (deviceType) {
            1, 5 -> {
                // Only a hint; the submission still goes ahead without a greenhouse
                if (id == 0) {
                    toast(R.string.hint_no_green_house_selected)
                }
            }
            // Types 2 to 4 always send 0, even if a greenhouse was chosen earlier; any other type
            // keeps the chosen id.
            2, 3, 4 -> id = 0
        }

        // The greenhouse hint above runs first, so it can appear together with the missing-serial
        // or missing-name toast.
        val s = sn.value
        if (s.isNullOrEmpty()) {
            toast(R.string.enter_sn)
            return
        }

        val n = name.value
        if (n.isNullOrEmpty()) {
            toast(R.string.enter_device_name)
            return
        }

        viewModelScope.safeLaunch(observer) {
            repository.addDeviceToGreenhouse(id, n, s)
        }
    }
}
