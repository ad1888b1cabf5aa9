package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.GreenHouse
import com.alvatec.farmuser.data.MissionList
import com.alvatec.farmuser.data.MsgPlan
import com.alvatec.farmuser.data.PageList
import com.alvatec.farmuser.data.PlanDetail
import com.alvatec.farmuser.data.PlanHistory
import com.alvatec.farmuser.data.PlanTotal
import com.alvatec.farmuser.data.PublicKey
import com.alvatec.farmuser.data.RecoveryDetail
import com.alvatec.farmuser.data.RecoveryStatisticsPageList
import com.alvatec.farmuser.data.RegionItem
import com.alvatec.farmuser.data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// getBaseParams(): MutableMap<String, Any> is declared elsewhere in this class.
class Repository(private val service: Api) {

    /**
     * 获取普通计划列表
     */
    suspend fun getOrdPlanList(map: Map<String, Any>): Result<MissionList> {
        // The request runs on the IO dispatcher, so callers may invoke this from the main thread.
        return withContext(Dispatchers.IO) {
            // Caller entries are merged after the base params, so a key in map replaces the base
            // value of the same name.
            val allParams = getBaseParams().apply { putAll(map) }
            service.getOrdPlanList(allParams)
        }
    }

    /**
     * 获取普通计划统计
     */
    suspend fun getOrdPlanTdTotal(): Result<PlanTotal> {
        return withContext(Dispatchers.IO) {
            service.getOrdPlanTdTotal(getBaseParams())
        }
    }

    /**
     * 获取普通计划详情
     */
    suspend fun getOrdinaryPlanDetail(id: Int): Result<PlanDetail> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams().apply {
                // Put after the base params, so id overrides any base entry with that key.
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
        return withContext(Dispatchers.IO) {
            val params = getBaseParams().apply {
                put("page", page)
                // The type argument goes out under the key read_type.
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
            service.getPlantedGreenhouseList(getBaseParams())
        }
    }

    /**
     * 获取公钥
     */
    suspend fun getPublicKey(): Result<PublicKey> {
        return withContext(Dispatchers.IO) {
            // This is the only request here without base params; it sends just the platform string
            // "android".
            service.getPublicKey("android")
        }
    }

    /**
     * 获取记录列表
     */
    suspend fun getRecordList(map: Map<String, Any>): Result<MissionList> {
        return withContext(Dispatchers.IO) {
            // Same merge order as the plan list: a caller key overrides a matching base param.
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
        return withContext(Dispatchers.IO) {
            val params = getBaseParams().apply {
                put("page", page)
                // The page size is fixed at 10 here; the statistics list sends no page size at
                // all.
                put("page_size", 10)
                put("user_ids", user_ids)
                put("start_time", startTime)
                put("end_time", endTime)
                put("crop_level", crop_level)
                put("spec_id", spec_id)
                // The key is plant_id, not the parameter name.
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

}
