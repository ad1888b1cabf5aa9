/*
 * Background job that sends cached mission records to the server. It takes the cached list and
 * clears the cache. For each record it uploads the pictures, swaps local paths for the returned
 * server paths, then calls addRecord. Records that fail are saved back and the job asks for a
 * retry. If an exception escapes, every record not yet recorded is saved back from its unsent
 * copy.
 */
package com.alvatec.farmuser.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.UploadResult
import com.alvatec.farmuser.data.compress
import com.alvatec.farmuser.data.retrofit.Client
import com.alvatec.farmuser.data.retrofit.Repository
import java.io.File

class CreateMissionWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    private val logTag = "CreateMissionWorker"
    override suspend fun doWork(): Result {
        Log.i(logTag, "CreateMissionWorker - doWork")
        // Copies of the taken missions that are not yet recorded, saved back if an exception stops the batch.
        val unsent = ArrayList<HashMap<String, Any>?>()
        try {
            val missions = Cache.getMissionCache()
            // A null or empty cache means there is nothing to send, so the job succeeds without
            // any network call.
            if (missions.isNullOrEmpty()) return Result.success()
            // The cache is emptied up front. Only missions whose addRecord call or picture upload
            // fails, or that an exception leaves unsent, are saved back below.
            Cache.removeMissionCache()
            // The copies are shallow but are taken before the image value is replaced. On an
            // exception, the original local picture paths are therefore saved, not half-rewritten
            // server paths.
            missions.forEach { unsent.add(it?.let { m -> HashMap(m) }) }
            val service = Client(applicationContext).service
            val repo = Repository(service, applicationContext)
            //保存上传失败的缓存
            val uploadFailCaches: ArrayList<HashMap<String, Any>>? = ArrayList()
            missionsLoop@ for (i in missions.indices) {
                //处理image
                val images = missions[i]?.get("image")?.toString()
                Log.i(logTag, "读取到的images = $images")
                val imgs = images?.split(",")
                if (!imgs.isNullOrEmpty()) {
                    val stringBuilder = StringBuilder()
                    for (img in imgs) {
                        var toUploadImgFile = File(img)
                        // The compressed output is what gets uploaded. A file that doesn't exist
                        // after compression is skipped, so its path is dropped from the rewritten
                        // field.
                        toUploadImgFile = File(compress(toUploadImgFile).outfile)
                        if (toUploadImgFile.exists()) {
                            val uploadResult = repo.upload(toUploadImgFile, "6")
                            Log.i(logTag, "农事记录缓存需要上传图片  " + "返回码 = ${uploadResult.code}")
                            //有图片未上传成功时重试: this record and the ones not yet sent are cached again
                            if (uploadResult.code != 0) { missions.drop(i).forEach { uploadFailCaches?.add(it!!) }; break@missionsLoop }
                            (uploadResult.data as UploadResult?)?.let {
                                if (it.src?.isNotEmpty() == true) {
                                    stringBuilder.append(it.src).append(",")
                                }
                            }
                        }
                    }
                    // This drops the trailing comma, so "s1,s2," becomes "s1,s2". If no upload
                    // returned a src, the field keeps its local paths.
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.deleteCharAt(stringBuilder.length - 1)
                        missions[i]!!["image"] = stringBuilder.toString()
                    }
                    Log.i(logTag,"更换后的images = " + missions[i]!!["image"]?.toString())

                }
                val result = repo.addRecord(missions[i]!!)
                Log.i(logTag, "请求后的结果 $result   状态${result.code}")
                // On failure the local paths are restored, so a later run uploads the pictures
                // again. On success the unsent slot is cleared, so an exception later in the batch
                // won't save a record that was already recorded.
                if (result.code != 0 ){
                    if (images != null){
                        //还原回未处理之前的字符串
                        missions[i]!!["image"] = images
                    }
                    uploadFailCaches?.add(missions[i]!!)
                } else unsent[i] = null
            }
            // When a picture upload fails, this holds every failed earlier record plus the current
            // and remaining ones.
            return if (!uploadFailCaches.isNullOrEmpty()) {
                for (uploadFailCach in uploadFailCaches) {
                    Cache.saveMissionCache(uploadFailCach)
                }
                Result.retry()
            } else Result.success()
        } catch (e: Exception) {
            Log.e(logTag, "error = " + e.message)
            // This also covers records that failed and were queued but not yet saved.
            unsent.forEach { if (it != null) Cache.saveMissionCache(it) }
        }
        // Reached only after an exception, so the job always retries in that case.
        return Result.retry()
    }
}
