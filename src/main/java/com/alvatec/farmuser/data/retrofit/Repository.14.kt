package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.DeviceNode
import com.alvatec.farmuser.data.GreenHouseRegion
import com.alvatec.farmuser.data.Login
import com.alvatec.farmuser.data.LoginOrBindWeChat
import com.alvatec.farmuser.data.MessageOverview
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.WareHouse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// This file shows part of the Repository class: suspending calls that gather the base
// parameters, add request-specific values and call the API service on an IO dispatcher.
// Members of the class used here, declared in other parts:
//   private fun encryptRsa(text: String): String
//   private fun getBaseParams(): MutableMap<String, Any>
class Repository(private val service: Api) {

    /**
     * Each call runs on Dispatchers.IO, so callers may suspend from the main thread.
     */
    suspend fun getWarehouse(): Result<List<WareHouse>> = withContext(Dispatchers.IO) {
        return@withContext service.getWarehouse(getBaseParams())
    }

    suspend fun getZoneList(): Result<List<GreenHouseRegion>> = withContext(Dispatchers.IO) {
        return@withContext service.getZoneList(getBaseParams())
    }

    suspend fun login(username: String, password: String): Result<Login> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["username"] = username
        // Only the password goes through encryptRsa; the username is sent as given.
        map["password"] = encryptRsa(password)
        return@withContext service.login(map)
    }

    suspend fun loginFarm(id: Int): Result<Any> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["id"] = id
        return@withContext service.loginFarms(map)
    }


    suspend fun loginOrBindWeChat(map: Map<String, Any>): Result<LoginOrBindWeChat> =
        withContext(Dispatchers.IO) {
            val m = getBaseParams()
            for (key in map.keys) {
                // The map's value type is non-null Any, so the !! on a key taken from its own keys
                // never throws. Caller entries replace base parameters that share a key.
                m[key] = map[key]!!
            }
            return@withContext service.loginOrBindWeChat(m)
        }

    suspend fun logoff(): Result<Any> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        val user = Cache.user
        // With no cached user, del_user_id is left out and the logoff request is still sent.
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
        return@withContext service.overview(getBaseParams())
    }


    // 重新采集获取节点列表的第一步
    suspend fun regetNodeListStep1(id: Int): Result<Any> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["device_id"] = id
        return@withContext service.regetNodeListStep1(map)
    }

    //重新采集获取节点列表的第二步
    suspend fun regetNodeListStep2(id: Int): Result<List<DeviceNode>> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["device_id"] = id
        return@withContext service.regetNodeListStep2(map)
    }

    //节点动作
    suspend fun postNodeAction(id: Int, nodeId: Int, action: Int): Result<Any> =
        withContext(Dispatchers.IO) {
            val map = getBaseParams()
            // Keys set here replace any base parameter of the same name.
            map["id"] = id
            map["node_id"] = nodeId
            map["action"] = action
            return@withContext service.postNodeAction(map)
        }

    /**
     * 注册用户：把传入的字段合并到基础参数中提交
     */
    suspend fun registerOne(map: Map<String, Any>): Result<Any> = withContext(Dispatchers.IO) {
        val m = getBaseParams()
        for (key in map.keys) {
            // As in loginOrBindWeChat, caller fields override base parameters with the same key,
            // and the !! cannot fail for non-null values.
            m[key] = map[key]!!
        }
        return@withContext service.registerOne(m)
    }

}
