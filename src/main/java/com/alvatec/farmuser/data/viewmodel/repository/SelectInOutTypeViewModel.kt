/*
 * Loads the warehouse list from the repository in viewModelScope and reports it to the caller's
 * observer through safeLaunch. No mapping lambda is passed here.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.WareHouse
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class SelectInOutTypeViewModel(private val repository: Repository) : ViewModel() {
    fun getWarehouse(observer: Observer<List<WareHouse>>) {
        viewModelScope.safeLaunch(observer) {
            repository.getWarehouse()
        }
    }
}
