/*
 * Loads a selectable list for one goods item: its units or its warehouses, depending on type.
 * Before the observer receives the list, each entry whose id equals selectedId is marked as
 * checked. Set type, goodsId and selectedId before calling getList.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.retrofit.Repository

class SelectCommonViewModel(private val repository: Repository) : ViewModel() {
    var type = -1
    var selectedId: Int = 0
    var goodsId = 0
    private fun getUnitList(observer: Observer<List<MultiSpanItem>>) {
        viewModelScope.safeLaunch(observer, io = {
            repository.getGoodsUnitList(goodsId.toString())
        }, main = {
            it?.apply { forEach { list -> list.check = list.unit_id == selectedId } }
        })
    }

    private fun getWareHouseList(observer: Observer<List<MultiSpanItem>>) {
        viewModelScope.safeLaunch(observer, io = {
            repository.getGoodsStockSelList(goodsId.toString())
        }, main = {
            it?.list?.firstOrNull { list -> list.goods_id == goodsId }?.warehouse_list?.apply {
                forEach { list -> list.check = list.warehouse_id == selectedId }
            }
        })
    }

    fun getList(observer: Observer<List<MultiSpanItem>>) {
        // Type 101 loads units and 102 loads warehouses. Any other value, including the default
        // -1, starts no request and leaves the observer uncalled.
        when (type) {
            101 -> getUnitList(observer)
            102 -> getWareHouseList(observer)
        }

    }


}
