package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.e_2
import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.j
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.StaffInfo
import com.alvatec.farmuser.data.dp2px

class StaffDetailAdapter : e_2() {

    var staff: StaffInfo? = null
        set(value) {
            field = value
            J(0)
        }

    init {
        n0(true)
        v(2131493330)
    }

    override fun C(holder: f_2, headLayout: j) {
        val staff = staff
        // With no staff, the flag entries are switched off, only the role text gets a fallback
        // string, and binding stops.
        if (staff == null) {
            holder.o(85, false)
            holder.o(89, false)
            holder.o(91, false)
            holder.o(88, false)
            holder.o(70, holder.itemView.context.getString(2131755251))
            return
        }
        // Starting a mission needs both the non-personal version and the create permission.
        val canStartMission = !Cache.isPersonalVersion && Cache.hasAuth(Auth.AUTH_MISSION_CREATE)
        val hasPhoneNumber = !staff.phone.isNullOrEmpty()
        // A role_id of 0 is never editable, whatever the permission.
        val canEdit = Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_OR_DELETE_STAFF) && staff.role_id != 0

        holder.o(70, staff.role_name)
        holder.o(7, staff.image)
        holder.o(59, staff.farm_nickname)
        holder.o(85, canEdit)
        // Calling and SMS share one condition: a non-empty phone number.
        holder.o(89, hasPhoneNumber)
        holder.o(91, hasPhoneNumber)
        holder.o(88, canStartMission)
    }

    override fun w(holder: f_2, viewType: Int) {
        super.w(holder, viewType)
        holder.i(R.id.item1)
        holder.i(R.id.item2)
        holder.i(R.id.item3)
        holder.i(R.id.call)
        holder.i(R.id.send_sms)
        holder.i(R.id.avatar)
    }

    override fun z(holder: f_2) {
        holder.j(R.id.placeholder_icon, 2131624016)
        holder.r(R.id.placeholder_subtitle, View.GONE)
        holder.l(R.id.title, 2131755223)
        // The empty placeholder is forced visible with a fixed 150dp height, its own background
        // and 8dp vertical padding.
        holder.q(R.id.container) {
            it.visibility = View.VISIBLE
            val layoutParams = it.layoutParams
            layoutParams.height = 150.dp2px()
            it.layoutParams = layoutParams
            it.setBackgroundColor(ContextCompat.getColor(it.context, 2131100020))
            it.setPadding(0, 8.dp2px(), 0, 8.dp2px())
        }
    }
}
