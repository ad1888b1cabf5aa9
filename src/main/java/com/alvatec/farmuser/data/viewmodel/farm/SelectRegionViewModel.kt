/*
 * Loads the region list from the repository and marks the region whose id matches selectedId, so
 * selectedId must be set before getRegionList is called.
 */
package com.alvatec.farmuser.data.viewmodel.farm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.RegionItem
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

/**
 * 选择区域viewModel
 */
class SelectRegionViewModel(private val repository: Repository) : ViewModel() {

    //已选区域id
    var selectedId = 0

    fun getRegionList(observer: Observer<List<RegionItem>>) {
        // The middle lambda sets checked true only where id equals selectedId and false on every
        // other item; a null list is skipped.
        viewModelScope.safeLaunch(observer, { list ->
            list?.onEach { it.checked = it.id == selectedId }
        }) { repository.getRegionList() }
    }
}
