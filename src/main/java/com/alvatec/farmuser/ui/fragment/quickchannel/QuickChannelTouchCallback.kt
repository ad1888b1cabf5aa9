/*
 * An ItemTouchHelper callback that hands drag moves and selection changes on to an
 * ItemTouchListener. The fragment switches dragging on and off through a flag. Each item's
 * movement flags come from listener.isSwipeEnabled, and swipe flags are always zero, so swiping
 * never starts.
 */
package com.alvatec.farmuser.ui.fragment.quickchannel

import android.util.Log
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class QuickChannelTouchCallback(private val listener: ItemTouchListener, private var longPressDrag:Boolean):
    ItemTouchHelper.Callback() {

    /**
     * Passed as the swipe flags, and also returned as the whole flag set when an item may not
     * move.
     */
    private val NO_SCROLL_FLAG = 0;//不监听滑动

    /**
     * Called on each edit-mode change; both long-press dragging and onMove read this flag.
     */
    fun setLongPressDrag(ifDrag:Boolean){
        longPressDrag = ifDrag
    }
    /**
     * 列表项允许时，水平竖直方向均可拖曳
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // adapterPosition can be NO_POSITION (-1) while the layout is changing, and the listener
        // receives it unchanged.
        return if (listener.isSwipeEnabled(viewHolder.adapterPosition)) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, NO_SCROLL_FLAG)
        } else {
            NO_SCROLL_FLAG
        }
    }

    /**
     * 控制长按拖动的开关
     */
    override fun isLongPressDragEnabled(): Boolean {

        return longPressDrag
    }

    /**
     * 拖动过程中回调，在这里实现交换数据操作
     * @param viewHolder 触发移动的ViewHolder
     * @param target 拖到所在位置的ViewHolder
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Even a drag that is already under way stops swapping items once the flag turns off.
        if(!longPressDrag){
            return false
        }

        val begin = viewHolder.adapterPosition
        val end = target.adapterPosition
        return listener.onItemMove(begin, end)
    }

    /**
     * 官方注释：
     * Called when the ViewHolder swiped or dragged by the ItemTouchHelper is changed.
     * @param holder 触发移动的ViewHolder
     * @param actionState 当前的操作状态
     */
    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)
        Log.d("DragLog","actionState:$actionState")
        // Forwarded after super, so the listener also sees the idle state with a null holder when
        // a drag ends.
        listener.onItemSwiped(holder, actionState)
    }

    /**
     * 只打印日志
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        Log.d("DragLog","onSwiped$direction")
    }
}
