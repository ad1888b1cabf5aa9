/*
 * PlanAddItem binds a QMUICommonListItemView row showing the add icon and a label chosen by type.
 */
package com.alvatec.farmuser.data

import androidx.core.content.ContextCompat

import com.alvatec.farmuser.R
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem

data class PlanAddItem(
    val type: Int,
    val ids: List<Int>
) : MultiSpanItem {

    override fun getLayoutRes(): Int = R.layout.item_plan_add

    override fun convert(holder: ItemViewHolder) {
        holder.applyToView<QMUICommonListItemView>(R.id.icon) {
            // Types 0, 1 and 2 give the poll, task and log-recommend labels, and any other type
            // falls back to the poll label.
            val resId = when (type) {
                0 -> R.string.add_poll
                1 -> R.string.add_task
                2 -> R.string.add_log_recommend
                else -> R.string.add_poll
            }
            it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_add))
            it.setText(it.context.getString(resId))

        }
    }
}
