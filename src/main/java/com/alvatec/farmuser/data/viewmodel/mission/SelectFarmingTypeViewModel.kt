/*
 * Holds the state for picking a farming category: a search key, the initially selected id, the
 * chosen category and an empty-state image. getAllFarmingCate fetches all categories through
 * safeLaunch and gives it no main-thread transform.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.retrofit.Repository

class SelectFarmingTypeViewModel(private val repository: Repository,context: Context) : ViewModel() {
    val key = MutableLiveData<String>()
    var initSelectedId = 0
    var selectFarmingCate: FarmingCate?=null
    /**
     * Resolved once, at construction, by comparing the type_farming string with three known
     * labels. A label that matches none of them falls back to the farming icon.
     */
    val empty: Int = context.getString(R.string.type_farming).let {
        when (it) {
            context.getString(R.string.filter_farming) -> R.drawable.icon_empty_farming
            context.getString(R.string.type_pest) -> R.drawable.icon_empty_pest
            context.getString(R.string.type_disaster) -> R.drawable.icon_empty_disaster
            else -> R.drawable.icon_empty_farming
        }
    }

    fun getAllFarmingCate(observer: Observer<List<FarmingCate>>) {
        viewModelScope.safeLaunch(observer, io = { repository.getAllFarmingCate() })
    }


}
