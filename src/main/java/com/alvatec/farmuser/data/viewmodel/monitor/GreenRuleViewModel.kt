/*
 * Loads the threshold settings for one greenhouse. Set id first, then call getThresholds, which
 * passes the repository result to the observer through safeLaunch.
 */
package com.alvatec.farmuser.data.viewmodel.monitor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Thresholds
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class GreenRuleViewModel(private val repository: Repository) : ViewModel() {
    var id = 0
    fun getThresholds(observer: Observer<Thresholds>) {
        viewModelScope.safeLaunch(observer) { repository.getThresholds(id) }
    }

}
