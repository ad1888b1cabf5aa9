package com.alvatec.farmuser.data

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class UserPlan(
    var end_time: Long,
    var farming_cate_name: String?,
    var finish_time: Long,
    var green_house_name: String?,
    var plan_id: Int,
    var status: Int,
    var sub_green_house_name: String?
) : MultiSpanItem {

    /**
     * Falls back to the sub name alone when the green house name is null or empty, and to the green
     * house name alone when the sub name is null or empty; otherwise joins both as "A / B".
     */
    private val houseName: String?
        get() = if (green_house_name.isNullOrEmpty()) sub_green_house_name else if (sub_green_house_name.isNullOrEmpty()) green_house_name else "$green_house_name / $sub_green_house_name"

    override fun getLayoutRes(): Int = R.layout.item_user_plan

    override fun convert(holder: ItemViewHolder) {
        holder.updateText(R.id.tvEndTime) { it: TextView ->
            it.text = it.context.getString(R.string.plan_end_time, machineTime(end_time))
        }

        holder.setText(R.id.tvTitle, farming_cate_name)
        holder.setText(R.id.tvHouseName, houseName)
        holder.applyToView(R.id.swAudit) { it: AppCompatCheckBox ->
            // status 3 marks the plan as finished
            it.isChecked = status == 3
            // A finished plan stays checked and cannot be switched back from here.
            it.isEnabled = !it.isChecked
            // Hidden entirely for users without the mission-finish permission.
            it.visibility = if (!Cache.hasAuth(Auth.AUTH_MISSION_FINISH)) View.GONE else View.VISIBLE
        }
    }
}
