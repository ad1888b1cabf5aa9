package com.alvatec.farmuser.ui.adapter

import android.view.View
import cn.melsalin.adapter.a
import cn.melsalin.adapter.f_2
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Machine

class SelectMachine2Adapter : a<Machine>() {

    private var listener: ((List<Machine>) -> Unit)? = null
    /**
     * The listener always receives this same list, so its contents change on the next notify.
     */
    private val checkedMachines = ArrayList<Machine>()

    override fun Y(position: Int): Int {
        return 2131493067
    }

    override fun y(holder: f_2, data: Machine, position: Int) {
        holder.n(R.id.name) {
            it.text = data.name
            it.isSelected = data.checked
        }
    }

    override fun w(holder: f_2, viewType: Int) {
        holder.i(R.id.checked)
    }

    fun setListener(listener: ((List<Machine>) -> Unit)?) {
        this.listener = listener
    }

    fun notifyCheckedMachines() {
        // Without a listener the list is not rebuilt at all.
        listener ?: return
        checkedMachines.clear()
        checkedMachines.addAll(U().filter { it.checked })
        listener?.invoke(checkedMachines)
    }

    override fun z(holder: f_2) {
        holder.j(R.id.placeholder_icon, 2131624014)
        holder.l(R.id.title, 2131755234)
        holder.r(R.id.placeholder_subtitle, View.GONE)
    }
}
