/*
 * Supplies the home board screen with its quick-channel list and board data. Repository calls run
 * inside viewModelScope.safeLaunch, and their results go to the caller's Observer. initChannel
 * seeds Cache when both channel lists are empty, then requests farming categories. Each rebuild
 * reads the quick channels from Cache, sets every item's action to 0, appends the "all" entry and
 * posts the list to data.
 */
package com.alvatec.farmuser.data.viewmodel.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.BoardTab
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.ItemQuickChannel
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.retrofit.Repository

class BoardViewModel(private val repository: Repository, context: Context) : ViewModel() {

    val data = MutableLiveData<List<ItemQuickChannel>>()

    var needUpdateTab: String? = ""

    /**
     * Built once from context, so every posted list ends with this same instance.
     */
    private val more = ItemQuickChannel(
        context.getString(R.string.all),
        R.drawable.home_ic_quick_more,
        R.color.color_333333,
        0, 0, 0, 0
    )


    fun getAllFarmingCate(observer: Observer<List<FarmingCate>>) {
        viewModelScope.safeLaunch(observer) {
            repository.getAllFarmingCate()
        }
    }

    fun getUserBoardList(observer: Observer<List<BoardTab>>) {
        viewModelScope.safeLaunch(observer) {
            repository.getUserBoardList()
        }
    }

    /**
     * Cache is seeded only when both lists are empty; if either holds items, nothing is reset.
     */
    fun initChannel() {
        val quickList = Cache.getQuickChannel()
        val otherList = Cache.getOtherChannel()
        if (quickList.isEmpty() && otherList.isEmpty()) {
            kd("还没初始化数据")
            Cache.initChannel()
        }
        getAllFarmingCate(Observer<List<FarmingCate>>(
            {
                // This callback rebuilds from Cache with null in place of fetched categories, then
                // returns true.
                updateQuickChannel(null)
                true
            },
            {
            },
            { value ->
                updateQuickChannel(value)
            }
        ))
    }

    /**
     * The categories, or null, go to Cache first, so the list read back reflects them.
     */
    private fun updateQuickChannel(list: List<FarmingCate>?) {
        Cache.updateQuickChannel(list)
        val data: MutableList<ItemQuickChannel> = ArrayList()
        val quickList = Cache.getQuickChannel()
        quickList.forEach {
            it.action = 0
        }
        data.addAll(quickList)
        data.add(more)
        this.data.value = data
    }

    /**
     * Same rebuild as updateQuickChannel, but nothing is passed to Cache before reading it.
     */
    fun updateChannel() {
        val data: MutableList<ItemQuickChannel> = ArrayList()
        val quickList = Cache.getQuickChannel()
        quickList.forEach {
            it.action = 0
        }
        data.addAll(quickList)
        data.add(more)
        this.data.value = data
    }


}
