package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.PasswordResult
import com.alvatec.farmuser.data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend calls that add plans, records, recoveries, regions, reports, specs, staff,
// sub-greenhouses and user boards through the API. Each call merges its arguments into
// the base request parameters before sending them.
class Repository(private val service: Api) {
    /**
     * Runs the request on Dispatchers.IO so the caller's thread is never blocked; the caller
     * suspends until the service returns its Result. Every method below follows this pattern.
     */
    suspend fun addPlanGoods(goodsSpecs: Map<String, Any>): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        // putAll runs after the base parameters are built, so any caller key that matches a base
        // key replaces the base value. The other map-taking methods behave the same way.
        params.putAll(goodsSpecs)
        service.addPlanGoods(params)
    }
    suspend fun addPlanMachine(
        planId: Int,
        machineId: Int
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["plan_id"] = planId
        params["machine_id"] = machineId
        service.addPlanMachine(params)
    }
    suspend fun addPlanWorker(
        planId: Int,
        userId: Int,
        workerType: Int
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["plan_id"] = planId
        params["user_id"] = userId
        params["worker_type"] = workerType
        service.addPlanGoods(params)
    }
    suspend fun addRecord(
        goodsSpecs: Map<String, Any>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(goodsSpecs)
        service.addRecord(params)
    }
    suspend fun addRecovery(
        request: Map<String, Any>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(request)
        service.addRecovery(params)
    }
    suspend fun addRecoveryByUser(
        request: Map<String, Any>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(request)
        service.addRecoveryByUser(params)
    }
    suspend fun addRegion(
        name: String
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["name"] = name
        service.addRegion(params)
    }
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
        // The whole list is stored as one value under a single key, not as separate entries.
        params["img_urls"] = imgUrls
        service.addReport(params)
    }
    suspend fun addSpec(name: String): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["spec_name"] = name
        service.addSpec(params)
    }
    /**
     * This is the only call here typed as Result<PasswordResult>; the others return Result<Any>.
     */
    suspend fun addStaff(
        request: Map<String, Any>
    ): Result<PasswordResult> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(request)
        service.addStaff(params)
    }
    suspend fun addSubGreenhouse(
        request: Map<String, Any>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(request)
        service.addSubGreenhouse(params)
    }
    suspend fun addUserBoard(
        request: Map<String, Any>
    ): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(request)
        service.addUserBoard(params)
    }
}
