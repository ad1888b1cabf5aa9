/*
 * Summary row for the machines chosen for a mission. It shows their names joined by `separator`
 * beside a count badge. A null or empty list clears the text and hides the badge. `getIds` turns
 * the same list into the id array.
 */
package com.alvatec.farmuser.data

import android.view.View
import android.widget.TextView
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class CreateMissionMachine(
    val separator: String,
    var machines: List<Machine>?
) :
    MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        machines.let { ms ->
            if (ms.isNullOrEmpty()) {
                // Empty selection: text cleared and the badge removed from layout with GONE, not
                // just hidden.
                holder.setText(
                    R.id.tv_mc_machines_display,
                    null
                )
                holder.setVisibility(R.id.tv_selected_count, View.GONE)
            } else {
                val sb = StringBuilder()
                val size = ms.size
                // Example: "A" and "B" with "," give "A,B,", and the trailing character is then
                // dropped.
                for (m in ms) {
                    sb.append(m.name).append(separator)
                }
                // Drop the trailing separator
                sb.deleteCharAt(sb.length - 1)
                holder.setText(
                    R.id.tv_mc_machines_display,
                    sb.toString()
                )
                // The badge is made visible here because an empty binding may have hidden it.
                holder.updateText(R.id.tv_selected_count) { textView: TextView ->
                    textView.visibility = View.VISIBLE
                    textView.text = size.toString()
                }
            }
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.item_create_mission_machines

    fun getIds(): IntArray {
        // Returns an empty array, never null, when no machines are set; the order follows the
        // list.
        machines.let { ms -> return ms?.map { it.id }?.toIntArray() ?: IntArray(0) }
    }
}
