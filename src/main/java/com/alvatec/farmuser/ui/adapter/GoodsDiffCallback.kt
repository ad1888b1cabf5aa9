/*
 * Tells the list differ how to compare goods rows. Two goods are the same item when goods_id
 * matches, and their contents are equal when the fields shown on a row match. For identity, other
 * item types fall back to plain equality.
 */
package com.alvatec.farmuser.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.data.Goods

class GoodsDiffCallback : DiffUtil.ItemCallback<MultiSpanItem>() {

    override fun areItemsTheSame(oldItem: MultiSpanItem, newItem: MultiSpanItem): Boolean {
        if (oldItem is Goods && newItem is Goods){
            return oldItem.goods_id == newItem.goods_id
        }
        // Non-goods items, or a mixed pair, count as the same only when they are equal.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MultiSpanItem, newItem: MultiSpanItem): Boolean {
        if (oldItem is Goods && newItem is Goods){
            return oldItem.goods_id == newItem.goods_id &&
                    oldItem.goods_name == newItem.goods_name &&
                    oldItem.image == newItem.image &&
                    oldItem.sum_amount == newItem.sum_amount &&
                    oldItem.price_unit == newItem.price_unit &&
                    oldItem.batch_switch == newItem.batch_switch
        }
        // Any pair that is not two goods is reported as changed, so such rows are rebound on every
        // diff.
        return false
    }

}
