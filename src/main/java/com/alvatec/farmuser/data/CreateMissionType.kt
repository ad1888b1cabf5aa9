/*
 * Shows one farming category in a list row: its name, plus the farming_name of up to eight of its
 * history entries in slots tv_data1 to tv_data8, with rv_created_plans and iv_empty_arrow shown
 * only when history has entries. When there are four or fewer entries, only slots 5 to 8 are used;
 * with more, slots 1 to 8 hold entries 0 to 7, and any later entries are not shown. getHistory
 * applies the same slot-to-index rule in reverse, so convert and getHistory must be changed
 * together.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

/**
 * 创建任务，种植类型选择
 */
data class CreateMissionType(var type: FarmingCate?,var history: List<PlanHistory>?): MultiSpanItem {

    override fun getLayoutRes(): Int
        = R.layout.item_create_mission_type1

    override fun convert(holder: ItemViewHolder) {
        val type = this@CreateMissionType.type
        holder.setText(R.id.tv_type_name,type?.name)

        // A null history and an empty one are handled the same way: every slot and both extra
        // views are hidden, and getHistory then returns null for any id.
        if (history.isNullOrEmpty()){
            holder.setVisibility(R.id.tv_data1,View.GONE)
            holder.setVisibility(R.id.tv_data2,View.GONE)
            holder.setVisibility(R.id.tv_data3,View.GONE)
            holder.setVisibility(R.id.tv_data4,View.GONE)
            holder.setVisibility(R.id.tv_data5,View.GONE)
            holder.setVisibility(R.id.tv_data6,View.GONE)
            holder.setVisibility(R.id.tv_data7,View.GONE)
            holder.setVisibility(R.id.tv_data8,View.GONE)
            holder.setVisibility(R.id.rv_created_plans,View.GONE)
            holder.setVisibility(R.id.iv_empty_arrow,View.GONE)
        }else{
            holder.setVisibility(R.id.iv_empty_arrow,View.VISIBLE)
            holder.setVisibility(R.id.rv_created_plans,View.VISIBLE)

            val datas = history!!
            // Up to four entries fill slots 5 to 8 in order, and slots 1 to 4 are hidden. For
            // example, three entries fill tv_data5 to tv_data7, and tv_data8 is set to INVISIBLE.
            if (datas.size<=4){
                holder.setVisibility(R.id.tv_data1,View.GONE)
                holder.setVisibility(R.id.tv_data2,View.GONE)
                holder.setVisibility(R.id.tv_data3,View.GONE)
                holder.setVisibility(R.id.tv_data4,View.GONE)

                holder.updateText(R.id.tv_data5){
                    it.visibility = View.VISIBLE
                    // datas[0] cannot throw here, because this branch runs only for a list that is
                    // not empty.
                    it.text = datas[0].farming_name
                }

                holder.updateText(R.id.tv_data6){
                    val type1 = datas.getOrNull(1)
                    // INVISIBLE, unlike GONE, keeps the space of an empty slot, so the filled
                    // slots stay in their usual places.
                    it.visibility = if (type1 == null) View.INVISIBLE else View.VISIBLE
                    it.text = type1?.farming_name
                }

                holder.updateText(R.id.tv_data7){
                    val type1 = datas.getOrNull(2)
                    it.visibility = if (type1 == null) View.INVISIBLE else View.VISIBLE
                    it.text = type1?.farming_name
                }

                holder.updateText(R.id.tv_data8){
                    val type1 = datas.getOrNull(3)
                    it.visibility = if (type1 == null) View.INVISIBLE else View.VISIBLE
                    it.text = type1?.farming_name
                }
            }else{
                // The size is at least five here, so indices 0 to 4 are read directly. For
                // example, six entries fill tv_data1 to tv_data6, and tv_data7 and tv_data8 are
                // INVISIBLE.
                holder.updateText(R.id.tv_data1){
                    it.visibility = View.VISIBLE
                    it.text = datas[0].farming_name
                }

                holder.updateText(R.id.tv_data2){
                    it.visibility = View.VISIBLE
                    it.text = datas[1].farming_name
                }

                holder.updateText(R.id.tv_data3){
                    it.visibility = View.VISIBLE
                    it.text = datas[2].farming_name
                }

                holder.updateText(R.id.tv_data4){
                    it.visibility = View.VISIBLE
                    it.text = datas[3].farming_name
                }

                holder.updateText(R.id.tv_data5){
                    it.visibility = View.VISIBLE
                    it.text = datas[4].farming_name
                }

                holder.updateText(R.id.tv_data6){
                    val type1 = datas.getOrNull(5)
                    it.visibility = if (type1 == null) View.INVISIBLE else View.VISIBLE
                    it.text = type1?.farming_name
                }

                holder.updateText(R.id.tv_data7){
                    val type1 = datas.getOrNull(6)
                    it.visibility = if (type1 == null) View.INVISIBLE else View.VISIBLE
                    it.text = type1?.farming_name
                }

                holder.updateText(R.id.tv_data8){
                    val type1 = datas.getOrNull(7)
                    it.visibility = if (type1 == null) View.INVISIBLE else View.VISIBLE
                    it.text = type1?.farming_name
                }
            }
        }
    }

    /**
     * Returns the entry that convert shows in the slot with this view id. It returns null for a
     * hidden slot, for a slot with no entry, or for any other id.
     */
    fun getHistory(viewId: Int): PlanHistory? {
        if (history.isNullOrEmpty()){
            return null
        }
        val datas = history!!
        val size = datas.size
        // This uses the same size split as convert. For example, with six entries tv_data6 gives
        // datas[5] and tv_data7 gives null; with two entries tv_data5 gives datas[0].
        return if (size > 4)when(viewId){
            R.id.tv_data1-> datas[0]
            R.id.tv_data2-> datas[1]
            R.id.tv_data3-> datas[2]
            R.id.tv_data4-> datas[3]
            R.id.tv_data5-> datas[4]
            R.id.tv_data6-> datas.getOrNull(5)
            R.id.tv_data7-> datas.getOrNull(6)
            R.id.tv_data8-> datas.getOrNull(7)
            else-> null
        }else when(viewId){
            // Slots 1 to 4 are hidden when there are four or fewer entries, so they never match an
            // entry.
            R.id.tv_data1-> null
            R.id.tv_data2-> null
            R.id.tv_data3-> null
            R.id.tv_data4-> null
            R.id.tv_data5-> datas[0]
            R.id.tv_data6-> datas.getOrNull(1)
            R.id.tv_data7-> datas.getOrNull(2)
            R.id.tv_data8-> datas.getOrNull(3)
            else-> null
        }
    }

}
