package com.alvatec.farmuser.ui.adapter

import android.view.View

import butterknife.R

import cn.melsalin.adapter.e_2
import cn.melsalin.adapter.f_2

import com.alvatec.farmuser.data.Machine2

class MachineAdapter : e_2() {

    private val machines = arrayListOf<Machine2>()

    private var keyword: String? = null
    /**
     * -1 means no type filter, as does a null or empty keyword for names.
     */
    private var typeId: Int = -1

    init {
        p0(2131493314)
        q0(MachineDiffCallback())
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        applyFilters()
    }

    /**
     * Shows the full list; filters set earlier take effect only on the next applyFilters call.
     */
    fun setData(list: List<Machine2>?) {
        machines.clear()
        if (list.isNullOrEmpty()) {
            o0(null)
        } else {
            machines.addAll(list)
            o0(machines)
        }
    }

    override fun z(holder: f_2) {
        holder.j(R.id.placeholder_icon, 2131624014)
        holder.l(R.id.title, 2131755234)
        holder.r(R.id.btn_refresh, View.GONE)
    }

    fun setTypeId(typeId: Int) {
        this.typeId = typeId
        applyFilters()
    }


    fun applyFilters() {
        val kw = keyword
        val list = if (kw.isNullOrEmpty() && typeId == -1) {
            machines
        } else if (kw.isNullOrEmpty()) {
            machines.filter { it.typeId == typeId }
        } else {
            // The name match is case-sensitive and null names never match; the type filter then
            // narrows the result.
            machines.filter { it.machine_name?.contains(kw) == true }.run {
                if (typeId == -1) {
                    this
                } else {
                    filter { it.typeId == typeId }
                }
            }
        }
        o0(list)
    }

}
