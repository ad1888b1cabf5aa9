/*
 * Loads a board's chart list and each chart's data from the repository, and turns forecast and
 * metric-trend responses into MPAndroidChart line data. Every request method runs in
 * viewModelScope through safeLaunch and hands its result to the caller's Observer. Most of them
 * first check the chart's ChartOption list with checkOptions and return without requesting if it
 * is incomplete; the forecast methods only need a "city" option. The option list becomes the
 * request parameters through getParams. Localized labels are read once from the Context at
 * construction, and boardId must be set before getBoardChartList is called.
 */
package com.alvatec.farmuser.data.viewmodel.board

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.AlarmStatistic
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.ChartOption
import com.alvatec.farmuser.data.ChartUtils
import com.alvatec.farmuser.data.DeviceStatistic
import com.alvatec.farmuser.data.FarmRecord
import com.alvatec.farmuser.data.Forecast
import com.alvatec.farmuser.data.ForecastChart
import com.alvatec.farmuser.data.ForecastEntry
import com.alvatec.farmuser.data.MetricChart
import com.alvatec.farmuser.data.MetricEntry
import com.alvatec.farmuser.data.MetricTrend
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.TaskStatistic
import com.alvatec.farmuser.data.WaterStatistic
import com.alvatec.farmuser.data.chineseTime
import com.alvatec.farmuser.data.labelTime
import com.alvatec.farmuser.data.logTime
import com.alvatec.farmuser.data.oneDayTime
import com.alvatec.farmuser.data.otherTime
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.external.chart.MPCharTestData
import com.alvatec.farmuser.external.chart.MPChartData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Context is not kept as a property; it is only read while the string fields below are
 * initialized.
 */
class BoardDataViewModel(
    private val repository: Repository,
    context: Context,
    private val utils: ChartUtils
) : ViewModel() {

    /**
     * getBoardChartList reads this each time it is called, so a board must be assigned here first;
     * the default 0 is sent as is.
     */
    var boardId = 0

    /**
     * Metric trends take a colour by trend index modulo 6, so the seventh trend reuses the first
     * colour; forecast lines always use index 2.
     */
    val lineColors = intArrayOf(
        Color.parseColor("#3eb251"), Color.parseColor("#2cd29a"), Color.parseColor("#32abff"),
        Color.parseColor("#9954d3"), Color.parseColor("#5054e4"), Color.parseColor("#e1c335")
    )
    /**
     * These four labels replace raw numbers in signal-strength tooltips (see getSignalValue).
     */
    private val good = context.getString(R.string.signal_good)
    private val ordinary = context.getString(R.string.signal_ordinary)
    private val bad = context.getString(R.string.signal_bad)
    private val disconnect = context.getString(R.string.signal_disconnect)
    var boardName = ""

    /**
     * Passed to MetricTrend.getPortShow and getLabelPort to build line names and legend labels.
     */
    private val prefix1 = context.getString(R.string.prefix1)
    private val prefix2 = context.getString(R.string.prefix2)
    private val buildIn = context.getString(R.string.internal)

    /**
     * True only when the two resource strings are equal for the current locale; getTime uses it to
     * choose the date format.
     */
    private val isChina = context.getString(R.string.AMapServiceAreaIntroduceName) == context.getString(R.string.mainland_china)

    /**
     * Ranges: below 15 is bad, 15 to under 24 is ordinary, 24 to under 32 is good, and 99 to under
     * 100 is disconnect. Any other value gives "-", so 50 or 100 both show "-".
     */
    private fun getSignalValue(value: Float): String {
        return if (value < 15) bad
        else if (value < 24) ordinary
        else if (value < 32) good
        else if (value >= 99 && value < 100) disconnect
        else "-"
    }

    /**
     * Builds one forecast line on the IO dispatcher. Points are made only when time and value are
     * non-empty and the same length; otherwise the chart gets an empty data set. Each point's x is
     * its list position, and its tooltip is the day label, value and unit. Success is wrapped as
     * Result(null, 0, ForecastChart).
     */
    private suspend fun map(edit: ChartEdit?, data: Forecast?) = withContext(Dispatchers.IO) {
        val list = data?.time
        val list1 = data?.value
        val lineEntries = ArrayList<Entry>()
        val timeList = ArrayList<String>()

        if (!list.isNullOrEmpty() && list1 != null && list.size == list1.size) {
            for (i in list.indices) {
                val time = list[i]
                val tempMax = list1[i]
                val date = oneDayTime(time)
                timeList.add(date)
                val value = "$date: $tempMax${data?.unit}"
                lineEntries.add(ForecastEntry(i, tempMax, value))
            }
        }

        val set = LineDataSet(lineEntries, edit?.name)
        set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set.color = lineColors[2]
        set.setDrawValues(false)
        //高亮
        set.isHighlightEnabled = true
        // A single point has no segment to draw, so a small circle in the line colour is the only
        // way it shows up.
        if (lineEntries.size == 1) {
            //只有一个点
            set.circleRadius = 1.2f
            set.setDrawCircles(true)
            set.setCircleColor(set.color)
            set.setDrawCircleHole(false)
        } else {
            set.setDrawCircles(false)
        }
        val lineData = LineData(set)

        Result(
            null,
            0,
            ForecastChart(
                lineData,
                timeList,
                data?.avg,
                data?.skycon,
                data?.unit
            )
        )
    }

    /**
     * Builds the metric chart on the IO dispatcher. Each trend can become several data sets,
     * because invalid values split its line into separate segments.
     */
    private suspend fun map(edit: ChartEdit?, data: List<MetricTrend>?) = withContext(Dispatchers.IO) {
        // List<MetricTrend>  一个对象 => 一条曲线
        val metricTrendMap = HashMap<Int, ArrayList<ArrayList<MetricEntry>>>()
        // Display text of the metric_id option, which getPortShow receives when naming each line.
        val shows = getOptionsShow(edit?.option, "metric_id")
        val lineDataSets = ArrayList<ILineDataSet>()
        val xValueList = ArrayList<String>()
        // All trends share one x axis: the sorted distinct times of every usable trend.
        val allTimes = data.orEmpty()
            .filter { it.time?.size == it.value?.size }
            .flatMap { it.time.orEmpty() }
            .distinct()
            .sorted()
        val timeIndex = allTimes.withIndex().associate { it.value to it.index }
        allTimes.forEach { xValueList.add(labelTime(it)) }
        val legendNames = ArrayList<String>()
        // The trend's index picks its colour. legendNames gets one label per trend, even when the
        // trend has no plottable points.
        data?.forEachIndexed { index, metricTrend ->
            val xList = metricTrend.time  // x轴，
            val yList = metricTrend.value  // y轴
            // Holds this trend's segments in order; a new segment starts after each run of invalid
            // values.
            val mutableList = ArrayList<ArrayList<MetricEntry>>().also { metricTrendMap[index] = it }
            val name = metricTrend.getPortShow(shows, prefix1, prefix2, buildIn)
            val portLabel = metricTrend.getLabelPort(prefix1, prefix2, buildIn)
            val unit = metricTrend.unit
            val isSignal = metricTrend.metric_id == 48 // 是信号强度

            legendNames.add(portLabel)

            if (!xList.isNullOrEmpty() && yList != null && xList.size == yList.size) {
                xList.forEachIndexed { i, time ->
                    val yValue = yList[i]
                    // Each entry's x is the index of its time on the shared axis.
                    val x = timeIndex.getValue(time)
                    // 如果 收集集合为空，先添加一个新的集合
                    val entryList = if (mutableList.isEmpty()) ArrayList<MetricEntry>().also { mutableList.add(it) }
                    else mutableList.last() // 拿到最后一条线集合

                    // Example: values ["1","x","x","3"] give segments [[1],[3]]. Consecutive
                    // invalid values do not create extra segments, because a new one is only added
                    // when the current one already has points.
                    val float = yValue.toFloatOrNull()
                    if (float == null) {
                        // 无效值：当前集合已有数据时，开始一个新的集合，使曲线断开
                        if (entryList.isNotEmpty()) {
                            mutableList.add(ArrayList())
                        }
                    } else {
                        // Signal tooltips show the good/ordinary/bad label instead of the number.
                        if (isSignal) {
                            // 信号质量，映射为好中差
                            entryList.add(MetricEntry(x, float, logTime(time), "$name:${getSignalValue(float)}"))
                        } else {
                            entryList.add(MetricEntry(x, float, logTime(time), "$name:$yValue$unit"))
                        }

                    }

                }
            }

            // Each segment becomes its own data set with the same name and colour, so the line
            // shows gaps where values were invalid.
            mutableList.forEach { entryList ->

                val set = LineDataSet(entryList, name)
                set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                set.color = lineColors[index % 6]
                set.setDrawValues(false)
                //高亮
                set.isHighlightEnabled = true
                if (entryList.size == 1) {
                    //只有一个点
                    set.circleRadius = 1.2f
                    set.setDrawCircles(true)
                    set.setCircleColor(set.color)
                    set.setDrawCircleHole(false)
                } else {
                    set.setDrawCircles(false)
                }
                lineDataSets.add(set)

            }

        }

        val lineData = LineData(lineDataSets)

        Result(
            null,
            0,
            MetricChart(
                lineData,
                xValueList,
                legendNames
            )
        )
    }

    /**
     * Returns false for a null or empty list, or as soon as any option has an empty field or
     * value_api.
     */
    fun checkOptions(list: List<ChartOption>?): Boolean {
        if (list.isNullOrEmpty()) return false
        for (option in list) {
            if ((option.field.isNullOrEmpty())
                || option.value_api.isNullOrEmpty()
            ) {
                return false
            }
        }

        return true
    }

    /**
     * The result goes straight to the observer without mapping.
     */
    fun getBoardChartList(observer: Observer<List<ChartEdit>>) = viewModelScope.safeLaunch(observer) { repository.getBoardChartList(boardId) }

    // 告警类型分布
    fun getChartAlarmDistribution(edit: ChartEdit?, observer: Observer<List<MPChartData>>) {
        if (!checkOptions(edit?.option)) return // 选项未设置完整，不请求
        val params = getParams(edit?.option)
        // The transform turns each list item into a name/count pair; a null list produces null
        // instead of an empty list.
        viewModelScope.safeLaunch(observer, {
            val data = it?.list
            if (data != null) {
                val lineEntries = arrayListOf<MPChartData>()
                data.forEach { date ->
                    lineEntries.add(MPCharTestData(date.metric_name, date.count))
                }
                lineEntries
            } else null
        }) { repository.getChartAlarmDistribution(params) }
    }

    // 各地块告警排名
    fun getChartAlarmRanking(edit: ChartEdit?, observer: Observer<List<MPChartData>>) {
        if (!checkOptions(edit?.option)) return // 选项未设置完整，不请求
        val params = getParams(edit?.option)
        // Same mapping as the distribution chart, but each item is labelled by its zone name.
        viewModelScope.safeLaunch(observer, {
            val data = it?.list
            if (data != null) {
                val lineEntries = arrayListOf<MPChartData>()
                data.forEach { date ->
                    lineEntries.add(MPCharTestData(date.zone_name, date.count))
                }
                lineEntries
            } else null
        }) { repository.getChartAlarmRanking(params) }
    }

    // 告警统计信息
    fun getChartAlarmStatistic(edit: ChartEdit?, observer: Observer<AlarmStatistic>) {
        if (!checkOptions(edit?.option)) return // 选项未设置完整，不请求
        val params = getParams(edit?.option)
        viewModelScope.safeLaunch(observer) { repository.getChartAlarmStatistic(params) }
    }

    // 线图-指标数据历史变化
    fun getChartData(edit: ChartEdit?, observer: Observer<MetricChart>) {
        if (!checkOptions(edit?.option)) return // 选项未设置完整，不请求
        val params = getParams(edit?.option)
        // On failure the repository's message and code are passed on with null data; on success
        // the trends are mapped into a MetricChart.
        viewModelScope.safeLaunch(observer) {
            val data = repository.getChartMetricTrend(params)
            if (!data.success()) Result(data.msg, data.code, null)
            else map(edit, data.data)
        }
    }

    // 设备的统计信息
    fun getChartDeviceStatistic(edit: ChartEdit?, observer: Observer<DeviceStatistic>) {
        if (!checkOptions(edit?.option)) return // 选项未设置完整，不请求
        val params = getParams(edit?.option)
        viewModelScope.safeLaunch(observer) { repository.getChartDeviceStatistic(params) }
    }

    // 农事记录
    fun getChartFarmingStatistic(edit: ChartEdit?, observer: Observer<FarmRecord>) {
        if (!checkOptions(edit?.option)) return // 选项未设置完整，不请求
        val params = getParams(edit?.option)
        // Set after getParams, so it overwrites any option whose field is "page".
        params["page"] = 1 // 请求第1页数据
        viewModelScope.safeLaunch(observer) { repository.getChartFarmingStatistic(params) }
    }

    // 线图-降水预测
    fun getChartRainForecast(edit: ChartEdit?, observer: Observer<ForecastChart>) {
        // Skips checkOptions and needs only a non-empty value_api for the "city" option.
        val city = getOptionsValue(edit?.option, "city")
        if (city.isNullOrEmpty()) return
        viewModelScope.safeLaunch(observer) {
            val data = repository.getChartRainForecast(city)
            // Same failure handling as getChartData; on success the Forecast overload of map
            // builds the chart.
            if (!data.success()) Result(data.msg, data.code, null)
            else map(edit, data.data)
        }
    }

    // 任务记录
    fun getChartTaskStatistic(edit: ChartEdit?, observer: Observer<TaskStatistic>) {
        if (!checkOptions(edit?.option)) return // 选项未设置完整，不请求
        val params = getParams(edit?.option)
        // Same page override as the farming request.
        params["page"] = 1 // 请求第1页数据
        viewModelScope.safeLaunch(observer) { repository.getChartTaskStatistic(params) }
    }

    // 线图-温度预测
    fun getChartTempForecast(edit: ChartEdit?, observer: Observer<ForecastChart>) {
        // Same city requirement and flow as the rain forecast; only the repository call differs.
        val city = getOptionsValue(edit?.option, "city")
        if (city.isNullOrEmpty()) return
        viewModelScope.safeLaunch(observer) {
            val data = repository.getChartTempForecast(city)
            if (!data.success()) Result(data.msg, data.code, null)
            else map(edit, data.data)
        }
    }

    // 水位统计
    fun getChartWaterStatistic(edit: ChartEdit?, observer: Observer<WaterStatistic>) {
        if (!checkOptions(edit?.option)) return // 选项未设置完整，不请求
        val params = getParams(edit?.option)
        viewModelScope.safeLaunch(observer) { repository.getChartWaterStatistic(params) }
    }

    /**
     * Uses the first option whose field matches. It returns value_show, falls back to value when
     * value_show is null or empty, and returns null when nothing matches.
     */
    fun getOptionsShow(list: List<ChartOption>?, field: String): String? {
        if (!list.isNullOrEmpty()) {
            list.forEach {
                if (it.field == field) {
                    val show = it.value_show
                    return if (show.isNullOrEmpty()) it.value else show
                }
            }
        }
        return null
    }

    /**
     * Returns the first match's value_api, which may itself be null.
     */
    fun getOptionsValue(list: List<ChartOption>?, field: String): String? {
        if (!list.isNullOrEmpty()) {
            list.forEach {
                if (it.field == field) {
                    return it.value_api
                }
            }
        }
        return null
    }

    /**
     * A null field or value is stored as "". For duplicate fields the later option overwrites the
     * earlier one, so two options with null fields collapse into one "" entry.
     */
    fun getParams(list: List<ChartOption>?): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                val field = it.field ?: ""
                val value = it.value_api ?: ""
                result[field] = value
            }
        }
        return result
    }

    // 图表 id 与各选项 field、value_api 拼接成的字符串
    fun getParamsKey(edit: ChartEdit?): String {
        return buildString {
            append(edit?.chart_id)
            append(",")
            edit?.option?.forEach {
                append(it.field)
                append("_")
                append(it.value_api)
                append("_")
            }
        }
    }

    /**
     * When oneDay is true the day format is used regardless of region.
     */
    fun getTime(time: Long, oneDay: Boolean): String {
        return if (oneDay) {
            oneDayTime(time)
        } else {
            // 中文 年月日，其他 日/月/年
            if (isChina) chineseTime(time) else otherTime(time)
        }
    }

    /**
     * A null chart is ignored; otherwise ChartUtils puts its no-data text on the chart.
     */
    fun showEmpty(chart: LineChart?) {
        chart ?: return
        utils.showNoDataText(chart)
    }

    /**
     * Hands the x-axis labels, such as the xValueList built in map, to ChartUtils; a null chart is
     * ignored.
     */
    fun updateChart(chart: LineChart?, labels: List<String>) {
        chart ?: return
        utils.showXValue(chart, labels)
    }

}
