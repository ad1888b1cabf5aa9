/*
 * Lists staff grouped by role with checkable rows. notifySelection gathers checked staff from
 * closed role groups and from standalone staff rows and sends them to the listener as one list.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.StaffRole

class StaffSelectAdapter: HeadAdapter() {

    private var selectionListener: ((List<Staff>) -> Unit)? = null
    private val selectedStaff = arrayListOf<Staff>()

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder, R.drawable.ic_empty_search)
        holder.setTextRes(R.id.title, R.string.placeholder_select_person)
        holder.setVisibility(R.id.description, 8)
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        holder.setClickable(R.id.check)
    }

    fun setSelectionListener(listener: ((List<Staff>) -> Unit)?) {
        selectionListener = listener
    }

    fun notifySelection() {
        // Without a listener nothing is rebuilt, so selectedStaff keeps its previous contents.
        selectionListener ?: return
        selectedStaff.clear()
        // An open group's staff are rows of their own, so only a closed group's list is read.
        for (staff in data) {
            when(staff) {
                is StaffRole -> if (!staff.expandable) staff.list.filterTo(selectedStaff) {
                    it.checked
                }
                is Staff -> if (staff.checked) {
                    selectedStaff.add(staff)
                }
            }
        }
        // The listener receives the adapter's own list, which the next call clears and refills.
        selectionListener?.invoke(selectedStaff)
    }
}
