/*
 * Loads the staff list and turns each picture path into a full address.
 */
package com.alvatec.farmuser.data.viewmodel.staff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

/**
 * 员工列表viewModel
 */
class StaffViewModel(private val repository: Repository) : ViewModel() {

    //搜索关键字
    val key = MutableLiveData<String?>()

    fun getAllUser(observer: Observer<List<Staff>>) {
        // The prefix is added in place to each item of the response list; a null response or a
        // null list passes through as null.
        viewModelScope.safeLaunch(observer, { result ->
            // Images arrive relative to image_domain.
            result?.list?.onEach { it.image = result.image_domain + it.image }
        }) { repository.getAllUser() }
    }
}
