/*
 * PlanDetail holds one farming plan's data and binds it into a single list header row as a
 * MultiSpanItem: getLayoutRes names the layout and convert fills its views through the holder.
 * Most rows are shaped by isFinish, computed once per bind, which strikes through and locks the
 * checkbox and drops the chevron from the time and repeat rows. The isRecord flag, set from
 * outside after construction, hides the repeat row. Private helpers build the house label and turn
 * epoch-second timestamps into display text.
 */
package com.alvatec.farmuser.data

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.blankj.utilcode.util.TimeUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.FormatUtils
import com.alvatec.farmuser.widget.NBIWorkerItemView
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import java.util.Date

/**
 * As a data class, equals, hashCode, toString and copy use only these constructor properties, so
 * two plans with the same fields compare equal whatever their isRecord value.
 */
data class PlanDetail(var id: Int,
                      var green_house_id: Int,
                      var sub_green_house_id: Int,
                      var farming_cate_id: Int,
                      var farming_cate_name: String?,
                      var start_time: Long,
                      var end_time: Long,
                      var status: Int,
                      var instruction_type: Int,
                      var is_repeat: Int,
                      var interval_day: Int,
                      var green_house_name: String?,
                      var sub_green_house_name: String?,
                      var base_url: String?,
                      var comment_list: List<PlanComment>?,
                      var leader_list: LeaderList?,                 //负责人信息
                      var participant_list: List<Participant>?,     //参与者信息
                      var goods_list: List<PlanGoods>?,             //所需产品
                      var machine_list: List<PlanMachine>?,          //所需设备
                      var attr_list: List<EditFarmTypeAttribute>?        //该种事项特定的属性信息
) : MultiSpanItem {
    /**
     * Declared in the body, so it starts false for every instance, is left out of equality, and is
     * reset to false by copy.
     */
    var isRecord = false

    private fun getHouseName(): String? {
        // With no main house name, only the sub name is shown, and that may be null. With no sub
        // name, only the main name is shown. Otherwise both are joined as "main / sub".
        return if (green_house_name.isNullOrEmpty()) {
            sub_green_house_name
        } else {
            if (sub_green_house_name.isNullOrEmpty()) green_house_name else green_house_name + " / " + sub_green_house_name
        }
    }

    private fun getTimeStr(context: Context, timeSeconds: Long): String {
        // The field holds seconds but Date expects milliseconds, so 1_600_000_000 becomes
        // 1_600_000_000_000 before TimeUtils formats it with its default pattern and FormatUtils
        // reshapes the string.
        return FormatUtils.formatTime(context, TimeUtils.date2String(Date(timeSeconds * 1000)))
    }

    // Clears the layout and prepares the leader's item view; the view is not attached to the layout.
    private fun updateWorker(layout: LinearLayout, context: Context) {
        layout.removeAllViews()
        val itemView = NBIWorkerItemView(context)
        // With no leader_list the item view keeps its default name, avatar and status settings.
        leader_list?.apply {
            itemView.setName(farm_nickname)
            itemView.setAvatarUrl(user_image)
            itemView.setAvatarVisibility(View.VISIBLE)
            itemView.setStatusVisible(true)
        }
    }

    override fun convert(holder: ItemViewHolder) {
        val context = holder.itemView.context

        val hintColor = ContextCompat.getColor(context, R.color.nbi_hint)
        val contentColor = ContextCompat.getColor(context, R.color.black)
        // Read once here and reused by the checkbox, the three accessory choices and the three
        // plan item rows.
        val finish =  isFinish()
        holder.applyToView<AppCompatCheckBox>(R.id.checkbox) {
            if (finish) {
                // Only the strike-through bit is added or cleared, so any other paint flags
                // already on the checkbox stay untouched.
                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                it.isClickable = false
                it.isChecked = true
            } else {
                it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                it.isClickable = true
                it.isChecked = false
            }
            // Visibility follows only the permission check, not finish: a user without the right
            // sees no checkbox even for an unfinished plan.
            it.visibility = if (!Cache.hasAuth(Auth.AUTH_MISSION_FINISH)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // A null category name shows as empty text rather than the literal "null".
        holder.setText(R.id.title_view, farming_cate_name ?: "")
        holder.applyToView<QMUICommonListItemView>(R.id.house_view) {
            it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dash_management_list_icon))
            it.text = getHouseName()
        }

        holder.applyToView<QMUICommonListItemView>(R.id.start_time_view) {
            it.accessoryType = if (finish) QMUICommonListItemView.ACCESSORY_TYPE_NONE else QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
            it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dash_time_list_icon))
            // A start time of 0 counts as unset: the hint string appears in the hint colour; any
            // other value shows the formatted time plus the start suffix in black.
            if (start_time == 0L) {
                it.text = context.getString(R.string.dashboard_plan_start_time_content)
                it.textView.setTextColor(hintColor)
            } else {
                it.text = getTimeStr(it.context, start_time) + context.getString(R.string.dashboard_plan_start)
                it.textView.setTextColor(contentColor)
            }
        }

        holder.applyToView<QMUICommonListItemView>(R.id.end_time_view) {
            it.accessoryType = if (finish) QMUICommonListItemView.ACCESSORY_TYPE_NONE else QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
            // The end row has no icon; the padding set below keeps its text lined up instead.
            it.setImageDrawable(null)
            // Same rule as the start row: 0 means unset and shows the hint text and colour.
            if (end_time == 0L) {
                it.text = context.getString(R.string.dashboard_plan_end_time_content)
                it.textView.setTextColor(hintColor)
            } else {
                it.text = getTimeStr(it.context, end_time) + context.getString(R.string.dashboard_plan_end)
                it.textView.setTextColor(contentColor)
            }
            it.setPadding(dp2px(46), 0, dp2px(16), 0)
        }

        holder.applyToView<QMUICommonListItemView>(R.id.repeat_view) {
            it.accessoryType = if (finish) QMUICommonListItemView.ACCESSORY_TYPE_NONE else QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
            it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dash_reuse_list_icon))
            // With is_repeat 1 and interval_day 3 the format string is chosen and 3 is filled in;
            // with is_repeat 1 and interval_day 1 or 0 the plain cycle tip is used; any other
            // is_repeat value gives the not-recycle text.
            val resId = if (is_repeat == 1) {
                if (interval_day > 1) {
                    R.string.dashboard_list_recycle_format
                } else {
                    R.string.cycle_tip
                }
            } else {
                R.string.act_content_type_not_recycle
            }
            // Only the format resource takes an argument, so interval_day is passed only in that
            // case.
            if (resId == R.string.dashboard_list_recycle_format) {
                it.text = context.getString(resId, interval_day)
            } else {
                it.text = context.getString(resId)
            }
            it.visibility = if (isRecord) View.GONE else View.VISIBLE
        }

        holder.applyToView<LinearLayout>(R.id.leader_layout) {
        }

        holder.applyToView<LinearLayout>(R.id.worker_layout) {

        }

        holder.applyToView<LinearLayout>(R.id.worker_content_layout) {
            updateWorker(it, context)
        }

        holder.applyToView<QMUICommonListItemView>(R.id.plan_product_item) {
            if (finish) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_management_plan_product))
                it.text = context.getString(R.string.plan_product)
            }
        }
        holder.applyToView<QMUICommonListItemView>(R.id.plan_media_item) {
            if (finish) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_management_plan_product))
                it.text = context.getString(R.string.plan_media)
            }
        }
        holder.applyToView<QMUICommonListItemView>(R.id.plan_machine_item) {
            if (finish) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_management_plan_product))
                it.text = context.getString(R.string.plan_machine)
            }
        }

        holder.setVisibility(R.id.plan_product_item, View.GONE)
        holder.setVisibility(R.id.plan_media_item, View.GONE)
        holder.setVisibility(R.id.plan_machine_item, View.GONE)

    }

    /**
     * Every PlanDetail uses this same header layout, whatever its status.
     */
    override fun getLayoutRes(): Int {
        return R.layout.item_plan_detail_header
    }

    /**
     * True only when status equals exactly 3; every other status, including 0, counts as not
     * finished.
     */
    fun isFinish() : Boolean {
        return status == 3
    }
}
