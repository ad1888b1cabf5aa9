package com.alvatec.farmuser.data.retrofit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Repository(private val service: Api) {

    /**
     * Runs on the IO dispatcher, so callers may invoke it from the main thread.
     */
    suspend fun editOrdinaryPlan(map: Map<String, Any>) = withContext(Dispatchers.IO) {
        val tmp = getBaseParams()
        // Applied after the base params, so a caller key with the same name replaces the base
        // value.
        tmp.putAll(map)
        service.editOrdinaryPlan(tmp)
    }

    suspend fun editPlanGoods(map: Map<String, Any>) = withContext(Dispatchers.IO) {
        val tmp = getBaseParams()
        tmp.putAll(map)
        service.editPlanGoods(tmp)
    }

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
            val tmp = getBaseParams()
            tmp["plan_id"] = planId
            tmp["user_ids"] = ids
            // Leader maps to 1, ordinary member to 2.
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

    suspend fun editStaff(map: Map<String, Any>) = withContext(Dispatchers.IO) {
        val tmp = getBaseParams()
        tmp.putAll(map)
        service.editStaff(tmp)
    }

    suspend fun editSubGreenhouse(map: Map<String, Any>) = withContext(Dispatchers.IO) {
        val tmp = getBaseParams()
        tmp.putAll(map)
        service.editSubGreenhouse(tmp)
    }

    /**
     * 找回密码步骤四
     */
    suspend fun findPwdFour(token: String, pwd: String) = withContext(Dispatchers.IO) {
        val tmp = getBaseParams()
        tmp["findPwdToken"] = token
        val pwdStr = encryptRsa(pwd)
        tmp["password"] = pwdStr
        // The ciphertext is computed once and reused, so both password fields always carry the
        // same value.
        tmp["repeat_password"] = pwdStr
        service.findPwdFour(tmp)
    }

    /**
     * 找回密码步骤三
     */
    suspend fun findPwdThree(verifyCode: String, phone: String?, phonePrefix: String?, email: String?) =
        withContext(Dispatchers.IO) {
            val tmp = getBaseParams()
            tmp["verify_code"] = verifyCode
            // An empty email counts as absent and selects the phone path (type 1); a null phone or
            // prefix is sent as an empty string, not left out.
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
    suspend fun findPwdTwo(phone: String?, phonePrefix: String?, email: String?) =
        withContext(Dispatchers.IO) {
            val tmp = getBaseParams()
            // Same rule as step three: only a non-empty email selects type 2.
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

}
