/*
 * Lists crop varieties with name search and a single selection. setVarieties fills the private
 * cache that filterByName always filters. toggleSelection keeps at most one variety checked,
 * refreshes the changed rows and reports the new selection, or null, to the listener.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Variety

class VarietyAdapter:MultiSpanAdapter() {
    private val varieties=ArrayList<Variety>()

    private var onSelected:((Variety?)->Unit)?=null

    private var selected:Variety?=null

    init {
        setPlaceholderLayoutRes(R.layout.farm_user_placeholder_search_variety)
    }


    fun setVarieties(list: List<Variety>?){
        varieties.clear()
        if (!list.isNullOrEmpty()){
            varieties.addAll(list)
        }
        setList(varieties)
    }

    fun filterByName(keyword:String?){
        if (keyword.isNullOrEmpty()){
            setList(varieties)
            return
        }
        val list=ArrayList<Variety>()
        for (item in varieties){
            if (item.name?.contains(keyword,ignoreCase = true)==true) list.add(item)
        }
        setList(list)
    }

    fun setOnSelectListener(v:((Variety?)->Unit)?){
        onSelected=v
    }

    private fun notifyVarietyChanged(variety: Variety){
        // Rows hidden by the current filter are not in data and get no refresh.
        val index=data.indexOf(variety)
        if (index!=-1) notifyItemChanged(index)
    }

    fun toggleSelection(variety: Variety?){
        // A different variety unchecks the old one first, e.g. A selected then B toggled leaves
        // only B checked.
        if (selected!=variety){
            selected?.also {
                it.checked=false
                notifyVarietyChanged(it)
            }
            selected=variety
            selected?.also {
                it.checked=true
                notifyVarietyChanged(it)
            }
            onSelected?.invoke(selected)
        }else{
            // Toggling the selected variety again clears the selection and reports null.
            selected?.checked=false
            selected?.also { notifyVarietyChanged(it) }
            selected=null
            onSelected?.invoke(selected)
        }

    }

    /**
     * Only stores the reference: checked is not changed and no row is refreshed, but the next
     * toggle compares against it.
     */
    fun setSelected(selected: Variety?) {
        this.selected=selected
    }


}
