/*
 * Loads the varieties of the crop given by cropId from the repository and marks the one matching
 * selectedId, so both fields must be set before getAllVariety runs.
 */
package com.alvatec.farmuser.data.viewmodel.farm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Variety
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

/**
 * 选择品种viewModel
 */
class SelectVarietyViewModel(private val repository: Repository) : ViewModel() {

    //搜索关键字
    val key = MutableLiveData<String?>()

    //作物id
    var cropId = 0

    //已选品种id
    var selectedId = 0

    fun getAllVariety(observer: Observer<List<Variety>>) {
        // Every item's checked flag is rewritten, so an earlier selection is cleared; with
        // selectedId 0 nothing is checked unless an item has id 0.
        viewModelScope.safeLaunch(observer, { list ->
            list?.onEach { it.checked = it.id == selectedId }
        }) { repository.getAllVariety(cropId) }
    }
}
