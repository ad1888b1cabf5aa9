/*
 * Backs a screen that lists farming types and adds new ones. select and showAdd always flip
 * together between the select and add layouts. getAllFarmingCate fetches the types and sorts them
 * by the uppercase pinyin of their names. submit posts the entered name and then clears it.
 * Setting either preselected-id property updates hasSelect.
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
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.retrofit.Repository
import com.github.promeg.pinyinhelper.Pinyin

/**
 * 农事类型
 */
class FarmingTypeViewModel(private val repository: Repository, context: Context) : ViewModel() {
    val select = MutableLiveData<Boolean>()
    val showAdd = MutableLiveData<Boolean>()
    /**
     * Empty-state icon resource, fixed once in init by comparing strings.
     */
    val empty: Int
    val showMulSubmit = MutableLiveData<Boolean>()
    /**
     * 添加农事类型的name
     */
    val name = MutableLiveData<String>()
    /**
     * 选择农事类型page：是否有已选选项
     */
    val hasSelect = MutableLiveData<Boolean>()
    /**
     * 已选农事类型id
     */
    var initSelectedId = 0
        set(value) {
            field = value
            updateSelected()
        }
    /**
     * 已选农事类型id
     */
    var initSelectedIds = IntArray(0)
        set(value) {
            field = value
            updateSelected()
        }

    var type: Int = 0

    /**
     * True when either the single id is non-zero or the id array has entries; for example,
     * initSelectedId 0 with initSelectedIds [3] gives true.
     */
    private fun updateSelected() {
        hasSelect.value = initSelectedId != 0 || initSelectedIds.isNotEmpty()
    }

    init {
        // The select hint text is compared against three other hint strings, and the first match
        // picks the icon. With no match, it falls back to the same icon as the crop-type case.
        this.empty = when (context.getString(R.string.text_hint_type_select)) {
            context.getString(R.string.text_hint_crop_type_select) -> R.mipmap.ic_curious_zzlx
            context.getString(R.string.text_hint_serious_project) -> R.mipmap.ic_curious_zdxm
            context.getString(R.string.text_hint_agricultural_product_type) -> R.mipmap.ic_curious_ncplx
            else -> R.mipmap.ic_curious_zzlx
        }

        select.value = true
        showAdd.value = true
    }

    /**
     * 切换为select布局
     */
    fun switchToSelect() {
        select.value = true
        showAdd.value = true
    }

    /**
     * 切换为add布局
     */
    fun switchToAdd() {
        select.value = false
        showAdd.value = false
    }

    /**
     * 获取农事类型
     */
    fun getAllFarmingCate(observer: Observer<List<FarmingCate>>) {
        viewModelScope.safeLaunch(observer, {
            // A null list passes through as null. Otherwise each item gets its pinyin filled in,
            // and the sorted copy, as the last expression, becomes the result.
            it?.let {
                it.forEach { farmingCate -> farmingCate.pinyin = Pinyin.toPinyin(farmingCate.name, "").uppercase() }
                it.sortedBy { farmingCate -> farmingCate.pinyin }
            }
        }, { repository.getAllFarmingCate() })
    }

    /**
     * 添加农事类型
     */
    fun submit(observer: Observer<Any>) {
        // Checked before any request, so an empty or missing name only shows a tip.
        val name = name.value
        if (name.isNullOrEmpty()) {
            toast(R.string.tip_missing_parameter)
            return
        }

        // Gives the observer a callback that clears the input field.
        observer.beforeSuccess {
            this.name.value = ""
        }
        viewModelScope.safeLaunch(observer) {
            repository.addFarmingCate(name)
        }
    }
}
