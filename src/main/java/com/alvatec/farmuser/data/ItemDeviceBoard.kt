/*
 * Holds one device's summary and turns it into a list card whose metric rows are built by hand at
 * bind time. convert fills the fixed labels, then clears the value container and calls addList.
 * addList inflates two views per metric: a label with the metric name and port, and a
 * three-segment bar whose value chip is tinted and slid along it by level and thresholds. reportAt
 * is set separately from the constructor and is read when the update-time label is bound.
 */
package com.alvatec.farmuser.data

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class ItemDeviceBoard(
    var id: Int,
    var name: String?,
    var type: Int,
    var sn: String?,
    var status: Int,
    var battery: String?,
    var battery_status: Int,
    var signal: String?,
    var remain_data: String?,
    var field: String?,
    var list: List<ItemDeviceMetric>?,
) : MultiSpanItem {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it and a copy starts at 0.
     */
    var reportAt = 0L
    override fun getLayoutRes(): Int
        = R.layout.item_device_board

    /**
     * Appends views in list order without clearing the layout first; a null list adds nothing.
     */
    private fun addList(layout: LinearLayout) {
        list?.forEach {
            val tv = LayoutInflater.from(layout.context)
                .inflate(R.layout.line_summary_metric_value, layout, false) as TextView

            // With no port, the whole label takes the sub-text colour. With a port, only the first
            // metric.length characters are coloured, which lines up with the metric only while the
            // format string puts it first. Each label is freshly inflated, so the colour never
            // carries over.
            tv.text = if (it.port.isNullOrEmpty()) {
                tv.setTextColor(ContextCompat.getColor(layout.context, R.color.color_sub_text))
                it.metric
            } else {
                SpannableString(
                    layout.context.getString(
                        R.string.sample_metric_port,
                        it.metric,
                        layout.context.getString(R.string.port_) + it.port
                    )
                ).also { text ->
                    text.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(layout.context,
                            R.color.color_sub_text)),
                        0,
                        it.metric?.length ?: 0,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            layout.addView(tv)
            //添加值

            val itv = LayoutInflater.from(layout.context)
                .inflate(R.layout.line_summary_metric_value2, layout, false)
            // Width of the threshold range; it is zero when min equals max, which is handled
            // separately below.
            val d = it.threshold_max - it.threshold_min
            val value = itv.findViewById<TextView>(R.id.item_value)
            value.text = "${it.value}${it.unit}"
            val params = value.layoutParams as ConstraintLayout.LayoutParams
            // The threshold range takes the middle 46% of the bar, starting at 27%
            val d0 = d / 0.46
            // With min 10 and max 33, d0 is 50 and start is -3.5, so 10 maps to 0.27 and 33 maps
            // to 0.73.
            val start = it.threshold_min - 0.27 * d0
            // A zero range would divide by zero, so the position comes from level alone: 1 centres
            // the chip, 2 puts it at the left end, and anything else puts it at the right end.
            val bias = if (d == 0.0) {
                when (it.level) {
                    1 -> 0.5
                    2 -> 0.0
                    else -> 1.0
                }
            } else {
                val d1 = (it.value - start) / d0
                // horizontalBias only spans 0 to 1, so far-off values are clamped. For example,
                // value 60 with the range above gives 1.27, which is drawn at 1.0.
                if (d1 < 0) {
                    0.0
                } else if (d1 > 1) {
                    1.0
                } else {
                    d1
                }
            }
            // Level picks the highlighted segment and chip colour: 1 is normal, 2 is low, 3 is
            // high. Level 0 uses the normal colours but always centres the chip. Any other level
            // keeps the layout's own tints and position.
            when (it.level) {
                0 -> {
                    itv.findViewById<View>(R.id.low)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_graphy9)
                    itv.findViewById<View>(R.id.normal)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_normal)
                    itv.findViewById<View>(R.id.high)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_graphy9)
                    value.backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_normal0)
                    params.horizontalBias = 0.5f
                    // Reassigning layoutParams is what applies the changed bias.
                    value.layoutParams = params
                }

                1 -> {
                    itv.findViewById<View>(R.id.low)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_graphy9)
                    itv.findViewById<View>(R.id.normal)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_normal)
                    itv.findViewById<View>(R.id.high)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_graphy9)
                    value.backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_normal0)
                    params.horizontalBias = bias.toFloat()
                    value.layoutParams = params
                }

                2 -> {
                    itv.findViewById<View>(R.id.low)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_lower)
                    itv.findViewById<View>(R.id.normal)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_graphy9)
                    itv.findViewById<View>(R.id.high)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_graphy9)
                    value.backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_lower0)
                    params.horizontalBias = bias.toFloat()
                    value.layoutParams = params
                }

                3 -> {
                    itv.findViewById<View>(R.id.low)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_graphy9)
                    itv.findViewById<View>(R.id.normal)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_graphy9)
                    itv.findViewById<View>(R.id.high)
                        .backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_higer)
                    value.backgroundTintList = ContextCompat.getColorStateList(layout.context, R.color.color_higher0)
                    params.horizontalBias = bias.toFloat()
                    value.layoutParams = params
                }
            }
            layout.addView(itv)
        }
    }

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.boardName, name)
        holder.updateText(R.id.boardField) {
            it.text = field
            // INVISIBLE rather than GONE keeps the label's space, so the card does not shift when
            // the field is empty.
            it.visibility = if (field.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        holder.updateText(R.id.boardUpdateTime) {
            // If reportAt was never set, getSimpleTime receives 0.
            val simpleTime = getSimpleTime(reportAt, it.context)
            it.text = it.context.getString(R.string.new_time, simpleTime)
        }
        // convert can run again on the same row view, so the old metric views are removed before
        // addList appends new ones; otherwise the rows would pile up.
        holder.applyToView(R.id.valueContainer) { container: LinearLayout ->
            container.removeAllViews()
            addList(container)
        }
    }
}
