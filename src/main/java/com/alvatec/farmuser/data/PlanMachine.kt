/*
 * A list row for one plan machine that binds its fields onto a single NBICommonListItemView,
 * setting text colour, vertical orientation, accessory type, icon, padding and name from its
 * flags.
 */
package com.alvatec.farmuser.data

import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.widget.NBICommonListItemView

data class PlanMachine(var id: Int, var machine_id: Int) : MultiSpanItem {
    var color = 0
    var isFinish = false
    var isFirst = true
    var name: String = ""

    override fun convert(holder: ItemViewHolder) {
        holder.applyToView(R.id.item) { it: NBICommonListItemView ->
            it.textView.setTextColor(color)
            it.orientation = 1
            // The accessory is type 0 when isFinish is set and type 1 otherwise.
            it.accessoryType = if (isFinish) 0 else 1
            val paddingStart: Int
            // Only the first row shows the branch icon with 16dp start padding; other rows clear
            // the icon, so a reused view does not keep it, and indent by 46dp.
            if (isFirst) {
                it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_branch))
                paddingStart = dp2px(16)
            } else {
                it.setImageDrawable(null)
                paddingStart = dp2px(46)
            }
            val paddingEnd = dp2px(16)
            it.setPadding(paddingStart, 0, paddingEnd, 0)
            it.text = name
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.rv_item_plan_machine
}
