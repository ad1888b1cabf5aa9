package com.alvatec.farmuser.ui.adapter

import android.content.Context
import android.widget.CompoundButton
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIInOutRepositoryTypeBean
import com.alvatec.farmuser.ui.base.BaseItemAdapter

/**
 * Single choice over the in/out types, in the store list's row layout; a click on the checked row
 * clears the choice, and the listener gets the new choice or null.
 */
class InOutTypeAdapter(context: Context) : BaseItemAdapter<NBIInOutRepositoryTypeBean>(context) {

    var selectedStore: NBIInOutRepositoryTypeBean? = null
        private set
    private var listener: ((NBIInOutRepositoryTypeBean?) -> Unit)? = null

    fun setListener(listener: ((NBIInOutRepositoryTypeBean?) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Checks the listed type with the same id as type, if any.
     */
    fun setSelectedStore(type: NBIInOutRepositoryTypeBean?) {
        list.forEach { it.isSelected = type != null && it.typeId == type.typeId }
        selectedStore = list.firstOrNull { it.isSelected }
        notifyDataSetChanged()
    }

    override fun getLayoutId(type: Int): Int = R.layout.item_course_select

    override fun onBindItem(holder: ViewHolder, pos: Int) {
        val item = getItem(pos)
        holder.setText(R.id.item_course_select_title, item.typeName)
        (holder.getView(R.id.item_course_select_view) as CompoundButton).isChecked = item.isSelected
        holder.getView(R.id.container).setOnClickListener {
            val picked = if (item.isSelected) null else item
            setSelectedStore(picked)
            listener?.invoke(picked)
        }
    }
}
