/*
 * Backs a screen that picks one goods item. It loads goods, goods types, units per goods and
 * warehouses from the repository, and each result goes to the given observer. For the goods list,
 * the value is cached through a beforeSuccess hook, and each item gets base_url before its image
 * and the empty-state image id. The picked goods, an id and a key LiveData are kept here for the
 * screen.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Goods
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.WareHouse
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class SelectOneGoodsViewModel(private val repository: Repository, context: Context):ViewModel() {
    private var id = 0
    private var goods:Goods? = null
    private val empty:Int
    private val key = MutableLiveData<String>()

    init {
        // Empty-state image depends on the configured type
        val selectType = context.getString(R.string.select_type)
        // The select_type string is compared with the three type strings. A string that matches
        // none of them falls back to the same image as the first type.
        empty =  when(selectType) {
            context.getString(R.string.first_type)->R.mipmap.drawable_ic_empty_box
            context.getString(R.string.second_type) ->R.mipmap.drawable_ic_empty
            context.getString(R.string.third_type)-> R.mipmap.drawable_ic_watermelon
            else -> R.mipmap.drawable_ic_empty_box
        }
    }

    fun getGoodsList(observer: Observer<List<Goods>>){
        // The hook is set before the request starts. It skips null values, so Cache never receives
        // null.
        observer.beforeSuccess {
            if (it==null)return@beforeSuccess
            Cache.saveGoodsList(it)
        }
        // A null data or a null list gives null. Otherwise map builds a new list but changes the
        // items in place.
        viewModelScope.safeLaunch(observer,{ data->data?.list?.map {
            // Plain concatenation with no separator added: base_url "B/" and image "x.png" give
            // "B/x.png".
            it.image = data.base_url+it.image
            it.empty = empty
            it
        }},{repository.getGoodsList()})
    }

    fun getAllGoodsType(observer: Observer<List<GoodsType>>){
        viewModelScope.safeLaunch(observer){
            repository.getAllGoodsType()
        }
    }

    fun getGoodsUnitList(goodsId: String, observer: Observer<List<InPutGoodsUnit>>){
        viewModelScope.safeLaunch(observer){
            repository.getGoodsUnitList(goodsId)
        }
    }

    fun getWarehouse(observer: Observer<List<WareHouse>>){
        viewModelScope.safeLaunch(observer){
            repository.getWarehouse()
        }
    }

    fun setGoods(goods: Goods?) {
        this.goods = goods
    }

    fun getKey()=key

    fun getGoods() = goods
    fun getEmpty() = empty
    fun getId() = id
    fun setId(id: Int) {
        this.id = id
    }
}
