/*
 * Drives a staff-picker screen. getAllUser loads every user through the repository and turns the
 * list into one StaffRole group per role, marking which staff start checked. The LiveData selected
 * feeds the derived hide and tips values for the selection bar. In leader mode (updateLeader),
 * only the staff whose user_id equals leaderId starts checked. Otherwise that leader is dropped
 * from the list, and the ids in initSelected start checked.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.StaffResult
import com.alvatec.farmuser.data.StaffRole
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class SelectStaffViewModel(private val repository: Repository, private val context: Context) :
    ViewModel() {
    val selected = MutableLiveData<List<Staff>>()
    var initSelected: IntArray? = null
    var updateLeader = false
    var leaderId = 0
    /**
     * Transformations.map reruns only when selected changes, so updateLeader must be set before a
     * value is posted. In leader mode the bar is never hidden, even with nothing selected.
     */
    val hide = Transformations.map(selected) {
        if (!updateLeader && (it == null || it.isEmpty())) true else false
    }
    val tips = Transformations.map(selected) {
        if (!updateLeader && (it == null || it.isEmpty())) {
            ""
        } else {
            context.resources.getString(R.string.selected_text, it.size)
        }
    }

    // Empty-state image chosen by the app language
    val empty: Int = when (context.getString(R.string.language)) {
        context.getString(R.string.language_chinese) -> R.drawable.pic_staff_01
        context.getString(R.string.language_english) -> R.drawable.pic_staff_02
        context.getString(R.string.language_japanese) -> R.drawable.pic_staff_03
        else -> R.drawable.pic_staff_01
    }

    fun getAllUser(observer: Observer<List<StaffRole>>) {
        viewModelScope.safeLaunch(observer, {
            it?.list?.forEach { staff ->
                staff.image = it.image_domain + staff.image
                staff.layoutId = R.layout.item_select_staff
            }
            val list = if (updateLeader) it?.list else it?.list?.filter { staff ->
                staff.user_id != leaderId
            }
            val groupDataMap: MutableMap<Int, StaffRole> = HashMap()
            list?.forEach { staff ->
                staff.checked = if (updateLeader) {
                    staff.user_id == leaderId
                } else {
                    initSelected?.contains(staff.user_id) ?: false
                }
                // getOrElse does not insert the new group, so the write-back below is needed.
                // Example: two staff with role_id 3 make the first call create and store a group,
                // and the second call reuse it.
                val group = groupDataMap.getOrElse(staff.role_id) {
                    StaffRole(staff.role_id, staff.role_name, ArrayList())
                }
                group.list.add(staff)
                groupDataMap[staff.role_id] = group
            }
            // The groups come from a HashMap, so their order is not tied to the server's list
            // order.
            groupDataMap.values.toList()
        }, {
            repository.getAllUser()
        })
    }
}
