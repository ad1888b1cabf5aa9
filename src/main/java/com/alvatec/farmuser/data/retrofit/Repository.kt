package com.alvatec.farmuser.data.retrofit

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.g
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.getUUId
import com.alvatec.farmuser.data.getVersionName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method starts from a fresh map from getBaseParams, adds its own fields and passes it to the
 * Api method of the same name.
 */
class Repository(private val service: Api, private val context: Context) {
    /**
     * Read once when the repository is built, while the device id is fetched again for every
     * request.
     */
    private val version: String = getVersionName(context)

    // RSA-encrypts the text with the cached public key and returns it Base64-encoded
    private fun encryptRsa(plain: String): String =
        f_2.b(g.a(plain.toByteArray(), f_2.a(Cache.key.toByteArray()), 1024, "RSA/None/PKCS1Padding"))

    // Parameters sent with every request
    @SuppressLint("MissingPermission")
    private fun getBaseParams(): MutableMap<String, Any> = hashMapOf(
        "platform" to "android",
        "mac" to getUUId(context),
        "version" to version
    )

    suspend fun addBoardChart(map: Map<String, Any>): Result<Any> {
        // The service call runs on the IO dispatcher, and the caller suspends until its Result
        // comes back.
        return withContext(Dispatchers.IO) {
            // Caller entries are copied in after the base params, so a caller key named
            // "platform", "mac" or "version" replaces the base value. The caller's map itself is
            // only read, never changed.
            service.addBoardChart(getBaseParams().apply { map.forEach { this[it.key] = it.value } })
        }
    }

    suspend fun addDeviceToGreenhouse(greenhouseId: Int, name: String, sn: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addDeviceToGreenhouse(getBaseParams().apply {
                this["green_house_id"] = greenhouseId
                this["name"] = name
                this["sn"] = sn
            })
        }
    }

    suspend fun addFarm(map: Map<String, Any>): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addFarm(getBaseParams().apply { map.forEach { this[it.key] = it.value } })
        }
    }

    suspend fun addFarmNoticeMsg(content: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addFarmNoticeMsg(getBaseParams().apply {
                this["notice_content"] = content
            })
        }
    }

    suspend fun addFarmingCate(name: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addFarmingCate(getBaseParams().apply {
                this["name"] = name
            })
        }
    }

    suspend fun addGoods(map: Map<String, Any>): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addGoods(getBaseParams().apply { map.forEach { this[it.key] = it.value } })
        }
    }

    suspend fun addGoodsType(name: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addGoodsType(getBaseParams().apply {
                this["type_name"] = name
            })
        }
    }

    suspend fun addGreenhouse(name: String, area: String, regionId: Int, category: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addGreenhouse(getBaseParams().apply {
                this["name"] = name
                // regionId goes in as an Int, not a String.
                this["region_id"] = regionId
                this["area"] = area
                this["category"] = category
            })
        }
    }

    suspend fun addMachine(map: Map<String, Any>): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addMachine(getBaseParams().apply { map.forEach { this[it.key] = it.value } })
        }
    }

    suspend fun addMachineType(name: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addMachineType(getBaseParams().apply {
                this["name"] = name
            })
        }
    }

    suspend fun addOrdinaryPlan(map: Map<String, Any>): Result<Any> {
        return withContext(Dispatchers.IO) {
            service.addOrdinaryPlan(getBaseParams().apply { map.forEach { this[it.key] = it.value } })
        }
    }

}
