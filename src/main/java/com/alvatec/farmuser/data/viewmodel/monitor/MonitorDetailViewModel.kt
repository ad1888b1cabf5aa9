/*
 * Loads monitoring data for one selected plot, which callers put into the plot LiveData before
 * asking. The plot-scoped loaders read its id, start a repository call through safeLaunch on the
 * ViewModel scope and report to the given observer. When no plot is set they do nothing, and the
 * observer is never called. The sub-greenhouse loader also attaches a hook that sets display width
 * and the current day on the returned items, and canRequest tells callers whether a plot is set
 * yet.
 */
package com.alvatec.farmuser.data.viewmodel.monitor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Plot
import com.alvatec.farmuser.data.PlotAlarm
import com.alvatec.farmuser.data.SubGreenhouseInfo
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class MonitorDetailViewModel(private val repository: Repository, context: Context) : ViewModel() {

    val plot = MutableLiveData<Plot>()
    /**
     * True only when the localized setting string equals the resource string for the Chinese
     * option; isJapan compares the same way.
     */
    val isChinese = context.getString(R.string.setting) == context.getString(R.string.home_setting_chinese)
    val isJapan = context.getString(R.string.setting) == context.getString(R.string.home_setting_japan)

    val prefix1 = context.getString(R.string.prefix1)
    val prefix2 = context.getString(R.string.prefix2)

    fun getSubGreenhouse(observer: Observer<List<SubGreenhouseInfo>>) {
        plot.value?.id?.let { plotId ->
            val day = System.currentTimeMillis() / 24 / 60 / 60 / 1000
            // The hook is attached to the observer before the request is launched and changes the
            // returned items in place.
            observer.beforeSuccess {
                if (it.isNullOrEmpty()) return@beforeSuccess
                // -1 lets a single item fill the whole width
                val width = if (it.size == 1) -1 else dp2px(320)
                it.forEach { item ->
                    item.width = width
                    item.currentDay = day
                }
            }
            viewModelScope.safeLaunch(observer) {
                repository.getSubGreenhouse(plotId)
            }
        }
    }

    fun getMetricDeviceList(observer: Observer<List<Device>>) {
        plot.value?.id?.let {
            viewModelScope.safeLaunch(observer) {
                repository.getMetricDeviceList(it)
            }
        }
    }

    fun getCurrAlarmMessage(observer: Observer<List<PlotAlarm>>) {
        plot.value?.id?.let {
            viewModelScope.safeLaunch(observer) {
                repository.getCurrAlarmMessage(it)
            }
        }
    }

    fun deleteDevice(id: Int, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            repository.deleteDevice(id)
        }
    }

    fun canRequest() = plot.value != null

}
