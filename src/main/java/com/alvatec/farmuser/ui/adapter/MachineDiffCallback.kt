/*
 * Compares machine rows for list diffing. The same machine_id means the same item, and contents
 * also compare name, image and type name. For identity, other item types fall back to equality.
 */
package com.alvatec.farmuser.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.data.Machine2

class MachineDiffCallback : DiffUtil.ItemCallback<MultiSpanItem>() {

    override fun areItemsTheSame(oldItem: MultiSpanItem, newItem: MultiSpanItem): Boolean {
        if (oldItem is Machine2 && newItem is Machine2){
            return oldItem.machine_id == newItem.machine_id
        }
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MultiSpanItem, newItem: MultiSpanItem): Boolean {
        if (oldItem is Machine2 && newItem is Machine2){
            return oldItem.machine_id == newItem.machine_id
                    && oldItem.machine_name == newItem.machine_name
                    && oldItem.image == newItem.image
                    && oldItem.typeName == newItem.typeName
        }
        // Pairs that are not two machines always count as changed and are rebound.
        return false
    }

}
