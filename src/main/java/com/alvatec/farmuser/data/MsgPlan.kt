package com.alvatec.farmuser.data

import com.alvatec.farmuser.R

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem

data class MsgPlan(
    var create_at: Long,
    var end_time: Long,
    var farming_cate_name: String?,
    var green_house_name: String?,
    var id: Int,
    var plan_id: Int,
    var sub_green_house_name: String?,
    var type: Int,
    var user_farm_nickname: String?
) : MultiSpanItem {

    /**
     * An empty or null green_house_name gives sub_green_house_name alone; an empty or null
     * sub_green_house_name gives green_house_name alone; otherwise both are
     * joined, e.g. "A" and "B" give "A / B".
     */
    private fun getHouseName(): String? {
        return if (green_house_name.isNullOrEmpty()) {
            sub_green_house_name
        } else {
            if (sub_green_house_name.isNullOrEmpty()) green_house_name else "$green_house_name / $sub_green_house_name"
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_msg_plan

    override fun convert(holder: ItemViewHolder) {
        holder.setTextRes(R.id.title, R.string.msg_plan)
        // Only types 1 and 3 set text in R.id.content; any other type clears it.
        when (type) {
            1 -> holder.setText(R.id.content, holder.itemView.context.getString(R.string.invite_plan_msg, user_farm_nickname))
            3 -> holder.setText(R.id.content, holder.itemView.context.getString(R.string.invite_confirm_end_msg, user_farm_nickname))
            else -> holder.setText(R.id.content, "")
        }
        holder.setText(R.id.time, getSimpleTime(create_at, holder.itemView.context))

        // Null names fall back to an empty string before display.
        holder.setText(R.id.farming_tv, farming_cate_name ?: "")
        holder.setText(R.id.sub_log_deadline_hint, date2Deadline(end_time, holder.itemView.context))
        holder.setText(R.id.tv_log_house, getHouseName() ?: "")
        holder.setClickable(R.id.unread_point_view, true)
    }
}
