/*
 * Shows a horizontal bar chart for one board item, where chart_id picks an alarm ranking (6) or an
 * alarm distribution (7). initViews binds the views lazily: refreshView, loadData and
 * configureChart call it while mBarChart is still null, so mRootView must already exist.
 * refreshView sets the title and axis and attaches the presenter, and loadData requests data
 * through the model. Results come either through its Observer callbacks or through
 * handleDataChange, and both end in a show method that fills the marker, subtitle and bars and
 * then reports back to mRequestDataListener.
 */
package com.alvatec.farmuser.widget.chart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.YAxis
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.external.chart.ChartStyler
import com.alvatec.farmuser.external.chart.MPChartData

/**
 * 水平柱状图
 *
 */
class NBIHorizontalChart : NBIChartBaseView, MvpView {

    override val layoutId: Int
        get() = R.layout.view_chart_horizontal

    internal var mBarChart: HorizontalBarChart? = null
    internal var mChartTitle: TextView? = null
    internal var mSubTitle: TextView? = null
    internal var mChartMarkerView: NBIChartMarkerView? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun initViews() {
        // The casts throw if these ids resolve to views of another type.
        mBarChart = mRootView!!.findViewById(R.id.flower_chart) as HorizontalBarChart
        mChartTitle = mRootView!!.findViewById(R.id.chart_title) as TextView
        mSubTitle = mRootView!!.findViewById(R.id.chart_sub_title) as TextView
        mChartMarkerView = NBIChartMarkerView(context)
        mChartMarkerView!!.setChartView(mBarChart)
        ChartStyler.styleRightAxisBar(mBarChart)
        // The chart starts in the error state and keeps it until a show method supplies data.
        ChartStyler.setErrorState(mBarChart)
    }

    override fun refreshView() {
        if (mBarChart == null) {
            initViews()
        }
        mChartTitle!!.text = mBoardDetailBean?.name

        val yAxis = mBarChart!!.axisLeft

        val chartType = mBoardDetailBean?.chart_id
        // Only chart ids 6 and 7 get labels outside the chart and an axis floor of zero.
        if (chartType == 6 || chartType == 7) {
            yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            yAxis.axisMinimum = 0f
            mBarChart!!.invalidate()
        }
        mChartDataPresenter?.attachView(this)
    }

    override fun loadData(force: Boolean) {
        if (mBarChart == null) {
            initViews()
        }
        // A forced load first resets the chart to the error state, so old bars are not shown while
        // the new request runs.
        if (force) {
            ChartStyler.setErrorState(mBarChart)
        }
        // If the options check fails, no request is made and the chart shows the empty state
        // instead.
        if (model.checkOptions(mBoardDetailBean?.option)) {
            kd("参数充足")
            val type = mBoardDetailBean?.chart_id
            // Chart ids other than 6 and 7 pass the options check but start no request.
            if (type == 6) {
                model.getChartAlarmRanking(mBoardDetailBean, Observer(success = { showAlarmRanking(it) }))
            } else if (type == 7) {
                model.getChartAlarmDistribution(mBoardDetailBean, Observer(success = {
                    showAlarmDistribution(it)
                }))
            }
        } else {
            kd("参数不足")
            ChartStyler.setEmptyState(mBarChart)
        }
    }

    override fun handleDataChange(key: String, data: Any?): Boolean {
        // Keys for other boards are ignored, yet true is returned for every key.
        if (key == model.getParamsKey(mBoardDetailBean)) {
            when (mBoardDetailBean?.chart_id) {
                6 -> showAlarmRanking(data as List<MPChartData>?)
                7 -> showAlarmDistribution(data as List<MPChartData>?)
                else -> {
                    loadData(true)
                }
            }
        }
        return true
    }

    /**
     * 告警排行
     */
    fun showAlarmRanking(datas: List<MPChartData>?) {
        // Marker labels and values are parallel lists. For example, an entry with xLabel "A" and
        // yValue 3 puts "A" at index 0 and "3" plus the container_title text at index 0. Null or
        // empty data leaves the earlier marker data in place.
        if (datas != null && datas.isNotEmpty()) {
            val marX = ArrayList<String>()
            val marY = ArrayList<String>()
            for (mpChartData in datas) {
                marX.add(mpChartData.xLabel)
                marY.add(mpChartData.yValue.toString() + context.getString(R.string.container_title))
            }
            mChartMarkerView!!.setData(marX, marY)
        }
        // The subtitle background is cleared before the selected metric option is shown as its
        // text.
        mSubTitle!!.background = null
        mSubTitle?.visibility = View.VISIBLE
        mSubTitle?.let {
            it.text = model.getOptionsShow(mBoardDetailBean?.option, "metric_id")
        }
        ChartStyler.showBarChart(mBarChart, datas, true)
        // The listener gets the same list, possibly null, together with the board's params key.
        mRequestDataListener?.onDataLoaded(mAdapterPosition, datas, model.getParamsKey(mBoardDetailBean))
    }

    /**
     * 告警分布
     */
    fun showAlarmDistribution(datas: List<MPChartData>?) {
        if (datas != null && datas.isNotEmpty()) {
            val marX = ArrayList<String>()
            val marY = ArrayList<String>()
            for (mpChartData in datas) {
                marX.add(mpChartData.xLabel)
                marY.add(mpChartData.yValue.toString() + context.getString(R.string.container_title))
            }
            mChartMarkerView!!.setData(marX, marY)
        }
        mSubTitle!!.background = null
        // Unlike the ranking view, this path does not change the subtitle's visibility, and it
        // shows the greenhouse option instead.
        mSubTitle?.let {
            it.text = model.getOptionsShow(mBoardDetailBean?.option, "greenhouse_id")
        }
        ChartStyler.showBarChart(mBarChart, datas, true)
        mRequestDataListener?.onDataLoaded(mAdapterPosition, datas, model.getParamsKey(mBoardDetailBean))
    }

    fun configureChart() {
        if (mBarChart == null) {
            initViews()
        }

        // enable touch gestures 开启touch手势
        mBarChart!!.setTouchEnabled(true)

        mBarChart!!.setDrawMarkers(true)
        // The marker is attached only here, so highlights show no marker until this method has
        // run.
        mBarChart!!.marker = mChartMarkerView

        mBarChart!!.isHighlightFullBarEnabled = true

        mBarChart!!.invalidate()
    }
}
