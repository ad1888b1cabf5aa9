/*
 * Lets list rows be swiped left to delete, with dragging disabled. A SwipeDeleteListener decides
 * for each row whether it may be swiped and handles the row once a swipe completes.
 */
package com.alvatec.farmuser.widget.recyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemSwipeCallback(private val listener: SwipeDeleteListener) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {
    /**
     * Returning 0 blocks swiping for rows the listener rejects. Other rows get the LEFT direction
     * given to the constructor.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (listener.canSwipe(viewHolder)){
            super.getSwipeDirs(recyclerView, viewHolder)
        }else{
            0
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onSwipeDelete(viewHolder)
    }
}
