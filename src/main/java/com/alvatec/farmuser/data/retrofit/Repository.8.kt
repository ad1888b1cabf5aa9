package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.AlarmDistributionList
import com.alvatec.farmuser.data.AlarmRankingList
import com.alvatec.farmuser.data.AlarmStatistic
import com.alvatec.farmuser.data.CameraInfo
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.ChartOptionValue
import com.alvatec.farmuser.data.DeviceStatistic
import com.alvatec.farmuser.data.FarmRecord
import com.alvatec.farmuser.data.Forecast
import com.alvatec.farmuser.data.MetricTrend
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.TaskStatistic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Chart data requests: each merges its parameters into the base parameters and calls the API.
class Repository(private val service: Api) {

    /** 查询数据面板 */
    suspend fun getBoardChartList(id: Int): Result<List<ChartEdit>> {
        // The API call runs on the IO dispatcher. The caller suspends until the Result comes back
        // and then resumes in its own context.
        return withContext(Dispatchers.IO) {
            val params = getBaseParams().apply {
                // The board id is set after the base parameters, so it replaces any base entry of
                // the same key.
                this["board_id"] = id
            }
            service.getBoardChartList(params)
        }
    }

    /** 查询监控摄像头 */
    suspend fun getCameraList(): Result<List<CameraInfo>> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            service.getCameraList(params)
        }
    }

    /** 查询报警分布 */
    suspend fun getChartAlarmDistribution(params: Map<String, Any>): Result<AlarmDistributionList> {
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                // Caller entries are written after the base parameters, so a caller key that
                // matches a base key replaces the base value. An empty map sends only the base
                // parameters.
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartAlarmDistribution(p)
        }
    }

    /** 查询报警排行 */
    suspend fun getChartAlarmRanking(params: Map<String, Any>): Result<AlarmRankingList> {
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartAlarmRanking(p)
        }
    }

    /** 查询报警统计 */
    suspend fun getChartAlarmStatistic(params: Map<String, Any>): Result<AlarmStatistic> {
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                // The same rule applies here: later writes win, so caller values override base
                // values on matching keys.
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartAlarmStatistic(p)
        }
    }

    /** 查询设备统计 */
    suspend fun getChartDeviceStatistic(params: Map<String, Any>): Result<DeviceStatistic> {
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartDeviceStatistic(p)
        }
    }

    /** 查询农事统计 */
    suspend fun getChartFarmingStatistic(params: Map<String, Any>): Result<FarmRecord> {
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartFarmingStatistic(p)
        }
    }

    /** 查询指标走势 */
    suspend fun getChartMetricTrend(params: Map<String, Any>): Result<List<MetricTrend>> {
        return withContext(Dispatchers.IO) {
            val form = getBaseParams().apply {
                // The same rule applies here: caller entries are applied after the base
                // parameters, so they override on any matching key.
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartMetricTrend(form)
        }
    }

    /** 查询图表参数选项列表 */
    suspend fun getChartParamOptionList(chartId: Int, field: String): Result<List<ChartOptionValue>> {
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                // Both values are written after the base parameters, so they take precedence over
                // any base entries with these keys.
                this["chart_id"] = chartId
                this["field"] = field
            }
            service.getChartParamOptionList(p)
        }
    }

    /** 查询图表降雨预报 */
    suspend fun getChartRainForecast(city: String): Result<Forecast> {
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                // The city string is sent as given. Nothing here checks it for emptiness or
                // format.
                this["city"] = city
            }
            service.getChartRainForecast(p)
        }
    }

    /** 查询任务统计 */
    suspend fun getChartTaskStatistic(params: Map<String, Any>): Result<TaskStatistic> {
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartTaskStatistic(p)
        }
    }
}
