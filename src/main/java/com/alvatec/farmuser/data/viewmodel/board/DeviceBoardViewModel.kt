/*
 * Loads the latest metrics of all devices and trims them for the board. Default metrics are
 * removed, devices left with none are dropped, and each kept device is stamped with its newest
 * report time before the list reaches the observer.
 */
package com.alvatec.farmuser.data.viewmodel.board

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.BeanKt
import com.alvatec.farmuser.data.ItemDeviceBoard
import com.alvatec.farmuser.data.ItemDeviceMetric
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class DeviceBoardViewModel(private val repository: Repository) : ViewModel() {
    fun getLatestMetricDataWithAllDevice(observer: Observer<List<ItemDeviceBoard>>) {
        viewModelScope.safeLaunch(observer, {
            val newList: ArrayList<ItemDeviceBoard> = arrayListOf()
            // A null result yields an empty list, and kept items are changed in place rather than
            // copied.
            it?.forEach { itemDeviceBoard ->
                val p: ArrayList<ItemDeviceMetric>? = itemDeviceBoard.list?.let { list ->
                    arrayListOf<ItemDeviceMetric>().apply {
                        list.forEach { metric ->
                            if (!(metric.metric_id in BeanKt.getDEFAULT_METRIC())) add(metric)
                        }
                    }
                }
                val isReady = p?.isNullOrEmpty() ?: true
                if (!isReady) {
                    // Starts at 0 and takes the largest report_at, so metrics reported at 100 and
                    // 250 give reportAt 250.
                    var maxReportAt = 0L
                    p?.forEach {
                        if (it.report_at > maxReportAt) {
                            maxReportAt = it.report_at
                        }
                    }
                    itemDeviceBoard.list = p
                    itemDeviceBoard.reportAt = maxReportAt
                    newList.add(itemDeviceBoard)
                }
            }
            newList
        }) {
            repository.getLatestMetricDataWithAllDevice()
        }
    }

}
