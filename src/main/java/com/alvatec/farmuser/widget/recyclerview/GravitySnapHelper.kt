/*
 * Snaps a RecyclerView's items to the start edge and reports each new snapped position once the
 * scroll comes to rest. Snap distances and snap views are measured by an OrientationHelper built
 * for the layout manager's scroll direction.
 */
package com.alvatec.farmuser.widget.recyclerview

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps list items to the start edge (Gravity.START; other gravities snap to the centre). Unless
 * snapLastItem, a list scrolled to its end stays there. snapListener gets the position of each newly
 * snapped item.
 */
class GravitySnapHelper(
    private val gravity: Int,
    private val snapLastItem: Boolean = false,
    private val snapListener: ((Int) -> Unit)? = null,
) : LinearSnapHelper() {

    /**
     * Built on first use and kept, so the direction of the first layout manager seen is used from
     * then on.
     */
    private var helper: OrientationHelper? = null
    /**
     * Holds the last reported position so that settling on the same item again is not reported
     * twice.
     */
    private var lastSnapPosition = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only a scroll that has come to rest reports a snap.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val view = findSnapView(recyclerView.layoutManager ?: return) ?: return
            val position = recyclerView.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION && position != lastSnapPosition) {
                lastSnapPosition = position
                snapListener?.invoke(position)
            }
        }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.addOnScrollListener(scrollListener)
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        // Example: an item starting at 120 px in a list with 16 px start padding scrolls by 104
        // px.
        if (gravity != Gravity.START) return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        val helper = helper(layoutManager)
        val distance = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (gravity != Gravity.START || layoutManager !is LinearLayoutManager) return super.findSnapView(layoutManager)
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return null
        // Once the last item is fully shown, no view is returned and the list keeps its end
        // position.
        if (!snapLastItem && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) return null
        val child = layoutManager.findViewByPosition(first) ?: return null
        // For example, an item 200 px long with its end at 90 px shows less than half, so the next
        // item snaps instead.
        val helper = helper(layoutManager)
        // The first visible item snaps while at least half of it shows, otherwise the next one.
        return if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2) child
        else layoutManager.findViewByPosition(first + 1)
    }

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        helper ?: (if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)).also { helper = it }
}
