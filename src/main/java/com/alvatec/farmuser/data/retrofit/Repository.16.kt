package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.getUUId
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Every call switches to Dispatchers.IO, so callers may use these methods from the main thread.
 */
class Repository(private val service: Api, private val version: String) {

    /**
     * 存储信息
     */
    suspend fun storage(map: Map<String, @JvmSuppressWildcards Any>) = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        // The caller's entries are added after the base parameters, so a key in map with the same
        // name replaces the base value.
        params.putAll(map)
        service.storage(params)
    }

    /**
     * 取消微信绑定
     */
    suspend fun unbindWeChat() = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.unbindWeChat(params)
    }

    /**
     * 未读数量统计
     */
    suspend fun unrealCount() = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        service.unrealCount(params)
    }

    /**
     * 修改面板名称
     */
    suspend fun updateBoard(id: Int, name: String, comment: String) = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["board_id"] = id
        params["name"] = name
        params["comment"] = comment
        service.updateBoard(params)
    }

    /**
     * 更新图表参数
     */
    suspend fun updateChartOption(map: Map<String, @JvmSuppressWildcards Any>) = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(map)
        service.updateChartOption(params)
    }

    /**
     * 修改设备
     */
    suspend fun updateDevice(map: Map<String, @JvmSuppressWildcards Any>) = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(map)
        service.updateDevice(params)
    }

    /**
     * 更新大棚图片
     */
    suspend fun updateImages(id: Int, images: List<String>) = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["green_house_id"] = id
        params["images"] = images
        service.updateImages(params)
    }

    /**
     * 修改节点名称
     */
    suspend fun updateNode(id: Int, nodeId: Int, name: String) = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["id"] = id
        params["node_id"] = nodeId
        params["name"] = name
        service.updateNode(params)
    }

    /**
     * 修改阈值
     */
    suspend fun updateThreshold(map: Map<String, @JvmSuppressWildcards Any>) = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params.putAll(map)
        service.updateThreshold(params)
    }

    /**
     * 更新Token
     */
    suspend fun updateToken(token: String) = withContext(Dispatchers.IO) {
        val params = getBaseParams()
        params["device_token"] = token
        service.updateToken(params)
    }

    /**
     * 上传图片
     */
    suspend fun upload(file: File, type: String) = withContext(Dispatchers.IO) {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // Multipart uploads skip getBaseParams, so platform, mac and version are sent here as form
        // fields.
        builder.addFormDataPart("platform", "android")
        builder.addFormDataPart("mac", getUUId(context))
        builder.addFormDataPart("version", version)
        builder.addFormDataPart("type", "image")
        builder.addFormDataPart("subDirType", type)
        // 通过文件路径的方式封装图片
        builder.addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaType()))
        service.upload(builder.build())
    }

    /**
     * 上传音频
     */
    suspend fun uploadAudio(file: File, type: String) = withContext(Dispatchers.IO) {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("platform", "android")
        builder.addFormDataPart("mac", getUUId(context))
        builder.addFormDataPart("version", version)
        builder.addFormDataPart("type", "audio")
        builder.addFormDataPart("subDirType", type)
        builder.addFormDataPart("file", file.name, file.asRequestBody("audio/*".toMediaType()))
        service.upload(builder.build())
    }
}
