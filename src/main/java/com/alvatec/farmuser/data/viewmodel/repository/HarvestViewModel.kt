/*
 * Pages through harvest statistics for the date range inherited from DateRangeViewModel and
 * publishes the total amount. setRefresh goes back to the first page. Each load sends page, start
 * and end and records the range as loaded, so that isChanged reports any newer range.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.RecoveryStatistics
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.viewmodel.DateRangeViewModel

/**
 * 采收统计viewModel
 */
class HarvestViewModel(private val repository: Repository, context: Context) : DateRangeViewModel(context) {
    private var page = 1

    //采收总量
    val amount = MutableLiveData<String?>()

    fun setRefresh() {
        page = 1
    }

    fun getRecoveryStatisticsList(observer: Observer<List<RecoveryStatistics>>) {
        // page advances only after a successful load.
        observer.beforeSuccess { page++ }
        // The range is marked before the request is sent, so isChanged turns false even if the
        // request fails.
        markLoaded()
        viewModelScope.safeLaunch(observer, { result ->
            amount.value = result?.recovery_amount
            result?.list
        }) { repository.getRecoveryStatisticsList(page, start, end) }
    }
}
