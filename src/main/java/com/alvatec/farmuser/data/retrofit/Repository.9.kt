package com.alvatec.farmuser.data.retrofit

import android.content.Context
import com.alvatec.farmuser.data.ChinaRegion
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.Forecast
import com.alvatec.farmuser.data.MetricTrend
import com.alvatec.farmuser.data.Result
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 数据仓库
 * 负责关联 api 的调用
 */
private var sRepository: Repository? = null

/**
 * Only the first Context passed is kept; later calls return that instance and ignore their context
 * argument.
 */
class Repository private constructor(val context: Context) {
    companion object {
        fun getInstance(context: Context): Repository {
            if (sRepository == null) {
                sRepository = Repository(context)
            }
            return sRepository!!
        }
    }

    private val service = Api.get(this.context)

    /**
     * A new TreeMap on each call, so callers may add to it freely. Keys come out in sorted string
     * order, e.g. "device_id", "end_time", "metric_id", "start_time".
     */
    private fun getBaseParams(): MutableMap<String, Any> {
        return TreeMap()
    }

    /**
     * The call runs on Dispatchers.IO, so callers may invoke it from the main thread.
     */
    suspend fun getChartTempForecast(city: String): Result<Forecast> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["city"] = city
        service.getChartTempForecast(map)
    }

    suspend fun getChartWaterStatistic(map: Map<String, Any>) =
        withContext(Dispatchers.IO) {
            val params = getBaseParams()
            // Copies the caller's entries into a new sorted map, leaving the caller's map
            // unchanged. A caller key matching an existing entry overwrites it.
            params.putAll(map)
            service.getChartWaterStatistic(params)
        }

    suspend fun getChina(): List<ChinaRegion> = withContext(Dispatchers.IO) {
        service.getChinaRegion()
    }

    suspend fun getCurrAlarmMessage(id: Int) = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["green_house_id"] = id
        service.getCurrAlarmMessage(map)
    }

    suspend fun getDeviceCtrlLogs(map: Map<String, Any>) = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(map)
        service.getDeviceCtrlLogs(params)
    }

    suspend fun getDeviceMetricData(
        deviceId: Int,
        metricId: Int,
        start: Long,
        end: Long
    ): Result<List<MetricTrend>> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["device_id"] = deviceId
        map["metric_id"] = metricId
        map["start_time"] = start
        map["end_time"] = end
        service.getDeviceMetricData(map)
    }

    suspend fun getDeviceMetrics(id: Int, start: Long, end: Long) =
        withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["id"] = id
            map["start_time"] = start
            map["end_time"] = end
            service.getDeviceMetrics(map)
        }

    suspend fun getDeviceNodes(id: Int) = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["id"] = id
        service.getDeviceNodes(map)
    }

    suspend fun getDeviceToken(id: Int) = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["device_id"] = id
        service.getDeviceToken(map)
    }

    suspend fun getDevices(): Result<List<Device>> = withContext(Dispatchers.IO) {
        // Sends only the base params, which are empty here.
        val map = getBaseParams()
        service.getDevices(map)
    }

    suspend fun getEditGoodsInfo(id: Int) =
        withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["id"] = id
            service.getEditGoodsInfo(map)
        }
}
