/*
 * Compresses the image at path, then uploads the compressed output file through the repository
 * with type "6" and returns that upload's result.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.UploadResult
import com.alvatec.farmuser.data.compress
import java.io.File

suspend fun uploadPicture(path: String, model: CreateMissionViewModel): Result<UploadResult> {
    val result = compress(File(path))
    val file = File(result.outfile)
    return model.repository.upload(file, "6")
}
