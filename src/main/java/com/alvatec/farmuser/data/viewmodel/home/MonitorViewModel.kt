/*
 * Loads monitoring devices and a navigation tree of regions and plots for display. getNaviList
 * flattens the response into regions that carry their plots as items, and caches the result in
 * data. updateMonitor then searches that cache by plot name without a network call, so it returns
 * nothing useful until getNaviList has succeeded.
 */
package com.alvatec.farmuser.data.viewmodel.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Plot
import com.alvatec.farmuser.data.Region
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import java.util.ArrayList

class MonitorViewModel(private val repository: Repository) :
    ViewModel() {
    private val data = ArrayList<MultiSpanItem>()

    fun getDevices(observer: Observer<List<Device>>) {
        viewModelScope.safeLaunch(observer, {
            // Only devices of type 3 or 4 are passed on, and a null list stays null.
            it?.filter { device -> device.type == 4 || device.type == 3 }
        }) {
            repository.getDevices()
        }
    }

    fun getNaviList(observer: Observer<List<MultiSpanItem>>) {
        viewModelScope.safeLaunch(observer, {
            it?.let { navi ->
                data.clear()
                navi.list?.forEach { region ->
                    region.items = ArrayList()
                    region.expandable = true
                    region.topMargin = dp2px(8)
                    region.list?.forEach { plot ->
                        var image: String? = ""
                        // Each crop image is prefixed with navi.domain, and the first crop's full
                        // path becomes the plot's image. A plot with no crops keeps "".
                        plot.crop_list?.forEachIndexed { index, crop ->
                            crop.image = navi.domain + crop.image
                            if (index == 0) {
                                image = crop.image
                            }
                        }
                        plot.image = image
                        region.items.add(plot)
                    }
                    // Regions without plots are left out of the cache.
                    if (region.items.isNotEmpty()) {
                        data.add(region)
                    }
                }
                data
            }
        }) {
            repository.getNaviList()
        }
    }

    fun updateMonitor(key: String, observer: Observer<List<MultiSpanItem>>) {

        // An empty key returns the cached list itself, not a copy.
        if (data.isEmpty() || key.isEmpty()) {
            observer.onSuccess(data)
            return
        }
        val list = ArrayList<MultiSpanItem>()
        data.forEach {
            if (it is Region) {
                // The match is case-insensitive, so key "to" matches a plot named "Tomato A".
                val regionClone = it.items.filter { subItem ->
                    subItem is Plot && subItem.name?.contains(key, true) == true
                }
                if (regionClone.isNotEmpty()) {
                    // The copy gets only the matching plots and carries over expandable, so the
                    // cached region keeps its full item list.
                    val region = it.copy()
                    region.expandable = it.expandable
                    region.items = ArrayList(regionClone)
                    list.add(region)
                }
            }
        }
        observer.onSuccess(list)
    }

}
