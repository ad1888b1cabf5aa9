/*
 * Shows a paged list of attributes, each with a name and a checkbox, and keeps the selection in
 * each item's selected flag. In single-select mode toggleAttribute moves the selection and reports
 * it. notifySelectionChanged rebuilds the reported list from the flags after they change
 * elsewhere. Both calls hand the listener the same selectedAttributes instance, which later calls
 * clear and refill.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.TypeAttributeSel

class AttributeSelectAdapter: PagingAdapter<TypeAttributeSel>() {

    private var singleSelect = false
    private var selectionListener: ((List<TypeAttributeSel>) -> Unit)? = null
    private val selectedAttributes = arrayListOf<TypeAttributeSel>()

    override fun getItemLayoutRes(viewType: Int): Int {
        return R.layout.item_attribute_select
    }

    override fun onBindItem(holder: ItemViewHolder, data: TypeAttributeSel, position: Int) {
        holder.setText(R.id.attributeName, data.name)
        holder.setChecked(R.id.select, data.selected)
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        holder.setClickable(R.id.select)
    }

    fun isSingleSelect(): Boolean {
        return singleSelect
    }

    fun setSingleSelect(singleSelect: Boolean) {
        this.singleSelect = singleSelect
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setVisibility(R.id.description, 8)
    }

    fun setSelectionListener(listener: ((List<TypeAttributeSel>) -> Unit)?) {
        selectionListener = listener
    }

    /**
     * index is used as the adapter position to refresh, while other rows are refreshed at their
     * data index plus getHeadLayoutCount(), so callers pass a position that counts header rows.
     * When singleSelect is false nothing happens.
     */
    fun toggleAttribute(index: Int, item: TypeAttributeSel) {
        if (singleSelect) {
            selectedAttributes.clear()
            if (item.selected) {
                // 单选模式下，已选中，变成未选中状态
                item.selected = false
                doNotifyItemChanged(index)

                selectionListener?.invoke(selectedAttributes)
                return
            }

            // Unchecks every other checked row so at most one stays selected; e.g. with one header
            // row, data index 2 is refreshed at position 3.
            data.forEachIndexed { unselectIndex, attribute ->
                if (attribute.selected) {
                    attribute.selected = false
                    doNotifyItemChanged(getHeadLayoutCount() + unselectIndex)
                }
            }
            selectedAttributes.add(item)
            item.selected = true
            doNotifyItemChanged(index)

            selectionListener?.invoke(selectedAttributes)
        }
    }

    fun notifySelectionChanged() {
        // With no listener it returns before rebuilding, so selectedAttributes may hold an old
        // selection until a listener is set.
        selectionListener ?: return
        selectedAttributes.clear()
        for (attribute in data) {
            if (attribute.selected) {
                selectedAttributes.add(attribute)
            }
        }
        selectionListener?.invoke(selectedAttributes)
    }
}
