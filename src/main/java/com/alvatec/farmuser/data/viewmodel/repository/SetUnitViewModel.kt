/*
 * Holds a goods item's unit setup of up to three slots: base, second and third. initUnit pre-fills
 * the slots from an existing list. A caller first picks the slot with markFirst, markSecond or
 * markThird. filter then hides units already held by the other two slots, and setUnit writes the
 * choice into the marked slot and clears the mark. The unit list is fetched from the repository
 * and kept in cache while it is non-empty. save checks the slots against isChecked, then either
 * passes an ordered unit list to the observer or shows one error toast.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EditGoodsUnit
import com.alvatec.farmuser.data.EventResultGoodsUnit
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SelectUnit
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast

class SetUnitViewModel(private val repository: Repository,
                       private val context: Context) : ViewModel() {
    // 1 设置选中状态，
    val isChecked = MutableLiveData<Boolean>()
    // 2 设置基准单位；选择了一种后，另外两种单位不能再选择这一种；这一种单位中，没有数量
    private val base = MutableLiveData<SelectUnit?>()
    // 3 设置第二单位；选择了一种后，另外两种单位不能再选择；第二单位中，需要设置数量
    private val second = MutableLiveData<SelectUnit?>()
    // 4 设置第三单位；选择了一种后，另外两种单位不能再选择；第三单位中，需要设置数量
    private val third = MutableLiveData<SelectUnit?>()
    // 当前重设的是哪一种单位的类型，是基准，第二，三
    private var mark = 0

    /**
     * A null slot maps to a null name, which baseUnitTips turns into the prompt text.
     */
    val baseUnit: LiveData<String?> = Transformations.map(base) {
        it?.name
    }
    /**
     * Both a null name and an empty name show the select-unit prompt instead of a unit name.
     */
    val baseUnitTips: LiveData<String> = Transformations.map(baseUnit) {
        if (it == null || it.isEmpty()) {
            context.resources.getString(R.string.select_unit_tips)
        } else {
            it
        }
    }
    val secondUnit: LiveData<String?> = Transformations.map(second) {
        it?.name
    }
    /**
     * Raw text from the UI. save only checks that it is non-empty when a second unit is chosen.
     */
    val secondAmount = MutableLiveData<String>()
    val thirdUnit: LiveData<String?> = Transformations.map(third) {
        it?.name
    }
    val thirdAmount = MutableLiveData<String>()

    /**
     * Stays null until the callback given to beforeSuccess stores a result. An empty stored list
     * is not reused, so getUnit fetches again.
     */
    private var cache: List<SelectUnit>? = null

    /**
     * Keeps only units whose id differs from the two slots not being edited. Example: mark = 1,
     * base id 3 and third id 5 turn ids [3, 4, 5] into [4]. When mark is -1, as it is after
     * setUnit, nothing is removed.
     */
    fun filter(list: List<SelectUnit>?): List<SelectUnit>? {
        return list?.filter {
            when(mark) {
                // 基准，和二，三不一样
                0 -> second.value?.id != it.id && third.value?.id != it.id
                // 一，三不一样
                1 -> base.value?.id != it.id && third.value?.id != it.id
                // 一 二不一样
                2 -> second.value?.id != it.id && base.value?.id != it.id
                else -> true
            }
        }
    }

    fun getUnit(observer: Observer<List<SelectUnit>>) {
        // A non-empty cache is delivered at once, with no repository call.
        if (cache != null && cache!!.isNotEmpty()) {
            observer.onSuccess(cache)
        } else {
            // The callback stores the fetched list in cache, so later calls skip the network.
            observer.beforeSuccess {
                cache = it
            }
            viewModelScope.safeLaunch(observer) {
                repository.getUnits()
            }
        }
    }

    // 重设时，需要初始化
    fun initUnit(units: List<EditGoodsUnit>?) {
        // A null or empty list leaves every slot and isChecked unchanged.
        if (units != null && units.isNotEmpty()) {
            // More than one saved unit switches the view to multi-unit mode.
            isChecked.value = units.size > 1
            units[0].let {
                // The first entry always becomes the base unit, and its amount is not copied.
                // is_default is set to 0 for every slot rebuilt here.
                base.value = SelectUnit(
                    id = it.id,
                    name = it.unit_name,
                    is_default = 0
                )
            }
            if (units.size > 1) {
                units[1].let {
                    second.value = SelectUnit(id = it.id,
                        name = it.unit_name,
                        is_default = 0)
                    secondAmount.value = it.amount
                }
            }
            if (units.size > 2) {
                units[2].let {
                    third.value = SelectUnit(id = it.id,
                        name = it.unit_name,
                        is_default = 0)
                    thirdAmount.value = it.amount
                }
            }
        }
    }
    fun markFirst() {
        mark = 0
    }
    fun markSecond() {
        mark = 1
    }
    fun markThird() {
        mark = 2
    }
    /**
     * Checks run in a fixed order and only the first failure is reported. err stays 0 when the
     * observer received a result.
     */
    fun save(observer: Observer<EventResultGoodsUnit>) {
        val b = base.value
        var err = 0
        when {
            b == null -> {
                err = R.string.select_unit_tips
            }
            // Multi-unit mode needs at least one extra unit, but a third unit may be set without a
            // second.
            isChecked.value == true -> {
                val s = second.value
                val t = third.value
                if (s == null && t == null) {
                    // 没有选择二，三单位
                    err = R.string.at_least_two_unit_tips
                } else {
                    val sa = secondAmount.value
                    // The second amount is checked before the third, so a missing second amount
                    // hides any third-amount error.
                    if (s != null && sa.isNullOrEmpty()) {
                        err = R.string.input_the_amount_tips
                    } else {
                        val ta = thirdAmount.value
                        if (t != null && ta.isNullOrEmpty()) {
                            err = R.string.input_the_second_amount_tips
                        } else {
                            // Output order is base, then second, then third. The base always
                            // carries a null amount, and missing slots are skipped.
                            val u = ArrayList<EditGoodsUnit>()
                            run {
                                u.add(EditGoodsUnit(
                                    id = b.id,
                                    unit_name = b.name,
                                    amount = null
                                ))
                                if (s != null) {
                                    u.add(EditGoodsUnit(
                                        id = s.id,
                                        unit_name = s.name,
                                        amount = sa
                                    ))
                                }
                                if (t != null) {
                                    u.add(EditGoodsUnit(
                                        id = t.id,
                                        unit_name = t.name,
                                        amount = ta
                                    ))
                                }
                            }
                            observer.onSuccess(EventResultGoodsUnit(u))
                        }
                    }
                }
            }
            else -> {
                // With isChecked off, only the base is returned, even if the second or third slot
                // is filled.
                val u = ArrayList<EditGoodsUnit>()
                run {
                    u.add(EditGoodsUnit(
                        id = b.id,
                        unit_name = b.name,
                        amount = null
                    ))
                }
                observer.onSuccess(EventResultGoodsUnit(u))
            }
        }
        if (err != 0) {
            toast(err)
        }
    }
    init {
        // All slots start empty, so baseUnitTips shows the prompt until a unit is chosen.
        base.value = null
        second.value = null
        third.value = null
    }
    fun setUnit(unit: SelectUnit?) {
        when(mark) {
            0 -> {
                base.value = unit
            }
            1 -> {
                second.value = unit
            }
            2 -> {
                third.value = unit
            }
            else -> {
            }
        }
        // Clearing the mark means a later setUnit changes nothing until a mark method runs again.
        mark = -1
    }
}
