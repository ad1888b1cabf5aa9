/*
 * Shows a paged list of machines with checkboxes and keeps the checked ones in selectedItems
 * alongside each machine's checked flag. toggleSelection changes one machine: in single-select
 * mode when maxSelectCount is 1, otherwise up to that many. setCheckedItems applies a whole
 * selection by id. Both end by passing selectedItems itself to the listener.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Machine
import com.alvatec.farmuser.data.toast

class MachineSelectAdapter: PagingAdapter<Machine>() {

    private var selectionListener: ((ArrayList<Machine>) -> Unit)? = null
    private val selectedItems = arrayListOf<Machine>()

    /**
     * A value of 1 turns on single-select behaviour in toggleSelection; any other value is an
     * upper bound on the selection size.
     */
    private var maxSelectCount = Int.MAX_VALUE

    init {
        setPlaceholderLayoutRes(R.layout.layout_common_placeholder)
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.item_factory_machine
    }

    override fun onBindItem(holder: ItemViewHolder, item: Machine, position: Int) {
        holder.setText(R.id.machineName, item.name)
        holder.setChecked(R.id.machineSelect, item.checked)
    }

    fun setOnSelectionChanged(listener: ((ArrayList<Machine>) -> Unit)?) {
        selectionListener = listener
    }

    /**
     * Returns the live list, so changes made by the caller change the adapter's selection.
     */
    fun getSelectedItems(): ArrayList<Machine> {
        return selectedItems
    }

    fun setCheckedItems(checkedMachines: List<Machine>?) {
        // With nothing given, the selection is rebuilt from the flags already on the data.
        if (checkedMachines.isNullOrEmpty()) {
            selectedItems.clear()
            for (machine in data) {
                if (machine.checked) {
                    getSelectedItems().add(machine)
                }
            }
        } else {
            // Matching is by id, so instances from another list work; e.g. ids [3, 7] against data
            // ids 1, 3, 5 leave only machine 3 checked and selected.
            val selectedIds = checkedMachines.map {
                it.id
            }
            for (machine in data) {
                // set select status to data items
                machine.checked = selectedIds.contains(machine.id)
            }
            // collect the items that are now checked
            selectedItems.clear()
            for (machine in data) {
                if (machine.checked) {
                    getSelectedItems().add(machine)
                }
            }
        }
        selectionListener?.invoke(selectedItems)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder, R.drawable.ic_empty_machine)
        holder.setTextRes(R.id.title, R.string.placeholder_machine)
        holder.setVisibility(R.id.description, 8)
    }

    fun toggleSelection(data: Machine?) {
        // A null argument only clears an existing single selection, and the listener is still
        // notified.
        if (data == null) {
            if (maxSelectCount == 1 &&
                selectedItems.isNotEmpty()) {
                val unselectItem = selectedItems[0]
                unselectItem.checked = false
                selectedItems.clear()
                doNotifyItemChanged(this.data.indexOf(unselectItem))
            }
            selectionListener?.invoke(selectedItems)
            return
        }
        val oldSelectedIndex = selectedItems.indexOf(data)
        if (oldSelectedIndex == -1) { // not selected
            if (maxSelectCount == 1) { // single select mode
                if (selectedItems.isNotEmpty()) { // other item selected
                    val unselectItem = selectedItems[0]
                    unselectItem.checked = false
                    selectedItems.clear()
                    // hold new select item
                    data.checked = true
                    selectedItems.add(data)
                    doNotifyItemChanged(this.data.indexOf(unselectItem))
                } else {
                    // hold new select item
                    data.checked = true
                    selectedItems.add(data)
                }
                doNotifyItemChanged(this.data.indexOf(data))
            } else if (selectedItems.size < maxSelectCount) { // multiple mode
                // toggle select status
                data.checked = true
                selectedItems.add(data)
                // notify item changes
                doNotifyItemChanged(this.data.indexOf(data))
            } else {
                // In multiple mode a machine past the limit is not checked and only a toast is
                // shown, though the listener is still called.
                toast(R.string.toast_select_machine_max)
            }
        } else {
            // An already selected machine is unchecked whichever mode is on.
            data.checked = false
            selectedItems.remove(data)
            // notify item changes
            doNotifyItemChanged(this.data.indexOf(data))
        }
        selectionListener?.invoke(selectedItems)
    }
}
