/*
 * Shows the shared cached user and the personal-version flag, and fetches two counts from the
 * repository in the view model's scope. Each response is reduced to its `total` field before the
 * observer sees it.
 */
package com.alvatec.farmuser.data.viewmodel.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class MoreViewModel(private val repository: Repository) : ViewModel() {

    val user: MutableLiveData<User> = Cache.getDynamicUser()

    val personalVersion get() = Cache.isPersonalVersion()

    /**
     * The mapper returns null when the response itself is null, so a missing response reaches the
     * observer as a null total.
     */
    fun getOrdPlanTdTotal(observer: Observer<Int>) = viewModelScope.safeLaunch(observer, { total -> total?.total }) {
        repository.getOrdPlanTdTotal()
    }

    fun unrealCount(observer: Observer<Int>) = viewModelScope.safeLaunch(observer, { count -> count?.total }) {
        repository.unrealCount()
    }
}
