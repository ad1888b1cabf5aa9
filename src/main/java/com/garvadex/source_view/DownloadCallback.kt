package com.garvadex.source_view

import java.io.File

/**
 * Reports a download of FileViewModel: start first, then onSuccess or onError, then onFinish.
 */
interface DownloadCallback {
    fun start()

    fun onSuccess(file: File)

    fun onError()

    fun onFinish()
}
