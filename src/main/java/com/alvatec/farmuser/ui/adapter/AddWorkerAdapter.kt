package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.bean.NBIMissionInfoBean
import com.alvatec.farmuser.data.Staff

/**
 * The staff to pick workers from. Staff are matched by user_id; a search shows the staff whose
 * nickname contains the keyword, and in single-select mode checking one staff unchecks the others.
 * The select methods return the number of checked staff as the label text.
 */
class AddWorkerAdapter : MultiSpanAdapter() {

    private val staffs = ArrayList<Staff>()
    private var fromFragment: String? = null
    private var singleSelect = false
    private var selectChangedListener: ((List<Staff>) -> Unit)? = null

    fun setFromFragment(fromFragment: String?) {
        this.fromFragment = fromFragment
    }

    fun setSingleSelect() {
        singleSelect = true
    }

    fun setOnSelectChangedListener(listener: ((List<Staff>) -> Unit)?) {
        selectChangedListener = listener
    }

    fun setStaffList(list: List<Staff>?) {
        staffs.clear()
        if (list != null) staffs.addAll(list)
        setList(staffs)
    }

    fun search(keyword: String?) {
        setList(if (keyword.isNullOrEmpty()) staffs else staffs.filter { it.farm_nickname?.contains(keyword, true) == true })
    }

    fun selectedStaffs(): List<Staff> = staffs.filter { it.checked }

    fun toggleSelect(item: MultiSpanItem?) {
        val staff = item as? Staff ?: return
        if (singleSelect && !staff.checked) staffs.forEach { it.checked = false }
        staff.checked = !staff.checked
        postNotifyDataSetChanged()
        selectChangedListener?.invoke(selectedStaffs())
    }

    fun selectWorkers(workers: List<NBIMissionInfoBean.NBIWorkerBean>?): String =
        selectUserIds(workers?.map { it.user_id })

    fun selectWorkerIds(ids: List<String?>?): String = selectUserIds(ids)

    fun selectInitIds(ids: IntArray?): String = selectUserIds(ids?.map { it.toString() })

    fun selectLeader(leaderId: Int): String = selectUserIds(listOf(leaderId.toString()))

    private fun selectUserIds(ids: List<String?>?): String {
        if (ids != null) staffs.forEach { if (ids.contains(it.user_id.toString())) it.checked = true }
        postNotifyDataSetChanged()
        return selectedStaffs().size.toString()
    }
}
