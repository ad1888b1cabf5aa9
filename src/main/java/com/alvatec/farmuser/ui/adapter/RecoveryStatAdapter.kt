/*
 * Shows one head layout of recovery statistics above the list, with the footer enabled and a
 * records-empty placeholder. setStatistics stores the statistics and time range and refreshes
 * position 0, and onBindHeadLayout reads them back. Until setStatistics is called, the head bind
 * returns early and the views keep their inflated content.
 */
package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.LayoutConfig
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.RecoveryStatistics
import com.alvatec.farmuser.data.machineTime

class RecoveryStatAdapter:MultiSpanAdapter() {
    private var statistics:RecoveryStatistics?=null
    private var startTime:Long=0
    private var endTime:Long=0
    private var amount:String?=null

    init {
        setHeaderEnabled(true)
        setFooterEnabled(true)
        addHeadLayout(R.layout.farm_user_recovery_stat_head)
    }

    fun setStatistics(statistics: RecoveryStatistics,startTime:Long,endTime:Long){
        this.statistics=statistics
        this.startTime=startTime
        this.endTime=endTime
        notifyItemChanged(0)
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        // Intentionally skips the default view holder setup.
    }

    override fun onBindHeadLayout(holder: ItemViewHolder, headLayout: LayoutConfig) {
        val stat=statistics?:return
        // Both timestamps go through machineTime and are joined with a slash.
        holder.setText(R.id.duration, "${machineTime(startTime)}/${machineTime(endTime)}")
        holder.setText(R.id.time,"${stat.green_house_name}-${stat.sub_green_house_name}")
        // amount overrides the statistics amount when non-empty; a null result shows as an empty
        // string.
        holder.setText(R.id.output_amount,(if (amount.isNullOrEmpty()) stat.amount else amount)?:"")
        holder.setText(R.id.level,stat.level)
        holder.setText(R.id.type,stat.spec_name?:"")
        holder.setText(R.id.variety,stat.crop_name?:"")
        val userList=stat.user
        val builder=StringBuilder()
        // No users shows a single dash.
        if (userList.isNullOrEmpty()){
            builder.append("-")
        }else{
            // At most the first two names are shown; with three or more, the and-more string
            // follows, e.g. users A, B, C show A and B, then that string.
            val suffix=userList.size>2
            val size=if (suffix) 2 else userList.size
            for (i in 0 until size  ){
                builder.append(userList[i].name)
                builder.append(" | ")
            }
            // Drops the space and bar of the final separator; its last space stays before any
            // and-more text.
            builder.delete(builder.length-3,builder.length-1)

            if (suffix){
                builder.append(holder.itemView.context.getString(R.string.farm_user_and_more))
            }
        }
        holder.setText(R.id.cultival_man, builder.toString())
        holder.setText(R.id.cultival_man, builder.toString())
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.icon,R.drawable.farm_user_placeholder_records)
        holder.setTextRes(R.id.title,R.string.farm_user_data_empty)
        holder.setTextRes(R.id.action,R.string.farm_user_data_empty_tip)
    }
}
