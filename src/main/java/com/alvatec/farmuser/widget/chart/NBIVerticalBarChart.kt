/*
 * Renders a dashboard bar-chart card that shows either alarm counts (chart_id 5) or water usage
 * (chart_id 9) for the board definition held in the base view. loadData checks the board options
 * through model, requests the matching statistic and passes it to bindAlarmStatistic or
 * bindWaterStatistic with notifyListener true. handleDataChange sends a supplied value through the
 * same binders without notifying. Each binder turns the statistic into MPChartData entries, fills
 * the marker labels, draws the bars through ChartStyler and sets the total, unit and subtitle
 * texts. The view fields stay null until initViews runs, so refreshView, loadData and
 * configureChart each call it first when mBarChart is null.
 */
package com.alvatec.farmuser.widget.chart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.chartboard.ChartBoardView
import com.alvatec.farmuser.data.AlarmStatistic
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.WaterStatistic
import com.alvatec.farmuser.data.daysTime
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.external.chart.ChartStyler
import com.alvatec.farmuser.external.chart.MPCharTestData
import com.alvatec.farmuser.external.chart.MPChartData

/**
 * <p>
 * description: 柱状图
 * </p>
 */

class NBIVerticalBarChart : NBIChartBaseView, MvpView, ChartBoardView {

    /**
     * A null mBarChart means initViews has not run yet; every !! access to these fields depends on
     * that call having happened.
     */
    internal var mBarChart: BarChart? = null
    internal var mChartTitle: TextView? = null
    internal var mSubTitle: TextView? = null
    internal var mAverageNum: TextView? = null
    internal var mAverageUnit: TextView? = null
    internal var mChainLayout: RelativeLayout? = null
    internal var mChainValue: TextView? = null
    /**
     * Created in initViews and given new x/y label lists by each binder; the chart only shows it
     * after configureChart attaches it.
     */
    internal var mChartMarkerView: NBIChartMarkerView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * notifyListener is true for a fresh load and false for a replay from handleDataChange. If
     * statistic is null, total becomes the text "null" and the chart is drawn with no entries.
     */
    private fun bindAlarmStatistic(notifyListener: Boolean, statistic: AlarmStatistic?) {
        val chartEntryList = ArrayList<MPChartData>()
        val total = statistic?.total.toString()
        val rate = statistic?.rate ?: ""
        val rateType = statistic?.rate_type ?: 0
        // A period option of "1" asks model.getTime for the daily-step time format on every x
        // label.
        var showDailyStep = model.getOptionsValue(mBoardDetailBean?.option, "period") == "1"
        statistic?.list?.forEach {
            chartEntryList.add(
                MPCharTestData(
                    model.getTime(
                        it.time,
                        showDailyStep
                    ), it.count
                )
            )
        }
        // Shows 6 bars per screen, or 4 if any x label contains a space. For example, one label
        // "06-01 10:00" among plain labels drops the range to 4.
        var visibleRange = 6
        if (ObjectUtils.isNotEmpty(chartEntryList)) {
            val xList = ArrayList<String>()
            val yList = ArrayList<String>()
            chartEntryList.forEach {
                if (!StringUtils.isEmpty(it.xLabel) && it.xLabel.contains(" ")) {
                    visibleRange = 4
                }
                xList.add(it.xLabel)
                // yList pairs by index with xList, so the marker shows the value plus the item
                // unit for the bar it highlights.
                yList.add(it.yValue.toString() + context.getString(R.string.nbi_item_unit))
            }
            // Only updated when entries exist; an empty result leaves the marker's earlier labels
            // in place.
            mChartMarkerView!!.setData(xList, yList)
        }
        ChartStyler.showColoredBarChart(mBarChart, chartEntryList, visibleRange, "#e51c23")
        mAverageNum!!.text = total
        mAverageUnit!!.text = context.getString(R.string.nbi_item_unit)
        mSubTitle!!.background = null
        mSubTitle!!.text = model.getOptionsShow(mBoardDetailBean?.option, "greenhouse_id")
        mAverageNum!!.background = null
        // Switching to WRAP_CONTENT lets the total and unit views size to their new text instead
        // of a fixed width.
        mAverageNum!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mAverageUnit!!.background = null
        mAverageUnit!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mChainLayout!!.visibility = View.VISIBLE

        try {
            // The sign of rateType picks the style: above 0 gives the up icon and color_0d9acf,
            // below 0 the down icon and color_508737, and 0 shows "-" with no icon.
            if (rateType != 0) {
                val drawable =
                    ContextCompat.getDrawable(
                        context, if (rateType > 0)
                            R.drawable.nbi_ic_up else R.drawable.nbi_ic_down
                    )
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mChainValue!!.setCompoundDrawables(drawable, null, null, null)
                mChainValue!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (rateType > 0) R.color.color_0d9acf else R.color.color_508737
                    )
                )
                // The arrow already shows direction, so a minus sign is removed: rate "-12.5" is
                // shown as "12.5%".
                val rateValue = if (rate.contains("-")) {
                    rate.replace("-", "")
                } else {
                    rate
                }
                mChainValue!!.text = "${rateValue}%"
            } else {
                mChainValue!!.setTextColor(ContextCompat.getColor(context, R.color.color_0d9acf))
                mChainValue!!.setCompoundDrawables(null, null, null, null)
                mChainValue!!.text = "-"
            }
        } catch (e: Exception) {
            // If any step above throws, the raw rate text is shown with no icon and no percent
            // sign.
            mChainValue!!.setCompoundDrawables(null, null, null, null)
            mChainValue!!.setTextColor(ContextCompat.getColor(context, R.color.color_0d9acf))
            mChainValue!!.text = rate
        }
        if (notifyListener)
            // Passes the statistic and the board's parameter key to the listener for this adapter
            // position.
            mRequestDataListener?.onDataLoaded(mAdapterPosition, statistic, model.getParamsKey(mBoardDetailBean))
    }

    private fun bindWaterStatistic(notifyListener: Boolean, statistic: WaterStatistic?) {
        val chartEntryList = ArrayList<MPChartData>()
        val times: List<Long?>? = statistic?.times
        val values: List<String?>? = statistic?.values
        // Entries are built only when both lists exist and have the same length; otherwise the
        // chart is drawn empty. A value that does not parse, such as "abc", becomes 0.
        if (times != null && values != null && times.size == values.size) {
            times.forEachIndexed { i, _ ->
                chartEntryList.add(MPCharTestData(daysTime(times[i]!!), values[i]?.toFloatOrNull() ?: 0f))
            }
        }
        if (ObjectUtils.isNotEmpty(chartEntryList)) {
            val xList = ArrayList<String>()
            val yList = ArrayList<String>()
            chartEntryList.forEach {
                xList.add(it.xLabel)
                yList.add(it.yValue.toString() + context.getString(R.string.nbi_water_unit))
            }
            mChartMarkerView!!.setData(xList, yList)
        }
        // The same space-in-label rule as the alarm chart picks 6 or 4 visible bars.
        var visibleRange = 6
        if (ObjectUtils.isNotEmpty(chartEntryList)) {
            chartEntryList.forEach {
                if (!StringUtils.isEmpty(it.xLabel) && it.xLabel.contains(" ")) {
                    visibleRange = 4
                }
            }
        }
        ChartStyler.showColoredBarChart(mBarChart, chartEntryList, visibleRange, "#52BEF2")
        // Unlike the alarm path, the chain layout and rate text are left as they were.
        mAverageNum!!.text = statistic?.total.toString()
        mAverageUnit!!.text = context.getString(R.string.nbi_water_unit)
        mSubTitle!!.background = null
        mAverageNum!!.background = null
        mAverageNum!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mAverageUnit!!.background = null
        mAverageUnit!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mSubTitle!!.text = model.getOptionsShow(mBoardDetailBean?.option, "greenhouse_id")
        if (notifyListener)
            mRequestDataListener?.onDataLoaded(mAdapterPosition, statistic, model.getParamsKey(mBoardDetailBean))
    }

    /**
     * Sets the title and, only for charts 5 and 9, puts axis labels outside the chart with a floor
     * of 0 so no negative range shows. It then attaches this view to the presenter.
     */
    override fun refreshView() {
        if (mBarChart == null) {
            initViews()
        }
        mChartTitle!!.text = mBoardDetailBean?.name
        val leftAxis = mBarChart!!.axisLeft
        when (mBoardDetailBean?.chart_id) {
            5, 9 -> {
                //不显示负数
                leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                leftAxis.axisMinimum = 0f
                mBarChart!!.invalidate()
            }
        }
        mChartDataPresenter?.attachView(this)
    }

    /**
     * Looks up child views in mRootView, so the layout from layoutId must already be inflated. The
     * chart is styled and left in the error state until data arrives.
     */
    override fun initViews() {
        mBarChart = mRootView!!.findViewById(R.id.item_chart)
        mChartTitle = mRootView!!.findViewById(R.id.item_title)
        mSubTitle = mRootView!!.findViewById(R.id.item_sub_title)
        mAverageNum = mRootView!!.findViewById(R.id.item_average_num)
        mAverageUnit = mRootView!!.findViewById(R.id.item_average_unit)
        mChainLayout = mRootView!!.findViewById(R.id.item_chain_layout)
        mChainValue = mRootView!!.findViewById(R.id.item_chain_value)
        mChartMarkerView = NBIChartMarkerView(context)
        mChartMarkerView!!.setChartView(mBarChart)
        ChartStyler.styleLeftAxisBar(mBarChart)
        ChartStyler.setErrorState(mBarChart)
    }

    override val layoutId: Int get() = R.layout.nbi_item_chart_view

    /**
     * showLoading resets the chart to the error state before the request. If the options are
     * incomplete, no request is made and the empty state is shown. A chart_id other than 5 or 9
     * with complete options changes nothing.
     */
    override fun loadData(showLoading: Boolean) {
        if (mBarChart == null) {
            initViews()
        }
        if (showLoading) {
            ChartStyler.setErrorState(mBarChart)
        }
        if (model.checkOptions(mBoardDetailBean?.option)) {
            kd("参数充足")
            when (mBoardDetailBean?.chart_id) {
                5 -> model.getChartAlarmStatistic(
                    mBoardDetailBean,
                    Observer(success = {
                        bindAlarmStatistic(true, it)
                    })
                )
                9 -> model.getChartWaterStatistic(
                    mBoardDetailBean,
                    Observer(success = {
                        bindWaterStatistic(true, it)
                    })
                )
            }
        } else {
            kd("参数不足")
            ChartStyler.setEmptyState(mBarChart)
        }
    }

    /**
     * The key is not read, and a value whose type does not match the chart_id is ignored. The
     * result is true in every case.
     */
    override fun handleDataChange(key: String, value: Any?): Boolean {
        when (mBoardDetailBean?.chart_id) {
            5 -> if (value is AlarmStatistic) {
                bindAlarmStatistic(false, value)
            }
            9 -> if (value is WaterStatistic) {
                bindWaterStatistic(false, value)
            }
        }
        return true
    }

    /**
     * 设置chart
     */
    fun configureChart() {
        if (mBarChart == null) {
            initViews()
        }
        // enable touch gestures
        mBarChart!!.setTouchEnabled(true)
        // draw the marker view on highlighted entries
        mBarChart!!.setDrawMarkers(true)
        mBarChart!!.marker = mChartMarkerView
        mBarChart!!.setHighlightFullBarEnabled(true)

        mBarChart!!.invalidate()
    }
}
