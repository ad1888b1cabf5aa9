/*
 * Loads the batches of one goods item in one warehouse, marks the batch whose record_id matches
 * selectedId, and exposes a filtered list in data. items holds the full fetched list, and update
 * derives data from it using show and key. warehouseId, goodsId and selectedId must be set before
 * getBatch is called.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvatec.farmuser.data.DomainList
import com.alvatec.farmuser.data.ItemBatch
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class SelectBatchViewModel(private val repository: Repository) : ViewModel() {

    val data = MutableLiveData<List<ItemBatch>>()
    val items = MediatorLiveData<List<ItemBatch>>()
    val show = MutableLiveData<Boolean>()
    val key = MutableLiveData<String>()
    var selectedId = 0
    var warehouseId = 0
    var goodsId = 0

    init {
        show.value = false
    }

    fun getBatch(observer: Observer<List<ItemBatch>>) {
        observer.beforeSuccess {
            // A batch is marked selected only when its record_id equals selectedId, so with the
            // default selectedId of 0 no batch is marked unless one has record_id 0.
            it?.forEach { item ->
                item.selected = item.record_id == selectedId
                if (item.selected) {
                    if (item.stock_amount <= 0) {
                        // If the preselected batch has no stock, empty batches are shown so that
                        // update does not filter that batch out of data.
                        show.value = true
                    }
                }
            }

            items.value = it
            // Filters again using the current show and key values, where a null show counts as
            // false.
            update(show.value ?: false, key.value)
        }
        // The mapping lambda turns the fetched DomainList into its list, or null when the response
        // is null.
        viewModelScope.safeLaunch(observer, { it: DomainList<ItemBatch>? ->
            it?.list
        }) {
            repository.getGoodsBatchList(warehouseId, goodsId)
        }
    }

    // Keeps batches in stock unless showEmpty is set, then filters by batch number.
    fun update(showEmpty: Boolean, keyword: String?) {
        data.value = items.value?.filter {
            showEmpty || it.stock_amount > 0
        }?.filter {
            // This is a case-sensitive substring match, and a null batch_no never matches a
            // non-empty keyword. For example, keyword "A1" keeps "A12" but drops "B3".
            keyword.isNullOrEmpty() || it.batch_no?.contains(keyword) ?: false
        }
    }
}
