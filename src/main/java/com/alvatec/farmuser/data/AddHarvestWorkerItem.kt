/*
 * One worker cell in a multi-span list: convert finds the NBIWorkerItemView under worker_name,
 * shows the avatar URL and name, and hides its flag, rating and status.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.widget.NBIWorkerItemView

data class AddHarvestWorkerItem(var id: Int, var avatar: String?, var name: String?) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        holder.applyToView<NBIWorkerItemView>(R.id.worker_name) {
            it.setAvatarUrl(avatar)
            it.setName(name)
            it.setFlagVisibility(View.GONE)
            it.setRatingVisibility(View.GONE)
            it.setStatusVisible(false)
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.item_add_harvest_work
    /**
     * Returns 4, the same span as AddHarvestWorkerTitleItem rows.
     */
    override fun getSpanSize(): Int
        = 4
}
