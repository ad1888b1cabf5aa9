package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.BoardTab
import com.alvatec.farmuser.data.ChartCategory
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.PageList
import com.alvatec.farmuser.data.Report
import com.alvatec.farmuser.data.ReportType
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.SelectUnit
import com.alvatec.farmuser.data.SubGreenhouseInfo
import com.alvatec.farmuser.data.SystemMsg
import com.alvatec.farmuser.data.Thresholds
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.UserPlan
import com.alvatec.farmuser.data.UserZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend functions that fetch report, greenhouse, message, threshold, device,
// unit, user, board, chart, plan and zone data from the API, using the shared
// base parameters from getBaseParams().
class Repository(private val service: Api) {


    /**
     * The service request runs on Dispatchers.IO, so these functions can be called from the main
     * thread. An exception thrown by the service call leaves withContext and reaches the caller
     * unchanged.
     */
    suspend fun getReportList(greenhouseId: Int): Result<List<Report>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        // This key is written after getBaseParams() builds the map, so it replaces any base entry
        // with the same name.
        params["green_house_id"] = greenhouseId
        service.getReportList(params)
    }

    suspend fun getReportTypeList(): Result<List<ReportType>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getReportTypeList(params)
    }

    suspend fun getSubGreenhouse(greenhouseId: Int): Result<List<SubGreenhouseInfo>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["green_house_id"] = greenhouseId
        service.getSubGreenhouse(params)
    }

    /**
     * page is passed through as given, and no range check is made here.
     */
    suspend fun getSystemMsgList(page: Int): Result<PageList<SystemMsg>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["page"] = page
        service.getSystemMsgList(params)
    }

    suspend fun getThresholds(greenhouseId: Int): Result<Thresholds> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["green_house_id"] = greenhouseId
        service.getThresholds(params)
    }

    suspend fun getUnbindDevices(): Result<List<Device>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getUnbindDevices(params)
    }

    suspend fun getUnits(): Result<List<SelectUnit>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getUnits(params)
    }

    suspend fun getUser(): Result<User> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getUser(params)
    }

    suspend fun getUserBoardList(): Result<List<BoardTab>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getUserBoardList(params)
    }

    suspend fun getUserChartList(): Result<List<ChartCategory>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getUserChartList(params)
    }

    /**
     * Both the user and the page number come from the caller. Neither value is checked before the
     * request.
     */
    suspend fun getUserOrdPlanList(userId: Int, page: Int): Result<PageList<UserPlan>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["user_id"] = userId
        params["page"] = page
        service.getUserOrdPlanList(params)
    }

    /**
     * This call is keyed by user_id, unlike the report, sub-greenhouse and threshold calls, which
     * use green_house_id.
     */
    suspend fun getUserZoneList(userId: Int): Result<List<UserZone>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["user_id"] = userId
        service.getUserZoneList(params)
    }

}
