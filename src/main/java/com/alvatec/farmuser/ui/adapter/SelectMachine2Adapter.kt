/*
 * Multi-select list of machines, where each Machine's own checked flag drives the selected state
 * of its name. notifyCheckedMachines gathers the checked machines and passes them to the listener.
 * An empty list shows a machine placeholder without a subtitle.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Machine

class SelectMachine2Adapter : PagingAdapter<Machine>() {

    private var listener: ((List<Machine>) -> Unit)? = null
    /**
     * A reused buffer: the listener receives the same list instance on every call, cleared and
     * refilled each time.
     */
    private val checkedMachines = ArrayList<Machine>()

    override fun getItemLayoutRes(position: Int): Int {
        return R.layout.item_machine_select
    }

    override fun onBindItem(holder: ItemViewHolder, data: Machine, position: Int) {
        holder.updateText(R.id.name) {
            it.text = data.name
            it.isSelected = data.checked
        }
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        holder.setClickable(R.id.checked)
    }

    fun setListener(listener: ((List<Machine>) -> Unit)?) {
        this.listener = listener
    }

    fun notifyCheckedMachines() {
        // With no listener set, it returns before filtering.
        listener ?: return
        checkedMachines.clear()
        // The list follows data order, not the order in which machines were checked.
        checkedMachines.addAll(data.filter { it.checked })
        listener?.invoke(checkedMachines)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder_icon, R.mipmap.ic_empty_machine)
        holder.setTextRes(R.id.title, R.string.empty_no_machines)
        holder.setVisibility(R.id.placeholder_subtitle, View.GONE)
    }
}
