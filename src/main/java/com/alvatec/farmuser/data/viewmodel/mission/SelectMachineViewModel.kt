/*
 * Loads every machine, marks the ones in the initial selection, sorts them by the uppercased
 * pinyin of each name, and later sends the chosen machine ids for a plan. The screen writes the
 * current choice into selected; hide and tips are derived from it. Set planId and initSelected
 * before getAllMachine. The initial selection is used up by the first load that sees a non-empty
 * array.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Machine
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.github.promeg.pinyinhelper.Pinyin
import java.util.Locale

class SelectMachineViewModel(private val repository: Repository,private val context:Context) : ViewModel() {
    private var planId =0
    private val selected = MutableLiveData<List<Machine>>()
    /**
     * Machine ids to pre-check. A null or empty array means no machine starts checked.
     */
    private var initSelected: IntArray? = null
    private val hide =
        Transformations.map(selected) {
            it == null || it.isEmpty()
        }
    private val tips =
        Transformations.map(selected) {
            // Null and empty lists both give an empty tip; otherwise the count is placed into the
            // string resource.
            if (it==null||it.isEmpty())
                ""
            else
                context.resources.getString(R.string.selected_tips,it.size)
        }

    fun getAllMachine(observer: Observer<List<Machine>>) {
        viewModelScope.safeLaunch(observer, { data ->
            val selectedIds = initSelected
            // Both branches set pinyin on every item. Only this branch can check an item.
            if (selectedIds != null && selectedIds.isNotEmpty()) {
                data?.forEach {
                    it.checked = selectedIds.contains(it.id)
                    it.pinyin = Pinyin.toPinyin(it.name, "").uppercase(Locale.ROOT)
                }
                // The initial selection is applied only once
                initSelected = null
                // sortedBy returns a new list of the same objects changed above, and that list is
                // the value of the lambda.
                data?.sortedBy { it.pinyin }
            } else {
                // Every item is unchecked here, so a stale checked flag is cleared.
                data?.forEach {
                    it.checked = false
                    it.pinyin = Pinyin.toPinyin(it.name, "").uppercase(Locale.ROOT)
                }
                data?.sortedBy { it.pinyin }
            }
        }) {
            repository.getAllMachine()
        }
    }

    fun editPlanMachine(observer: Observer<Any>) {
        val list = selected.value
        // Ids 3, 7 and 9 give "3,7,9"; a null or empty selection sends "".
        val sb = StringBuilder()
        list?.forEach {
            sb.append(it.id)
            sb.append(",")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length-1)
        }
        viewModelScope.safeLaunch(observer) {
            repository.editPlanMachine(planId, sb.toString())
        }
    }

    fun setInitSelected(initSelected: IntArray?) {
        this.initSelected = initSelected
    }

    fun getInitSelected() = initSelected
    fun getPlanId() = planId
    fun setPlanId(planId: Int) {
        this.planId = planId
    }

    fun getSelected(): MutableLiveData<List<Machine>> {
        return selected
    }

    fun getHide(): LiveData<Boolean> {
        return hide
    }

    fun getTips(): LiveData<String> {
        return tips
    }

}
