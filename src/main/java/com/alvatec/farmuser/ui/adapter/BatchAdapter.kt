/*
 * Shows a paged list of item batches with one selected batch, tracked both in the selectedBatch
 * field and in each batch's own selected flag. setItems loads a list and adopts a batch that
 * arrives flagged. toggleSelection changes the flags and the field, then redraws only the rows
 * involved. Rows read the flag to decide whether their delete button shows.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View

import com.alvatec.farmuser.R

import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder

import com.alvatec.farmuser.data.ItemBatch
import com.alvatec.farmuser.data.machineTime

class BatchAdapter : PagingAdapter<ItemBatch>() {

    private var selectedBatch: ItemBatch? = null

    override fun getItemLayoutRes(position: Int): Int = R.layout.item_batch

    override fun onBindItem(holder: ItemViewHolder, data: ItemBatch, position: Int) {
        // The delete button appears only on rows whose flag is set, so the flag, not
        // selectedBatch, decides what is drawn.
        holder.setVisibility(R.id.btn_delete, if(data.selected) View.VISIBLE else View.GONE)
        holder.setText(R.id.batch_name, data.batch_no)
        holder.setTextRes(R.id.batch_desc, R.string.batch_date_range,
            machineTime(data.produce_date_time),
            machineTime(data.valid_date_time)
        )
        // Amount and unit are joined with no separator, e.g. 12 and "kg" give "12kg".
        holder.setText(R.id.batch_count, "${data.stock_amount}${data.goods_unit_name}")
    }

    fun getSelectedBatch() = selectedBatch

    /**
     * If several items arrive flagged, the last one wins because each match overwrites the field.
     */
    fun setItems(list: List<ItemBatch>?){
        setList(list)
        list?.forEach {
            if (it.selected) setSelectedBatch(it)
        }
    }

    /**
     * Only replaces the reference; it neither changes any selected flag nor redraws rows.
     */
    fun setSelectedBatch(batch: ItemBatch?) {
        this.selectedBatch = batch
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setTextRes(R.id.title, R.string.batch_empty)
        holder.setVisibility(R.id.btn_refresh, View.GONE)
    }

    /**
     * Tapping the current selection clears it. Tapping another batch selects it, clears the
     * previous batch's flag and redraws both rows, skipping the old row if indexOf no longer finds
     * it in data. The comparison uses ==, so ItemBatch equality decides what counts as the same
     * batch.
     */
    fun toggleSelection(item: ItemBatch, position: Int) {
        if (selectedBatch == item) {
            item.selected = false
            selectedBatch = null
            doNotifyItemChanged(position)
        } else {
            item.selected = true
            selectedBatch?.let {
                val oldPosition = data.indexOf(it)
                it.selected = false
                selectedBatch = item
                doNotifyItemChanged(position)
                if (oldPosition != -1) {
                    doNotifyItemChanged(oldPosition)
                }
            } ?: kotlin.run {
                selectedBatch = item
                doNotifyItemChanged(position)
            }
        }
    }

}
