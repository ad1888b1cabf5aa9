package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.e_2
import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.j
import com.alvatec.farmuser.R

class HarvestAdapter : e_2() {

    private var firstHead: String? = null
    private var secondHead: String? = null
    private var filterValue: String? = null

    override fun C(holder: f_2, headLayout: j) {
        holder.n(R.id.department_te) {
            // A null or empty head text falls back to the default label.
            if (firstHead.isNullOrEmpty())
                it.setText(R.string.tv_greenhouse)
            else
                it.setText(firstHead)
        }
        holder.n(R.id.farming_type) {
            if (secondHead.isNullOrEmpty())
                it.setText(R.string.tv_type)
            else
                it.setText(secondHead)
        }

        // The var cannot be smart-cast, so the elvis supplies a non-null String. Null or empty
        // values show "0".
        holder.m(R.id.filter, if (filterValue.isNullOrEmpty()) "0" else filterValue ?: "0")
    }

    override fun w(holder: f_2, position: Int) {
        holder.i(R.id.farming_type)
        holder.i(R.id.department_te)
    }

    fun setFilter(filter : String?) {
        // The refresh is skipped when the value is unchanged, including null to null.
        if (filterValue != filter) {
            filterValue = filter
            J(0)
        }
    }

    init {
        n0(true)
        k0()
        v(R.layout.layout_head_harvest)
    }

    /**
     * Unlike setFilter, this refreshes even when the texts are unchanged.
     */
    fun setHeadTexts(first: String?, second: String?) {
        this.firstHead = first
        this.secondHead = second
        J(0)
    }

    override fun z(holder: f_2) {
        super.z(holder)
        holder.l(R.id.title, R.string.tv_empty)
    }
}
