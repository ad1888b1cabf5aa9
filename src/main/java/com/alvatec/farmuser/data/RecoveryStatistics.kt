/*
 * Holds harvest statistics for one greenhouse section and crop, and binds them into a multi-span
 * list row. The row shows the location as greenhouse and sub-greenhouse names, then the amount,
 * level, spec and crop names, and a short list of harvesting users.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.R

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem

data class RecoveryStatistics(var amount:String?, var crop_id : Int,var crop_level:Int, var crop_name:String?,var green_house_id:Int,
                              var green_house_name:String?, var plant_id:Int, var spec_id:Int, var spec_name:String?,
                              var sub_green_house_id:Int,var sub_green_house_name:String?, var user:List<RecoveryStatisticsUser>?
                             ) : MultiSpanItem{
    override fun getLayoutRes(): Int {
        return  R.layout.record_recovery_statistics_item
    }

    /**
     * Shown in the memo view. It is not a constructor value and starts empty, so it must be set
     * separately.
     */
    var level = ""

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.time,green_house_name+"-"+sub_green_house_name)
        holder.setText(R.id.tv_amount,amount)
        holder.setText(R.id.memo,level)
        holder.setText(R.id.species,spec_name)
        holder.setText(R.id.plants,crop_name)
        val stringBuilder = StringBuilder()
        // No users shows "-". Otherwise at most the first two names are joined, each followed by "
        // | ".
        if(user.isNullOrEmpty()){
            stringBuilder.append("-")
        }else{
            val size = user!!.size
            var loop = size
            if(size>2){
                loop = 2
            }
            for(i in 0 until loop){
                stringBuilder.append(user!![i].name).append(" | ")

            }
            // Drops the trailing " |" but keeps the last space, so for users A and B, "A | B | "
            // becomes "A | B ". Past two users, harvest_extra is appended.
            stringBuilder.delete(stringBuilder.length-3,stringBuilder.length-1)
            if(size>2){
                stringBuilder.append(holder.itemView.context.getString(R.string.harvest_extra))
            }
        }


        holder.setText(R.id.recover_person,stringBuilder.toString())
    }
}
