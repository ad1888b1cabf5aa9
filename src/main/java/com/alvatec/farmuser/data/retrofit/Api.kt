/*
 * Declares the backend calls as a Retrofit interface of suspend functions. Retrofit builds the
 * implementation, and each call suspends the calling coroutine until the response body is decoded
 * into the declared return type. A status outside 2xx throws Retrofit's own HttpException, not the
 * app's HttpException of the same simple name. Almost every method posts a String-keyed map as the
 * JSON body. getPublicKey and getForeignRegion instead put their single argument in the query
 * string, getChinaRegion sends no argument, and upload posts a multipart body the caller has
 * already built.
 */
package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.AlarmDistributionList
import com.alvatec.farmuser.data.AlarmRankingList
import com.alvatec.farmuser.data.AlarmStatistic
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.BindToken
import com.alvatec.farmuser.data.BoardTab
import com.alvatec.farmuser.data.CameraDevicePageList
import com.alvatec.farmuser.data.CameraInfo
import com.alvatec.farmuser.data.CameraShot
import com.alvatec.farmuser.data.ChartCategory
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.ChartOptionValue
import com.alvatec.farmuser.data.ChinaRegion
import com.alvatec.farmuser.data.CropItem
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.DeviceLog
import com.alvatec.farmuser.data.DeviceMetricInfo
import com.alvatec.farmuser.data.DeviceMetricTab
import com.alvatec.farmuser.data.DeviceNode
import com.alvatec.farmuser.data.DeviceStatistic
import com.alvatec.farmuser.data.DeviceToken
import com.alvatec.farmuser.data.DeviceType
import com.alvatec.farmuser.data.DomainList
import com.alvatec.farmuser.data.EditGoodsInfo
import com.alvatec.farmuser.data.Farm
import com.alvatec.farmuser.data.FarmRecord
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.FilterGreenHouse
import com.alvatec.farmuser.data.Forecast
import com.alvatec.farmuser.data.GoodsInfo
import com.alvatec.farmuser.data.GoodsList
import com.alvatec.farmuser.data.GoodsStockSelList
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.GoodsType2
import com.alvatec.farmuser.data.GreenHouse
import com.alvatec.farmuser.data.GreenHouseBaseData
import com.alvatec.farmuser.data.GreenHouseList
import com.alvatec.farmuser.data.GreenHouseRegion
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.Instruction
import com.alvatec.farmuser.data.ItemBatch
import com.alvatec.farmuser.data.ItemDeviceBoard
import com.alvatec.farmuser.data.Login
import com.alvatec.farmuser.data.LoginOrBindWeChat
import com.alvatec.farmuser.data.LoginTokenData
import com.alvatec.farmuser.data.Machine
import com.alvatec.farmuser.data.MachineDetail
import com.alvatec.farmuser.data.MachineList
import com.alvatec.farmuser.data.MachineType
import com.alvatec.farmuser.data.MachineUseHistory
import com.alvatec.farmuser.data.MessageOverview
import com.alvatec.farmuser.data.MetricTrend
import com.alvatec.farmuser.data.MissionList
import com.alvatec.farmuser.data.MsgAlarm
import com.alvatec.farmuser.data.MsgPlan
import com.alvatec.farmuser.data.NaviList
import com.alvatec.farmuser.data.PageList
import com.alvatec.farmuser.data.PasswordResult
import com.alvatec.farmuser.data.PasswordToken
import com.alvatec.farmuser.data.PlanDetail
import com.alvatec.farmuser.data.PlanHistory
import com.alvatec.farmuser.data.PlanTotal
import com.alvatec.farmuser.data.PlotAlarm
import com.alvatec.farmuser.data.PublicKey
import com.alvatec.farmuser.data.RecoveryDetail
import com.alvatec.farmuser.data.RecoveryStatisticsPageList
import com.alvatec.farmuser.data.RegionItem
import com.alvatec.farmuser.data.Report
import com.alvatec.farmuser.data.ReportType
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.Role
import com.alvatec.farmuser.data.SelectUnit
import com.alvatec.farmuser.data.SpecItem
import com.alvatec.farmuser.data.StaffInfo
import com.alvatec.farmuser.data.StaffResult
import com.alvatec.farmuser.data.SubGreenhouseInfo
import com.alvatec.farmuser.data.SystemMsg
import com.alvatec.farmuser.data.TaskStatistic
import com.alvatec.farmuser.data.Thresholds
import com.alvatec.farmuser.data.Town
import com.alvatec.farmuser.data.UploadResult
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.UserPlan
import com.alvatec.farmuser.data.UserZone
import com.alvatec.farmuser.data.Variety
import com.alvatec.farmuser.data.VideoUrl
import com.alvatec.farmuser.data.WareHouse
import com.alvatec.farmuser.data.WaterStatistic
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend endpoints: each one is POST api/<method name> with the request map as a JSON body,
 * answered with the {code, msg, data} envelope.
 */
interface Api {

    @POST("api/addBoardChart") suspend fun addBoardChart(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * Result<Any> leaves the data untyped, so no model class is bound to what the server returns
     * there. Most calls here share this shape, and calls with identical signatures can be swapped
     * by mistake without any compile error.
     */
    @POST("api/addDeviceToGreenhouse") suspend fun addDeviceToGreenhouse(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addFarm") suspend fun addFarm(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addFarmNoticeMsg") suspend fun addFarmNoticeMsg(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addFarmingCate") suspend fun addFarmingCate(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addGoods") suspend fun addGoods(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addGoodsType") suspend fun addGoodsType(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * Greenhouses and sub-greenhouses have separate add, edit and delete paths (addSubGreenhouse,
     * editSubGreenhouse, deleteSubGreenhouse). All six return untyped data.
     */
    @POST("api/addGreenhouse") suspend fun addGreenhouse(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addMachine") suspend fun addMachine(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addMachineType") suspend fun addMachineType(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * Plan goods, machines and workers each have their own add and edit paths below, but
     * delPlanGoods is the only per-part delete; delPlan removes the plan itself.
     */
    @POST("api/addOrdinaryPlan") suspend fun addOrdinaryPlan(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addPlanGoods") suspend fun addPlanGoods(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addPlanMachine") suspend fun addPlanMachine(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addPlanWorker") suspend fun addPlanWorker(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addRecord") suspend fun addRecord(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * addRecovery and addRecoveryByUser have the same signature. Only the path tells them apart,
     * so the compiler won't catch a call to the wrong one.
     */
    @POST("api/addRecovery") suspend fun addRecovery(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addRecoveryByUser") suspend fun addRecoveryByUser(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addRegion") suspend fun addRegion(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addReport") suspend fun addReport(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addSpec") suspend fun addSpec(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * addStaff is the only add call whose data is typed. It is decoded as a PasswordResult.
     */
    @POST("api/addStaff") suspend fun addStaff(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PasswordResult>
    @POST("api/addSubGreenhouse") suspend fun addSubGreenhouse(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addUserBoard") suspend fun addUserBoard(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/addVariety") suspend fun addVariety(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * bindDeviceFarmToGreen has the same map-in, untyped-out signature as addDeviceToGreenhouse,
     * so only the method name separates the two requests.
     */
    @POST("api/bindDeviceFarmToGreen") suspend fun bindDeviceFarmToGreen(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/bindEmail") suspend fun bindEmail(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * Of bindFirst, bindSecond and bindThird, only the last two carry typed data: a BindToken and
     * a LoginTokenData respectively.
     */
    @POST("api/bindFirst") suspend fun bindFirst(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/bindPhone") suspend fun bindPhone(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/bindSecond") suspend fun bindSecond(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<BindToken>
    /**
     * LoginTokenData is returned only here. login answers with a Login and loginOrBindWeChat with
     * a LoginOrBindWeChat.
     */
    @POST("api/bindThird") suspend fun bindThird(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<LoginTokenData>
    @POST("api/changeEmail") suspend fun changeEmail(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * changePassword and changePwd are distinct paths with identical signatures. Renaming either
     * would change the URL it posts to.
     */
    @POST("api/changePassword") suspend fun changePassword(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/changePhone") suspend fun changePhone(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/changePwd") suspend fun changePwd(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * checkDevice is the only check call with typed data, a DeviceType. checkEmailCode and
     * checkSmsCode return untyped data.
     */
    @POST("api/checkDevice") suspend fun checkDevice(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<DeviceType>
    @POST("api/checkEmailCode") suspend fun checkEmailCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/checkSmsCode") suspend fun checkSmsCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/clearToken") suspend fun clearToken(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/commentPlan") suspend fun commentPlan(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * The three camera control calls (direction, flip, focal length) each return untyped data.
     * Only the params map says what to change.
     */
    @POST("api/controlDirection") suspend fun controlDirection(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/controlFlip") suspend fun controlFlip(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/controlFocalLength") suspend fun controlFocalLength(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * Plan removals use the del prefix (delPlan, delPlanGoods) while other entities use delete.
     * The names are part of the URL, so they cannot be made uniform here without changing the
     * request paths.
     */
    @POST("api/delPlan") suspend fun delPlan(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/delPlanGoods") suspend fun delPlanGoods(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/deleteBoard") suspend fun deleteBoard(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/deleteBoardChart") suspend fun deleteBoardChart(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/deleteDevice") suspend fun deleteDevice(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/deleteGoods") suspend fun deleteGoods(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/deleteGreenhouse") suspend fun deleteGreenhouse(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/deleteMachine") suspend fun deleteMachine(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/deleteReport") suspend fun deleteReport(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/deleteStaff") suspend fun deleteStaff(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/deleteSubGreenhouse") suspend fun deleteSubGreenhouse(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * deposit and storage share one signature and both return untyped data.
     */
    @POST("api/deposit") suspend fun deposit(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * The path is just api/edit, with no entity in its name, so nothing in the signature limits
     * which fields params may carry.
     */
    @POST("api/edit") suspend fun edit(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/editGoods") suspend fun editGoods(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/editGreenhouse") suspend fun editGreenhouse(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/editMachine") suspend fun editMachine(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/editOrdinaryPlan") suspend fun editOrdinaryPlan(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/editPlanGoods") suspend fun editPlanGoods(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/editPlanMachine") suspend fun editPlanMachine(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/editPlanWorker") suspend fun editPlanWorker(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/editReport") suspend fun editReport(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/editStaff") suspend fun editStaff(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/editSubGreenhouse") suspend fun editSubGreenhouse(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * Methods are sorted by name in case-sensitive character order, which places findPwdFour
     * before findPwdThree and findPwdTwo. Of the three, only findPwdThree has typed data, a
     * PasswordToken, the same type registerTwo returns.
     */
    @POST("api/findPwdFour") suspend fun findPwdFour(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/findPwdThree") suspend fun findPwdThree(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PasswordToken>
    @POST("api/findPwdTwo") suspend fun findPwdTwo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/finishOrdinaryPlan") suspend fun finishOrdinaryPlan(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * The generic PageList wrapper is shared by seven calls: alarms, device control logs, machine
     * uses, plan messages, recovery details, system messages and user plans, each with its own
     * element type.
     */
    @POST("api/getAlarmList") suspend fun getAlarmList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PageList<MsgAlarm>>
    /**
     * Every getAll call returns a list inside Result except getAllUser, which returns a
     * StaffResult object.
     */
    @POST("api/getAllCrop") suspend fun getAllCrop(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<CropItem>>
    @POST("api/getAllFarmingCate") suspend fun getAllFarmingCate(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<FarmingCate>>
    @POST("api/getAllGoodsType") suspend fun getAllGoodsType(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<GoodsType>>
    /**
     * Greenhouses come back in three shapes: List<FilterGreenHouse> here, List<GreenHouse> from
     * getPlantedGreenhouseList and a GreenHouseList object from getGreenhouseList. A change to one
     * model does not carry over to the others.
     */
    @POST("api/getAllGreenhouse") suspend fun getAllGreenhouse(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<FilterGreenHouse>>
    @POST("api/getAllMachine") suspend fun getAllMachine(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<Machine>>
    @POST("api/getAllRole") suspend fun getAllRole(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<Role>>
    @POST("api/getAllSpec") suspend fun getAllSpec(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<SpecItem>>
    @POST("api/getAllUser") suspend fun getAllUser(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<StaffResult>
    @POST("api/getAllVariety") suspend fun getAllVariety(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<Variety>>
    @POST("api/getAuth") suspend fun getAuth(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<Auth>>
    @POST("api/getBoardChartList") suspend fun getBoardChartList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<ChartEdit>>
    @POST("api/getCameraList") suspend fun getCameraList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<CameraInfo>>
    /**
     * Each chart call has its own data model, except getChartRainForecast and
     * getChartTempForecast, which both decode into Forecast. getChartMetricTrend decodes into the
     * same List<MetricTrend> as getDeviceMetricData.
     */
    @POST("api/getChartAlarmDistribution") suspend fun getChartAlarmDistribution(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<AlarmDistributionList>
    @POST("api/getChartAlarmRanking") suspend fun getChartAlarmRanking(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<AlarmRankingList>
    @POST("api/getChartAlarmStatistic") suspend fun getChartAlarmStatistic(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<AlarmStatistic>
    @POST("api/getChartDeviceStatistic") suspend fun getChartDeviceStatistic(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<DeviceStatistic>
    @POST("api/getChartFarmingStatistic") suspend fun getChartFarmingStatistic(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<FarmRecord>
    @POST("api/getChartMetricTrend") suspend fun getChartMetricTrend(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<MetricTrend>>
    @POST("api/getChartParamOptionList") suspend fun getChartParamOptionList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<ChartOptionValue>>
    @POST("api/getChartRainForecast") suspend fun getChartRainForecast(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Forecast>
    @POST("api/getChartTaskStatistic") suspend fun getChartTaskStatistic(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<TaskStatistic>
    @POST("api/getChartTempForecast") suspend fun getChartTempForecast(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Forecast>
    @POST("api/getChartWaterStatistic") suspend fun getChartWaterStatistic(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<WaterStatistic>
    /**
     * With no parameter at all, Retrofit still sends a POST, with an empty body. The return type
     * is a bare list with no Result around it, so the response body itself must be the JSON array.
     */
    @POST("api/getChinaRegion") suspend fun getChinaRegion(): List<ChinaRegion>
    /**
     * getCurrAlarmMessage returns a list of PlotAlarm, while getAlarmList returns a PageList of
     * MsgAlarm. The two are different models.
     */
    @POST("api/getCurrAlarmMessage") suspend fun getCurrAlarmMessage(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<PlotAlarm>>
    @POST("api/getDeviceCtrlLogs") suspend fun getDeviceCtrlLogs(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PageList<DeviceLog>>
    @POST("api/getDeviceMetricData") suspend fun getDeviceMetricData(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<MetricTrend>>
    @POST("api/getDeviceMetrics") suspend fun getDeviceMetrics(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<DeviceMetricTab>>
    @POST("api/getDeviceNodes") suspend fun getDeviceNodes(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<DeviceNode>>
    @POST("api/getDeviceToken") suspend fun getDeviceToken(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<DeviceToken>
    /**
     * getDevices, getMetricDeviceList and getUnbindDevices all decode into List<Device>, so a
     * field added to Device appears in all three.
     */
    @POST("api/getDevices") suspend fun getDevices(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<Device>>
    @POST("api/getEditGoodsInfo") suspend fun getEditGoodsInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<EditGoodsInfo>
    @POST("api/getFarms") suspend fun getFarms(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<Farm>>
    /**
     * The country argument is URL-encoded into the query string, not the body. Like
     * getChinaRegion, this call returns a bare list, so Town objects are decoded directly from the
     * top-level array.
     */
    @POST("api/getForeignRegion") suspend fun getForeignRegion(@Query("country") country: String): List<Town>
    @POST("api/getGallery") suspend fun getGallery(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<CameraDevicePageList>
    /**
     * getGoods returns List<GoodsType2>, a different model from the List<GoodsType> of
     * getAllGoodsType.
     */
    @POST("api/getGoods") suspend fun getGoods(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<GoodsType2>>
    /**
     * DomainList wraps only this call's results.
     */
    @POST("api/getGoodsBatchList") suspend fun getGoodsBatchList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<DomainList<ItemBatch>>
    @POST("api/getGoodsInfo") suspend fun getGoodsInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<GoodsInfo>
    @POST("api/getGoodsList") suspend fun getGoodsList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<GoodsList>
    @POST("api/getGoodsStockSelList") suspend fun getGoodsStockSelList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<GoodsStockSelList>
    /**
     * Goods units come back as InPutGoodsUnit here but as SelectUnit from getUnits. The two lists
     * use separate models.
     */
    @POST("api/getGoodsUnitList") suspend fun getGoodsUnitList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<InPutGoodsUnit>>
    @POST("api/getGreenhouseBaseInfo") suspend fun getGreenhouseBaseInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<GreenHouseBaseData>
    @POST("api/getGreenhouseList") suspend fun getGreenhouseList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<GreenHouseList>
    /**
     * getInfo decodes a StaffInfo, while getUser decodes a User.
     */
    @POST("api/getInfo") suspend fun getInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<StaffInfo>
    @POST("api/getInstructions") suspend fun getInstructions(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<Instruction>>
    @POST("api/getLastCameraShot") suspend fun getLastCameraShot(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<CameraShot>
    /**
     * getLatestMetricDataWithAllDevice decodes into ItemDeviceBoard rows, not the MetricTrend
     * lists of the other metric calls.
     */
    @POST("api/getLatestMetricDataWithAllDevice") suspend fun getLatestMetricDataWithAllDevice(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<ItemDeviceBoard>>
    @POST("api/getMachineAllType") suspend fun getMachineAllType(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<MachineType>>
    /**
     * Machines come back as List<Machine> from getAllMachine but as List<MachineList> here,
     * grouped under a type.
     */
    @POST("api/getMachineByType") suspend fun getMachineByType(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<MachineList>>
    @POST("api/getMachineDetail") suspend fun getMachineDetail(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<MachineDetail>
    @POST("api/getMachineUses") suspend fun getMachineUses(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PageList<MachineUseHistory>>
    @POST("api/getMetricDataInfo") suspend fun getMetricDataInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<DeviceMetricInfo>>
    @POST("api/getMetricDeviceList") suspend fun getMetricDeviceList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<Device>>
    @POST("api/getNaviList") suspend fun getNaviList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<NaviList>
    /**
     * getOrdPlanList and getRecordList both decode into MissionList.
     */
    @POST("api/getOrdPlanList") suspend fun getOrdPlanList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<MissionList>
    /**
     * getOrdPlanTdTotal and unrealCount both decode into PlanTotal.
     */
    @POST("api/getOrdPlanTdTotal") suspend fun getOrdPlanTdTotal(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PlanTotal>
    @POST("api/getOrdinaryPlanDetail") suspend fun getOrdinaryPlanDetail(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PlanDetail>
    @POST("api/getPlanHistory") suspend fun getPlanHistory(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<PlanHistory>>
    @POST("api/getPlanMsgList") suspend fun getPlanMsgList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PageList<MsgPlan>>
    @POST("api/getPlantedGreenhouseList") suspend fun getPlantedGreenhouseList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<GreenHouse>>
    /**
     * Like getForeignRegion, the platform argument goes in the query string. Unlike it, the answer
     * is still wrapped in Result.
     */
    @POST("api/getPublicKey") suspend fun getPublicKey(@Query("platform") platform: String): Result<PublicKey>
    @POST("api/getRecordList") suspend fun getRecordList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<MissionList>
    @POST("api/getRecoveryDetailList") suspend fun getRecoveryDetailList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PageList<RecoveryDetail>>
    /**
     * Recovery statistics use their own RecoveryStatisticsPageList type rather than the generic
     * PageList that getRecoveryDetailList uses.
     */
    @POST("api/getRecoveryStatisticsList") suspend fun getRecoveryStatisticsList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<RecoveryStatisticsPageList>
    @POST("api/getRegionList") suspend fun getRegionList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<RegionItem>>
    @POST("api/getReportList") suspend fun getReportList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<Report>>
    @POST("api/getReportTypeList") suspend fun getReportTypeList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<ReportType>>
    @POST("api/getSubGreenhouse") suspend fun getSubGreenhouse(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<SubGreenhouseInfo>>
    @POST("api/getSystemMsgList") suspend fun getSystemMsgList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PageList<SystemMsg>>
    /**
     * The read path is plural (getThresholds) and the write path singular (updateThreshold). Both
     * names are part of the URLs.
     */
    @POST("api/getThresholds") suspend fun getThresholds(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Thresholds>
    @POST("api/getUnbindDevices") suspend fun getUnbindDevices(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<Device>>
    @POST("api/getUnits") suspend fun getUnits(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<SelectUnit>>
    @POST("api/getUser") suspend fun getUser(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<User>
    @POST("api/getUserBoardList") suspend fun getUserBoardList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<BoardTab>>
    @POST("api/getUserChartList") suspend fun getUserChartList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<ChartCategory>>
    @POST("api/getUserOrdPlanList") suspend fun getUserOrdPlanList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PageList<UserPlan>>
    @POST("api/getUserZoneList") suspend fun getUserZoneList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<UserZone>>
    @POST("api/getWarehouse") suspend fun getWarehouse(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<WareHouse>>
    @POST("api/getZoneList") suspend fun getZoneList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<GreenHouseRegion>>
    /**
     * login, loginFarms and loginOrBindWeChat are separate paths. Only loginFarms returns untyped
     * data.
     */
    @POST("api/login") suspend fun login(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Login>
    @POST("api/loginFarms") suspend fun loginFarms(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/loginOrBindWeChat") suspend fun loginOrBindWeChat(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<LoginOrBindWeChat>
    @POST("api/logoff") suspend fun logoff(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * logout and logoff share one signature and both return untyped data, so only the name
     * distinguishes them.
     */
    @POST("api/logout") suspend fun logout(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/overview") suspend fun overview(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<MessageOverview>>
    @POST("api/postNodeAction") suspend fun postNodeAction(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * Of the two reget steps, only regetNodeListStep2 returns data, a List<DeviceNode>, the same
     * type getDeviceNodes returns.
     */
    @POST("api/regetNodeListStep1") suspend fun regetNodeListStep1(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/regetNodeListStep2") suspend fun regetNodeListStep2(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<List<DeviceNode>>
    @POST("api/registerOne") suspend fun registerOne(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/registerThree") suspend fun registerThree(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * Of the three register steps, only registerTwo carries typed data, a PasswordToken.
     */
    @POST("api/registerTwo") suspend fun registerTwo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PasswordToken>
    /**
     * remainData is the only call whose data is decoded as a plain String.
     */
    @POST("api/remainData") suspend fun remainData(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<String>
    @POST("api/reportNodeStatus") suspend fun reportNodeStatus(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/scoreWorker") suspend fun scoreWorker(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/sendEmailCode") suspend fun sendEmailCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/sendSmsCode") suspend fun sendSmsCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/setLang") suspend fun setLang(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * setPlayHeartbeat returns untyped data. startLive is the call here that returns a VideoUrl.
     */
    @POST("api/setPlayHeartbeat") suspend fun setPlayHeartbeat(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/setRead") suspend fun setRead(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * setRead and setReadAll share one signature.
     */
    @POST("api/setReadAll") suspend fun setReadAll(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/startLive") suspend fun startLive(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<VideoUrl>
    @POST("api/storage") suspend fun storage(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/unbindWeChat") suspend fun unbindWeChat(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/unrealCount") suspend fun unrealCount(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<PlanTotal>
    @POST("api/updateBoard") suspend fun updateBoard(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/updateChartOption") suspend fun updateChartOption(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/updateDevice") suspend fun updateDevice(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/updateImages") suspend fun updateImages(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/updateNode") suspend fun updateNode(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/updateThreshold") suspend fun updateThreshold(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    /**
     * updateToken and clearToken share one signature, and both return untyped data.
     */
    @POST("api/updateToken") suspend fun updateToken(@Body params: Map<String, @JvmSuppressWildcards Any?>): Result<Any>
    @POST("api/upload") suspend fun upload(@Body body: MultipartBody): Result<UploadResult>
}
