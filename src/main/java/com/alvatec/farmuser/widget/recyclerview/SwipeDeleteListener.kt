package com.alvatec.farmuser.widget.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Decides which rows ItemSwipeCallback lets the user swipe away and removes a swiped row.
 */
interface SwipeDeleteListener {
    fun canSwipe(vh: RecyclerView.ViewHolder): Boolean

    fun onSwipeDelete(vh: RecyclerView.ViewHolder)
}
