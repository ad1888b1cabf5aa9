/*
 * Loads, deletes and pages through the usage history of the machine whose id is set on the view
 * model; id must be assigned before any call.
 */
package com.alvatec.farmuser.data.viewmodel.machine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.data.MachineDetail
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.retrofit.Repository

class MachineDetailViewModel(
    private val repository: Repository
) : ViewModel() {

    var id = 0

    /**
     * Next history page to request; starts at 1.
     */
    var page = 1

    fun getMachineDetail(observer: Observer<MachineDetail>) {
        viewModelScope.safeLaunch(observer) {
            repository.getMachineDetail(id)
        }
    }

    fun deleteMachine(observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            repository.deleteMachine(id)
        }
    }

    fun getUseHistory(observer: Observer<List<MultiSpanItem>>) {
        // Advancing page in this hook moves the next call to the following page.
        observer.beforeSuccess {
            page += 1
        }
        viewModelScope.safeLaunch(observer, {
            // Only the list inside the response reaches the observer.
            it?.list
        }) {
            repository.getMachineUses(id, page)
        }
    }

    fun setRefresh() {
        page = 1
    }
}
