package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.CropItem
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.FilterGreenHouse
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.Machine
import com.alvatec.farmuser.data.MsgAlarm
import com.alvatec.farmuser.data.PageList
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.Role
import com.alvatec.farmuser.data.SpecItem
import com.alvatec.farmuser.data.StaffResult
import com.alvatec.farmuser.data.Variety
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend calls that load lists and finish plans through the API service,
// each building its parameters from the base set.
class Repository (private val service: Api){

    /**
     * Runs on Dispatchers.IO so the request never blocks the caller's thread. Every method here
     * does the same and resumes on the caller's context when the call returns.
     */
    suspend fun finishOrdinaryPlan(id : Int): Result<Any> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        // Set after the base params, so it replaces any base entry with the same key. The same
        // holds for every key added below.
        params["plan_id"] = id
        service.finishOrdinaryPlan(params)
    }

    suspend fun getAlarmList(page : Int, type : Int): Result<PageList<MsgAlarm>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["page"] = page
        // Page size is fixed at 10 and callers cannot change it. Callers only choose the page
        // number and the read type.
        params["page_size"] = 10
        // The type value is passed through unchecked.
        params["read_type"] = type
        service.getAlarmList(params)
    }

    suspend fun getAllCrop(): Result<List<CropItem>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllCrop(params)
    }

    suspend fun getAllFarmingCate(): Result<List<FarmingCate>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllFarmingCate(params)
    }

    suspend fun getAllGoodsType(): Result<List<GoodsType>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllGoodsType(params)
    }

    suspend fun getAllGreenhouse(): Result<List<FilterGreenHouse>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllGreenhouse(params)
    }

    suspend fun getAllMachine(): Result<List<Machine>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllMachine(params)
    }

    suspend fun getAllRole(): Result<List<Role>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllRole(params)
    }

    suspend fun getAllSpec(): Result<List<SpecItem>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllSpec(params)
    }

    suspend fun getAllUser(): Result<StaffResult> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAllUser(params)
    }

    suspend fun getAllVariety(id : Int): Result<List<Variety>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        // The only list call here that takes an argument. The id is sent as crop_id.
        params["crop_id"] = id
        service.getAllVariety(params)
    }

    suspend fun getAuth(): Result<List<Auth>> = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.getAuth(params)
    }
}
