/*
 * Shows one planned goods entry as a list row: name, amount, unit and warehouse, with the
 * warehouse part in the accent colour. The caller sets first and end before binding, so that a run
 * of rows reads as one block. Only a first row shows the image with a 16dp top margin. Only an end
 * row shows the wrap view and gets a 16dp bottom text margin.
 */
package com.alvatec.farmuser.data

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class MissionDetailGoods(var goods: PlanGoods) : MultiSpanItem {

    var first: Boolean = false

    var end: Boolean = false

    /**
     * Computed once per instance and reused on every bind.
     */
    private val dp8 = dp2px(8)

    private val dp16 = dp2px(16)

    private fun getContent(context: Context): Spannable {
        // The fields are joined with two spaces, so "Urea", 5, "kg", "A" gives "Urea  5 kg  A".
        val normal = "${goods.goods_name}  ${goods.amount} ${goods.unit_name}  ${goods.warehouse_name}"
        val spannable = SpannableString(normal)
        // Colour the trailing warehouse name
        val one = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent))
        // The warehouse name ends the string, so the span covers exactly it: 13 − 1 gives 12..13
        // in the example. A null name gives an empty span, so nothing is coloured.
        spannable.setSpan(one, normal.length - (goods.warehouse_name?.length ?: 0), normal.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun convert(holder: ItemViewHolder) {
        // Each branch sets this once, and the single updateText call below applies it.
        val line: (TextView) -> Unit
        // This is checked before end, so an item that is both first and end shows the image and
        // the wrap view and gets a 16dp bottom margin.
        if (first) {
            holder.updateImage(R.id.image) {
                it.visibility = View.VISIBLE
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = dp16
                it.layoutParams = params
            }
            holder.setVisibility(R.id.wrap, if (end) View.VISIBLE else View.GONE)
            holder.setVisibility(R.id.line, if (isBatch()) View.VISIBLE else View.GONE)
            line = {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = if (end) dp16 else dp8
                it.layoutParams = params
                it.text = getContent(it.context)
            }
        } else if (end) {
            // An end row that is not first hides the image but keeps its space, because INVISIBLE
            // still takes part in layout.
            holder.updateImage(R.id.image) {
                it.visibility = View.INVISIBLE
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = dp8
                it.layoutParams = params
            }
            holder.setVisibility(R.id.wrap, View.VISIBLE)
            holder.setVisibility(R.id.line, if (isBatch()) View.VISIBLE else View.GONE)
            line = {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = dp16
                it.layoutParams = params
                it.text = getContent(it.context)
            }
        } else {
            holder.updateImage(R.id.image) {
                it.visibility = View.INVISIBLE
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = dp8
                it.layoutParams = params
            }
            holder.setVisibility(R.id.wrap, View.GONE)
            holder.setVisibility(R.id.line, if (isBatch()) View.VISIBLE else View.GONE)
            line = {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = dp8
                it.layoutParams = params
                it.text = getContent(it.context)
            }
        }
        holder.updateText(R.id.goods, line)
    }

    override fun getLayoutRes(): Int = R.layout.item_mission_detail_goods

    /**
     * Only the exact value 1 counts as batch, and only batch goods show the line view.
     */
    fun isBatch() = goods.goods_batch_switch == 1
}
