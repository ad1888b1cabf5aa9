/*
 * Builds one toggleable instruction row for mission creation. In add mode the row shows a switch,
 * and an order label once checked; otherwise it shows only a remove icon. Toggling the switch
 * stores the new state in `checked`. It then publishes an `InstructionCheckEvent` carrying the
 * row's adapter position into `LiveDataRegistry.liveDataMap`, keyed by the event class, so
 * observers of that entry learn which row changed.
 */
package com.alvatec.farmuser.data

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.LiveDataRegistry

class CreateMissionInstruction : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.item_create_mission_instruction
    /**
     * Selects the row mode: true shows the switch, false shows the remove icon.
     */
    var isAdd = true
    /**
     * Holds the switch state on the item, so a rebound view shows it again.
     */
    var checked = false
    override fun convert(holder: ItemViewHolder) {
        // Clearing the listener first stops the following `setChecked` from firing a listener left
        // over from an earlier binding of a recycled view.
        holder.applyToView(R.id.sv_instruction_check) { sv: SwitchCompat ->
            sv.setOnCheckedChangeListener(null)
        }
        holder.setChecked(R.id.sv_instruction_check, checked)
        holder.setVisibility(
            R.id.tv_instruction_order,
            if (isAdd && checked) View.VISIBLE else View.INVISIBLE
        )
        holder.setVisibility(
            R.id.sv_instruction_check,
            if (isAdd) View.VISIBLE else View.INVISIBLE
        )
        holder.setVisibility(
            R.id.iv_instruction_remove,
            if (isAdd) View.INVISIBLE else View.VISIBLE
        )
        // Attached after the state is restored, so only later toggles publish events.
        holder.applyToView(R.id.sv_instruction_check) { sv: SwitchCompat ->
            sv.setOnCheckedChangeListener { buttonView, isChecked ->
                checked = isChecked
                // Publish the change through the shared live-data registry, creating the entry on first use
                val event = InstructionCheckEvent(holder.adapterPosition)
                val liveDataRegistry = LiveDataRegistry
                val liveDataMap = liveDataRegistry.liveDataMap
                // An existing entry gets `postValue`, delivered later on the main thread; a
                // missing entry is created already holding the event.
                if (liveDataMap.containsKey(InstructionCheckEvent::class.java)) {
                    val liveData =
                        liveDataMap[InstructionCheckEvent::class.java] as MutableLiveData<Any>?
                    liveData?.postValue(event)
                } else {
                    liveDataMap[InstructionCheckEvent::class.java] = MutableLiveData<Any>().apply {
                        value = event
                    }
                }
            }
        }
    }
}
