/*
 * Binds each Device into a card that shows its name, a "more" link gated by a permission, how long
 * ago it last reported, and one inflated row per metric, or a "no data" view when it has none.
 * onBindItem drives the work and calls createMetricView for each metric row, which reads the
 * public portPrefix, portSuffix and unitTextSize fields, so callers set these before binding.
 * After filling the metric container, the card measures itself and stores the height on the
 * Device's viewHeight, and later binds of the same Device reuse that stored height.
 */
package com.alvatec.farmuser.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alvatec.farmuser.R

import cn.melsalin.adapter.PagingAdapter
import cn.melsalin.adapter.ItemViewHolder

import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.DeviceMetric
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.toolkit.FormatUtils

class DeviceDetailAdapter : PagingAdapter<Device>() {

    /**
     * Size in sp used only when the unit is exactly "mol/m2"; every other unit label uses 15sp.
     */
    var unitTextSize: Float = 10f
    /**
     * Written into the item's layout width on every bind; the default -1 equals Android's
     * MATCH_PARENT.
     */
    var itemWidth = -1
    /**
     * Prefix and suffix passed to DeviceMetric.formatPort, used only for metrics that have a
     * non-empty port.
     */
    var portPrefix = ""
    var portSuffix = ""

    /**
     * Inflated with no parent, so the row has no layout params until onBindItem adds it to the
     * container.
     */
    private fun createMetricView(metric: DeviceMetric, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_device_metric, null)
        val title = view.findViewById<TextView>(R.id.device_metric_title)
        // With a port the title becomes "<title>(<formatted port>)"; a null or empty port leaves
        // the plain title.
        title.text = if (metric.port.isNullOrEmpty()) {
            metric.title
        } else {
            "${metric.title}(${metric.formatPort(portPrefix, portSuffix)})"
        }
        // Each field below is set only if the inflated layout has that id; a missing view is
        // skipped.
        view.findViewById<TextView>(R.id.device_metric_value)?.let {
            it.text = FormatUtils.formatCount(metric.value)
        }
        view.findViewById<TextView>(R.id.device_metric_unit)?.let {
            it.text = metric.unit
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (metric.unit == "mol/m2") {
                unitTextSize
            } else {
                15f
            })
        }
        // The secondary unit label shows the same unit text but keeps its layout's own text size.
        view.findViewById<TextView>(R.id.device_metric_unit_sub)?.let {
            it.text = metric.unit
        }
        view.findViewById<TextView>(R.id.metric_min_max)?.let {
            // Shows the range as "min - max", with each end formatted by FormatUtils.formatCount.
            it.text = "${FormatUtils.formatCount(metric.min)} - ${FormatUtils.formatCount(metric.max)}"
        }
        return view
    }

    override fun getItemLayoutRes(i: Int): Int {
        return R.layout.item_device_detail_metrics
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, i: Int) {
        holder.setClickable(R.id.device_metric_container)
        holder.setClickable(R.id.device_more)
    }

    override fun onBindItem(holder: ItemViewHolder, data: Device, i: Int) {
        // Applied on every bind, because a recycled holder may carry another width.
        holder.itemView.layoutParams.width = itemWidth
        holder.setText(R.id.device_name, data.name ?: "")
        holder.updateText(R.id.device_more) {
            it.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            it.paint.isAntiAlias = true
            // The "more" link is shown only when the cached permissions include device deletion;
            // otherwise it is GONE.
            val hasAuth = Cache.hasAuth(Auth.AUTH_REPOSITORY_DELETE_DEVICE)
            if (hasAuth) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        holder.updateText(R.id.device_report_time) {
            // report_at is compared in seconds, and zero or negative hides the label. Integer
            // division truncates: diff 1800 gives 30 minutes, 3599 gives 59 minutes, 5400 gives 1
            // hour.
            if (data.report_at <= 0) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                val diff = System.currentTimeMillis() / 1000 - data.report_at
                it.text = if (diff < 3600) {
                    it.context.getString(R.string.device_report_time_min, diff / 60)
                } else {
                    it.context.getString(R.string.device_report_time_hour, diff / 3600)
                }
            }
        }

        // Clearing first keeps a recycled holder from showing the previous device's metric rows.
        holder.applyToView(R.id.metric_container) { metricContainer: LinearLayout ->
            metricContainer.removeAllViews()
            if (data.data.isNullOrEmpty()) {
                val view = LayoutInflater.from(metricContainer.context).inflate(R.layout.view_no_content, null)
                view.findViewById<ImageView>(R.id.icon)?.setImageResource(R.drawable.ic_wrong_device)
                view.findViewById<TextView>(R.id.title)?.setText(R.string.device_data_not_available)
                view.findViewById<TextView>(R.id.desc)?.text = null
                metricContainer.addView(view)
                // The height can be set only after addView, because the container gives the view
                // its layout params then.
                view.layoutParams.height = dp2px(180)
            } else {
                data.data?.forEach { metric ->
                    createMetricView(metric, metricContainer.context).also {
                        // The top margin is set after adding for the same reason; the cast relies
                        // on the container being a LinearLayout.
                        metricContainer.addView(it)
                        (it.layoutParams as LinearLayout.LayoutParams).topMargin = dp2px(8)
                    }
                }
            }
            // Measuring with UNSPECIFIED specs gives the natural height of all rows, which is then
            // pinned as the container height.
            metricContainer.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            metricContainer.layoutParams.height = metricContainer.measuredHeight

            holder.setVisibility(R.id.device_metric_container, View.VISIBLE)
            // The whole item is measured after its metric container is made visible, so that
            // container counts toward the height.
            holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // Reuse the cached height, but never go below the item's minimum height
            val height = if (data.viewHeight == null) {
                holder.itemView.measuredHeight
            } else if (data.viewHeight!! > holder.itemView.minimumHeight) {
                data.viewHeight!!
            } else {
                holder.itemView.minimumHeight
            }
            // Caching means later binds skip the fresh measurement: first bind measures 420 and
            // stores it, and later binds keep 420 even if the metrics change. A cached 250 with a
            // minimum of 300 is replaced by 300.
            data.viewHeight = height
            holder.itemView.layoutParams.height = height
        }
    }

    /**
     * Placeholder row prompts to add a device and clears its description.
     */
    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setTextRes(R.id.title, R.string.your_device_are_not_full)
        holder.setText(R.id.desc, "")
        holder.setImageResource(R.id.icon, R.drawable.ic_add_device)
    }
}
