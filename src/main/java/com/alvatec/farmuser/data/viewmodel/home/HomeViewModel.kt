/*
 * Holds the greenhouse and crop-type ids picked on a filter screen, builds the two-group filter
 * list from repository data, and publishes the picks as an EventFilter through LiveDataRegistry.
 * initFilter and the add and remove methods edit the two id lists, and getFilter reads those lists
 * to set each item's checked flag. The first successful getFilter caches the built list in filter.
 * Later calls reuse the cache without network calls and only re-sync the checked flags. postFilter
 * joins both id lists into an event, then clears them, so seed them with initFilter before calling
 * getFilter.
 */
package com.alvatec.farmuser.data.viewmodel.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventFilter
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.FilterGreenHouse
import com.alvatec.farmuser.data.FilterGroup
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.github.promeg.pinyinhelper.Pinyin
import java.util.ArrayList

class HomeViewModel(private val repository: Repository, private val app: Application) :
    ViewModel() {
    /**
     * Selected greenhouse ids, kept free of duplicates by addGreenHouse so that one
     * removeGreenHouse call fully deselects an id.
     */
    private val areas = ArrayList<Int>()

    /**
     * Selected farming-category ids, with the same duplicate rule as areas.
     */
    private val types = ArrayList<Int>()

    /**
     * Cached filter list, holding the region group and then the farm-type group once loaded; it is
     * emptied only by clearFilter.
     */
    private val filter = ArrayList<MultiSpanItem>()

    fun addGreenHouse(id: Int) {
        if (!areas.contains(id)) {
            areas.add(id)
        }
    }

    fun addType(id: Int) {
        if (!types.contains(id)) {
            types.add(id)
        }
    }

    // No update check is performed.
    fun checkUpdate(observer: Observer<Any>) {
    }

    fun clearFilter() {
        filter.clear()
        types.clear()
        areas.clear()
    }

    fun getFilter(observer: Observer<List<MultiSpanItem>>) {
        // The cache path skips the network but must reapply checked flags, because the selection
        // may have changed since the list was built.
        if (filter.isNotEmpty()) {
            filter.forEach {
                if (it is FilterGroup) {
                    it.expandable = true
                    it.data.forEach { subItem ->
                        if (subItem is FarmingCate) {
                            subItem.checked = types.contains(subItem.id)
                        } else if (subItem is FilterGreenHouse) {
                            subItem.checked = areas.contains(subItem.id)
                        }
                    }
                }
            }
            observer.onSuccess(filter)
        } else {
            // Greenhouses load first and categories second. If either call fails, the observer
            // gets that call's msg and code with an empty list, and the cache stays empty, so the
            // next call retries.
            viewModelScope.safeLaunch(observer) {
                val result = repository.getAllGreenhouse()
                if (result.success()) {
                    val cateResult = repository.getAllFarmingCate()
                    if (cateResult.success()) {
                        val greenHouses = result.data
                        val cates = cateResult.data
                        filter.clear()
                        val areaList = ArrayList<MultiSpanItem>()
                        greenHouses?.forEach { area ->
                            area.checked = areas.contains(area.id)
                            // The uppercase pinyin of the name, built with no separator, is the
                            // sort key, so names sort by their romanized spelling rather than by
                            // character code.
                            area.pinyin = Pinyin.toPinyin(area.name, "").uppercase()
                        }
                        // If the data is null, the group is still added with an empty item list.
                        greenHouses?.sortedBy { it.pinyin }?.forEach {
                            areaList.add(it)
                        }
                        val areaGroup = FilterGroup(areaList, R.string.text_region)
                        areaGroup.expandable = true
                        filter.add(areaGroup)

                        val typeList = ArrayList<MultiSpanItem>()
                        cates?.forEach {
                            it.checked = types.contains(it.id)
                            it.pinyin = Pinyin.toPinyin(it.name, "").uppercase()
                        }
                        cates?.sortedBy { it.pinyin }?.forEach {
                            typeList.add(it)
                        }
                        val typeGroup = FilterGroup(typeList, R.string.text_farm_type_name)
                        typeGroup.expandable = true
                        filter.add(typeGroup)
                        // A null msg and code 0 carry the freshly built cache to the observer.
                        Result(null, 0, filter)
                    } else {
                        Result(cateResult.msg, cateResult.code, emptyList())
                    }
                } else {
                    Result(result.msg, result.code, emptyList())
                }
            }
        }
    }

    /**
     * Ids are read from comma-separated text, and parts that are not integers are skipped; for
     * example "3,x,7" selects 3 and 7. The existing selection is kept and added to.
     */
    fun initFilter(region: String?, cropType: String?) {
        if (!region.isNullOrEmpty()) {
            region.split(",").forEach {
                it.toIntOrNull()?.let { areaId ->
                    addGreenHouse(areaId)
                }
            }
        }
        if (!cropType.isNullOrEmpty()) {
            cropType.split(",").forEach {
                it.toIntOrNull()?.let { typeId ->
                    addType(typeId)
                }
            }
        }
    }

    fun isAmerica(): Boolean {
        return app.getString(R.string.error_api_call) == app.getString(R.string.error_empty_account)
    }

    fun postFilter() {
        // For example, areas [3, 7] become "3,7", and an empty list becomes "".
        val areaIds = areas.joinToString(",")
        val typeIds = types.joinToString(",")
        val event = EventFilter(areaIds, typeIds)
        val registry = LiveDataRegistry
        // An existing entry is updated with postValue, which works from any thread. A new entry
        // sets its value directly, which LiveData only allows on the main thread.
        if (registry.liveDataMap.containsKey(EventFilter::class.java)) {
            (registry.liveDataMap[EventFilter::class.java] as MutableLiveData<EventFilter>?)?.postValue(event)
        } else {
            val liveData = MutableLiveData<EventFilter>()
            liveData.value = event
            registry.liveDataMap[EventFilter::class.java] = liveData
        }
        // The selection is cleared after posting, but the cached filter items keep their old
        // checked flags until getFilter re-syncs them.
        areas.clear()
        types.clear()
    }

    fun removeGreenHouse(id: Int) {
        areas.remove(id)
    }

    fun removeType(id: Int) {
        types.remove(id)
    }

    fun reset() {
        types.clear()
        areas.clear()
    }

    fun updateAuth() {
        // The lambda receives the returned auth list, and a null is stored as an empty list.
        viewModelScope.safeLaunch(Observer<List<Auth>> {
            Cache.setAuth(it ?: emptyList())
        }) {
            repository.getAuth()
        }
    }
}
