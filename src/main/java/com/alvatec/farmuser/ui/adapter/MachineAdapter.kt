/*
 * Stores all machines and shows those passing an optional type id and an optional name keyword,
 * rebuilding the shown list on each filter change. It uses a diff callback and a machine-specific
 * empty placeholder.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View

import com.alvatec.farmuser.R

import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder

import com.alvatec.farmuser.data.Machine2

class MachineAdapter : MultiSpanAdapter() {

    private val machines = arrayListOf<Machine2>()

    private var keyword: String? = null
    /**
     * -1 means no type filter.
     */
    private var typeId: Int = -1

    init {
        setPlaceholderLayoutRes(R.layout.view_placeholder)
        setDiffCallback(MachineDiffCallback())
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        applyFilters()
    }

    /**
     * Unlike the filter setters, loading data does not reapply filters. It shows a copy of every
     * machine until setKeyword, setTypeId or applyFilters runs.
     */
    fun setData(list: List<Machine2>?) {
        machines.clear()
        if (list.isNullOrEmpty()) {
            setList(null)
        } else {
            machines.addAll(list)
            setList(machines.toList())
        }
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder_icon, R.mipmap.ic_empty_machine)
        holder.setTextRes(R.id.title, R.string.empty_no_machines)
        holder.setVisibility(R.id.btn_refresh, View.GONE)
    }

    fun setTypeId(typeId: Int) {
        this.typeId = typeId
        applyFilters()
    }


    /**
     * The keyword is matched as a case-sensitive substring of machine_name. Example: keyword
     * "Trac" with typeId 2 keeps a type-2 machine named "Tractor A" but not one named "tractor".
     * Null names never match.
     */
    fun applyFilters() {
        val kw = keyword
        val list = if (kw.isNullOrEmpty() && typeId == -1) {
            // toList hands setList a copy, so later changes to machines do not alter the shown
            // list.
            machines.toList()
        } else if (kw.isNullOrEmpty()) {
            machines.filter { it.typeId == typeId }
        } else {
            machines.filter { it.machine_name?.contains(kw) == true }.run {
                if (typeId == -1) {
                    this
                } else {
                    filter { it.typeId == typeId }
                }
            }
        }
        setList(list)
    }

}
