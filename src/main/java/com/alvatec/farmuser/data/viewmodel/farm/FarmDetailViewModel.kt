/*
 * Loads and updates the details of the greenhouse held in item: its test reports, its base info
 * and its photos. Every call returns at once while item is null. getGreenhouseBaseInfo writes the
 * new name, area and images into that same item object, so anything else holding the object sees
 * the change.
 */
package com.alvatec.farmuser.data.viewmodel.farm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.GreenHouseImg
import com.alvatec.farmuser.data.GreenHouseItem
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Report
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.compress
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import java.io.File

/**
 * 地块详情viewModel：图片与检测报告
 */
class FarmDetailViewModel(private val repository: Repository) : ViewModel() {

    //当前地块
    var item: GreenHouseItem? = null

    fun getReportList(observer: Observer<List<Report>>) {
        val id = item?.id ?: return
        viewModelScope.safeLaunch(observer) { repository.getReportList(id) }
    }

    /**
     * Reloads name, area and photos of the greenhouse into item.
     */
    fun getGreenhouseBaseInfo(observer: Observer<GreenHouseItem?>) {
        val house = item ?: return
        // The observer receives the same house object, changed in place; when the response has no
        // info, it comes back unchanged.
        viewModelScope.safeLaunch(observer, { data ->
            data?.info?.let { info ->
                house.name = info.name
                house.area = info.area
                house.images = GreenHouseImg(data.domain, info.images)
            }
            house
        }) { repository.getGreenhouseBaseInfo(house.id) }
    }

    /**
     * Uploads the pictures one by one and saves them after the greenhouse's photos.
     */
    fun addImages(paths: List<String>, observer: Observer<Any>) {
        val house = item ?: return
        viewModelScope.safeLaunch(observer) {
            // The current photo paths are copied first, so new ones are added after them.
            val images = ArrayList(house.images?.list.orEmpty())
            for (path in paths) {
                val result = repository.upload(File(compress(File(path)).outfile), "2")
                // The first failed upload ends the loop and passes on its message and code;
                // pictures uploaded before it are not saved to the greenhouse.
                if (!result.success()) return@safeLaunch Result<Any>(result.msg, result.code, Unit)
                result.data?.src?.let { images.add(it) }
            }
            repository.updateImages(house.id, images)
        }
    }
}
