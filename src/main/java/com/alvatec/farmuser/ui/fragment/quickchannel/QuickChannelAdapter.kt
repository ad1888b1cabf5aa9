/*
 * Keeps two ordered channel lists, quick channels and other channels, and shows them in one list
 * with fixed header rows so the user can reorder them and move channels between the two groups.
 * setEditMode builds the displayed rows from both lists and sets each channel's action to match
 * the mode. After that, moveToQuickChannel, moveToOtherChannel and onItemMove change the adapter's
 * data and the matching channel list in the same step, then post move notifications. In edit mode
 * the rows are: edit title at 0, quick channels at 1..n, title at n+1, two add items at n+2 and
 * n+3, and other channels from n+4.
 */
package com.alvatec.farmuser.ui.fragment.quickchannel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ItemQuickAddChannel
import com.alvatec.farmuser.data.ItemQuickChannel
import com.alvatec.farmuser.data.ItemQuickEditTitle
import com.alvatec.farmuser.data.ItemQuickTitle
import com.alvatec.farmuser.toolkit.ThreadUtils

class QuickChannelAdapter : MultiSpanAdapter(), ItemTouchListener {
    /**
     * Quick channels in display order; in edit mode entry i is data row i+1, so any change here
     * must be mirrored in data.
     */
    val quickChannelList = ArrayList<ItemQuickChannel>()
    /**
     * Other channels in display order; in edit mode entry j is data row quickChannelList.size+4+j.
     */
    val otherChannelList = ArrayList<ItemQuickChannel>()

    private val editTitle = ItemQuickEditTitle()
    private val title = ItemQuickTitle()
    private val addChannelItem = ItemQuickAddChannel(0, false)
    private val addChannelItemEdit = ItemQuickAddChannel(1, false)

    private val displayItems = ArrayList<MultiSpanItem>()

    /**
     * Requires the edit-mode layout, since the channel is put at data row 1, the first quick slot
     * after the edit title.
     */
    fun moveToQuickChannel(view: View, channel: ItemQuickChannel, from: Int) {
        val position = 1

        //移除当前项,并添加到快捷频道首项
        data.remove(channel)
        data.add(position, channel)
        otherChannelList.remove(channel)
        channel.action = 1
        quickChannelList.add(0, channel)
        // Posts a single move from the old row to row 1, so RecyclerView animates it rather than
        // rebinding the whole list.
        postNotifyItemMoved(from, position)

        //快捷频道超过7个, 将第8个快捷频道移到其他频道首项
        if (quickChannelList.size > 7) {
            val removedAt = data.removeAt(8)
            data.add(11, removedAt)
            val remove = quickChannelList.removeAt(7)
            remove.action = 2
            otherChannelList.add(0, remove)
            postNotifyItemMoved(8, 11)
            // Rebinds the moved rows 350 ms later, so their new action is shown after the moves
            // have been posted; 1 + 10 is the same row 11 used above.
            view.postDelayed(Runnable {
                doNotifyItemChanged(1)
                doNotifyItemChanged(1 + 10)
            }, 350L)
        } else {
            view.postDelayed(Runnable {
                doNotifyItemChanged(1)
            }, 350L)
        }
    }

    fun moveToOtherChannel(view: View, channel: ItemQuickChannel, from: Int) {
        //移除当前项,并添加到其他频道末项
        data.remove(channel)
        // Appended to the end of data, which is also the end of the other-channel rows.
        data.add(channel)
        quickChannelList.remove(channel)
        channel.action = 2
        otherChannelList.add(channel)
        postNotifyItemMoved(from, itemCount - 1)
        view.postDelayed(Runnable {
            doNotifyItemChanged(itemCount - 1)
        }, 350L)
    }

    fun setEditMode(edit: Boolean) {
        // Action drives how each channel row is drawn; the same channel objects are shared by both
        // lists and data, so setting it here changes what later binds show.
        var copyAction: Int //编辑: 快捷频道1, 其他频道2; 非编辑: 都为0
        displayItems.clear()

        if (edit) {
            displayItems.add(editTitle)
            //添加快捷频道
            copyAction = 1
            quickChannelList.forEach {
                it.action = copyAction
            }
            displayItems.addAll(quickChannelList)
            displayItems.add(title)
            addChannelItem.edit = edit
            addChannelItemEdit.edit = edit
            displayItems.add(addChannelItem)
            displayItems.add(addChannelItemEdit)
            //添加其他频道
            copyAction = 2
            otherChannelList.forEach {
                it.action = copyAction
            }

        } else {
            //添加快捷频道
            copyAction = 0
            quickChannelList.forEach {
                it.action = copyAction
            }
            displayItems.addAll(quickChannelList)
            displayItems.add(title)
            addChannelItem.edit = edit
            addChannelItemEdit.edit = edit
            displayItems.add(addChannelItem)
            displayItems.add(addChannelItemEdit)
            //添加其他频道
            copyAction = 0
            otherChannelList.forEach {
                it.action = copyAction
            }
        }

        displayItems.addAll(otherChannelList)
        // The only place the displayed rows are rebuilt; the two setters below do not refresh the
        // view by themselves.
        setList(displayItems)
    }

    override fun isSwipeEnabled(position: Int): Boolean {
        //快捷频道项
        if (position in 1..quickChannelList.size) {
            return true
        }
        //其他频道项
        if (position >= 1 + quickChannelList.size + 3) {
            return true
        }
        return false
    }

    override fun onItemMove(from: Int, to: Int): Boolean {
        //快捷频道项拖动
        if (from > 0 && from <= quickChannelList.size
            && to > 0 && to <= quickChannelList.size
        ) {
            val removed = data.removeAt(from)
            data.add(to, removed)
            val removedAt = quickChannelList.removeAt(from - 1)
            quickChannelList.add(to - 1, removedAt)
        } else {
            //其他频道项拖动
            val pos = quickChannelList.size + 3
            if (from > pos && from <= pos + otherChannelList.size
                && to > pos && to <= pos + otherChannelList.size
            ) {
                val removed = data.removeAt(from)
                data.add(to, removed)
                val removedAt = otherChannelList.removeAt(from - pos - 1)
                otherChannelList.add(to - pos - 1, removedAt)
            } else {
                //快捷频道项移动到其他频道项中
                if (from > 0 && from <= quickChannelList.size
                    && to > pos && to <= pos + otherChannelList.size
                ) {
                    val removed = data.removeAt(from)
                    data.add(to, removed)
                    val remove = quickChannelList.removeAt(from - 1)
                    remove.action = 2
                    otherChannelList.add(to - pos, remove)
                } else {
                    //其他频道项移动到快捷频道项中
                    if (from > pos && from <= pos + otherChannelList.size
                        && to > 0 && to <= quickChannelList.size + 1
                    ) {
                        val removed = data.removeAt(from)
                        data.add(to, removed)
                        val removedAt = otherChannelList.removeAt(from - pos - 1)
                        removedAt.action = 1
                        quickChannelList.add(to - 1, removedAt)
                        postNotifyItemMoved(from, to)
                        // Same cap of 7 as moveToQuickChannel: the eighth quick channel at row 8
                        // goes to row 11, the head of the other channels.
                        if (quickChannelList.size > 7) {
                            val removedAtPos8 = data.removeAt(8)
                            data.add(1 + 10, removedAtPos8)
                            val remove = quickChannelList.removeAt(7)
                            remove.action = 2
                            otherChannelList.add(0, remove)
                            postNotifyItemMoved(8, 11)
                        }
                    }
                    // This case posts its own notifications, so it returns before the shared
                    // notify below.
                    return true
                }
            }
        }
        // Reached by the other cases; the move is reported with the original from and to.
        postNotifyItemMoved(from, to)
        return true
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // Only a swipe at row 0 triggers a full refresh, posted 250 ms later.
        if (pos == 0) {
            //延迟250ms后刷新
            ThreadUtils.postDelayedAction(250) {
                postNotifyDataSetChanged()
            }
        }
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        //删除按钮
        holder.setClickable(R.id.iv_action)
    }

    /**
     * Replaces the list contents only; call setEditMode afterwards to show them.
     */
    fun setOtherChannelList(list: List<ItemQuickChannel>) {
        otherChannelList.clear()
        otherChannelList.addAll(list)
    }

    fun setQuickChannelList(list: List<ItemQuickChannel>) {
        quickChannelList.clear()
        quickChannelList.addAll(list)
    }

    //快捷频道和其他频道中类型为10的频道id
    fun getFixedChannelIds(): IntArray {
        val topChannels = ArrayList<ItemQuickChannel>()
        quickChannelList.forEach {
            if (it.type == 10) {
                topChannels.add(it)
            }
        }
        val topChannelIds = ArrayList<Int>()
        topChannels.forEach {
            topChannelIds.add(it.id)
        }
        val otherChannels = ArrayList<ItemQuickChannel>()
        otherChannelList.forEach {
            if (it.type == 10) {
                otherChannels.add(it)
            }
        }
        otherChannels.forEach {
            topChannelIds.add(it.id)
        }
        return topChannelIds.toIntArray()
    }

    //快捷频道和其他频道中类型为11、5、6的频道id
    fun getSpecialChannelIds(): IntArray {
        val topChannels = ArrayList<ItemQuickChannel>()
        quickChannelList.forEach {
            if (it.type == 11
                || it.type == 5
                || it.type == 6
            ) {
                topChannels.add(it)
            }
        }
        val topChannelIds = ArrayList<Int>()
        topChannels.forEach {
            topChannelIds.add(it.id)
        }
        val otherChannels = ArrayList<ItemQuickChannel>()
        otherChannelList.forEach {
            if (it.type == 11
                || it.type == 5
                || it.type == 6
            ) {
                otherChannels.add(it)
            }
        }
        otherChannels.forEach {
            topChannelIds.add(it.id)
        }
        return topChannelIds.toIntArray()
    }
}
