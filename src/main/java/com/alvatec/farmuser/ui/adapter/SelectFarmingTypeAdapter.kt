package com.alvatec.farmuser.ui.adapter

import cn.melsalin.adapter.a
import cn.melsalin.adapter.f_2
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.FarmingCate

class SelectFarmingTypeAdapter : a<FarmingCate>() {

    private var listener: ((FarmingCate?) -> Unit)? = null
    /**
     * -1 means nothing is selected.
     */
    private var selectedPosition = -1

    override fun Y(position: Int): Int {
        return 2131493184
    }

    override fun y(holder: f_2, data: FarmingCate, position: Int) {
        holder.n(R.id.farming_type_name) {
            it.text = data.name
        }
        holder.g(R.id.icon, position == selectedPosition)
    }

    fun setListener(listener: ((FarmingCate?) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Repeating the current position clears it unless allowDeselect is false, when the listener
     * gets the same item again. getOrNull gives null for out-of-range positions such as -1.
     */
    fun selectPosition(position: Int, allowDeselect: Boolean = true) {
        if (selectedPosition != position) {
            J(selectedPosition)
            J(position)
            selectedPosition = position
            listener?.invoke(U().getOrNull(selectedPosition))
        } else {
            J(position)
            if (allowDeselect) {
                selectedPosition = -1
                listener?.invoke(null)
            } else {
                listener?.invoke(U().getOrNull(selectedPosition))
            }
        }
    }
}
