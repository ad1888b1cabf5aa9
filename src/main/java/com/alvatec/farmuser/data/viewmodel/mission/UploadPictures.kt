/*
 * Compresses the given files, then uploads each compressed output in order and collects the
 * results. The first upload that fails or returns no data ends the loop at once with its msg and
 * code.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.UploadResult
import com.alvatec.farmuser.data.compress
import java.io.File

suspend fun uploadPictures(files: Array<File>, model: CreateMissionViewModel) : Result<List<UploadResult>> {
    val list = mutableListOf<UploadResult>()
    val result = compress(files)
    result.outfiles?.forEach {
        val result1 = model.repository.upload(File(it), "6")
        if (result1.success() && result1.data != null) {
            list.add(result1.data!!)
        } else {
            return Result(result1.msg, result1.code, null)
        }
    } ?: return Result("", 0, list)
    return Result("", 0, list)

}
