/*
 * Backs the form for creating or editing one greenhouse: name, area text, region and a category
 * picked from a list built by pairing two parallel string arrays. updateItem puts the form into
 * edit mode. save checks name, numeric area, region and category in turn and shows a toast at the
 * first gap, then calls add or edit on the repository. typeTips follows type, so the picker shows
 * either the chosen name or the select prompt.
 */
package com.alvatec.farmuser.data.viewmodel.farm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Category
import com.alvatec.farmuser.data.GreenHouseItem
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.RegionItem
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast

/**
 * 创建或编辑地块viewModel
 */
class CreateOrEditHouseViewModel(private val repository: Repository, context: Context) : ViewModel() {

    //名称
    val name = MutableLiveData<String>()

    //面积
    val size = MutableLiveData<String>()

    //所属区域
    val region = MutableLiveData<RegionItem>()

    //面积单位
    val unit: String = context.getString(R.string.area_acre)

    //地块类型
    val types: List<Category> = context.resources.getStringArray(R.array.green_house_category_value_array)
        .zip(context.resources.getStringArray(R.array.green_house_category_name_array)) { type, name -> Category(type, name) }

    /**
     * typeTips is derived from this value, so type must hold a value, even null, before any text
     * appears.
     */
    val type = MutableLiveData<Category>()

    private val typeHint = context.getString(R.string.please_select)

    //地块类型的提示
    val typeTips: LiveData<String> = Transformations.map(type) { it?.name ?: typeHint }

    //编辑的地块，为空时为创建
    var item: GreenHouseItem? = null
        private set

    init {
        // An explicit null gives typeTips a value at once, so the prompt shows before any choice
        // is made.
        type.value = null
    }

    fun updateItem(house: GreenHouseItem?) {
        item = house ?: return
        name.value = house.name
        size.value = house.area
        region.value = RegionItem(house.region_id, house.regionName)
        // category is compared as text with the values from the value array; when nothing matches,
        // type becomes null and save asks for a choice.
        type.value = types.find { it.type == house.category.toString() }
    }

    fun save(observer: Observer<Any>) {
        val houseName = name.value?.trim()
        if (houseName.isNullOrEmpty()) return toast(R.string.name_empty)
        val area = size.value?.trim()
        // The trimmed text is sent as it is but must parse as a number: "12.5" passes and "12 mu"
        // fails.
        if (area.isNullOrEmpty() || area.toDoubleOrNull() == null) return toast(R.string.edit_area)
        val regionId = region.value?.id ?: return toast(R.string.text_region)
        val category = type.value?.type ?: return toast(R.string.please_select)
        val house = item
        viewModelScope.safeLaunch(observer) {
            if (house == null) repository.addGreenhouse(houseName, area, regionId, category)
            else repository.editGreenhouse(house.id, houseName, area, regionId, category)
        }
    }

    fun delete(observer: Observer<Any>) {
        val house = item ?: return
        viewModelScope.safeLaunch(observer) { repository.deleteGreenhouse(house.id) }
    }
}
