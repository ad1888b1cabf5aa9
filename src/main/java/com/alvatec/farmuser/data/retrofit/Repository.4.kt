package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.DeviceType
import com.alvatec.farmuser.data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend network calls for device checks, verification codes, token clearing, plan comments,
// device control and board, device or goods deletion. Each call fills a parameter map and runs
// on the IO dispatcher.
class Repository(private val service: Api) {

    /**
     * Sends only the base parameters. Nothing here catches errors, so an exception from the
     * service call is rethrown by withContext to the caller.
     */
    suspend fun clearToken(): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            service.clearToken(params)
        }
    }

    suspend fun checkDevice(sn: String): Result<DeviceType> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["sn"] = sn
            service.checkDevice(params)
        }
    }

    suspend fun deleteDevice(id: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["id"] = id
            service.deleteDevice(params)
        }
    }

    suspend fun checkSmsCode(prefix: String, phone: String, code: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            // The prefix travels as its own field; phone is sent as given, with no prefix joined
            // on.
            params["phone_prefix"] = prefix
            params["phone"] = phone
            params["verify_code"] = code
            service.checkSmsCode(params)
        }
    }

    suspend fun checkEmailCode(email: String, code: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["email"] = email
            params["verify_code"] = code
            service.checkEmailCode(params)
        }
    }

    /**
     * Caller entries are copied after the base parameters, so a key that getBaseParams already set
     * is replaced by the caller's value; an empty map sends only the base parameters.
     */
    suspend fun commentPlan(map: Map<String, Any>): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            map.forEach {
                params[it.key] = it.value
            }
            service.commentPlan(params)
        }
    }

    suspend fun controlDirection(sn: String, direction: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["sn"] = sn
            // direction is passed through unchecked; no range is enforced here.
            params["direction_type"] = direction

            service.controlDirection(params)
        }
    }

    suspend fun controlFlip(sn: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["sn"] = sn

            service.controlFlip(params)
        }
    }

    suspend fun controlFocalLength(sn: String, focal: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["sn"] = sn
            // focal is passed through unchecked, as direction is in controlDirection.
            params["focal_length_type"] = focal

            service.controlFocalLength(params)
        }
    }

    suspend fun deleteGoods(id: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["id"] = id
            service.deleteGoods(params)
        }
    }

    suspend fun deleteBoard(id: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            // The id goes under "board_id", not "id" as in deleteDevice and deleteGoods.
            params["board_id"] = id
            service.deleteBoard(params)
        }
    }

    suspend fun deleteBoardChart(boardId: Int, boardChartId: Int): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["board_id"] = boardId
            params["board_chart_id"] = boardChartId
            service.deleteBoardChart(params)
        }
    }


}
