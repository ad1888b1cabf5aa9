/*
 * Backs a device detail screen: it holds the selected device and its metric tabs in LiveData,
 * turns the selected time range into a start time in epoch seconds, and launches repository calls
 * through safeLaunch, which report to an Observer. The list fetched by getTab is stored in
 * metrics, and getChartData and getMetricDataInfo look metrics up by position in that list, so a
 * device must be set and getTab must have loaded before those calls do anything. Chart data is
 * built by placing every trend on one shared time axis and splitting each trend into line segments
 * wherever a value is not numeric. Status codes and signal readings map to localized text and
 * colors.
 */
package com.alvatec.farmuser.data.viewmodel.device

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ChartUtils
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.DeviceMetricInfo
import com.alvatec.farmuser.data.DeviceMetricTab
import com.alvatec.farmuser.data.MetricChart
import com.alvatec.farmuser.data.MetricEntry
import com.alvatec.farmuser.data.MetricTrend
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.labelTime
import com.alvatec.farmuser.data.logTime
import com.alvatec.farmuser.data.recordTime
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.retrofit.Repository

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceDetailViewModel(
    private val repository: Repository,
    private val context: Context,
    private val utils: ChartUtils
) : ViewModel() {

    /**
     * Shared by every getStartTime call, which resets it each time, so it carries no state from
     * one call to the next.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Line colors
     */
    private val lineColors = intArrayOf(
        Color.parseColor("#3eb251"),
        Color.parseColor("#2cd29a"),
        Color.parseColor("#32abff"),
        Color.parseColor("#9954d3"),
        Color.parseColor("#5054e4"),
        Color.parseColor("#e1c335")
    )

    /**
     * These four labels are read once from resources in init and used by getSignalValue.
     */
    private val good: String
    private val ordinary: String
    private val bad: String
    private val disconnect: String

    init {
        good = context.getString(R.string.signal_good)
        ordinary = context.getString(R.string.signal_ordinary)
        bad = context.getString(R.string.signal_bad)
        disconnect = context.getString(R.string.signal_disconnect)
    }

    /**
     * Chained thresholds, for example: 10 gives bad, 20 gives ordinary, 30 gives good, 99.5 gives
     * disconnect, and 50 or 100 falls through to "-". Negative readings count as bad.
     */
    private fun getSignalValue(value: Float) =
        if (value < 15) bad else if (value < 24) ordinary else if (value < 32) good else if (value >= 99f && value < 100f) disconnect else "-"

    var from = ""

    fun notIsChina(): Boolean {
        return context.getString(R.string.current_locale_tag) != context.getString(R.string.current_locale_cn)
    }

    fun isAmerica(): Boolean {
        return context.getString(R.string.current_locale_tag) == context.getString(R.string.current_locale_us)
    }


    /**
     * Codes 0 to 3 have their own text, and any other code shows the same text as code 1.
     */
    fun getStatus(status: Int): String {
        return when (status) {
            0 -> context.getString(R.string.normally)
            1 -> context.getString(R.string.under_construction)
            2 -> context.getString(R.string.warning)
            3 -> context.getString(R.string.offline)
            else -> context.getString(R.string.under_construction)
        }
    }

    /**
     * The fallback matches getStatus, so an unknown code gets code 1's color, paired with code 1's
     * text.
     */
    fun getStatusColor(status: Int): Int {
        return when (status) {
            0 -> ContextCompat.getColor(context, R.color.normally)
            1 -> ContextCompat.getColor(context, R.color.repaired)
            2 -> ContextCompat.getColor(context, R.color.warning)
            3 -> ContextCompat.getColor(context, R.color.offline)
            else -> {
                ContextCompat.getColor(context, R.color.repaired)
            }
        }
    }

    /**
     * Turns time.value into epoch seconds. A value of 0, an unknown value or null gives local
     * midnight today. MILLISECOND is not cleared, but dividing by 1000 drops it, so the result is
     * exactly midnight.
     */
    private fun getStartTime(): Long {
        when (time.value) {
            0 -> { //today
                calendar.apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
                return calendar.timeInMillis / 1000
            }
            1 -> { //week
                // 604800000 ms is 7 × 24 × 3600 × 1000, seven days back from now rather than the
                // start of a calendar week.
                calendar.timeInMillis = System.currentTimeMillis() - 604800000
                return calendar.timeInMillis / 1000
            }
            2 -> { //month
                // 2592000000 ms is 30 days and is too large for Int, so this is a Long literal.
                calendar.timeInMillis = System.currentTimeMillis() - 2592000000
                return calendar.timeInMillis / 1000
            }
            else -> {
                calendar.apply {
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
                return calendar.timeInMillis / 1000
            }
        }
    }

    /**
     * Uses the same start as the fetch methods, so the label matches the range that was requested.
     */
    fun getDataFrom(): String {
        val end = System.currentTimeMillis() / 1000
        return recordTime(getStartTime()) + " - " + recordTime(end)
    }

    val device = MutableLiveData<Device>()

    val metrics = MutableLiveData<List<DeviceMetricTab>>()

    /**
     * 设备编辑
     */
    fun editDevice(name: String, observer: Observer<Any>) {
        val param = HashMap<String, Any>(2)
        // With no device this falls back to id 0 and the request is still sent.
        param["id"] = this.device.value?.id ?: 0
        param["device_name"] = name
        viewModelScope.safeLaunch(observer) { repository.updateDevice(param) }
    }

    /**
     * 删除设备
     */
    fun deleteDevice(observer: Observer<Any>) {
        // Unlike editDevice, this returns when there is no device and never calls the observer.
        val id = device.value?.id ?: return
        viewModelScope.safeLaunch(observer) { repository.deleteDevice(id) }
    }

    private val prefix1: String = context.getString(R.string.prefix1)
    private val prefix2: String = context.getString(R.string.prefix2)
    private val buildIn: String = context.getString(R.string.internal)

    fun getTab(observer: Observer<List<DeviceMetricTab>>) {
        // Returns without calling the observer when no device is set.
        val deviceId = device.value?.id ?: return
        val end = System.currentTimeMillis() / 1000
        val start = getStartTime()
        // The callback stores the returned list in metrics, which getChartData and
        // getMetricDataInfo then index by tab position.
        observer.beforeSuccess {
            metrics.value = it
        }
        viewModelScope.safeLaunch(observer) {
            repository.getDeviceMetrics(deviceId, start, end)
        }
    }

    /**
     * 剩余数据量
     */
    fun remainData(observer: Observer<String>) {
        // Falls back to id 0, the same as editDevice.
        val deviceID = device.value?.id ?: 0
        viewModelScope.safeLaunch(observer) { repository.remainData(deviceID) }

    }

    /**
     * 图表数据
     */
    fun getChartData(i: Int, observer: Observer<MetricChart>) {
        val end = System.currentTimeMillis() / 1000
        val start = getStartTime()
        // tab holds the Device. Both guards return without calling the observer, and i must be a
        // valid index into the list loaded by getTab.
        val tab = device.value ?: return
        val metric = metrics.value?.getOrNull(i) ?: return
        viewModelScope.safeLaunch(observer) {
            val result = repository.getDeviceMetricData(tab.id, metric.id, start, end)
            if (result.success()) {
                map(metric, result.data)
            } else {
                // On failure, the message and code are passed on with no chart.
                Result(result.msg, result.code, null)
            }
        }
    }

    /**
     * Does the mapping on the IO dispatcher and returns a Result with code 0 that holds the
     * LineData, the x labels and one label per trend.
     */
    private suspend fun map(tab: DeviceMetricTab, trends: List<MetricTrend>?) =
        withContext(Dispatchers.IO) {
            val datas = HashMap<Int, ArrayList<ArrayList<MetricEntry>>>()
            val supportDUal = tab.name

            val dataSets: ArrayList<LineDataSet> = ArrayList()
            val xValues = ArrayList<String>()
            val dValues = ArrayList<String>()
            // All trends share one x axis: the sorted distinct times of every usable trend.
            val allTimes = trends.orEmpty()
                .filter { !it.time.isNullOrEmpty() && it.time?.size == it.value?.size }
                .flatMap { it.time.orEmpty() }
                .distinct()
                .sorted()
            // Maps each time to its position on the axis. For example, trend A with times [10, 20]
            // and trend B with [20, 30] give axis [10, 20, 30], so A is plotted at x 0 and 1 and B
            // at x 1 and 2.
            val timeIndex = allTimes.withIndex().associate { it.value to it.index }
            allTimes.forEach { xValues.add(labelTime(it)) }
            trends?.forEachIndexed { index, it ->
                val times = it.time   //时间轴
                val values = it.value     //数据组
                // Each trend's segments are also stored in datas under the trend's index.
                val group = ArrayList<ArrayList<MetricEntry>>().also { list -> datas[index] = list }
                val portShow = it
                    .getPortShow(supportDUal, prefix1, prefix2, buildIn)
                val labelPort = it.getLabelPort(prefix1, prefix2, buildIn)
                val unit = it.unit
                // metric 48 is the signal strength
                val isSignal = it.metric_id == 48

                // A label is added for every trend, including trends skipped below, so dValues
                // lines up with the trend index rather than with dataSets.
                dValues.add(labelPort)
                // This is the same rule as the allTimes filter, so every time reached below is a
                // key in timeIndex.
                if (times.isNullOrEmpty() || values.isNullOrEmpty() || times.size != values.size) {
                } else {
                    // Entry x is the index of the point's time on the shared axis.
                    times.forEachIndexed { i, value ->
                        val valueEntry = values[i]
                        //转换后的X轴
                        val x = timeIndex.getValue(value)
                        // The last list in group is the segment being filled. The first segment is
                        // created when the first point arrives.
                        val entry =
                            if (group.isEmpty()) {
                                ArrayList<MetricEntry>().apply {
                                    group.add(this)
                                }
                            } else group.last()
                        val floatValue = valueEntry.toFloatOrNull()
                        // A value that is not numeric closes the current segment, which leaves a
                        // gap in the line. For example, ["1", "x", "2"] gives [[1], [2]]. Repeated
                        // non-numeric values add no extra lists, but a trailing one leaves an
                        // empty last segment, for example ["1", "x"] gives [[1], []].
                        if (floatValue == null) {
                            if (entry.isNotEmpty()) {
                                group.add(ArrayList())
                            }
                        } else {
                            // For signal readings the tooltip shows the signal level text instead
                            // of the raw number.
                            if (isSignal) {
                                MetricEntry(
                                    x,
                                    floatValue,
                                    logTime(value),
                                    "${portShow}:${getSignalValue(floatValue)}"
                                ).also {
                                    entry.add(it)
                                }
                            } else MetricEntry(x, floatValue, logTime(value), "$portShow:$valueEntry$unit")
                                .also {
                                    entry.add(it)
                                }
                        }
                    }
                }
                //分组组数据
                group.forEach {
                    // Every segment of a trend gets the same label and color, so a broken line
                    // still reads as one series.
                    val lineSet = LineDataSet(it, portShow).apply {
                        mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                        // Colors are picked by trend index and repeat every six trends.
                        color = lineColors[index % 6]
                        setDrawValues(false)
                        isHighlightEnabled = true
                        // A segment with one point cannot draw a line, so it is shown as a small
                        // solid dot in the series color.
                        if (it.size == 1) {
                            circleRadius = 1.2f
                            setDrawCircles(true)
                            setCircleColor(color)
                            setDrawCircleHole(false)
                        } else {
                            setDrawCircles(false)
                        }
                    }
                    dataSets.add(lineSet)
                }
            }
            Result(
                null,
                0,
                MetricChart(
                    LineData(dataSets),
                    xValues,
                    dValues
                )
            )
        }

    /**
     * Passes to ChartUtils to show the chart's empty state.
     */
    fun showEmpty(chart: LineChart) {
        utils.showNoDataText(chart)
    }

    /**
     * Passes the shared x-axis labels from MetricChart to ChartUtils.
     */
    fun updateChart(chart: LineChart, labels: List<String>) {
        utils.showXValue(chart, labels)
    }

    //选择的分时
    var time = MutableLiveData<Int>().apply {
        // The default of 0 selects today. This value is only read when a fetch or getDataFrom
        // calls getStartTime, so changing it alone loads nothing.
        value = 0
    }

    /**
     * 展示指标数据
     */
    fun getMetricDataInfo(
        i: Int,
        observer: Observer<List<DeviceMetricInfo>>
    ) {
        val end = System.currentTimeMillis() / 1000
        val start = getStartTime()
        val tab = device.value ?: return
        // Uses the same guards as getChartData and returns without calling the observer when the
        // device or tab is missing.
        val metric = metrics.value?.getOrNull(i) ?: return
        viewModelScope.safeLaunch(observer) {
            return@safeLaunch repository.getMetricDataInfo(tab.id, metric.id, start, end)
        }
    }

    /**
     * Returns the Context passed to the constructor.
     */
    fun getContext(): Context {
        return context
    }
}
