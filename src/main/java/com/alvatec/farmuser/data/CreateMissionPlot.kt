/*
 * Summary row for the greenhouse plots chosen for a mission. It shows each `greenHouseName` joined
 * by `separator` and a badge with how many were chosen. A null or empty list clears the text and
 * hides the badge. `getIds` maps the same list to an id array.
 */
package com.alvatec.farmuser.data

import android.view.View
import android.widget.TextView
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class CreateMissionPlot(
    val separator: String,
    var houses: List<SubGreenHouse>?
) :
    MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        houses.let { hs ->
            if (hs.isNullOrEmpty()) {
                holder.setText(
                    R.id.tv_mp_plots_display,
                    null
                )
                // GONE removes the badge from layout until a later non-empty binding shows it
                // again.
                holder.setVisibility(R.id.tv_selected_count, View.GONE)
            } else {
                // Example: "G1", "G2" with "," build "G1,G2," and become "G1,G2".
                val sb = StringBuilder()
                val size = hs.size
                // Each name is followed by the separator, so trimming exactly `separator.length`
                // characters removes a multi-character separator whole.
                for (h in hs) {
                    sb.append(h.greenHouseName).append(separator)
                }
                // Drop the trailing separator
                sb.delete(sb.length - separator.length, sb.length)
                holder.setText(
                    R.id.tv_mp_plots_display,
                    sb.toString()
                )
                // Visibility is set again because a previous empty binding may have hidden this
                // badge.
                holder.updateText(R.id.tv_selected_count) { textView: TextView ->
                    textView.visibility = View.VISIBLE
                    textView.text = size.toString()
                }
            }
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.item_create_mission_plots

    fun getIds(): IntArray {
        // Null gives an empty array; otherwise ids come in list order, duplicates kept.
        houses.let { hs -> return hs?.map { it.id }?.toIntArray() ?: IntArray(0) }
    }
}
