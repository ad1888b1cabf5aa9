package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.c
import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import cn.melsalin.adapter.j
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.MachineDetail
import com.alvatec.farmuser.data.MachineUseTitle
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.toolkit.ImageLoader

class MachineDetailAdapter : c() {

    /**
     * The setter runs on every assignment, even when the same machine is set again.
     */
    var machine: MachineDetail? = null
        set(value) {
            field = value
            F(0)
        }
    private val useTitle = MachineUseTitle()

    override fun v(holder: f_2) {
        holder.j(R.id.icon, R.drawable.machine_placeholder)
        holder.l(R.id.title, R.string.tv_empty_machine_use)
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
            // The empty view is forced to 150dp tall.
            it.height = dp2px(150)
            holder.itemView.layoutParams = it
        }
    }

    override fun y(holder: f_2, headLayout: j) {
        holder.r(R.id.maker_name, View.GONE)
        // The local copy lets the null check smart-cast, because the property could change between
        // reads.
        val machine = machine
        if (machine == null) {
            holder.m(R.id.machine_name, "NA")
            // Without a machine, the format strings still get an empty argument so the labels keep
            // their wording.
            holder.m(R.id.model, holder.itemView.context.getString(R.string.tv_mach_model, ""))
            holder.m(R.id.operation_fee, holder.itemView.context.getString(R.string.tv_mach_fee, ""))
        } else {
            holder.m(R.id.machine_name, machine.name ?: "NA")
            holder.m(R.id.model, holder.itemView.context.getString(R.string.tv_mach_model, machine.model))
            holder.m(R.id.operation_fee, holder.itemView.context.getString(R.string.tv_mach_fee, machine.fee))
            holder.k(R.id.avatar) {
                // A null or empty image uses the default avatar instead of loading.
                if (machine.image.isNullOrEmpty())
                    it.setImageResource(AppUtils.getDefaultAvatarRes(it.context))
                else
                    ImageLoader.getInstance().loadWithCache(it, machine.image)
            }
        }
    }

    init {
        useTitle.isExpandable = true
        r(R.layout.layout_placeholder_machine_detail)
        l0(true)
    }

    override fun s(holder: f_2, position: Int) {
        holder.i(R.id.avatar)
    }

    /**
     * This replaces everything. The shared title is emptied and marked expandable again. Null or
     * empty input passes null instead of a title with no children.
     */
    fun setItems(items: List<i>?) {
        useTitle.list.clear()
        useTitle.isExpandable = true
        h0()
        if (items.isNullOrEmpty())
            m0(null)
        else {
            useTitle.list.addAll(items)
            m0(listOf(useTitle))
        }
    }

    /**
     * New items go into the same title object, which is resubmitted as the only top-level row.
     */
    fun appendItems(items: List<i>?) {
        if (!items.isNullOrEmpty()) {
            useTitle.list.addAll(items)
            m0(listOf(useTitle))
        } else
            b0()
    }
}
