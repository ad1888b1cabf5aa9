package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.PasswordToken
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.VideoUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call starts from getBaseParams(), adds its own fields and runs on Dispatchers.IO, so
 * callers may invoke these from the main thread.
 */
class Repository(
    private val service: Api
) {

    suspend fun registerThree(password: String, map: Map<String, Any>): Result<Any> =
        withContext(Dispatchers.IO) {
            val paramsMap = getBaseParams()
            // Caller entries go in after the base params, so a key present in both takes the
            // caller's value.
            paramsMap.putAll(map)
            // This is set after putAll so the encrypted value replaces any "password" entry in the
            // caller's map, and the plain password is never sent.
            paramsMap["password"] = encryptRsa(password)
            service.registerThree(paramsMap)
        }

    suspend fun registerTwo(map: Map<String, Any>): Result<PasswordToken> =
        withContext(Dispatchers.IO) {
            val paramsMap = getBaseParams()
            // Caller entries go in after the base params, so a key present in both takes the
            // caller's value.
            paramsMap.putAll(map)
            service.registerTwo(paramsMap)
        }

    suspend fun remainData(id: Int): Result<String> =
        withContext(Dispatchers.IO) {
            val paramsMap = getBaseParams()
            paramsMap["id"] = id
            service.remainData(paramsMap)
        }

    suspend fun reportNodeStatus(id: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            val paramsMap = getBaseParams()
            paramsMap["device_id"] = id
            service.reportNodeStatus(paramsMap)
        }

    /* *
     * 打分
     * */
    suspend fun scoreWorker(planId: Int, userId: Int, score: Int): Result<Any> =
        withContext(Dispatchers.IO) {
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
            val paramsMap = getBaseParams()
            paramsMap["phone_prefix"] = prefix
            paramsMap["phone"] = phone
            paramsMap["send_sms_type"] = type
            service.sendSmsCode(paramsMap)
        }

    suspend fun setLang(lang: String): Result<Any> =
        withContext(Dispatchers.IO) {
            val paramsMap = getBaseParams()
            paramsMap["lang"] = lang
            service.setLang(paramsMap)
        }

    suspend fun setPlayHeartbeat(sn: String, urlApp: String): Result<Any> =
        withContext(Dispatchers.IO) {
            val paramsMap = getBaseParams()
            paramsMap["sn"] = sn
            paramsMap["url_app"] = urlApp
            service.setPlayHeartbeat(paramsMap)
        }

    suspend fun setRead(type: Int, id: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            val paramsMap = getBaseParams()
            paramsMap["type"] = type
            paramsMap["id"] = id
            service.setRead(paramsMap)
        }

    suspend fun setReadAll(type: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            val paramsMap = getBaseParams()
            paramsMap["type"] = type
            service.setReadAll(paramsMap)
        }

    suspend fun startLive(sn: String, type: Int): Result<VideoUrl> =
        withContext(Dispatchers.IO) {
            val paramsMap = getBaseParams()
            paramsMap["sn"] = sn
            paramsMap["format_type"] = type
            service.startLive(paramsMap)
        }

}
