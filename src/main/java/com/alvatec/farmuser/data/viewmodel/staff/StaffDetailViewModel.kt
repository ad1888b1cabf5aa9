/*
 * Loads one staff member's info and a paged list of their plans, and marks plans as finished. Each
 * call goes through `safeLaunch` and reports to the observer passed in. `id` has to be set before
 * any call, and `page` starts at 1.
 */
package com.alvatec.farmuser.data.viewmodel.staff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.PageList
import com.alvatec.farmuser.data.StaffInfo
import com.alvatec.farmuser.data.UserPlan
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class StaffDetailViewModel(
    private val repository: Repository
) : ViewModel() {
    var id = 0
    var page = 1

    fun getInfo(observer: Observer<StaffInfo>) {
        viewModelScope.safeLaunch(observer) { repository.getInfo(id) }
    }

    fun getPlans(observer: Observer<List<MultiSpanItem>>) {
        // The page advances only after a successful load, so a failed request retries the same
        // page. The mapper hands on just the list, or null when no page object comes back.
        observer.beforeSuccess {
            page++
        }
        viewModelScope.safeLaunch(
            observer,
            { obj: PageList<UserPlan>? -> obj?.list },
            { repository.getUserOrdPlanList(id, page) }
        )
    }

    fun finishOrdinaryPlan(planId:Int,observer: Observer<Any>){
        viewModelScope.safeLaunch(observer){ repository.finishOrdinaryPlan(planId) }
    }
}
