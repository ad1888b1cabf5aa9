/*
 * Shows a line chart on a board item, with content chosen by the item's chart_id: 1 loads a metric
 * chart with a row of port tags, 3 a rain forecast and 4 a temperature forecast. loadData checks
 * the item's options and asks the model for data. The model's Observer callback hands the result
 * to a show method. That method stores it in dataParams under "data", binds its lineData and
 * labels to the chart, and reports dataParams to mRequestDataListener with the item's params key.
 * handleDataChange replays such a map when the key matches, redrawing without a new request. Child
 * views are bound lazily by initViews, which refreshView, loadData and enableMarkerView call first
 * while mLineChart is still null.
 */
package com.alvatec.farmuser.widget.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.chartboard.ChartBoardView
import com.alvatec.farmuser.data.ForecastChart
import com.alvatec.farmuser.data.MetricChart
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SupperXAxisRenderer
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.external.chart.ChartStyler
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 *@描述: 包括传感器图表、气象站预测
 */
class NBILineChart : NBIChartBaseView, MvpView, ChartBoardView {

    /**
     * Shows a rain forecast. The subtitle comes from the "city" option, and the average value and
     * unit are copied from chart as given, so a null chart sets both texts to null. With no chart
     * or no labels the chart shows its empty state and nothing is reported. Otherwise the chart is
     * stored, drawn and reported to the listener.
     */
    private fun showRainForecast(chart: ForecastChart?) {
        // 清空数据
        if (dataParams.isNotEmpty()) {
            // Clearing first means an empty result leaves dataParams empty instead of still
            // holding the previous chart.
            dataParams.clear()
        }
        mSubTitle?.text = model.getOptionsShow(mBoardDetailBean?.option, "city")
        mAverageNum?.text = chart?.avg
        mAverageUnit?.text = chart?.unit
        if (chart == null || chart.labels.isEmpty()) {
            model.showEmpty(mLineChart)
        } else {
            // 将获取到的数据回调
            dataParams["data"] = chart
            mLineChart?.data = chart.lineData
            model.updateChart(mLineChart, chart.labels)
            mLineChart?.invalidate()

            // The map passed is this view's own dataParams, which the next show call clears and
            // refills.
            mRequestDataListener?.onDataLoaded(mAdapterPosition, dataParams, model.getParamsKey(mBoardDetailBean))
        }
    }

    /**
     * Same flow as showRainForecast, except that the unit text comes from getShowUnit(context)
     * instead of the raw unit.
     */
    private fun showTempForecast(chart: ForecastChart?) {
        // 清空数据
        if (dataParams.isNotEmpty()) {
            dataParams.clear()
        }
        mSubTitle?.text = model.getOptionsShow(mBoardDetailBean?.option, "city")
        mAverageNum?.text = chart?.avg
        mAverageUnit?.text = chart?.getShowUnit(context)
        if (chart == null || chart.labels.isEmpty()) {
            model.showEmpty(mLineChart)
        } else {
            // 将获取到的数据回调
            dataParams["data"] = chart
            mLineChart?.data = chart.lineData
            model.updateChart(mLineChart, chart.labels)
            mLineChart?.invalidate()

            mRequestDataListener?.onDataLoaded(mAdapterPosition, dataParams, model.getParamsKey(mBoardDetailBean))
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    internal var mLineChart: LineChart? = null
    internal var mChartTitle: TextView? = null // 标题
    internal var mSubTitle: TextView? = null
    internal var mAverageNum: TextView? = null
    internal var mAverageUnit: TextView? = null
    internal var mTagFlowLayout: TagFlowLayout? = null
    internal var mShowMarkerView = false
    /**
     * Assigned only in initViews. enableMarkerView runs initViews first when the chart is unbound,
     * so the marker exists before it is attached.
     */
    private lateinit var markerView: ChartMarkerView
    /**
     * Holds at most one entry, "data", which is the last chart shown. This is the map handed to
     * the listener and later read back by handleDataChange.
     */
    private val dataParams = HashMap<String, Any?>()

    override fun refreshView() {
        if (mLineChart == null) initViews()
        // Relies on initViews having bound the title. The line above guarantees this only when
        // mLineChart was still null.
        mChartTitle!!.text = mBoardDetailBean?.name
        // 根据chart_id设置y轴
        val chartAxisLeft = this.mLineChart!!.axisLeft

        // For ids 1 and 3 the left axis is pinned to start at 0. For id 4 the minimum is reset so
        // it follows the data. Any other id leaves the axis unchanged.
        when (mBoardDetailBean?.chart_id) {
            1 -> {
                chartAxisLeft.apply {
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    axisMinimum = 0f
                }
                mLineChart!!.invalidate()
            }
            3 -> {
                // 降雨预测: y轴指定从0开始
                chartAxisLeft.apply {
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    axisMinimum = 0f
                }
                mLineChart!!.invalidate()
            }

            4 -> {
                chartAxisLeft.apply {
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    resetAxisMinimum()
                }
                mLineChart!!.invalidate()
            }
        }
        // register host view
        mChartDataPresenter?.attachView(this)
    }

    override fun initViews() {
        // mRootView must already be inflated, because every lookup uses !!.
        mLineChart = mRootView!!.findViewById(R.id.lineChart)
        mChartTitle = mRootView!!.findViewById(R.id.chartTitle)
        mSubTitle = mRootView!!.findViewById(R.id.subTitle)
        mAverageNum = mRootView!!.findViewById(R.id.averageNum)
        mAverageUnit = mRootView!!.findViewById(R.id.averageUnit)
        mTagFlowLayout = mRootView!!.findViewById(R.id.tagFlowLayout)

        // 使用自定义的X轴渲染器
        mLineChart?.apply {
            val viewPortHandler = this.viewPortHandler
            val xAxis = this.xAxis
            val leftAxisTransFormer = this.getTransformer(YAxis.AxisDependency.LEFT)
            // Replaces the default X axis renderer with one built from this chart's viewport
            // handler, X axis and left-axis transformer.
            this.setXAxisRenderer(
                    SupperXAxisRenderer(
                            viewPortHandler,
                            xAxis,
                            leftAxisTransFormer
                    )
            )
        }

        // The marker is created and linked to the chart here but not attached; enableMarkerView
        // attaches it.
        markerView = ChartMarkerView(context)
        markerView.chartView = mLineChart
        ChartStyler.styleLineChart(mLineChart, false)
        // A newly bound chart starts in the error state until data arrives.
        ChartStyler.setErrorState(mLineChart)
    }

    override val layoutId: Int get() {
        return R.layout.item_nbi_line_chart
    }

    /*
    * 获取到图表
    * */
    override fun loadData(reset: Boolean) {
        if (mLineChart == null) initViews()
        if (reset) {
            // With reset, the old chart is replaced by the error state while the new request is
            // pending.
            ChartStyler.setErrorState(mLineChart)
        }
        // 判断是否有这些选项
        if (model.checkOptions(mBoardDetailBean?.option)) {
            kd("参数充足")
            // 获取数据
            when (mBoardDetailBean?.chart_id) {
                1 -> {
                    // For id 1 a null result is dropped, so the chart keeps its current state. The
                    // forecast callbacks pass null through, and the show methods turn it into the
                    // empty state. Ids other than 1, 3 and 4 make no request.
                    model.getChartData(mBoardDetailBean, Observer { data -> data?.let { showMetricChart(it) } })
                }
                3 /* 降雨预测 */ -> {
                    model.getChartRainForecast(mBoardDetailBean, Observer { forecast -> showRainForecast(forecast) })
                }
                4 /* 温度预测 */ -> {
                    model.getChartTempForecast(mBoardDetailBean, Observer { forecast -> showTempForecast(forecast) })
                }
                else -> {
                }
            }
        } else {
            // 缺少参数，显示空状态
            kd("参数不足")
            // Without the required options no request is made and nothing is reported to the
            // listener.
            ChartStyler.setEmptyState(mLineChart)
        }
    }

    /*
    * 得到设备后，更新副标题、单位及其布局
    * */
    fun getDeviceChartSuccess() {
        mSubTitle?.text = model.getOptionsShow(mBoardDetailBean?.option, "device_id")
        // For metric charts the unit line shows the "metric_id" option text, not a unit from the
        // data.
        mAverageUnit?.text = model.getOptionsShow(mBoardDetailBean?.option, "metric_id")
        // Both variables refer to the same LayoutParams object. As a result, the unit is anchored
        // below subTitle and its bottom constraint is cleared.
        val subLayoutParams = mAverageUnit!!.layoutParams as ConstraintLayout.LayoutParams
        subLayoutParams.topToBottom = R.id.subTitle
        val boldLayParams = mAverageUnit!!.layoutParams as ConstraintLayout.LayoutParams
        boldLayParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
    }

    /**
     * Returns false when key is not this item's params key. Otherwise it expects a HashMap, such
     * as the one sent by onDataLoaded, whose "data" entry has the type the chart_id needs:
     * MetricChart for 1, ForecastChart for 3 and 4. It returns true only after redrawing.
     */
    override fun handleDataChange(key: String, data: Any?): Boolean {
        if (key != model.getParamsKey(mBoardDetailBean)) return false
        return when (mBoardDetailBean?.chart_id) {
            1 -> {
                if (data is HashMap<*, *>) {
                    val fromCache = data["data"]
                    if (fromCache is MetricChart) {
                        showMetricChart(fromCache)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            3 /* 降雨预测 */ -> {
                if (data is HashMap<*, *>) {
                    // fromCache is read before the show method clears dataParams, so replaying
                    // this view's own map still works.
                    val fromCache = data["data"]
                    if (fromCache is ForecastChart) {
                        showRainForecast(fromCache)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            4 /* 温度预测 */ -> {
                if (data is HashMap<*, *>) {
                    val fromCache = data["data"]
                    if (fromCache is ForecastChart) {
                        showTempForecast(fromCache)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Binds lineData and labels before checking them. Empty labels show the empty state, hide the
     * tags and return before the listener is called, though dataParams already holds the chart.
     * Otherwise one tag is shown per entry of data.ports.
     */
    fun showMetricChart(data: MetricChart) {
        getDeviceChartSuccess()
        // 清空数据
        if (dataParams.isNotEmpty()) {
            dataParams.clear()
        }
        // 将数据回填
        dataParams["data"] = data
        mLineChart?.data = data.lineData
        model.updateChart(mLineChart, data.labels)
        // update state
        if (data.labels.isEmpty()) {
            model.showEmpty(mLineChart)
            mTagFlowLayout?.visibility = View.GONE
            return
        } else {
            mLineChart?.invalidate()
            mTagFlowLayout?.visibility = View.VISIBLE
            // Each tag inflates item_tf_tag as a TextView and puts a position-based icon to the
            // left of the port text.
            mTagFlowLayout?.adapter = object : TagAdapter<String>(data.ports) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val tvTag = LayoutInflater.from(context).inflate(R.layout.item_tf_tag, mTagFlowLayout, false) as TextView
                    tvTag.text = t
                    // Positions 0 to 5 get distinct icons, and later positions reuse ic_balcony.
                    // For example, with 7 ports, tags 0 and 6 both show the balcony icon.
                    val drawableId = when (position) {
                        0 -> {
                            R.drawable.ic_balcony
                        }
                        1 -> {
                            R.drawable.ic_medical_building
                        }
                        2 -> {
                            R.drawable.ic_shop
                        }
                        3 -> {
                            R.drawable.ic_farm
                        }
                        4 -> {
                            R.drawable.ic_station
                        }
                        5 -> {
                            R.drawable.ic_hotel
                        }
                        else -> {
                            R.drawable.ic_balcony
                        }
                    }
                    val drawable = ContextCompat.getDrawable(context, drawableId)!!
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvTag.setCompoundDrawables(drawable, null, null, null)
                    return tvTag
                }
            }
        }
        mRequestDataListener?.onDataLoaded(mAdapterPosition, dataParams, model.getParamsKey(mBoardDetailBean))
    }

    /**
     * Turns on touch and marker drawing and attaches the marker built in initViews, so tapping a
     * point shows its marker.
     */
    fun enableMarkerView() {
        if (mLineChart == null) initViews()
        this.mShowMarkerView = true
        mLineChart!!.apply {
            setTouchEnabled(true)
            setDrawMarkers(true)
            marker = markerView
            invalidate()
        }
    }
}
