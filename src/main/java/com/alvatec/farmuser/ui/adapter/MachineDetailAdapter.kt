/*
 * Shows one machine's details in a head row and its usage entries as a single MachineUseTitle item
 * whose list holds every loaded MultiSpanItem. Assigning machine redraws row 0. setItems starts a
 * fresh list, and appendItems adds a further page or, when given nothing, marks loading complete,
 * so a new list starts with setItems.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import cn.melsalin.adapter.LayoutConfig
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.MachineDetail
import com.alvatec.farmuser.data.MachineUseTitle
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.toolkit.ImageLoader

class MachineDetailAdapter : HeadAdapter() {

    var machine: MachineDetail? = null
        set(value) {
            field = value
            doNotifyItemChanged(0)
        }
    private val useTitle = MachineUseTitle()

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setImageResource(R.id.icon, R.drawable.machine_placeholder)
        holder.setTextRes(R.id.title, R.string.tv_empty_machine_use)
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
            it.height = dp2px(150)
            holder.itemView.layoutParams = it
        }
    }

    override fun onBindHeadLayout(holder: ItemViewHolder, headLayout: LayoutConfig) {
        holder.setVisibility(R.id.maker_name, View.GONE)
        val machine = machine
        // With no machine, the name shows "NA" and the model and fee format strings are filled
        // with an empty string; the avatar is left as it was.
        if (machine == null) {
            holder.setText(R.id.machine_name, "NA")
            holder.setText(R.id.model, holder.itemView.context.getString(R.string.tv_mach_model, ""))
            holder.setText(R.id.operation_fee, holder.itemView.context.getString(R.string.tv_mach_fee, ""))
        } else {
            holder.setText(R.id.machine_name, machine.name ?: "NA")
            holder.setText(R.id.model, holder.itemView.context.getString(R.string.tv_mach_model, machine.model))
            holder.setText(R.id.operation_fee, holder.itemView.context.getString(R.string.tv_mach_fee, machine.fee))
            holder.updateImage(R.id.avatar) {
                if (machine.image.isNullOrEmpty())
                    it.setImageResource(AppUtils.getDefaultAvatarRes(it.context))
                else
                    ImageLoader.getInstance().loadWithCache(it, machine.image)
            }
        }
    }

    init {
        useTitle.expandable = true
        addHeadLayout(R.layout.layout_placeholder_machine_detail)
        setHeaderEnabled(true)
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, position: Int) {
        holder.setClickable(R.id.avatar)
    }

    fun setItems(items: List<MultiSpanItem>?) {
        // The shared useTitle still holds the previous load's items, so it is cleared and made
        // expandable again before reuse.
        useTitle.list.clear()
        useTitle.expandable = true
        openAutoLoadMore()
        if (items.isNullOrEmpty())
            // A null or empty page clears the adapter list instead of showing an empty title item.
            setList(null)
        else {
            useTitle.list.addAll(items)
            setList(listOf(useTitle))
        }
    }

    fun appendItems(items: List<MultiSpanItem>?) {
        if (!items.isNullOrEmpty()) {
            // Items join the same useTitle, so the adapter list stays one element long: 10 items
            // from setItems plus 5 here give one title holding 15.
            useTitle.list.addAll(items)
            setList(listOf(useTitle))
        } else
            setLoadCompleted()
    }
}
