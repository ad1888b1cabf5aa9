/*
 * Loads every crop and marks the one whose id equals selectedId, so the list opens with the
 * current choice checked.
 */
package com.alvatec.farmuser.data.viewmodel.farm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.CropItem
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

/**
 * 选择作物viewModel
 */
class SelectCropViewModel(private val repository: Repository) : ViewModel() {

    //搜索关键字
    val key = MutableLiveData<String?>()

    //已选作物id
    var selectedId = 0

    fun getAllCrop(observer: Observer<List<CropItem>>) {
        // Each crop's checked flag is set again on every load, so with selectedId 0 none is
        // checked unless some crop has id 0.
        viewModelScope.safeLaunch(observer, { list ->
            list?.onEach { it.checked = it.id == selectedId }
        }) { repository.getAllCrop() }
    }
}
