package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend calls that delete and edit records through the API, each adding its
// request fields to the base parameters.
class Repository(private val service: Api) {

    suspend fun deleteGreenhouse(
        id: Int
    ): Result<Any> {
        // The service call runs on the IO dispatcher rather than the caller's thread, and its
        // Result is returned unchanged.
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            reqMap["green_house_id"] = id
            service.deleteGreenhouse(reqMap)
        }
    }


    suspend fun deleteMachine(
        id: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            reqMap["id"] = id
            service.deleteMachine(reqMap)
        }
    }


    suspend fun deletePlan(id: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            reqMap["id"] = id
            service.delPlan(reqMap)
        }
    }

    suspend fun deletePlanGoods(
        id: Int,
        planId : Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            reqMap["id"] = id
            reqMap["plan_id"] = planId
            service.delPlanGoods(reqMap)
        }
    }


    suspend fun deleteReport(
        id: Int,
        greenHouseId: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            reqMap["green_house_id"] = greenHouseId
            reqMap["id"] = id
            service.deleteReport(reqMap)
        }
    }

    suspend fun deleteStaff(
        id: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            // The staff id is sent under user_id, not id.
            reqMap["user_id"] = id

            service.deleteStaff(reqMap)
        }
    }

    suspend fun deleteSubGreenhouse(
        id: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            reqMap["green_house_id"] = id
            service.deleteSubGreenhouse(reqMap)
        }
    }


    suspend fun deposit(
        map: Map<String, Any>
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams

            // Caller entries are written after the base parameters, so a key that matches a base
            // key replaces the base value. An empty map sends only the base parameters.
            for ((k, v) in map) {
                reqMap[k] = v
            }
            service.deposit(reqMap)
        }
    }


    suspend fun edit(
        nickname: String?,
        company: String?,
        image: String?
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            // A null argument leaves its key out of the request entirely instead of sending a null
            // value.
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

    suspend fun editGoods(
        map: Map<String, Any>
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            // As in deposit, a caller key replaces a base parameter with the same name.
            for ((k, v) in map) {
                reqMap[k] = v
            }
            service.editGoods(reqMap)
        }
    }


    suspend fun editGreenhouse(
        houseId: Int,
        name: String,
        area: String,
        id: Int,
        category: String
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            reqMap["name"] = name

            // The id parameter goes out as region_id; the greenhouse being edited is identified by
            // houseId under green_house_id.
            reqMap["region_id"] = id
            reqMap["area"] = area
            reqMap["category"] = category
            reqMap["green_house_id"] = houseId
            service.editGreenhouse(reqMap)
        }
    }


    suspend fun editMachine(
        map: Map<String, Any>
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val reqMap = baseParams
            for ((k, v) in map) {
                reqMap[k] = v
            }
            service.editMachine(reqMap)
        }
    }

}
