/*
 * Holds the state behind a board's chart detail screen and turns a chart's option list into
 * request parameters for the repository. Each chart fetch checks that every option has both field
 * and value_api, builds a map with getParams, and runs the repository call through safeLaunch on
 * viewModelScope, which reports to the given Observer. Some fetches take a chart argument, while
 * others read the lateinit bean, which must be assigned before they run; page and total add paging
 * and task type. Region lists are cached per instance: the get methods return a non-empty cache
 * directly, and only the save methods fill it. updateChartOption rebuilds the whole option list
 * with one option replaced and sends it back.
 */
package com.alvatec.farmuser.data.viewmodel.board

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.AlarmStatistic
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.ChartOption
import com.alvatec.farmuser.data.ChartOptionValue
import com.alvatec.farmuser.data.ChinaRegion
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.DeviceStatistic
import com.alvatec.farmuser.data.FarmRecord
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.TaskStatistic
import com.alvatec.farmuser.data.Town
import com.alvatec.farmuser.data.WaterStatistic
import com.alvatec.farmuser.data.chineseTime
import com.alvatec.farmuser.data.oneDayTime
import com.alvatec.farmuser.data.otherTime
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.safeLaunchNoResult
import com.alvatec.farmuser.external.chart.MPCharTestData
import com.alvatec.farmuser.external.chart.MPChartData

import kotlin.Pair

class ChartDetailViewModel(
    private val repository: Repository,
    val context: Context
) : ViewModel() {
    /**Board Id*/
    var boardId = 0

    /**看板名称*/
    var boardName = ""

    /**Chart Bean*/
    lateinit var bean: ChartEdit

    /**缓存*/
    var cache: Pair<String, Any?>? = null

    /**可选国家*/
    val countries: List<Country>

    /**是否中国*/
    private val isChina: Boolean

    /**任务统计类型：true 为 1，否则为 2*/
    var total = true

    /**分页页码*/
    var page = 1

    private val prefix1: String

    private val prefix2: String

    /**地区数据缓存*/
    private var tempChinaRegion = ArrayList<ChinaRegion>()
    /**
     * Only the keys "us" and "jp" have lists, and the map itself is read-only, so any other path
     * is never cached: save finds null and does nothing, and get always fetches.
     */
    private var tempForeignRegions = mapOf(
        "us" to ArrayList<Town>(),
        "jp" to ArrayList<Town>()
    )

    private val good: String

    private val ordinary: String

    private val bad: String

    private val disconnect: String

    /**
     * All strings are read once, at construction, from context resources. isChina is true only
     * when the current language string equals My_language.
     */
    init {
        good = context.getString(R.string.signal_good)
        ordinary = context.getString(R.string.signal_ordinary)
        bad = context.getString(R.string.signal_bad)
        disconnect = context.getString(R.string.signal_disconnect)
        prefix1 = context.getString(R.string.prefix1)
        prefix2 = context.getString(R.string.prefix2)

        val currentUse = context.getString(R.string.language)
        val target = context.getString(R.string.My_language)
        isChina = (currentUse == target)

        val china = Country(
            context.getString(R.string.country_cn),
            context.getString(R.string.country_cn_mobile),
            context.getString(R.string.country_cn_simple),
            "cn",
            0
        )
        val us = Country(
            context.getString(R.string.country_us),
            context.getString(R.string.country_us_mobile),
            context.getString(R.string.country_us_simple),
            "us",
            0
        )
        val jp = Country(
            context.getString(R.string.country_jp),
            context.getString(R.string.country_jp_mobile),
            context.getString(R.string.country_jp_simple),
            "jp",
            0
        )
        // countries is fixed to China, the US and Japan, in that order.
        countries = arrayListOf(china, us, jp)
    }

    private fun getValue(): String {
        return ""
    }

    /**检查传入的 ChartOption 是否齐全*/
    fun checkOptions(options: List<ChartOption>?): Boolean {
        // A null or empty list counts as incomplete, so no chart fetch is sent without options.
        if (options.isNullOrEmpty()) return false
        var enable = true
        options.forEach {
            // A single option missing field or value_api makes the whole list fail. For example,
            // [(a,"1"), (b,null)] gives false.
            if (it.field.isNullOrEmpty() || it.value_api.isNullOrEmpty()) enable = false
        }
        return enable
    }

    /**获取看板的图表列表*/
    fun getBoardChartList(observer: Observer<List<ChartEdit>>) {
        // Uses whatever boardId holds at call time, so boardId must be set first.
        viewModelScope.safeLaunch(observer) {
            repository.getBoardChartList(boardId)
        }
    }

    /**告警分布*/
    fun getChartAlarmDistribution(chart: ChartEdit?, observer: Observer<List<MPChartData>>) {
        // A null chart or incomplete options return without calling the observer at all, unlike
        // the bean-based fetches, which report onSuccess(null).
        if (chart == null || !checkOptions(chart.option)) return
        val params = getParams(chart.option)
        // The mapping lambda turns each list item into a chart entry of metric_name and count. A
        // null response or a null list yields null.
        viewModelScope.safeLaunch(observer,
            { data ->
                data?.list?.map { MPCharTestData(it.metric_name, it.count) }
            }) {
            repository.getChartAlarmDistribution(params)
        }
    }

    /**告警排行*/
    fun getChartAlarmRanking(chart: ChartEdit?, observer: Observer<List<MPChartData>>) {
        if (chart == null || !checkOptions(chart.option)) return
        val params = getParams(chart.option)
        // Same shape as the distribution chart, but entries are labelled by zone_name.
        viewModelScope.safeLaunch(observer,
            { data ->
                data?.list?.map { MPCharTestData(it.zone_name, it.count) }
            }) {
            repository.getChartAlarmRanking(params)
        }
    }

    /**告警统计*/
    fun getChartAlarmStatistic(chart: ChartEdit?, observer: Observer<AlarmStatistic>) {
        if (chart == null || !checkOptions(chart.option)) return
        val params = getParams(chart.option)
        viewModelScope.safeLaunch(observer) {
            repository.getChartAlarmStatistic(params)
        }
    }

    fun getChartDeviceStatistic(observer: Observer<DeviceStatistic>) {
        // Reads bean, so calling this before bean is assigned throws. Incomplete options are
        // reported as onSuccess(null) rather than dropped.
        if (!checkOptions(bean.option)) {
            observer.onSuccess(null)
            return
        }
        val params = getParams(bean.option)
        viewModelScope.safeLaunch(observer) {
            repository.getChartDeviceStatistic(params)
        }
    }

    /**农事记录*/
    fun getChartFarmingStatistic(observer: Observer<FarmRecord>) {
        if (!checkOptions(bean.option)) {
            observer.onSuccess(null)
            return
        }
        val params = getParams(bean.option)
        // page is written after the option entries, so it replaces any option whose field is
        // "page".
        params["page"] = page
        viewModelScope.safeLaunch(observer) {
            repository.getChartFarmingStatistic(params)
        }
    }

    /**任务统计*/
    fun getChartTaskStatistic(observer: Observer<TaskStatistic>) {
        if (!checkOptions(bean.option)) {
            observer.onSuccess(null)
            return
        }
        val params = getParams(bean.option)
        params.put("page", page)
        // Overrides any task_type option. total = true sends 1 and false sends 2.
        params.put("task_type", if (total) 1 else 2)
        viewModelScope.safeLaunch(observer) {
            repository.getChartTaskStatistic(params)
        }
    }

    /**用水统计*/
    fun getChartWaterStatistic(chart: ChartEdit?, observer: Observer<WaterStatistic>) {
        if (chart == null || !checkOptions(chart.option)) return
        val params = getParams(chart.option)
        viewModelScope.safeLaunch(observer) {
            repository.getChartWaterStatistic(params)
        }
    }

    /**有缓存时直接返回缓存的中国地区数据，否则请求*/
    fun getChinaRegion(observer: Observer<List<ChinaRegion>?>) {
        // Returns a copy, so callers cannot change the cached list.
        if (tempChinaRegion.isNotEmpty()) {
            observer.onSuccess(tempChinaRegion.toList())
            return
        }
        // This method does not store the response; the cache fills only when saveChinaRegion is
        // called with it.
        viewModelScope.safeLaunchNoResult(observer) {
            repository.getChina()
        }
    }

    /**有缓存时直接返回缓存的地区数据，否则请求*/
    fun getForeignRegion(path: String, observer: Observer<List<Town>?>) {
        val cached = tempForeignRegions[path]
        // A missing key and an empty list both lead to a request.
        if (!cached.isNullOrEmpty()) {
            observer.onSuccess(cached.toList())
            return
        }
        viewModelScope.safeLaunchNoResult(observer) {
            repository.getForeignRegion(path)
        }
    }

    /**
     * Returns the value_api of the first option whose field matches. It returns null when options
     * is null, when nothing matches, or when the match has a null value_api.
     */
    fun getOptionsValue(options: List<ChartOption>?, field: String): String? {
        options?.forEach { option ->
            if (option.field == field) return option.value_api
        }
        return null
    }

    /**从编辑好的 Options 组合 hashMap*/
    fun getParams(options: List<ChartOption>?): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        options?.forEach {
            // A null field or value_api becomes "", so two options with null fields both land on
            // key "" and the later one wins.
            params[it.field.let { f -> f ?: "" }] = it.value_api.let { v -> v ?: "" }
        }
        return params
    }

    /**由 Options 拼接出的 Key*/
    fun getParamsKey(options: List<ChartOption>?): String {
        // For example, chart 5 with (a,"1") and (b,"2") gives "5,a_1_b_2_", the key the board caches
        // under. A null field or value_api is written as "null".
        val sb = StringBuilder()
        sb.append(bean.chart_id)
        sb.append(",")
        options?.forEach {
            sb.append(it.field)
            sb.append("_")
            sb.append(it.value_api)
            sb.append("_")
        }
        return sb.toString()
    }

    fun getTime(time: Long, isToday: Boolean): String {
        // Today's times always use oneDayTime, whatever the language. Other times use chineseTime
        // only when isChina.
        return if (isToday) oneDayTime(time)
        else if (isChina) chineseTime(time)
        else otherTime(time)
    }

    /**
     * Unlike isChina, this reads the resources again on every call.
     */
    fun isAmerica() = (context.getString(R.string.language_us) == context.getString(R.string.language))

    /**
     * Reads bean, so bean must be assigned before this is called.
     */
    fun isFarming() = (bean.chart_id == 10)

    /**是否是第一页*/
    fun isRefresh() = (page == 1)

    /***
     * 打开选择列表
     * @param field 选项字段
     *
     * */
    fun openOption(
        field: String,
        observer: Observer<List<ChartOptionValue>?>
    ) {
        // chart_id is read from bean before launching, so the request uses the id current at call
        // time.
        val chartId = bean.chart_id
        viewModelScope.safeLaunch(observer) {
            repository.getChartParamOptionList(chartId, field)
        }
    }

    /**缓存中国数据，把语言写进 town*/
    fun saveChinaRegion(data: List<ChinaRegion>?) {
        // The cache is cleared before the null check, so null data leaves it empty and the next
        // getChinaRegion fetches again.
        tempChinaRegion.clear()
        if (data == null) return
        val language = context.getString(R.string.language)
        // Only third-level entries get the language. A first- or second-level entry with null
        // children is skipped, along with everything under it.
        data.forEach { d ->
            if (d.children == null) return@forEach
            d.children!!.forEach { c ->
                if (c.children == null) return@forEach
                c.children!!.forEach { t ->
                    t.language = language
                }
            }
        }
        tempChinaRegion.addAll(data)
    }

    /**缓存其他国家数据，把语言写进 town*/
    fun saveForeignRegion(path: String, data: List<Town>?) {
        // Clears before the null check, as in saveChinaRegion. For a path other than "us" or "jp",
        // both clear and addAll do nothing.
        tempForeignRegions[path]?.clear()
        if (data == null) return
        val language = context.getString(R.string.language)
        data.forEach { it.language = language }
        tempForeignRegions[path]?.addAll(data)
    }

    fun updateChartOption(
        chart: ChartEdit,
        option: ChartOption,
        value: ChartOptionValue,
        observer: Observer<Any>
    ) {
        // The capacity of 3 is only a starting size. The map still holds the three entries put
        // below.
        val params = HashMap<String, Any>(3)
        params["board_id"] = boardId
        params["board_chart_id"] = chart.board_chart_id
        // single is true only for chart 11 when the edited field is greenhouse_id. It enables the
        // task_type default below.
        val single = (chart.chart_id == 11 && option.field == "greenhouse_id")
        // The full option list is rebuilt from chart.option, and a null list is sent as an empty
        // one. The option equal to the edited one takes the new value and value_api but keeps its
        // own title and field.
        params["option"] = chart.option?.map { o ->
            HashMap<String, Any>(5).also { map ->
                if (o == option) {
                    map["title"] = option.title.let { f -> f ?: "" }
                    map["field"] = option.field.let { f -> f ?: "" }
                    map["value"] = value.value.let { v -> v ?: "" }
                    map["value_api"] = value.value_api.let { v -> v ?: "" }
                } else {
                    map["title"] = o.title.let { f -> f ?: "" }
                    map["field"] = o.field.let { f -> f ?: "" }
                    // 未选择任务类型时，取 value_api 为 "1" 的默认项
                    val apiValue = if (single && o.field == "task_type"
                        && o.value.isNullOrEmpty() && o.value_api.isNullOrEmpty()
                    ) {
                        // If no default entry has value_api "1", both value and value_api are sent
                        // as "".
                        val n = o.default?.find { t -> t.value_api == "1" }
                        map["value"] = n?.value.let { v -> v ?: "" }
                        n?.value_api.let { v -> v ?: "" }
                    } else {
                        map["value"] = o.value.let { f -> f ?: "" }
                        o.value_api.let { f -> f ?: "" }
                    }
                    map["value_api"] = apiValue
                }
                // Every option, including the edited one, carries its default list as
                // value/value_api maps, with nulls sent as "".
                map["default"] = ArrayList<Any>().also { l ->
                    o.default?.forEach { df ->
                        val m = HashMap<String, Any>()
                        m["value"] = df.value.let { v -> v ?: "" }
                        m["value_api"] = df.value_api.let { v -> v ?: "" }
                        l.add(m)
                    }
                }
            }
        } ?: ArrayList<Any>()
        // The observer receives the repository's result. The local chart object is not updated
        // here.
        viewModelScope.safeLaunch(observer) {
            repository.updateChartOption(params)
        }
    }
}
