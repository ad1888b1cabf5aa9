/*
 * A list header row that writes name and remark into two text views and shows the edit tag only
 * while show is true, removing it from layout otherwise.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class ChartAddHead(var name: String, var remark: String, var show: Boolean) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.item_chart_edit_head

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.headTitleTv, name)
        holder.setText(R.id.headTitle2Tv, remark)
        holder.setVisibility(R.id.editTagTv, if (show) View.VISIBLE else View.GONE)
    }
}
