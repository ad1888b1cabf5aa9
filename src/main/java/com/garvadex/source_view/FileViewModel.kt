/*
 * Downloads a URL into the app's external Downloads directory on a background thread and reports
 * through a DownloadCallback. startDownload calls start on the caller's thread, then spawns a
 * thread that runs downloadFile. downloadFile streams the body in 1024-byte chunks, calls
 * onSuccess or onError, and always calls onFinish last.
 */
package com.garvadex.source_view

import android.content.Context
import android.os.Environment
import androidx.lifecycle.ViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL

class FileViewModel : ViewModel() {
    private fun downloadFile(context: Context, path: String, callback: DownloadCallback) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            // The name is taken from the text after the last "/". For example, ".../a/song.mp3"
            // gives "<downloads dir>/song.mp3". FileOutputStream truncates an existing file of
            // that name.
            val filename = "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/${MediaUtils.fileNameFrom(path)}"
            val file = File(filename)
            if (!file.exists()) {
                file.createNewFile()
            }
            val url = URL(path)
            inputStream = url.openStream()
            outputStream = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var onEof = false
            while (!onEof) {
                // read returns -1 at end of stream, and that ends the loop.
                val read = inputStream.read(buffer)
                if (read > 0) {
                    outputStream.write(buffer, 0, read)
                } else {
                    onEof = true
                }
            }
            callback.onSuccess(file)
        } catch (e: Exception) {
            callback.onError()
        } finally {
            inputStream?.close()
            outputStream?.close()
            // Called after onSuccess or onError, still on the download thread.
            callback.onFinish()
        }
    }

    fun startDownload(path: String, context: Context, callback: DownloadCallback) {
        try {
            // start runs synchronously before the worker exists. This catch only covers failures
            // to start the thread, because downloadFile catches its own errors.
            callback.start()
            Thread(Runnable {
                downloadFile(context, path, callback)
            }).start()
        } catch (e: Exception) {
            callback.onError()
            callback.onFinish()
        }
    }
}
