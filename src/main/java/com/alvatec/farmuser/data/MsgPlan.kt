package com.alvatec.farmuser.data

import com.alvatec.farmuser.R

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i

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
) : i {

    /**
     * An empty or null green_house_name gives sub_green_house_name alone; otherwise both are
     * joined, e.g. "A" and "B" give "A / B".
     */
    private fun getHouseName(): String? {
        return if (green_house_name.isNullOrEmpty()) {
            sub_green_house_name
        } else {
            "$green_house_name / $sub_green_house_name"
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_msg_plan

    override fun convert(holder: f_2) {
        holder.l(R.id.title, R.string.msg_plan)
        // Only types 1 and 3 set R.id.content; any other type makes no call for it.
        when (type) {
            1 -> holder.m(R.id.content, holder.itemView.context.getString(R.string.invite_plan_msg, user_farm_nickname))
            3 -> holder.m(R.id.content, holder.itemView.context.getString(R.string.invite_confirm_end_msg, user_farm_nickname))
        }
        holder.m(R.id.time, getSimpleTime(create_at, holder.itemView.context))

        // Null names fall back to an empty string before display.
        holder.m(R.id.farming_tv, farming_cate_name ?: "")
        holder.m(R.id.sub_log_deadline_hint, date2Deadline(end_time, holder.itemView.context))
        holder.m(R.id.tv_log_house, getHouseName() ?: "")
        holder.h(R.id.unread_point_view, true)
    }
}
