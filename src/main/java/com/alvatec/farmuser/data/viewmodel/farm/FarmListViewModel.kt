/*
 * Loads the region list and flattens it into one greenhouse list.
 */
package com.alvatec.farmuser.data.viewmodel.farm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.GreenHouseItem
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

/**
 * 农场管理：地块列表viewModel
 */
class FarmListViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Greenhouses of every region in one list, each carrying its region's name.
     */
    fun getZoneList(observer: Observer<MutableList<GreenHouseItem>>) {
        // Each greenhouse gets its region's name, or empty text when the region has none; regions
        // without a list add nothing, and a null response gives the observer null.
        viewModelScope.safeLaunch(observer, { regions ->
            regions?.flatMapTo(ArrayList()) { region ->
                region.list.orEmpty().onEach { it.regionName = region.name.orEmpty() }
            }
        }) { repository.getZoneList() }
    }
}
