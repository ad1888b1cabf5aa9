/*
 * One setting of a chart, shown as a title and content row. Its choices come from default, or from
 * online when default is empty. setValue copies a chosen ChartOptionValue into value, value_show
 * and value_api.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class ChartOption(
    var title: String?,
    var title_show: String?,
    var field: String?,
    var default: MutableList<ChartOptionValue>?,
    var value: String?,
    var value_show: String?,
    var value_api: String?,
) : MultiSpanItem {
    override fun getLayoutRes(): Int
        = R.layout.item_chart_edit_name_value

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tvTitle, title_show ?: "")
        holder.setText(R.id.contentTv, getContent())
    }


    var online: MutableList<ChartOptionValue>? = null

    /**
     * value_show wins unless it is null or empty; then value is used, or an empty string.
     */
    fun getContent() =
        if (this.value_show.isNullOrEmpty()) (value ?: "") else (value_show ?: "")

    fun getOptions(): MutableList<ChartOptionValue>? {
        return if (this.default.isNullOrEmpty()) {
            this.online
        } else {
            this.default
        }
    }

    /**
     * A null choice clears all three fields.
     */
    fun setValue(value: ChartOptionValue?) {
        this.value = value?.value
        this.value_show = value?.value_show
        this.value_api = value?.value_api
    }

    var chartId: Int = 0

}
