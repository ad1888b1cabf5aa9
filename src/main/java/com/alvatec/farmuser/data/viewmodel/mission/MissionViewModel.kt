/*
 * Builds query parameters for paged mission lists from a status tab, a page number, and greenhouse
 * and farming-category filters. It then fetches either records or plans through the repository.
 * updateFilter resets paging when the filters change. getOrdPlanList reads status, page and the
 * filters at call time, so set them before calling it.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.EventFilter
import com.alvatec.farmuser.data.MissionList
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.retrofit.Repository
import java.util.Calendar
import java.util.Date

class MissionViewModel(private val repository: Repository) : ViewModel() {

    val isRecord: Boolean
        get() = status == 0 // 历史记录
    val isRefresh: Boolean
        get() = page == 1

    var page = 1
    var status = 1
    private var greenHouseIds = ""
    private var farmingCateIds = ""
    private val calendar = Calendar.getInstance()
    var filter: EventFilter? = null

    fun finishOrdinaryPlan(id: Int, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            repository.finishOrdinaryPlan(id)
        }
    }

    fun updateFilter(filter: EventFilter): Boolean {
        // Returns true only if either id string differs from the stored one. It also sets page
        // back to 1, so the next fetch counts as a refresh.
        return if (greenHouseIds != filter.greenHouseIds || farmingCateIds != filter.farmingCateIds) {
            this.filter = filter
            greenHouseIds = filter.greenHouseIds
            farmingCateIds = filter.farmingCateIds
            page = 1
            true
        } else false
    }

    fun getOrdPlanList(observer: Observer<MissionList>) {
        val params: java.util.HashMap<String, Any?> = hashMapOf()
        when (status) {
            1 -> {
                // Status 1 spans today, from local midnight up to one second before the next
                // midnight, in epoch seconds.
                params["p_sx_stime"] = todayZero
                params["p_sx_etime"] = afterDayZero - 1
            }
            // Status 2 starts at the next midnight and has no end time.
            2 -> params["p_sx_stime"] = afterDayZero
            3 -> params["p_status"] = 4
        }

        params["page"] = page

        if (farmingCateIds.isNotEmpty()) {
            params["farming_cate_ids"] = farmingCateIds
        }

        if (greenHouseIds.isNotEmpty()) {
            params["green_house_ids"] = greenHouseIds
        }
        // Prefixes each leader_image path with the response's image_domain by plain string
        // concatenation.
        observer.beforeSuccess { list ->
            list?.list?.forEach {
                it.leader_image = list.image_domain + it.leader_image
            }
        }
        viewModelScope.safeLaunch(observer) {
            // Status 0 matches no branch above, so a record query sends only page and the filters.
            if (isRecord) {
                repository.getRecordList(params)
            } else {
                repository.getOrdPlanList(params)
            }
        }
    }

    private val todayZero: Long
        get() {
            calendar.time = Date()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            // Milliseconds are not cleared, but integer division by 1000 drops them and leaves
            // whole seconds.
            return calendar.timeInMillis / 1000
        }

    private val afterDayZero: Long
        get() = todayZero + 24 * 60 * 60
}
