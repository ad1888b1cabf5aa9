/*
 * Loads goods types and the goods list for a multi-select screen. Goods are adjusted in the main
 * step, and a beforeSuccess hook saves non-null results to Cache.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Goods
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.retrofit.Repository

class SelectGoodsMultiViewModel(private val repository: Repository) : ViewModel() {

    val key = MutableLiveData<String>()

    val empty = R.drawable.icon_empty_goods

    fun getAllGoodsType(observer: Observer<List<GoodsType>>) {
        viewModelScope.safeLaunch(observer, io = {
            repository.getAllGoodsType()
        })
    }

    fun getGoodsList(observer: Observer<List<Goods>>) {
        // The hook is attached before launching, so it is already in place when the result
        // arrives. Null results are not cached.
        observer.beforeSuccess { if (it!=null) Cache.saveGoodsList(it) }
        viewModelScope.safeLaunch(observer, io = {
            repository.getGoodsList()
        }, main = {
            it?.list?.let { c ->
                val list = arrayListOf<Goods>()
                c.forEach { goods ->
                    goods.image = it.base_url + goods.image
                    goods.empty = empty
                    list.add(goods)
                }
                list
            }
        })
    }


}
