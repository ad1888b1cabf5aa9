/*
 * Lists languages with one checked row, chosen by index. setItems loads the list and moves the
 * check to the entry whose type matches the cached language.
 */
package com.alvatec.farmuser.ui.adapter

import com.alvatec.farmuser.R

import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder

import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.LanguageItem

class LanguageAdapter : PagingAdapter<LanguageItem>() {

    /**
     * Index into data; defaults to the first row.
     */
    private var selectIndex = 0

    override fun getItemLayoutRes(position: Int) = R.layout.item_language

    override fun onBindItem(holder: ItemViewHolder, data: LanguageItem, position: Int) {
        holder.setTextRes(R.id.language_name, data.title)
        holder.setChecked(R.id.checkbox, position == selectIndex)
    }

    /**
     * Throws if data has no element at selectIndex, for example when the list is empty.
     */
    fun getSelectedItem(): LanguageItem {
        return data[selectIndex]
    }

    fun setItems(list: List<LanguageItem>?){
        setList(list)
        val curn = Cache.getLanguage()
        data.forEachIndexed { index, item ->
            if (item.type == curn){
                setSelectIndex(index)
                // Stops at the first matching type; if none matches, the previous index is kept.
                return@setItems
            }
        }
    }

    /**
     * Redraws both the old and new rows when the index changes; an equal index does nothing.
     */
    fun setSelectIndex(index: Int){
        val old = selectIndex
        if (old != index){
            doNotifyItemChanged(old)
            doNotifyItemChanged(index)
            selectIndex = index
        }
    }

}
