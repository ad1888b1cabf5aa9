package com.alvatec.farmuser.ui.adapter

import butterknife.R

import cn.melsalin.adapter.a
import cn.melsalin.adapter.f_2

import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.LanguageItem

class LanguageAdapter : a<LanguageItem>() {

    /**
     * Starts at 0, so getSelectedItem needs a non-empty list.
     */
    private var selectIndex = 0

    override fun Y(position: Int) = 2131493109

    override fun y(holder: f_2, data: LanguageItem, position: Int) {
        holder.l(2131297040, data.title)
        holder.g(R.id.checkbox, position == selectIndex)
    }

    fun getSelectedItem(): LanguageItem {
        return U()[selectIndex]
    }

    fun setItems(list: List<LanguageItem>?){
        o0(list)
        val curn = Cache.language
        // Selects the first item matching the cached language; with no match the previous index
        // stays.
        U().forEachIndexed { index, item ->
            if (item.type == curn){
                setSelectIndex(index)
                return@setItems
            }
        }
    }

    fun setSelectIndex(index: Int){
        val old = selectIndex
        if (old != index){
            J(old)
            J(index)
            selectIndex = index
        }
    }

}
