package com.alvatec.farmuser.data.viewmodel.quickchannel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventFarmingType
import com.alvatec.farmuser.data.ItemQuickChannel

/**
 * Keeps the order and split of the quick channel list and the other channel list, both stored in
 * Cache. The edit LiveData marks edit mode. Save renumbers and stores both lists, then leaves edit
 * mode. addOtherChannel syncs one category of entries with the ids chosen in an EventFarmingType.
 * Entries of that category whose id is no longer chosen are dropped from both lists. Chosen ids
 * missing from both lists are appended to the other list. Both lists are then renumbered and
 * written to Cache at once.
 */
class QuickChannelViewModel(val context: Context) : ViewModel() {

    companion object {
        /**
         * Channel type codes: fertilizer entries use 10, and the patrol branch covers 11, 5 and 6.
         */
        private const val TYPE_QUICK_FERTILIZER = 10
        private const val TYPE_FARM_PATROL = 11
        private const val TYPE_WEATHER = 5
        private const val TYPE_AGRICULTURE_INFORMATION = 6
    }

    /**
     * Edit-mode flag; it starts false and is cleared by both save and cancel.
     */
    var edit = MutableLiveData(false)

    val patrolRecord: String = context.getString(R.string.patrol_record)
    val fertilizeRecord: String = context.getString(R.string.fertilize_record)

    fun getOtherChannel(): List<ItemQuickChannel> = Cache.getOtherChannel()

    fun getQuickChannel(): List<ItemQuickChannel> = Cache.getQuickChannel()

    fun save(
        quickChannelList: ArrayList<ItemQuickChannel>,
        otherChannelList: ArrayList<ItemQuickChannel>
    ) {
        // Each stored index is the item's current list position, so the saved order follows the
        // order the caller passes in.
        quickChannelList.forEachIndexed { index, channel -> channel.index = index }
        otherChannelList.forEachIndexed { index, channel -> channel.index = index }
        Cache.saveQuickChannel(quickChannelList)
        Cache.saveOtherChannel(otherChannelList)
        edit.value = false
    }

    fun edit() {
        edit.value = true
    }

    fun cancel() {
        edit.value = false
    }

    /**
     * type.type 0 selects the fertilizer category (code 10), and any other value selects the
     * patrol group (codes 11, 5 and 6). For example, with fertilizer ids 1 and 2 in the quick
     * list, id 3 in the other list and a choice of 2 and 4: 1 and 3 are removed, 2 stays where it
     * is, and 4 is appended to the other list.
     */
    fun addOtherChannel(type: EventFarmingType) {
        val targetQuickChannel: MutableList<ItemQuickChannel>
        val targetOtherChannel: MutableList<ItemQuickChannel>
        if (type.type == 0) {
            val quickChannel = getQuickChannel()
            val otherChannel = getOtherChannel()
            val quickExistIdList = quickChannel
                .filter {
                    it.type == TYPE_QUICK_FERTILIZER
                }
            val otherExistIdList = otherChannel
                .filter { it.type == TYPE_QUICK_FERTILIZER }
            val quickExistFertilizeList = quickExistIdList.map { it.id }
            val otherExistFertilizeList = otherExistIdList.map { it.id }
            val quickNeedRemoveList = mutableListOf<ItemQuickChannel>()
            // The chosen ids. Any existing entry of this category whose id is absent here is
            // scheduled for removal.
            val needSelect = type.types.map { it.id }
            quickExistIdList.forEach { channel ->
                if (channel.id !in needSelect) quickNeedRemoveList.add(channel)
            }
            val otherNeedRemoveList = mutableListOf<ItemQuickChannel>()
            otherExistIdList.forEach { channel ->
                if (channel.id !in needSelect) otherNeedRemoveList.add(channel)
            }
            val newQuickList = mutableListOf<ItemQuickChannel>()
            // Only ids found in neither list become new entries, so a kept entry keeps its place
            // and no id is added twice. A null name becomes empty text.
            type.types.forEach { item ->
                if (item.id !in quickExistFertilizeList && item.id !in otherExistFertilizeList) {
                    newQuickList.add(
                        ItemQuickChannel(
                            item.name ?: "",
                            0,
                            0,
                            TYPE_QUICK_FERTILIZER,
                            item.id,
                            0,
                            0
                        )
                    )
                }
            }
            // The quick list only loses entries here; new entries always go to the other list.
            targetQuickChannel = quickChannel.toMutableList()
            targetQuickChannel.removeAll(quickNeedRemoveList)
            targetQuickChannel.forEachIndexed { index, channel -> channel.index = index }
            targetOtherChannel = otherChannel.toMutableList()
            targetOtherChannel.removeAll(otherNeedRemoveList)
            targetOtherChannel.addAll(newQuickList)
            // Renumbering closes the gaps left by removals and gives appended items the last
            // indexes.
            targetOtherChannel.forEachIndexed { index, channel -> channel.index = index }
        } else {
            val quickChannel = getQuickChannel()
            val otherChannel = getOtherChannel()
            val quickExistIdList = quickChannel
                .filter {
                    // Types 11, 5 and 6 form one pool, so an id matches an existing entry
                    // whichever of the three types it has.
                    it.type == TYPE_FARM_PATROL
                            || it.type == TYPE_WEATHER
                            || it.type == TYPE_AGRICULTURE_INFORMATION
                }
            val otherExistIdList = otherChannel
                .filter {
                    it.type == TYPE_FARM_PATROL
                            || it.type == TYPE_WEATHER
                            || it.type == TYPE_AGRICULTURE_INFORMATION
                }
            val quickExistPatrolList = quickExistIdList.map { it.id }
            val otherExistPatrolList = otherExistIdList.map { it.id }
            val quickNeedRemoveList = mutableListOf<ItemQuickChannel>()
            val needSelect = type.types.map { it.id }
            quickExistIdList.forEach { channel ->
                if (channel.id !in needSelect) quickNeedRemoveList.add(channel)
            }
            val otherNeedRemoveList = mutableListOf<ItemQuickChannel>()
            otherExistIdList.forEach { channel ->
                if (channel.id !in needSelect) otherNeedRemoveList.add(channel)
            }
            val newQuickList = mutableListOf<ItemQuickChannel>()
            type.types.forEach { item ->
                if (item.id !in quickExistPatrolList && item.id !in otherExistPatrolList) {
                    // Id 64 becomes type 5, id 300 becomes type 6, and any other id, for example
                    // 12, becomes type 11.
                    val channelType = when (item.id) {
                        64 -> TYPE_WEATHER
                        300 -> TYPE_AGRICULTURE_INFORMATION
                        else -> TYPE_FARM_PATROL
                    }
                    newQuickList.add(
                        ItemQuickChannel(
                            item.name ?: "",
                            0,
                            0,
                            channelType,
                            item.id,
                            0,
                            0
                        )
                    )
                }
            }
            targetQuickChannel = quickChannel.toMutableList()
            targetQuickChannel.removeAll(quickNeedRemoveList)
            targetQuickChannel.forEachIndexed { index, channel -> channel.index = index }
            targetOtherChannel = otherChannel.toMutableList()
            targetOtherChannel.removeAll(otherNeedRemoveList)
            targetOtherChannel.addAll(newQuickList)
            targetOtherChannel.forEachIndexed { index, channel -> channel.index = index }
        }
        // Both lists are stored at once without touching the edit flag, unlike save.
        Cache.saveQuickChannel(targetQuickChannel)
        Cache.saveOtherChannel(targetOtherChannel)
    }
}
