/*
 * Lists the machine names joined by separator and shows their count in the operation view. A null
 * or empty list clears the text and hides the count. getIds returns the ids, or an empty array for
 * null.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class MissionDetailMachine(val separator: String, var machines: List<Machine>?) : MultiSpanItem {

    override fun convert(holder: ItemViewHolder) {
        if (machines.isNullOrEmpty()) {
            holder.setText(R.id.machines, null)
            holder.setVisibility(R.id.operation, View.GONE)
        }
        else {
            val all = StringBuilder()
            val count = machines!!.size
            machines!!.map(Machine::name).forEach { name ->
                all.append(name)
                all.append(separator)
            }
            // Drop the trailing separator
            val string = all.delete(all.length - separator.length, all.length).toString()
            holder.setText(R.id.machines, string)
            holder.updateText(R.id.operation) {
                it.visibility = View.VISIBLE
                it.text = count.toString()
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_mission_detail_machine
    }

    fun getIds(): IntArray {
        return machines?.map(Machine::id)?.toIntArray() ?: IntArray(0)
    }
}
