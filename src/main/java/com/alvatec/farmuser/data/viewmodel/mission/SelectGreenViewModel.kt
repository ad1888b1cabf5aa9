/*
 * Loads greenhouse groups and their child greenhouses for a selection screen, prepares them for
 * display and marks which children start checked. Each getGreenhouseList overload fetches through
 * the repository inside safeLaunch, optionally drops groups without children, then hands the
 * groups to a process overload. Both process overloads set parent links on each child, prefix its
 * leader_url with the domain and set its checked flag. Checked state comes from initSelected,
 * which the collect path clears, or from the ids currently in selected.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.promeg.pinyinhelper.Pinyin
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.GreenHouse
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SubGreenHouse
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import java.util.Locale

class SelectGreenViewModel(
    private val repository: Repository,
    val context: Context
) : ViewModel() {
    val selected = MutableLiveData<List<SubGreenHouse>>()

    /**
     * In single mode the tip is the first selected item's name, or null when the list is empty.
     * Otherwise it is a formatted count: three selected items give app_selected_tip with 3.
     */
    val tips = Transformations.map(selected) {
        if (single) {
            it?.getOrNull(0)?.name
        } else
            context.resources.getString(R.string.app_selected_tip, it.size)
    }

    var allGreen = true
    var initSelected: IntArray? = null

    var single = false
    var notIncludeEmptyChild = false

    /**
     * Unlike the other overload, this one always sets single to false, adds uppercase pinyin sort
     * keys and layouts, and leaves initSelected in place after reading it.
     */
    private fun process(
        domain: String?,
        it: List<GreenHouse>?
    ): List<GreenHouse>? {

        it?.forEach {
            it.pinyin = Pinyin.toPinyin(it.name, "").uppercase(Locale.ROOT)
            it.expandable = true
            it.single = false
            it.layoutResId = R.layout.app_item_green_house_title
            it.list?.forEach { child ->
                child.parentId = it.id
                child.parentName = it.name
                //拼接完整地址
                child.leader_url = domain + child.leader_url
                child.layoutResId = R.layout.app_item_green_item
                if (initSelected?.contains(child.id) == true) {
                    child.checked = true
                }
                child.pinyin = Pinyin.toPinyin(child.name, "").uppercase(Locale.ROOT)
            }
            // Children are ordered by pinyin, and so are the groups below.
            it.list = it.list?.sortedBy { it.pinyin }
        }

        // Returns null when the input is null; otherwise groups come back ordered by the pinyin of
        // their names.
        return it?.sortedBy { it.pinyin }
    }

    /**
     * @param collect true 时按 initSelected 勾选并在之后清空 initSelected，否则按 selected 中的已选项勾选
     * */
    private fun process(
        collect: Boolean,
        domain: String?,
        it: List<GreenHouse>?
    ): List<GreenHouse>? {
        if (collect) {
            it?.forEach {
                it.expandable = true
                it.single = this.single
                it.list?.forEach { child ->
                    child.parentId = it.id
                    child.parentName = it.name
                    //拼接完整地址
                    child.leader_url = domain + child.leader_url
                    if (initSelected?.contains(child.id) == true) {
                        child.checked = true
                    }
                }
            }
            // Once cleared, later loads with collect false check children from the ids in selected
            // instead of the initial ids.
            initSelected = null
        } else {
            // The ids are read once before the loop. A child is checked when its id is in the
            // current selection, and a child that is not in it keeps whatever checked value it
            // already had.
            val checkIds = selected.value?.map { it.id }
            it?.forEach {
                it.expandable = true
                it.single = this.single
                it.list?.forEach { child ->
                    child.parentId = it.id
                    child.parentName = it.name
                    //拼接完整地址
                    child.leader_url = domain + child.leader_url

                    if (checkIds?.contains(child.id) == true) {
                        child.checked = true
                    }
                }
            }
        }
        return it
    }

    fun getGreenhouseList(observer: Observer<List<GreenHouse>>) {
        // safeLaunch runs the repository call and passes its response through this mapper, which
        // drops groups whose child list is null or empty before processing.
        viewModelScope.safeLaunch(observer, {
            val domain = it?.domain
            process(
                domain,
                it?.list?.filterTo(mutableListOf()) { !it.list.isNullOrEmpty() }
            )
        }) {
            repository.getGreenhouseList()
        }
    }

    fun getGreenhouseList(init: Boolean, observer: Observer<List<GreenHouse>>) {
        // allGreen chooses the full list, whose response carries a domain for leader_url, over the
        // planted list, which is a plain list of groups and gets an empty prefix.
        if (allGreen) {
            viewModelScope.safeLaunch(observer, {
                val domain = it?.domain

                process(
                    init,
                    domain,
                    if (notIncludeEmptyChild) {
                        it?.list?.filterTo(mutableListOf()) { !it.list.isNullOrEmpty() }
                    } else {
                        it?.list
                    }
                )
            }) {
                repository.getGreenhouseList()
            }
        } else
            viewModelScope.safeLaunch(observer, {
                process(
                    init,
                    "",
                    if (notIncludeEmptyChild) {
                        it?.filterTo(mutableListOf()) { !it.list.isNullOrEmpty() }
                    } else {
                        it
                    }
                )
            }) {
                repository.getPlantedGreenhouseList()
            }
    }

    /**
     * Chooses the empty-state drawable by matching the platform id string against the known
     * platform strings. An unmatched id gets the same drawable as platform 7.
     */
    val empty = when (context.getString(R.string.app_plat_id)) {
        context.getString(R.string.app_plat_7) -> R.drawable.app_no_green_house_3
        context.getString(R.string.app_plat_5) -> R.drawable.app_no_green_house_4
        context.getString(R.string.app_plat_2) -> R.drawable.app_no_green_house_5
        else -> R.drawable.app_no_green_house_3
    }

}
