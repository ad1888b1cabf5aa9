/*
 * Lists greenhouses and their sub-greenhouses with checkable rows, and reports two things to
 * listeners: the greenhouse id of the top visible row as the list scrolls, and the checked
 * sub-greenhouses. ScrollTracker calls reportGreenHouseId on each scroll. notifySubSelection must
 * be called after check flags change to rebuild and send the selection.
 */
package com.alvatec.farmuser.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.GreenHouse
import com.alvatec.farmuser.data.SubGreenHouse

class GreenHouseAdapter: HeadAdapter() {

    private var subSelectionListener: ((List<SubGreenHouse>) -> Unit)? = null
    private var positionListener: ((Int) -> Unit)? = null
    private val selectedSubHouses = arrayListOf<SubGreenHouse>()

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder, R.drawable.ic_empty_green_house)
        holder.setTextRes(R.id.title, R.string.placeholder_green_house)
        holder.setVisibility(R.id.description, 8)
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        holder.setClickable(R.id.check)
    }

    fun setPositionListener(listener: ((Int) -> Unit)?) {
        this.positionListener = listener
    }

    fun reportGreenHouseId(position: Int) {
        // A greenhouse row reports its own id, a sub-greenhouse row its parentId, and any other
        // row 0.
        when (val data = getItem(position)) {
            is GreenHouse -> positionListener?.run {
                invoke(data.id)
            }
            is SubGreenHouse -> positionListener?.run {
                invoke(data.parentId)
            }
            else -> positionListener?.invoke(0)
        }
    }

    fun setSubSelectionListener(listener: ((List<SubGreenHouse>) -> Unit)?) {
        subSelectionListener = listener
    }

    fun notifySubSelection() {
        subSelectionListener ?: return
        selectedSubHouses.clear()
        for (item in data) {
            if (item is GreenHouse) {
                // filterTo appends a greenhouse's checked sub-items. The !in check below stops a
                // sub-item that also appears as its own row from being added twice when its parent
                // came first.
                item.list?.filterTo(selectedSubHouses) {
                    it.checked
                }
            } else if (item is SubGreenHouse && item.checked && item !in selectedSubHouses) {
                selectedSubHouses.add(item)
            }
        }
        subSelectionListener?.invoke(selectedSubHouses)
    }

    fun findParentPosition(sub: MultiSpanItem, startIndex: Int): Int {
        var i = startIndex
        while (i >= 0) {
            // Post-decrement leaves i one below the item just read, hence i + 1 on a match; e.g.
            // startIndex 5 with the parent at 3 reads 5, 4, 3 and returns 3. NO_POSITION results
            // when no item down to index 0 holds sub.
            val red = getItem(i--)
            if (red is ExpandableItem && red.subItems?.contains(sub) == true) {
                return i + 1
            }
        }
        return RecyclerView.NO_POSITION
    }

    class ScrollTracker(private val adapter: GreenHouseAdapter): RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                adapter.reportGreenHouseId(firstVisibleItemPosition)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        }
    }
}
