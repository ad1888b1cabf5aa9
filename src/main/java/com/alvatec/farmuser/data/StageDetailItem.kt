package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

/**
 * One step of a crop-model stage, listed under its StageItem.
 */
data class StageDetailItem(var stageDetail: StageDetail) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv_stage_detail, stageDetail.detail)
    }

    override fun getLayoutRes(): Int = R.layout.item_stage_detail
}
