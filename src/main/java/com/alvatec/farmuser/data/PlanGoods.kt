/*
 * Binds one planned goods line to a list row, with a title built from name, amount, unit and
 * warehouse. The body flags pick the text color, the accessory type and whether the row shows the
 * goods icon, so they must be set before convert runs.
 */
package com.alvatec.farmuser.data

import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.widget.NBICommonListItemView

data class PlanGoods(
    var amount: String?,
    var goods_id: Int,
    var goods_name: String?,
    var id: Int,
    var unit_id: Int,
    var unit_name: String?,
    var warehouse_id: Int,
    var warehouse_name: String?,
    var remarks : String?,
    var batch_no : String?,
    var batch_record_id : Int,
    var goods_batch_switch : Int) : MultiSpanItem {

    var color : Int = 0
    var isFinish = false
    var isFirst : Boolean = true

    /**
     * For example "Urea", "5", "kg", "North" gives "Urea 5kg (North)"; a null field prints as
     * "null".
     */
    private val title get() = "$goods_name $amount$unit_name ($warehouse_name)"

    override fun getLayoutRes(): Int = R.layout.item_plan_goods

    override fun convert(holder: ItemViewHolder) {
        holder.applyToView<NBICommonListItemView>(R.id.goods){
            it.textView.setTextColor(color)
            it.orientation = LinearLayout.VERTICAL
            it.setAccessoryType(if (isFinish) 0 else 1)
            // The first row shows the icon with 16dp left padding; later rows drop it and use
            // 46dp.
            val padding =
                    if (isFirst) {
                        it.setImageDrawable(ContextCompat.getDrawable(it.context, R.mipmap.ic_plan_goods))
                        dp2px(16)
                    }else{
                        it.setImageDrawable(null)
                        dp2px(46)
                    }
            it.setPadding(padding, 0, dp2px(16), 0)
            it.text = title
            // Multi-line titles get extra vertical padding once the text has been laid out
            it.textView.post {
                // lineCount is only valid after layout; the 0 branch clears padding left by an
                // earlier multi-line bind of this view.
                val pad = if (it.textView.lineCount > 1) dp2px(8) else 0
                it.textView.setPadding(0, pad, 0, pad)
            }
        }
    }
}
