/*
 * One past use of a machine, shown as a list row. Only finish_time and farming_cate_name reach the
 * view.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class MachineUseHistory(
    var farming_cate_name: String?,
    var finish_time: Long,
    var plan_id: Int,
    var used_time: String?,
    var worker_str: String?
) : MultiSpanItem {
    override fun getLayoutRes() = R.layout.page_item_machine_history
    override fun getSpanSize() = super<MultiSpanItem>.getSpanSize()
    override fun isFullSpan() = super<MultiSpanItem>.isFullSpan()
    override fun convert(holder: ItemViewHolder) {
        // finish_time goes through machineTime before it is shown.
        holder.setText(R.id.use_date, machineTime(finish_time))
        holder.setText(R.id.use_item, farming_cate_name ?: "")
    }
}
