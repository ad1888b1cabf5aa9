/*
 * Shows an editable list of charts below a header item that holds a name, a remark and a show
 * flag. The header is kept as the first data entry: init adds it, and setChartList adds it back
 * after clearing. Each add or remove then calls updateHeaderVisibility, so the header shows only
 * while another item exists. Each ChartEdit is expanded on insert, so positions add the head
 * layout count and are looked up again after each expand.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ChartAddHead
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.ChartOption

class ChartListAdapter : HeadAdapter() {
    /**
     * Shared instance kept at data index 0; setHeaderName and setHeaderRemark change it in place
     * and refresh position 0.
     */
    val header = ChartAddHead("", "", false)
    fun setHeaderName(name:String){
        header.name=name
        notifyItemChanged(0)
    }
    fun setHeaderRemark(remark:String){
        header.remark=remark
        notifyItemChanged(0)
    }

    init {
        setFooterEnabled(true)
        addHeadLayout(R.layout.farm_user_chart_list_head)
        addData(header)
    }
    private fun updateHeaderVisibility(){
        // More than one entry means something besides the header exists, e.g. header plus one
        // chart gives size 2 and show=true.
        val show=data.size>1
        // Notifies only when the flag actually flips.
        if (header.show!=show){
            header.show=show
            notifyItemChanged(0)
        }
    }
    val edits:List<ChartEdit> get() = data.filterIsInstance<ChartEdit>()
    fun addChart(chart: ChartEdit){
        addData(chart)
        // The new chart is the last data entry, so its adapter position is the head layout count
        // plus data.size-1.
        expand(getHeadLayoutCount() + data.size - 1)
        updateHeaderVisibility()
    }

    fun setChartList(list: List<ChartEdit>?) {
        // Clearing drops the header too, so it is added back first to keep it at data index 0.
        setList(null)
        addData(header)
        if (!list.isNullOrEmpty()) {
            for (edit in list) {
                edit.expandable = true
                edit.option?.forEach {
                    // Each option is stamped with its parent's chart_id.
                    it.chartId=edit.chart_id
                }
            }
            addDataList(list)
            // The index is found again by identity for each edit, because expanding an earlier
            // edit can insert rows and shift later ones.
            list.forEach { edit -> expand(getHeadLayoutCount() + data.indexOfFirst { it === edit }) }
        }
        updateHeaderVisibility()
    }

    /**
     * index is an adapter position; the row is collapsed before it is removed.
     */
    fun removeChart(index: Int) {
        collapse(index)
        removeItemAt(index)
        updateHeaderVisibility()
    }
    /**
     * Checks the rows one and then two above index for a ChartEdit whose option list contains
     * option; null if neither matches.
     */
    fun findParentEdit(option: ChartOption,index: Int): ChartEdit? {
        var item=getItem(index-1)
        if (item is ChartEdit){
            if (item.option?.contains(option)==true){
                return item
            }
        }
        item=getItem(index-2)
        if (item is ChartEdit){
            if (item.option?.contains(option)==true){
                return item
            }
        }
        return null
    }

    fun findEditById(chartId: Int): MultiSpanItem? {
        // First ChartEdit with that chart_id, or null.
        return data.find { it is ChartEdit && it.chart_id == chartId }
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The four icons are marked clickable on every bind, whatever the row type.
        holder.setClickable(R.id.iv_chart_add)
        holder.setClickable(R.id.iv_remark)
        holder.setClickable(R.id.iv_name)
        holder.setClickable(R.id.iv_delete)
    }

}
