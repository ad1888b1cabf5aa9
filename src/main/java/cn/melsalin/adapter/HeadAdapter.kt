package cn.melsalin.adapter

/**
 * A MultiSpanAdapter whose ExpandableItem rows open and close their sub-items below them.
 * An item with expandable = true is open and shows its sub-items.
 */
open class HeadAdapter : MultiSpanAdapter() {

    /**
     * Shows the list with the sub-items of every open ExpandableItem (expandable = true) below it.
     */
    override fun setList(list: List<MultiSpanItem>?) {
        super.setList(list?.flatMap { if (it is ExpandableItem && it.expandable) listOf(it) + (it.subItems ?: emptyList()) else listOf(it) })
    }

    /**
     * Inserts the sub-items of the ExpandableItem at the adapter position right below it.
     */
    fun expand(position: Int) {
        val item = getItem(position) as? ExpandableItem ?: return
        val subItems = item.subItems ?: emptyList()
        item.expandable = true
        data.addAll(position - getHeadLayoutCount() + 1, subItems)
        doNotifyItemChanged(position)
        if (subItems.isNotEmpty()) postNotifyItemRangeInserted(position + 1, subItems.size)
    }

    /**
     * Removes the shown sub-items of the ExpandableItem at the adapter position, closing open
     * sub-items first.
     */
    fun collapse(position: Int) {
        val item = getItem(position) as? ExpandableItem ?: return
        val subItems = item.subItems ?: emptyList()
        val index = position - getHeadLayoutCount() + 1
        var count = 0
        while (index < data.size && subItems.any { it === data[index] }) {
            val sub = data[index]
            if (sub is ExpandableItem && sub.expandable) collapse(position + 1)
            data.removeAt(index)
            count++
        }
        item.expandable = false
        doNotifyItemChanged(position)
        if (count > 0) postNotifyItemRangeRemoved(position + 1, count)
    }
}
