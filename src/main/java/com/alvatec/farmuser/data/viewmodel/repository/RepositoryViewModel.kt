/*
 * Loads warehouses, goods types and the goods of the chosen warehouse. wareHouseId picks the
 * warehouse for getGoodsList and is read each time the list loads.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Goods
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.WareHouse
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

/**
 * 仓库商品列表viewModel
 */
class RepositoryViewModel(private val repository: Repository) : ViewModel() {

    //搜索关键字
    val key = MutableLiveData<String?>()

    //当前仓库，0为全部
    var wareHouseId = 0

    fun getWarehouse(observer: Observer<List<WareHouse>>) {
        viewModelScope.safeLaunch(observer) { repository.getWarehouse() }
    }

    fun getAllGoodsType(observer: Observer<List<GoodsType>>) {
        viewModelScope.safeLaunch(observer) { repository.getAllGoodsType() }
    }

    /**
     * Goods of every type in the current warehouse; the type filter is the adapter's.
     */
    fun getGoodsList(observer: Observer<List<Goods>>) {
        // Each image path is prefixed with base_url in place, so the observer gets full addresses;
        // the 0 passed after wareHouseId goes with the adapter doing the type filtering.
        viewModelScope.safeLaunch(observer, { result ->
            result?.list?.onEach { it.image = result.base_url + it.image }
        }) { repository.getGoodsList(wareHouseId, 0) }
    }
}
