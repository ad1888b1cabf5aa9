/*
 * Backs a greenhouse picker where GreenHouse groups hold SubGreenHouse houses that carry their own
 * checked flag. selectHouse keeps at most one house checked, unchecking and redrawing the previous
 * one, and reports it. notifyCheckedHouses instead gathers every checked house found in the data.
 * highlighted only picks the placeholder's title text.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.GreenHouse
import com.alvatec.farmuser.data.SubGreenHouse

class GreenHouseSelectAdapter : HeadAdapter() {

    private val checkedHouses = ArrayList<SubGreenHouse>()
    private var checkedHousesListener: ((List<SubGreenHouse>) -> Unit)? = null

    private var highlighted = false

    /**
     * Linear scan by equality over every position; -1 when the house isn't shown.
     */
    private fun findHousePosition(house: SubGreenHouse): Int {
        repeat(itemCount) {
            val foundHouse = getItem(it)
            if (foundHouse == house) {
                return it
            }
        }
        return -1
    }

    fun findParentPosition(item: MultiSpanItem, position: Int): Int {
        var findPosition = position
        while (findPosition >= 0) {
            val i = findPosition
            findPosition--
            val subItem = getItem(i)
            if (subItem is ExpandableItem) {
                if (subItem.subItems?.contains(item) == true) {
                    // parent found
                    return i
                }
            }
        }
        return -1
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, position: Int) {
        holder.setClickable(R.id.itemCheck)
    }

    fun setOnCheckedHousesListener(listener: ((List<SubGreenHouse>) -> Unit)?) {
        checkedHousesListener = listener
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder, R.mipmap.ic_chevron_right_black_24dp)
        holder.setTextRes(R.id.title, if (highlighted) R.string.cancel_highlight_greenhouse else R.string.highlight_all_greenhouse)
        holder.setTextRes(R.id.subTitle, R.string.empty_hint_sub_text)
    }

    /**
     * Only stores the flag; the placeholder shows the new title the next time it is bound.
     */
    fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
    }

    /**
     * Expects the caller to have set item.checked already. E.g. with A picked, selecting B
     * unchecks A and redraws its row, then the list becomes [B] if B is checked, else empty;
     * selecting A again leaves only [A] or [].
     */
    fun selectHouse(item: SubGreenHouse, pos: Int) {
        val nowSelected = checkedHouses.getOrNull(0)
        if (nowSelected != null) {
            if (nowSelected != item) {
                nowSelected.checked = false
                val nowPos = findHousePosition(nowSelected)
                if (nowPos != -1) {
                    doNotifyItemChanged(nowPos)
                }
            }
        }
        checkedHouses.clear()
        if (item.checked) {
            checkedHouses.add(item)
        }
        doNotifyItemChanged(pos)
        checkedHousesListener?.invoke(checkedHouses)
    }
    fun notifyCheckedHouses() {
        // Houses inside each GreenHouse's list are read whether or not the group is open, along
        // with SubGreenHouse rows; with no listener nothing is rebuilt.
        val listener = checkedHousesListener ?: return
        checkedHouses.clear()
        data.forEach { item ->
            when (item) {
                is GreenHouse -> (item.list ?: return@forEach).forEach {
                    if (it.checked) {
                        checkedHouses.add(it)
                    }
                }
                is SubGreenHouse -> if (item.checked) {
                    checkedHouses.add(item)
                }
            }
        }
        listener.invoke(checkedHouses)
    }
}
