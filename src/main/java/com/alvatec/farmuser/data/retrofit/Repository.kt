/*
 * Wraps the Api service in one suspend method per endpoint. Most methods take a fresh map from
 * getBaseParams, which always holds platform, mac and version. They then set their own keys or
 * copy in a caller map, and pass the map to the matching service method inside
 * withContext(Dispatchers.IO), returning the service result as is. Passwords go through
 * encryptRsa, which reads a Base64 public key that must already be in Cache. upload and
 * uploadAudio build multipart forms with the same three base fields written by hand, while
 * getChina, getForeignRegion and getPublicKey send no base params.
 */
package com.alvatec.farmuser.data.retrofit

import android.annotation.SuppressLint
import android.content.Context
import com.alvatec.farmuser.data.AlarmDistributionList
import com.alvatec.farmuser.data.AlarmRankingList
import com.alvatec.farmuser.data.AlarmStatistic
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.BindToken
import com.alvatec.farmuser.data.BoardTab
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.CameraDevicePageList
import com.alvatec.farmuser.data.CameraInfo
import com.alvatec.farmuser.data.CameraShot
import com.alvatec.farmuser.data.ChartCategory
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.ChartOptionValue
import com.alvatec.farmuser.data.ChinaRegion
import com.alvatec.farmuser.data.CropItem
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.DeviceMetricInfo
import com.alvatec.farmuser.data.DeviceNode
import com.alvatec.farmuser.data.DeviceStatistic
import com.alvatec.farmuser.data.DeviceType
import com.alvatec.farmuser.data.DomainList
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
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.UserPlan
import com.alvatec.farmuser.data.UserZone
import com.alvatec.farmuser.data.Variety
import com.alvatec.farmuser.data.VideoUrl
import com.alvatec.farmuser.data.WareHouse
import com.alvatec.farmuser.data.getUUId
import com.alvatec.farmuser.data.getVersionName
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The two constructor values and version are the only state; every request parameter lives in a
 * map created inside the call, so calls never share a map.
 */
class Repository(private val service: Api, private val context: Context) {
    /**
     * Read once when the repository is built, so every request from this instance reports the same
     * version string, including the multipart fields in upload and uploadAudio.
     */
    private val version: String = getVersionName(context)

    // RSA-encrypts the text with the cached public key and returns it Base64-encoded
    private fun encryptRsa(plain: String): String =
        EncodeUtils.base64Encode2String(EncryptUtils.encryptRSA(plain.toByteArray(), EncodeUtils.base64Decode(Cache.getKey().toByteArray()), 1024, "RSA/None/PKCS1Padding"))

    // Parameters sent with every request
    @SuppressLint("MissingPermission")
    private fun getBaseParams(): MutableMap<String, Any?> = hashMapOf(
        "platform" to "android",
        "mac" to getUUId(context),
        "version" to version
    )

    /**
     * Caller entries are written after the base entries, so a caller key named platform, mac or
     * version replaces the base value. For example, {version: "x", board_id: 3} sends the base
     * platform and mac, version "x" and board_id 3. getBaseParams returns a new HashMap on each
     * call, so these writes never reach another request.
     */
    suspend fun addBoardChart(map: Map<String, Any?>): Result<Any> {
        // withContext runs the service call on the IO dispatcher and suspends the caller until it
        // returns. Anything the service throws is rethrown to the caller, because no method in
        // this class catches errors.
        return withContext(Dispatchers.IO) {
            service.addBoardChart(getBaseParams().apply { map.forEach { this[it.key] = it.value } })
        }
    }

    /**
     * The greenhouse id goes under green_house_id, the same key that the delete, edit and query
     * greenhouse calls in this class use.
     */
    suspend fun addDeviceToGreenhouse(greenhouseId: Int, name: String, sn: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addDeviceToGreenhouse(getBaseParams().apply {
                this["green_house_id"] = greenhouseId
                this["name"] = name
                this["sn"] = sn
            })
        }
    }

    /**
     * Same merge as addBoardChart: the caller map is copied last, so its keys win over the base
     * ones.
     */
    suspend fun addFarm(map: Map<String, Any?>): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addFarm(getBaseParams().apply { map.forEach { this[it.key] = it.value } })
        }
    }

    /**
     * The text goes under notice_content with no length or emptiness check, so an empty string is
     * sent as it is.
     */
    suspend fun addFarmNoticeMsg(content: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addFarmNoticeMsg(getBaseParams().apply {
                this["notice_content"] = content
            })
        }
    }

    /**
     * The new category's label goes under name here. addGoodsType uses type_name and addSpec uses
     * spec_name for the same kind of value, so each add method keeps its own endpoint's key.
     */
    suspend fun addFarmingCate(name: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addFarmingCate(getBaseParams().apply {
                this["name"] = name
            })
        }
    }

    /**
     * Goods fields come only from the caller map; nothing is checked or renamed before sending.
     */
    suspend fun addGoods(map: Map<String, Any?>): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addGoods(getBaseParams().apply { map.forEach { this[it.key] = it.value } })
        }
    }

    /**
     * The label goes under type_name, not name.
     */
    suspend fun addGoodsType(name: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addGoodsType(getBaseParams().apply {
                this["type_name"] = name
            })
        }
    }

    /**
     * Area is sent as a String and region as an Int under region_id. editGreenhouse sends the same
     * four keys plus green_house_id.
     */
    suspend fun addGreenhouse(name: String, area: String, regionId: Int, category: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addGreenhouse(getBaseParams().apply {
                this["name"] = name
                this["region_id"] = regionId
                this["area"] = area
                this["category"] = category
            })
        }
    }

    /**
     * Machine fields come from the caller map and are merged over the base params.
     */
    suspend fun addMachine(map: Map<String, Any?>): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addMachine(getBaseParams().apply { map.forEach { this[it.key] = it.value } })
        }
    }

    /**
     * A machine type is created by name alone; getMachineAllType lists the types.
     */
    suspend fun addMachineType(name: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addMachineType(getBaseParams().apply {
                this["name"] = name
            })
        }
    }

    /**
     * The plan body is the caller map. editOrdinaryPlan sends the same kind of map to its own
     * endpoint.
     */
    suspend fun addOrdinaryPlan(map: Map<String, Any?>): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addOrdinaryPlan(getBaseParams().apply { map.forEach { this[it.key] = it.value } })
        }
    }


    /**
     * putAll gives the same result as the forEach merge above: goodsSpecs entries replace equal
     * base keys.
     */
    suspend fun addPlanGoods(goodsSpecs: Map<String, Any?>): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(goodsSpecs)
        service.addPlanGoods(params)
    }
    /**
     * Links one machine to one plan per call; editPlanMachine sends a whole ids string for a plan
     * instead.
     */
    suspend fun addPlanMachine(
        planId: Int,
        machineId: Int
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["plan_id"] = planId
        params["machine_id"] = machineId
        service.addPlanMachine(params)
    }
    /**
     * worker_type is passed through unchanged. editPlanWorker fills the same key with 1 for a
     * leader and 2 otherwise.
     */
    suspend fun addPlanWorker(
        planId: Int,
        userId: Int,
        workerType: Int
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["plan_id"] = planId
        params["user_id"] = userId
        params["worker_type"] = workerType
        service.addPlanWorker(params)
    }
    /**
     * The record body comes wholly from the caller map.
     */
    suspend fun addRecord(
        goodsSpecs: Map<String, Any?>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(goodsSpecs)
        service.addRecord(params)
    }
    /**
     * Same shape as addRecoveryByUser; only the service endpoint differs.
     */
    suspend fun addRecovery(
        request: Map<String, Any?>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(request)
        service.addRecovery(params)
    }
    suspend fun addRecoveryByUser(
        request: Map<String, Any?>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(request)
        service.addRecoveryByUser(params)
    }
    /**
     * A region is created by name only; getRegionList returns the stored regions.
     */
    suspend fun addRegion(
        name: String
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["name"] = name
        service.addRegion(params)
    }
    /**
     * assayTime is a Long, and imgUrls is put into the map as the List object itself, not joined
     * into a string. editReport sends the same keys plus id.
     */
    suspend fun addReport(
        greenHouseId: Int,
        assayType: Int,
        department: String,
        assayTime: Long,
        conclusion: String,
        imgUrls: List<String>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["green_house_id"] = greenHouseId
        params["assay_type"] = assayType
        params["assay_department"] = department
        params["assay_time"] = assayTime
        params["conclusion"] = conclusion
        params["img_urls"] = imgUrls
        service.addReport(params)
    }
    /**
     * The label goes under spec_name.
     */
    suspend fun addSpec(name: String): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["spec_name"] = name
        service.addSpec(params)
    }
    /**
     * The only add method here whose result is typed PasswordResult. The caller map is merged
     * unchanged, with no encryption applied to any of its entries.
     */
    suspend fun addStaff(
        request: Map<String, Any?>
    ): Result<PasswordResult> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(request)
        service.addStaff(params)
    }
    suspend fun addSubGreenhouse(
        request: Map<String, Any?>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(request)
        service.addSubGreenhouse(params)
    }
    suspend fun addUserBoard(
        request: Map<String, Any?>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(request)
        service.addUserBoard(params)
    }

    /**
     * Both passwords are encrypted before they enter the map, so plain text never goes into the
     * request.
     */
    suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            // encryptRsa Base64-decodes the key from Cache.getKey(), encrypts the UTF-8 bytes with
            // RSA/None/PKCS1Padding at 1024 bits and Base64-encodes the result. The key must
            // already be in Cache; this class never stores what getPublicKey returns.
            map["old_password"] = encryptRsa(oldPassword)
            // Encrypted once so both fields carry the same ciphertext
            val encrypted = encryptRsa(newPassword)
            map["new_password"] = encrypted
            map["repeat_password"] = encrypted
            service.changePassword(map)
        }
    }

    /**
     * Entries of the caller map are merged over the base params. The reply is typed BindToken,
     * unlike bindFirst, which returns Any.
     */
    suspend fun bindSecond(map: MutableMap<String, Any>): Result<BindToken> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params.putAll(map)
            service.bindSecond(params)
        }
    }

    /**
     * Sends what changePassword sends, plus a plain username, to the changePwd endpoint.
     */
    suspend fun changePwd(
        username: String,
        oldPassword: String,
        newPassword: String
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["username"] = username
            map["old_password"] = encryptRsa(oldPassword)
            // PKCS#1 v1.5 encryption padding is random, so two calls on the same password give
            // different ciphertexts. One call fills new_password and repeat_password so the two
            // match.
            val encrypted = encryptRsa(newPassword)
            map["new_password"] = encrypted
            map["repeat_password"] = encrypted
            service.changePwd(map)
        }
    }

    /**
     * The verify_code is only forwarded; checkEmailCode is the separate call that checks a code on
     * its own.
     */
    suspend fun bindEmail(email: String, code: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["email"] = email
            map["verify_code"] = code
            service.bindEmail(map)
        }
    }

    /**
     * Old address, new address and one code travel together in a single request.
     */
    suspend fun changeEmail(
        oldEmail: String,
        newEmail: String,
        code: String,
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["old_email"] = oldEmail
            map["new_email"] = newEmail
            map["verify_code"] = code
            service.changeEmail(map)
        }
    }

    /**
     * crop_id ties the new variety to a crop; getAllVariety lists varieties by the same key.
     */
    suspend fun addVariety(cropId: Int, name: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["crop_id"] = cropId
            map["name"] = name
            service.addVariety(map)
        }
    }

    /**
     * Each phone is sent as a prefix and a number under separate keys, for both the old and the
     * new phone.
     */
    suspend fun changePhone(
        oldPrefix: String,
        oldPhone: String,
        newPrefix: String,
        newPhone: String,
        code: String,
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["old_phone_prefix"] = oldPrefix
            map["old_phone"] = oldPhone
            map["new_phone_prefix"] = newPrefix
            map["new_phone"] = newPhone
            map["verify_code"] = code
            service.changePhone(map)
        }
    }

    /**
     * Same prefix, number and code keys as checkSmsCode, sent to the bind endpoint.
     */
    suspend fun bindPhone(
        prefix: String,
        phone: String,
        code: String,
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["phone_prefix"] = prefix
            map["phone"] = phone
            map["verify_code"] = code
            service.bindPhone(map)
        }
    }

    /**
     * bindFirst returns Any, bindSecond a BindToken and bindThird a LoginTokenData. Nothing here
     * passes one result into the next call, so the caller has to copy any needed value into the
     * next map.
     */
    suspend fun bindThird(
        password: String,
        map: MutableMap<String, Any>
    ): Result<LoginTokenData> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            // The caller map is merged before the password keys are set. A password or
            // repeat_password entry in map is therefore overwritten by the ciphertext.
            params.putAll(map)
            val encrypted = encryptRsa(password)
            params["password"] = encrypted
            params["repeat_password"] = encrypted
            service.bindThird(params)
        }
    }

    /**
     * The caller's map is sent as given, merged over the base params.
     */
    suspend fun bindFirst(map: MutableMap<String, Any>): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params.putAll(map)
            service.bindFirst(params)
        }
    }

    /**
     * id is the target greenhouse. ids is a single String passed through as is, with no splitting
     * or checking here.
     */
    suspend fun bindDeviceFarmToGreen(id: Int, ids: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["green_house_id"] = id
            params["ids"] = ids
            service.bindDeviceFarmToGreen(params)
        }
    }


    /**
     * Only the three base params are sent.
     */
    suspend fun clearToken(): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            service.clearToken(params)
        }
    }

    /**
     * The serial number alone selects the device; the reply is typed DeviceType.
     */
    suspend fun checkDevice(sn: String): Result<DeviceType> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["sn"] = sn
            service.checkDevice(params)
        }
    }

    /**
     * The device is chosen by id. addDeviceToGreenhouse instead takes sn and name.
     */
    suspend fun deleteDevice(id: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["id"] = id
            service.deleteDevice(params)
        }
    }

    /**
     * Uses the same three keys as bindPhone, without binding anything.
     */
    suspend fun checkSmsCode(prefix: String, phone: String, code: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["phone_prefix"] = prefix
            params["phone"] = phone
            params["verify_code"] = code
            service.checkSmsCode(params)
        }
    }

    /**
     * Same email and verify_code keys as bindEmail.
     */
    suspend fun checkEmailCode(email: String, code: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["email"] = email
            params["verify_code"] = code
            service.checkEmailCode(params)
        }
    }

    /**
     * Caller entries are copied one by one and replace equal base keys.
     */
    suspend fun commentPlan(map: Map<String, Any?>): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            map.forEach {
                params[it.key] = it.value
            }
            service.commentPlan(params)
        }
    }

    /**
     * direction is forwarded as direction_type with no range check; the camera is chosen by sn.
     */
    suspend fun controlDirection(sn: String, direction: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["sn"] = sn
            params["direction_type"] = direction

            service.controlDirection(params)
        }
    }

    /**
     * Only sn is added; the request carries no flip value.
     */
    suspend fun controlFlip(sn: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["sn"] = sn

            service.controlFlip(params)
        }
    }

    /**
     * focal goes out as focal_length_type, unchecked.
     */
    suspend fun controlFocalLength(sn: String, focal: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["sn"] = sn
            params["focal_length_type"] = focal

            service.controlFocalLength(params)
        }
    }

    /**
     * Goods are deleted by id; the id is not checked here.
     */
    suspend fun deleteGoods(id: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["id"] = id
            service.deleteGoods(params)
        }
    }

    /**
     * Boards are addressed by board_id, not id.
     */
    suspend fun deleteBoard(id: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["board_id"] = id
            service.deleteBoard(params)
        }
    }

    /**
     * Both keys are needed: board_chart_id names the chart and board_id the board that holds it.
     */
    suspend fun deleteBoardChart(boardId: Int, boardChartId: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["board_id"] = boardId
            params["board_chart_id"] = boardChartId
            service.deleteBoardChart(params)
        }
    }




    /**
     * deleteSubGreenhouse sends the same green_house_id key, but to a different endpoint.
     */
    suspend fun deleteGreenhouse(
        id: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            reqMap["green_house_id"] = id
            service.deleteGreenhouse(reqMap)
        }
    }


    /**
     * Machines are addressed by id.
     */
    suspend fun deleteMachine(
        id: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            reqMap["id"] = id
            service.deleteMachine(reqMap)
        }
    }


    /**
     * The call goes to service.delPlan under the key id. finishOrdinaryPlan names the same plan
     * with plan_id.
     */
    suspend fun deletePlan(id: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            reqMap["id"] = id
            service.delPlan(reqMap)
        }
    }

    /**
     * id names the goods entry and plan_id the plan it belongs to; both go in one request.
     */
    suspend fun deletePlanGoods(
        id: Int,
        planId : Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            reqMap["id"] = id
            reqMap["plan_id"] = planId
            service.delPlanGoods(reqMap)
        }
    }


    /**
     * The report id and its greenhouse go together, as greenHouseId under green_house_id.
     */
    suspend fun deleteReport(
        id: Int,
        greenHouseId: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            reqMap["green_house_id"] = greenHouseId
            reqMap["id"] = id
            service.deleteReport(reqMap)
        }
    }

    /**
     * Staff are addressed by user_id.
     */
    suspend fun deleteStaff(
        id: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            reqMap["user_id"] = id

            service.deleteStaff(reqMap)
        }
    }

    /**
     * Sends green_house_id, the same key deleteGreenhouse uses.
     */
    suspend fun deleteSubGreenhouse(
        id: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            reqMap["green_house_id"] = id
            service.deleteSubGreenhouse(reqMap)
        }
    }


    /**
     * Same merge written as a for loop: a caller key equal to a base key replaces it.
     */
    suspend fun deposit(
        map: Map<String, Any?>
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()

            for ((k, v) in map) {
                reqMap[k] = v
            }
            service.deposit(reqMap)
        }
    }


    /**
     * Each null argument is left out of the map, so edit(null, "X", null) sends company "X" and
     * neither nickname nor image. An empty string is not null and is sent.
     */
    suspend fun edit(
        nickname: String?,
        company: String?,
        image: String?
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            if (nickname != null) {
                reqMap["nickname"] = nickname
            }
            if (company != null) {
                reqMap["company"] = company
            }
            if (image != null) {

                reqMap["image"] = image
            }
            service.edit(reqMap)
        }
    }

    /**
     * Goods fields come from the caller map.
     */
    suspend fun editGoods(
        map: Map<String, Any?>
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            for ((k, v) in map) {
                reqMap[k] = v
            }
            service.editGoods(reqMap)
        }
    }


    /**
     * Four of the five arguments map to keys of the same name. The one named id is the region.
     */
    suspend fun editGreenhouse(
        houseId: Int,
        name: String,
        area: String,
        id: Int,
        category: String
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            reqMap["name"] = name

            // The argument id is sent as region_id, while houseId is sent as green_house_id.
            reqMap["region_id"] = id
            reqMap["area"] = area
            reqMap["category"] = category
            reqMap["green_house_id"] = houseId
            service.editGreenhouse(reqMap)
        }
    }


    /**
     * Same loop merge as editGoods.
     */
    suspend fun editMachine(
        map: Map<String, Any?>
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = getBaseParams()
            for ((k, v) in map) {
                reqMap[k] = v
            }
            service.editMachine(reqMap)
        }
    }



    /**
     * No return type is declared; it is whatever service.editOrdinaryPlan returns.
     */
    suspend fun editOrdinaryPlan(map: Map<String, Any?>) = withContext(Dispatchers.IO) {
        val tmp = getBaseParams()
        tmp.putAll(map)
        service.editOrdinaryPlan(tmp)
    }

    /**
     * Caller entries are merged with putAll.
     */
    suspend fun editPlanGoods(map: Map<String, Any?>) = withContext(Dispatchers.IO) {
        val tmp = getBaseParams()
        tmp.putAll(map)
        service.editPlanGoods(tmp)
    }

    /**
     * The whole ids String goes under machine_ids for the given plan_id.
     */
    suspend fun editPlanMachine(planId: Int, ids: String) = withContext(Dispatchers.IO) {
        val tmp = getBaseParams()
        tmp["plan_id"] = planId
        tmp["machine_ids"] = ids
        service.editPlanMachine(tmp)
    }

    /**
     * 编辑农事计划，派工
     * @param leader true 负责人，false 普通成员
     */
    suspend fun editPlanWorker(planId: Int, ids: String, leader: Boolean) =
        withContext(Dispatchers.IO) {
            // leader true sends worker_type 1 and false sends 2. Every user in ids gets the same
            // role in one call, so setting leaders and members takes two calls.
            val tmp = getBaseParams()
            tmp["plan_id"] = planId
            tmp["user_ids"] = ids
            tmp["worker_type"] = if (leader) 1 else 2
            service.editPlanWorker(tmp)
        }

    suspend fun editReport(
        id: Int,
        districtId: Int,
        type: Int,
        part: String,
        time: Long,
        conclusion: String,
        imgUrls: List<String>
    ) =
        withContext(Dispatchers.IO) {
            // districtId is sent as green_house_id. The keys match addReport, plus id to name the
            // report being edited.
            val tmp = getBaseParams()
            tmp["id"] = id
            tmp["green_house_id"] = districtId
            tmp["assay_type"] = type
            tmp["assay_department"] = part
            tmp["assay_time"] = time
            tmp["conclusion"] = conclusion
            tmp["img_urls"] = imgUrls
            service.editReport(tmp)
        }

    /**
     * Staff fields come from the caller map.
     */
    suspend fun editStaff(map: Map<String, Any?>) = withContext(Dispatchers.IO) {
        val tmp = getBaseParams()
        tmp.putAll(map)
        service.editStaff(tmp)
    }

    /**
     * Merged like editStaff, sent to the sub-greenhouse endpoint.
     */
    suspend fun editSubGreenhouse(map: Map<String, Any?>) = withContext(Dispatchers.IO) {
        val tmp = getBaseParams()
        tmp.putAll(map)
        service.editSubGreenhouse(tmp)
    }

    /**
     * 找回密码步骤四
     */
    suspend fun findPwdFour(token: String, pwd: String) = withContext(Dispatchers.IO) {
        // The token goes under findPwdToken, in camel case unlike the other keys. The password is
        // encrypted once for both fields.
        val tmp = getBaseParams()
        tmp["findPwdToken"] = token
        val pwdStr = encryptRsa(pwd)
        tmp["password"] = pwdStr
        tmp["repeat_password"] = pwdStr
        service.findPwdFour(tmp)
    }

    /**
     * 找回密码步骤三
     */
    suspend fun findPwdThree(code: String, phone: String? = null, phonePrefix: String? = null, email: String? = null) =
        withContext(Dispatchers.IO) {
            // verify_code is always sent. The branch below picks the phone or email form the same
            // way findPwdTwo does.
            val tmp = getBaseParams()
            tmp["verify_code"] = code
            // A non-empty email wins. email "a@b" gives type 2 with only email. A null or empty
            // email gives type 1 with phone and phone_prefix, each sent as "" when null, so both
            // keys are always present in that case.
            if (email.isNullOrEmpty()) {
                tmp["type"] = 1
                tmp["phone"] = phone?: ""
                tmp["phone_prefix"] = phonePrefix ?: ""
            } else {
                tmp["type"] = 2
                tmp["email"] = email
            }
            service.findPwdThree(tmp)
        }

    /**
     * 找回密码步骤二
     */
    suspend fun findPwdTwo(phone: String? = null, phonePrefix: String? = null, email: String? = null) =
        withContext(Dispatchers.IO) {
            // Same choice as findPwdThree without a code. Calling with no arguments sends type 1
            // with an empty phone and prefix.
            val tmp = getBaseParams()
            if (email.isNullOrEmpty()) {
                tmp["type"] = 1
                tmp["phone"] = phone?: ""
                tmp["phone_prefix"] = phonePrefix ?: ""
            } else {
                tmp["type"] = 2
                tmp["email"] = email
            }
            service.findPwdTwo(tmp)
        }



    /**
     * The plan goes under plan_id.
     */
    suspend fun finishOrdinaryPlan(id : Int): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["plan_id"] = id
        service.finishOrdinaryPlan(params)
    }

    /**
     * page_size is fixed at 10, so page 2 asks for items 11 to 20 if the server counts pages from
     * 1. read_type passes the caller's type through.
     */
    suspend fun getAlarmList(page : Int, type : Int): Result<PageList<MsgAlarm>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["page"] = page
        params["page_size"] = 10
        params["read_type"] = type
        service.getAlarmList(params)
    }

    /**
     * Only the base params are sent; the result is the whole list, with no paging.
     */
    suspend fun getAllCrop(): Result<List<CropItem>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllCrop(params)
    }

    /**
     * Base params only.
     */
    suspend fun getAllFarmingCate(): Result<List<FarmingCate>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllFarmingCate(params)
    }

    suspend fun getAllGoodsType(): Result<List<GoodsType>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllGoodsType(params)
    }

    /**
     * Returns FilterGreenHouse items, unlike getPlantedGreenhouseList, which returns GreenHouse.
     */
    suspend fun getAllGreenhouse(): Result<List<FilterGreenHouse>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllGreenhouse(params)
    }

    suspend fun getAllMachine(): Result<List<Machine>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllMachine(params)
    }

    /**
     * Base params only; the roles come back as a plain list.
     */
    suspend fun getAllRole(): Result<List<Role>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllRole(params)
    }

    suspend fun getAllSpec(): Result<List<SpecItem>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllSpec(params)
    }

    /**
     * The reply is a StaffResult, not a list.
     */
    suspend fun getAllUser(): Result<StaffResult> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllUser(params)
    }

    /**
     * The crop is chosen by crop_id, the key addVariety also uses.
     */
    suspend fun getAllVariety(id : Int): Result<List<Variety>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["crop_id"] = id
        service.getAllVariety(params)
    }

    /**
     * Base params only.
     */
    suspend fun getAuth(): Result<List<Auth>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAuth(params)
    }


    /** 查询数据面板 */
    suspend fun getBoardChartList(id: Int): Result<List<ChartEdit>> {
        // Asks for the charts of one board by board_id.
        return withContext(Dispatchers.IO) {
            val params = getBaseParams().apply {
                this["board_id"] = id
            }
            service.getBoardChartList(params)
        }
    }

    /** 查询监控摄像头 */
    suspend fun getCameraList(): Result<List<CameraInfo>> {
        // Base params only.
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            service.getCameraList(params)
        }
    }

    /** 查询报警分布 */
    suspend fun getChartAlarmDistribution(params: Map<String, Any?>): Result<AlarmDistributionList> {
        // The caller's filter keys are copied in without being checked. A missing filter is simply
        // absent from the request, and a null value is kept as a null entry.
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartAlarmDistribution(p)
        }
    }

    /** 查询报警排行 */
    suspend fun getChartAlarmRanking(params: Map<String, Any?>): Result<AlarmRankingList> {
        // Same copy pattern as getChartAlarmDistribution.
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
    suspend fun getChartAlarmStatistic(params: Map<String, Any?>): Result<AlarmStatistic> {
        // Filter map copied over the base params.
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartAlarmStatistic(p)
        }
    }

    /** 查询设备统计 */
    suspend fun getChartDeviceStatistic(params: Map<String, Any?>): Result<DeviceStatistic> {
        // Filter map copied over the base params.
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
    suspend fun getChartFarmingStatistic(params: Map<String, Any?>): Result<FarmRecord> {
        // The reply is typed FarmRecord.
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
    suspend fun getChartMetricTrend(params: Map<String, Any?>): Result<List<MetricTrend>> {
        // Same copy into a map named form; the reply is a list of MetricTrend, the type
        // getDeviceMetricData also returns.
        return withContext(Dispatchers.IO) {
            val form = getBaseParams().apply {
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartMetricTrend(form)
        }
    }

    /** 查询图表参数选项列表 */
    suspend fun getChartParamOptionList(chartId: Int, field: String): Result<List<ChartOptionValue>> {
        // chart_id and field together pick which option list comes back.
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                this["chart_id"] = chartId
                this["field"] = field
            }
            service.getChartParamOptionList(p)
        }
    }

    /** 查询图表降雨预报 */
    suspend fun getChartRainForecast(city: String): Result<Forecast> {
        // The forecast is chosen by the city string alone; getChartTempForecast uses the same key.
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                this["city"] = city
            }
            service.getChartRainForecast(p)
        }
    }

    /** 查询任务统计 */
    suspend fun getChartTaskStatistic(params: Map<String, Any?>): Result<TaskStatistic> {
        // Filter map copied over the base params.
        return withContext(Dispatchers.IO) {
            val p = getBaseParams().apply {
                for ((key, value) in params) {
                    this[key] = value
                }
            }
            service.getChartTaskStatistic(p)
        }
    }

    /**
     * Same city key as the rain forecast; both return Forecast.
     */
    suspend fun getChartTempForecast(city: String): Result<Forecast> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["city"] = city
        service.getChartTempForecast(map)
    }

    /**
     * No return type is declared; it follows service.getChartWaterStatistic.
     */
    suspend fun getChartWaterStatistic(map: Map<String, Any?>) =
        withContext(Dispatchers.IO) {
            val params = getBaseParams()
            // Copies the caller's entries into a new map, leaving the caller's map
            // unchanged. A caller key matching an existing entry overwrites it.
            params.putAll(map)
            service.getChartWaterStatistic(params)
        }

    /**
     * No base params are sent, and the result is a plain List rather than a Result.
     */
    suspend fun getChina(): List<ChinaRegion> = withContext(Dispatchers.IO) {
        service.getChinaRegion()
    }

    /**
     * The greenhouse is chosen by green_house_id.
     */
    suspend fun getCurrAlarmMessage(id: Int) = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["green_house_id"] = id
        service.getCurrAlarmMessage(map)
    }

    /**
     * The log filters come wholly from the caller map.
     */
    suspend fun getDeviceCtrlLogs(map: Map<String, Any?>) = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(map)
        service.getDeviceCtrlLogs(params)
    }

    /**
     * start and end are Longs under start_time and end_time. getMetricDataInfo sends the same four
     * keys but returns DeviceMetricInfo.
     */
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

    /**
     * The device goes under id here, not device_id as in getDeviceMetricData.
     */
    suspend fun getDeviceMetrics(id: Int, start: Long, end: Long) =
        withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["id"] = id
            map["start_time"] = start
            map["end_time"] = end
            service.getDeviceMetrics(map)
        }

    /**
     * The device goes under id.
     */
    suspend fun getDeviceNodes(id: Int) = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["id"] = id
        service.getDeviceNodes(map)
    }

    /**
     * The device goes under device_id.
     */
    suspend fun getDeviceToken(id: Int) = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["device_id"] = id
        service.getDeviceToken(map)
    }

    suspend fun getDevices(): Result<List<Device>> = withContext(Dispatchers.IO) {
        // Sends only the base params.
        val map = getBaseParams()
        service.getDevices(map)
    }

    /**
     * The goods are chosen by id, unlike getGoodsInfo, which uses goods_id.
     */
    suspend fun getEditGoodsInfo(id: Int) =
        withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["id"] = id
            service.getEditGoodsInfo(map)
        }

    /**
     * IO is the directly imported Dispatchers.IO, so this runs on the same dispatcher as the other
     * calls.
     */
    suspend fun getFarms(): Result<List<Farm>> = withContext(IO) {
        val j = getBaseParams()

        return@withContext service.getFarms(j)
    }


    /**
     * Only the country string is passed, with no base params, and a plain List comes back.
     */
    suspend fun getForeignRegion(country: String): List<Town> = withContext(IO) {
        return@withContext service.getForeignRegion(country)
    }

    /**
     * stime and etime bound the time range; page is sent without a page_size.
     */
    suspend fun getGallery(
        stime: Long,
        etime: Long,
        page: Int,
        id: Int
    ): Result<CameraDevicePageList> =
        withContext(IO) {
            val j = getBaseParams()
            j["stime"] = stime
            j["etime"] = etime
            j["page"] = page
            j["device_id"] = id
            return@withContext service.getGallery(j)
        }

    /**
     * Base params only; the reply groups goods as GoodsType2.
     */
    suspend fun getGoods(): Result<List<GoodsType2>> =
        withContext(IO) {

            val baseParams = getBaseParams()

            return@withContext service.getGoods(baseParams)
        }


    /**
     * Both the warehouse and the goods id are required to list batches.
     */
    suspend fun getGoodsBatchList(warehouseId: Int, goodsId: Int): Result<DomainList<ItemBatch>> =
        withContext(IO) {


            val baseParams = getBaseParams()
            baseParams["warehouse_id"] = warehouseId
            baseParams["goods_id"] = goodsId
            return@withContext service.getGoodsBatchList(baseParams)
        }

    /**
     * The goods go under goods_id as an Int.
     */
    suspend fun getGoodsInfo(goodsId: Int): Result<GoodsInfo> = withContext(IO) {
        val j = getBaseParams()
        j["goods_id"] = goodsId
        return@withContext service.getGoodsInfo(j)
    }

    /**
     * Zero means no filter: getGoodsList(5) sends warehouse_id 5 and no goods_type_id. An id of 0
     * therefore can never be sent as a filter.
     */
    suspend fun getGoodsList(wareHouseId: Int = 0, goodsTypeId: Int = 0): Result<GoodsList> =
        withContext(IO) {

            val baseParams = getBaseParams()
            if (wareHouseId != 0) {
                baseParams["warehouse_id"] = wareHouseId
            }
            if (goodsTypeId != 0) {
                baseParams["goods_type_id"] = goodsTypeId
            }
            return@withContext service.getGoodsList(baseParams)
        }

    /**
     * goodsIds is a single String passed through under goods_ids.
     */
    suspend fun getGoodsStockSelList(goodsIds: String): Result<GoodsStockSelList> =
        withContext(IO) {


            val baseParams = getBaseParams()

            baseParams["goods_ids"] = goodsIds

            return@withContext service.getGoodsStockSelList(baseParams)
        }

    /**
     * goodsId is a String here, while getGoodsInfo takes an Int for the same goods_id key.
     */
    suspend fun getGoodsUnitList(goodsId: String): Result<List<InPutGoodsUnit>> =
        withContext(IO) {


            val baseParams = getBaseParams()

            baseParams["goods_id"] = goodsId

            return@withContext service.getGoodsUnitList(baseParams)
        }

    /**
     * The greenhouse goes under green_house_id.
     */
    suspend fun getGreenhouseBaseInfo(id: Int): Result<GreenHouseBaseData> =
        withContext(IO) {


            val baseParams = getBaseParams()

            baseParams["green_house_id"] = id

            return@withContext service.getGreenhouseBaseInfo(baseParams)
        }

    /**
     * Base params only; the reply is a GreenHouseList, not a List.
     */
    suspend fun getGreenhouseList(): Result<GreenHouseList> =
        withContext(IO) {


            val baseParams = getBaseParams()


            return@withContext service.getGreenhouseList(baseParams)
        }



    /**
     * The staff member goes under user_id.
     */
    suspend fun getInfo(id: Int): Result<StaffInfo> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["user_id"] = id
        service.getInfo(map)
    }

    suspend fun getInstructions(
        houseIds: String?,
        typeId: String?,
        startTime: String?,
        endTime: String?
    ): Result<List<Instruction>> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["sub_green_house_id"] = houseIds.toString()
        map["plan_id"] = typeId.toString()
        map["start_time"] = startTime.toString()
        map["end_time"] = endTime.toString()
        service.getInstructions(map)
    }

    /**
     * The camera device goes under device_id.
     */
    suspend fun getLastCameraShot(id: Int): Result<CameraShot> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["device_id"] = id
        service.getLastCameraShot(map)
    }

    /**
     * Base params only; the reply covers every device at once.
     */
    suspend fun getLatestMetricDataWithAllDevice(): Result<List<ItemDeviceBoard>> =
        withContext(Dispatchers.IO) {
            val map = getBaseParams()
            service.getLatestMetricDataWithAllDevice(map)
        }

    /**
     * Base params only.
     */
    suspend fun getMachineAllType(): Result<List<MachineType>> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        service.getMachineAllType(map)
    }

    suspend fun getMachineByType(): Result<List<MachineList>> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        service.getMachineByType(map)
    }

    /**
     * The machine goes under id.
     */
    suspend fun getMachineDetail(id: Int): Result<MachineDetail> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["id"] = id
        service.getMachineDetail(map)
    }

    /**
     * page is sent without a page_size.
     */
    suspend fun getMachineUses(id: Int, page: Int): Result<PageList<MachineUseHistory>> =
        withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["id"] = id
            map["page"] = page
            service.getMachineUses(map)
        }

    /**
     * Same four keys as getDeviceMetricData, sent to a different endpoint.
     */
    suspend fun getMetricDataInfo(
        deviceId: Int,
        metricId: Int,
        start: Long,
        end: Long
    ): Result<List<DeviceMetricInfo>> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["device_id"] = deviceId
        map["metric_id"] = metricId
        map["start_time"] = start
        map["end_time"] = end
        service.getMetricDataInfo(map)
    }

    /**
     * The greenhouse goes under green_house_id.
     */
    suspend fun getMetricDeviceList(id: Int): Result<List<Device>> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["green_house_id"] = id
        service.getMetricDeviceList(map)
    }

    suspend fun getNaviList(): Result<NaviList> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        service.getNaviList(map)
    }



    /**
     * 获取普通计划列表
     */
    suspend fun getOrdPlanList(map: Map<String, Any?>): Result<MissionList> {
        return withContext(Dispatchers.IO) {
            // The caller map is merged with putAll inside apply.
            val allParams = getBaseParams().apply { putAll(map) }
            service.getOrdPlanList(allParams)
        }
    }

    /**
     * 获取普通计划统计
     */
    suspend fun getOrdPlanTdTotal(): Result<PlanTotal> {
        // Only the base params are sent.
        return withContext(Dispatchers.IO) {
            service.getOrdPlanTdTotal(getBaseParams())
        }
    }

    /**
     * 获取普通计划详情
     */
    suspend fun getOrdinaryPlanDetail(id: Int): Result<PlanDetail> {
        // put("id", id) is the same as setting this["id"].
        return withContext(Dispatchers.IO) {
            val params = getBaseParams().apply {
                put("id", id)
            }
            service.getOrdinaryPlanDetail(params)
        }
    }

    /**
     * 计划历史
     */
    suspend fun getPlanHistory(): Result<List<PlanHistory>> {
        return withContext(Dispatchers.IO) {
            service.getPlanHistory(getBaseParams())
        }
    }

    /**
     * 获取计划消息列表
     */
    suspend fun getPlanMsgList(page: Int, type: Int): Result<PageList<MsgPlan>> {
        // Unlike getAlarmList, no page_size is sent, so the page length is whatever the server
        // uses.
        return withContext(Dispatchers.IO) {
            val params = getBaseParams().apply {
                put("page", page)
                put("read_type", type)
            }
            service.getPlanMsgList(params)
        }
    }

    /**
     * 获取已种植大棚列表
     */
    suspend fun getPlantedGreenhouseList(): Result<List<GreenHouse>> {
        return withContext(Dispatchers.IO) {
            // Base params only.
            service.getPlantedGreenhouseList(getBaseParams())
        }
    }

    /**
     * 获取公钥
     */
    suspend fun getPublicKey(): Result<PublicKey> {
        // Only the literal "android" is passed, with no base params. The key is returned to the
        // caller and not written to Cache here.
        return withContext(Dispatchers.IO) {
            service.getPublicKey("android")
        }
    }

    /**
     * 获取记录列表
     */
    suspend fun getRecordList(map: Map<String, Any?>): Result<MissionList> {
        return withContext(Dispatchers.IO) {
            // The caller map is merged with putAll.
            val allParams = getBaseParams().apply { putAll(map) }
            service.getRecordList(allParams)
        }
    }

    /**
     * 获取回收详情列表
     */
    suspend fun getRecoveryDetailList(
        page: Int,
        user_ids: String,
        crop_level: Int,
        spec_id: Int, 
        planId: Int, 
        zone_id: Int, 
        startTime: Long, 
        endTime: Long
    ): Result<PageList<RecoveryDetail>> {
        // All nine filters are always sent, zero values included, unlike getGoodsList, which drops
        // zero ids. page_size is fixed at 10.
        return withContext(Dispatchers.IO) {
            val params = getBaseParams().apply {
                put("page", page)
                put("page_size", 10)
                put("user_ids", user_ids)
                put("start_time", startTime)
                put("end_time", endTime)
                put("crop_level", crop_level)
                put("spec_id", spec_id)
                put("plant_id", planId)
                put("zone_id", zone_id)
            }
            service.getRecoveryDetailList(params)
        }
    }

    /**
     * 获取回收数据统计列表
     */
    suspend fun getRecoveryStatisticsList(page: Int, startTime: Long, endTime: Long): Result<RecoveryStatisticsPageList> {
        // page, start_time and end_time are always sent; no page_size is added.
        return withContext(Dispatchers.IO) {
            val params = getBaseParams().apply {
                put("page", page)
                put("start_time", startTime)
                put("end_time", endTime)
            }
            service.getRecoveryStatisticsList(params)
        }
    }

    /**
     * 获取地区列表
     */
    suspend fun getRegionList(): Result<List<RegionItem>> {
        return withContext(Dispatchers.IO) {
            service.getRegionList(getBaseParams())
        }
    }




    /**
     * The greenhouse goes under green_house_id.
     */
    suspend fun getReportList(greenhouseId: Int): Result<List<Report>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["green_house_id"] = greenhouseId
        service.getReportList(params)
    }

    suspend fun getReportTypeList(): Result<List<ReportType>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getReportTypeList(params)
    }

    /**
     * Lists the sub-greenhouses under the given green_house_id.
     */
    suspend fun getSubGreenhouse(greenhouseId: Int): Result<List<SubGreenhouseInfo>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["green_house_id"] = greenhouseId
        service.getSubGreenhouse(params)
    }

    /**
     * Only page is added.
     */
    suspend fun getSystemMsgList(page: Int): Result<PageList<SystemMsg>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["page"] = page
        service.getSystemMsgList(params)
    }

    /**
     * Reads thresholds for one greenhouse; updateThreshold writes them from a caller map.
     */
    suspend fun getThresholds(greenhouseId: Int): Result<Thresholds> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["green_house_id"] = greenhouseId
        service.getThresholds(params)
    }

    suspend fun getUnbindDevices(): Result<List<Device>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getUnbindDevices(params)
    }

    /**
     * Base params only.
     */
    suspend fun getUnits(): Result<List<SelectUnit>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getUnits(params)
    }

    /**
     * Base params only.
     */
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
     * user_id and page are sent without a page_size.
     */
    suspend fun getUserOrdPlanList(userId: Int, page: Int): Result<PageList<UserPlan>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["user_id"] = userId
        params["page"] = page
        service.getUserOrdPlanList(params)
    }

    /**
     * The user goes under user_id.
     */
    suspend fun getUserZoneList(userId: Int): Result<List<UserZone>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["user_id"] = userId
        service.getUserZoneList(params)
    }



    suspend fun getWarehouse(): Result<List<WareHouse>> = withContext(Dispatchers.IO) {
        return@withContext service.getWarehouse(getBaseParams())
    }

    suspend fun getZoneList(): Result<List<GreenHouseRegion>> = withContext(Dispatchers.IO) {
        return@withContext service.getZoneList(getBaseParams())
    }

    /**
     * The username goes in plain text; only the password passes through encryptRsa.
     */
    suspend fun login(username: String, password: String): Result<Login> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["username"] = username
        map["password"] = encryptRsa(password)
        return@withContext service.login(map)
    }

    /**
     * The farm is chosen by id and sent to service.loginFarms.
     */
    suspend fun loginFarm(id: Int): Result<Any> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["id"] = id
        return@withContext service.loginFarms(map)
    }


    suspend fun loginOrBindWeChat(map: Map<String, Any?>): Result<LoginOrBindWeChat> =
        withContext(Dispatchers.IO) {
            val m = getBaseParams()
            // The value is read with !!, so a null value throws NullPointerException before any
            // request is sent. That exception reaches the caller.
            for (key in map.keys) {
                m[key] = map[key]!!
            }
            return@withContext service.loginOrBindWeChat(m)
        }

    suspend fun logoff(): Result<Any> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        // del_user_id is added only when Cache holds a user. With no cached user, only the base
        // params are sent.
        val user = Cache.getUser()
        if (user != null) {
            map["del_user_id"] = user.id
        }

        return@withContext service.logoff(map)
    }

    suspend fun logout(): Result<Any> = withContext(Dispatchers.IO) {
        return@withContext service.logout(getBaseParams())
    }

    /**
     * 获取消息概览
     */
    suspend fun overview(): Result<List<MessageOverview>> = withContext(Dispatchers.IO) {
        // Base params only.
        return@withContext service.overview(getBaseParams())
    }


    // 重新采集获取节点列表的第一步
    suspend fun regetNodeListStep1(id: Int): Result<Any> = withContext(Dispatchers.IO) {
        // Only device_id is sent. Nothing here ties this call to regetNodeListStep2 except the
        // same key, so the caller decides when to run step two.
        val map = getBaseParams()
        map["device_id"] = id
        return@withContext service.regetNodeListStep1(map)
    }

    //重新采集获取节点列表的第二步
    suspend fun regetNodeListStep2(id: Int): Result<List<DeviceNode>> = withContext(Dispatchers.IO) {
        // The node list comes back typed as DeviceNode.
        val map = getBaseParams()
        map["device_id"] = id
        return@withContext service.regetNodeListStep2(map)
    }

    //节点动作
    suspend fun postNodeAction(id: Int, nodeId: Int, action: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            // The device goes under id here, while both reget steps use device_id. node_id and
            // action are passed through unchecked.
            val map = getBaseParams()
            map["id"] = id
            map["node_id"] = nodeId
            map["action"] = action
            return@withContext service.postNodeAction(map)
        }

    /**
     * 注册用户：把传入的字段合并到基础参数中提交
     */
    suspend fun registerOne(map: Map<String, Any?>): Result<Any> = withContext(Dispatchers.IO) {
        val m = getBaseParams()
        // As in loginOrBindWeChat, a null value in map throws NullPointerException here.
        for (key in map.keys) {
            m[key] = map[key]!!
        }
        return@withContext service.registerOne(m)
    }



    suspend fun registerThree(password: String, map: Map<String, Any?>): Result<Any> =
        withContext(Dispatchers.IO) {
            // putAll runs first, so a password entry in map is replaced by the encrypted argument.
            // Unlike the other password calls, no repeat_password is sent.
            val paramsMap = getBaseParams()
            paramsMap.putAll(map)
            paramsMap["password"] = encryptRsa(password)
            service.registerThree(paramsMap)
        }

    suspend fun registerTwo(map: Map<String, Any?>): Result<PasswordToken> =
        withContext(Dispatchers.IO) {
            // The caller map is merged; the reply is typed PasswordToken.
            val paramsMap = getBaseParams()
            paramsMap.putAll(map)
            service.registerTwo(paramsMap)
        }

    suspend fun remainData(id: Int): Result<String> =
        withContext(Dispatchers.IO) {
            // The device goes under id; the reply is a plain String.
            val paramsMap = getBaseParams()
            paramsMap["id"] = id
            service.remainData(paramsMap)
        }

    suspend fun reportNodeStatus(id: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            // The device goes under device_id.
            val paramsMap = getBaseParams()
            paramsMap["device_id"] = id
            service.reportNodeStatus(paramsMap)
        }

    /* *
     * 打分
     * */
    suspend fun scoreWorker(planId: Int, userId: Int, score: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            // plan_id and user_id together name the worker being scored; score is forwarded
            // unchecked.
            val paramsMap = getBaseParams()
            paramsMap["plan_id"] = planId
            paramsMap["user_id"] = userId
            paramsMap["score"] = score
            service.scoreWorker(paramsMap)
        }

    /* *
     * 发送邮箱验证码
     * */
    suspend fun sendEmailCode(email: String, type: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            // type goes under send_email_type.
            val paramsMap = getBaseParams()
            paramsMap["email"] = email
            paramsMap["send_email_type"] = type
            service.sendEmailCode(paramsMap)
        }

    /* *
    * 发送手机验证码
    * */
    suspend fun sendSmsCode(
        prefix: String,
        phone: String,
        type: Int,
    ): Result<Any> =
        withContext(Dispatchers.IO) {
            // type goes under send_sms_type, next to the prefix and the number.
            val paramsMap = getBaseParams()
            paramsMap["phone_prefix"] = prefix
            paramsMap["phone"] = phone
            paramsMap["send_sms_type"] = type
            service.sendSmsCode(paramsMap)
        }

    suspend fun setLang(lang: String): Result<Any> =
        withContext(Dispatchers.IO) {
            // The language string is sent as given.
            val paramsMap = getBaseParams()
            paramsMap["lang"] = lang
            service.setLang(paramsMap)
        }

    suspend fun setPlayHeartbeat(sn: String, urlApp: String): Result<Any> =
        withContext(Dispatchers.IO) {
            // Sends the sn and url_app pair for the stream being watched.
            val paramsMap = getBaseParams()
            paramsMap["sn"] = sn
            paramsMap["url_app"] = urlApp
            service.setPlayHeartbeat(paramsMap)
        }

    suspend fun setRead(type: Int, id: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            // type and id together mark one message as read.
            val paramsMap = getBaseParams()
            paramsMap["type"] = type
            paramsMap["id"] = id
            service.setRead(paramsMap)
        }

    suspend fun setReadAll(type: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            // Only type is sent, so all messages of that type are marked.
            val paramsMap = getBaseParams()
            paramsMap["type"] = type
            service.setReadAll(paramsMap)
        }

    suspend fun startLive(sn: String, type: Int): Result<VideoUrl> =
        withContext(Dispatchers.IO) {
            // type goes under format_type; the reply is a VideoUrl.
            val paramsMap = getBaseParams()
            paramsMap["sn"] = sn
            paramsMap["format_type"] = type
            service.startLive(paramsMap)
        }



    /**
     * 存储信息
     */
    suspend fun storage(map: Map<String, @JvmSuppressWildcards Any?>) = withContext(Dispatchers.IO) {
        // @JvmSuppressWildcards only changes this parameter's JVM signature. The merged map is a
        // new MutableMap either way.
        val params = getBaseParams()
        params.putAll(map)
        service.storage(params)
    }

    /**
     * 取消微信绑定
     */
    suspend fun unbindWeChat() = withContext(Dispatchers.IO) {
        // Base params only.
        val params = getBaseParams()
        service.unbindWeChat(params)
    }

    /**
     * 未读数量统计
     */
    suspend fun unrealCount() = withContext(Dispatchers.IO) {
        // Base params only.
        val params = getBaseParams()
        service.unrealCount(params)
    }

    /**
     * 修改面板名称
     */
    suspend fun updateBoard(id: Int, name: String, comment: String) = withContext(Dispatchers.IO) {
        // name and comment are always sent together, with board_id naming the board.
        val params = getBaseParams()
        params["board_id"] = id
        params["name"] = name
        params["comment"] = comment
        service.updateBoard(params)
    }

    /**
     * 更新图表参数
     */
    suspend fun updateChartOption(map: Map<String, @JvmSuppressWildcards Any?>) = withContext(Dispatchers.IO) {
        // Chart options come wholly from the caller map.
        val params = getBaseParams()
        params.putAll(map)
        service.updateChartOption(params)
    }

    /**
     * 修改设备
     */
    suspend fun updateDevice(map: Map<String, @JvmSuppressWildcards Any?>) = withContext(Dispatchers.IO) {
        // Device fields come from the caller map.
        val params = getBaseParams()
        params.putAll(map)
        service.updateDevice(params)
    }

    /**
     * 更新大棚图片
     */
    suspend fun updateImages(id: Int, images: List<String>) = withContext(Dispatchers.IO) {
        // images is put into the map as a List, as img_urls is in addReport.
        val params = getBaseParams()
        params["green_house_id"] = id
        params["images"] = images
        service.updateImages(params)
    }

    /**
     * 修改节点名称
     */
    suspend fun updateNode(id: Int, nodeId: Int, name: String) = withContext(Dispatchers.IO) {
        // id names the device and node_id the node; only the name changes.
        val params = getBaseParams()
        params["id"] = id
        params["node_id"] = nodeId
        params["name"] = name
        service.updateNode(params)
    }

    /**
     * 修改阈值
     */
    suspend fun updateThreshold(map: Map<String, @JvmSuppressWildcards Any?>) = withContext(Dispatchers.IO) {
        // Threshold fields come from the caller map; getThresholds reads them back.
        val params = getBaseParams()
        params.putAll(map)
        service.updateThreshold(params)
    }

    /**
     * 更新Token
     */
    suspend fun updateToken(token: String) = withContext(Dispatchers.IO) {
        // The token goes under device_token.
        val params = getBaseParams()
        params["device_token"] = token
        service.updateToken(params)
    }

    /**
     * 上传图片
     */
    suspend fun upload(file: File, type: String) = withContext(Dispatchers.IO) {
        // The form fields are added by hand instead of from getBaseParams, so a new base key has
        // to be added here and in uploadAudio as well.
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("platform", "android")
        builder.addFormDataPart("mac", getUUId(context))
        builder.addFormDataPart("version", version)
        // type is always "image" here. subDirType carries the caller's type argument.
        builder.addFormDataPart("type", "image")
        builder.addFormDataPart("subDirType", type)
        // 通过文件路径的方式封装图片
        builder.addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaType()))
        // Both upload methods call the same service.upload; only the type field and the media type
        // differ.
        service.upload(builder.build())
    }

    /**
     * 上传音频
     */
    suspend fun uploadAudio(file: File, type: String) = withContext(Dispatchers.IO) {
        // Same form as upload, with type "audio".
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("platform", "android")
        builder.addFormDataPart("mac", getUUId(context))
        builder.addFormDataPart("version", version)
        builder.addFormDataPart("type", "audio")
        builder.addFormDataPart("subDirType", type)
        // asRequestBody reads the file when the body is written, so the file must still exist and
        // be readable when the request is sent.
        builder.addFormDataPart("file", file.name, file.asRequestBody("audio/*".toMediaType()))
        service.upload(builder.build())
    }
}
