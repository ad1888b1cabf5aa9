package com.alvatec.farmuser.ui.adapter

import butterknife.R

import cn.melsalin.adapter.c
import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.h
import cn.melsalin.adapter.i

import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.FilterGreenHouse

class FilterAdapter: c() {

    /**
     * Descends into every h's subItems; only FilterGreenHouse and FarmingCate entries are
     * unchecked, and other types keep their state.
     */
    private fun uncheckRecursively(data: List<i>?) {
        if (null == data) return
        data.forEach {
            if (it is h) {
                uncheckRecursively(it.subItems)
            } else if(it is FilterGreenHouse) {
                it.checked = false
            }else if (it is FarmingCate){
                it.checked = false
            }
        }
    }

    /**
     * Unchecks the whole tree from P() before calling D().
     */
    fun clearChecks() {
        uncheckRecursively(P())
        D()
    }

    override fun s(holder: f_2, viewType: Int) {
        holder.i(R.id.expand_view)
    }

}
