/*
 * Shows one staff member's details in a header row, bound through numbered holder variables from
 * the staff field. Setting staff redraws position 0. Role, image and nickname are bound together
 * with boolean flags derived from the cache's auth checks and the staff data. Several controls are
 * made clickable when a holder is created, and the empty placeholder is restyled as a
 * fixed-height, padded panel.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.LayoutConfig
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.StaffInfo
import com.alvatec.farmuser.data.dp2px

class StaffDetailAdapter : MultiSpanAdapter() {

    var staff: StaffInfo? = null
        set(value) {
            // Assigning null also refreshes the row, so it falls back to the empty branch below.
            field = value
            doNotifyItemChanged(0)
        }

    init {
        setHeaderEnabled(true)
        addHeadLayout(R.layout.view_staff_detail_head)
    }

    override fun onBindHeadLayout(holder: ItemViewHolder, headLayout: LayoutConfig) {
        val staff = staff
        // With no staff, the four flag variables are all set to false and the role text becomes
        // the no-role string; the image and nickname variables are not reset here.
        if (staff == null) {
            holder.setVariable(85, false)
            holder.setVariable(89, false)
            holder.setVariable(91, false)
            holder.setVariable(88, false)
            holder.setVariable(70, holder.itemView.context.getString(R.string.staff_no_role))
            return
        }
        // Needs both a non-personal version and mission-create auth; if either fails, the flag is
        // false.
        val canStartMission = !Cache.isPersonalVersion() && Cache.hasAuth(Auth.AUTH_MISSION_CREATE)
        val hasPhoneNumber = !staff.phone.isNullOrEmpty()
        // A role_id of 0 disables editing even when the edit auth is present.
        val canEdit = Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_OR_DELETE_STAFF) && staff.role_id != 0

        holder.setVariable(70, staff.role_name)
        holder.setVariable(7, staff.image)
        holder.setVariable(59, staff.farm_nickname)
        holder.setVariable(85, canEdit)
        // Both variables come from the same check, so a null or empty phone makes both false.
        holder.setVariable(89, hasPhoneNumber)
        holder.setVariable(91, hasPhoneNumber)
        holder.setVariable(88, canStartMission)
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        holder.setClickable(R.id.staff_info_edit)
        holder.setClickable(R.id.button_add)
        holder.setClickable(R.id.item3)
        holder.setClickable(R.id.call)
        holder.setClickable(R.id.sms)
        holder.setClickable(R.id.user_image)
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.placeholder_icon, R.mipmap.ic_empty_record)
        holder.setVisibility(R.id.placeholder_subtitle, View.GONE)
        holder.setTextRes(R.id.title, R.string.empty_no_data)
        // Forces the container visible, 150 dp tall, with 8 dp vertical padding and the
        // unselected-chart color, and sets layoutParams back so the new height takes effect.
        holder.applyToView<View>(R.id.container) {
            it.visibility = View.VISIBLE
            val layoutParams = it.layoutParams
            layoutParams.height = dp2px(150)
            it.layoutParams = layoutParams
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.chart_type_unselected))
            it.setPadding(0, dp2px(8), 0, dp2px(8))
        }
    }
}
