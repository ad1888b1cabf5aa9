/*
 * Records mono AAC audio from the microphone into an MPEG-4 file through one MediaRecorder. start
 * prepares the recorder and posts two ThreadUtils callbacks: updateRunnable, which reposts itself
 * every 1000 ms while isRecording holds, and runnable, which ends recording after maxTime. stop
 * and clear cancel both and release the recorder, while pause and resume add each segment's length
 * to allTime.
 */
package com.alvatec.farmuser.data

import android.media.MediaRecorder
import android.os.Build
import androidx.annotation.RequiresApi
import com.alvatec.farmuser.toolkit.ThreadUtils
import java.io.File
import java.io.IOException
import kotlin.random.Random

class MediaRecorderTask {

    /**
     * Output target; start returns without doing anything while it is null.
     */
    var file: File? = null
    private var recorder: MediaRecorder? = null

    // max time
    var maxTime = -1L

    // listener
    var listener: OnVolumeChangeListener? = null

    var statusListener: OnStatusListener? = null

    private var startTime = 0L

    /**
     * Milliseconds recorded so far, summed over segments; start resets it and resume uses it to
     * shorten the auto-stop delay.
     */
    var allTime = 0L

    /**
     * Ticks once per second, reporting elapsed time and the recorder's max amplitude, and stops
     * rescheduling once isRecording turns false.
     */
    private val updateRunnable = Runnable {
        if (isRecording) {
            statusListener?.onRecording(System.currentTimeMillis() - startTime)
            if (listener == null) {
            } else {
                var db = 0
                try {
                    db = recorder?.maxAmplitude ?: Random.nextInt()
                } catch (e: Exception) {
                    db = Random.nextInt()
                }
                listener?.onChanged(db)
            }
            next()
        }
    }

    private fun next() {
        ThreadUtils.postDelayed(1000, updateRunnable)
    }


    /**
     * Auto-stop task; it does nothing if recording was paused or stopped before it runs.
     */
    private val runnable = Runnable {
        if (isRecording) {
            statusListener?.onRecording(System.currentTimeMillis() - startTime)
            stop()
        }
    }

    private fun updateAutoStop() {
        if (maxTime > 0L) {
            ThreadUtils.postDelayed(maxTime, runnable)
        }
    }

    private fun updateVolume() {
        next()
    }

    var isRecording = false

    fun start() {
        val recordFile = this.file ?: return
        // Reuses the held recorder or creates one and stores it in the field, so that stop, pause
        // and resume reach it.
        val recorder = this.recorder ?: MediaRecorder().apply {
           this@MediaRecorderTask.recorder = this
        }
        allTime = 0
        // MediaRecorder needs the audio source before the output format, and the format before the
        // encoder and prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setAudioSamplingRate(44100) //44100Hz
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setAudioChannels(1)
        recorder.setAudioEncodingBitRate(192000)
        recorder.setOutputFile(recordFile.absolutePath)

        // If prepare fails, the recorder is released and dropped, isRecording stays false and no
        // listener is told.
        try {
            recorder.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            recorder.release()
            this.recorder = null
            return
        }

        // record
        startTime = System.currentTimeMillis()
        recorder.start()

        isRecording = true
        statusListener?.onRecording(0)
        updateVolume()
        updateAutoStop()
    }

    fun stop() {
        // Cancelling both callbacks first keeps a pending tick or auto-stop from running after the
        // recorder is released.
        ThreadUtils.removeCallbacks(runnable)
        ThreadUtils.removeCallbacks(updateRunnable)
        try {
            allTime += (System.currentTimeMillis() - startTime)
            recorder?.stop()
            isRecording = false
            recorder?.release()
            recorder = null
            statusListener?.onFinish(true, null)
        } catch (e: Exception) {
            // MediaRecorder.stop throws when no valid audio was captured; the recorder is still
            // freed, the partial file deleted and the failure reported.
            recorder?.reset()
            recorder?.release()
            recorder = null
            isRecording = false
            file?.takeIf { it.exists() }?.delete()
            statusListener?.onFinish(false, e)
        }
    }

    /**
     * Same teardown as stop, but statusListener is never notified.
     */
    fun clear() {
        ThreadUtils.removeCallbacks(runnable)
        ThreadUtils.removeCallbacks(updateRunnable)
        try {
            allTime += (System.currentTimeMillis() - startTime)
            recorder?.stop()
            isRecording = false
            recorder?.release()
            recorder = null
        } catch (e: Exception) {
            recorder?.reset()
            recorder?.release()
            recorder = null
            isRecording = false
            file?.takeIf { it.exists() }?.delete()
        }
    }

    /**
     * Ends the current segment; clearing isRecording makes any pending tick or auto-stop do
     * nothing.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun pause() {
        allTime += (System.currentTimeMillis() - startTime)
        recorder?.pause()
        isRecording = false
        startTime = System.currentTimeMillis()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun resume() {
        recorder?.resume()
        isRecording = true
        ThreadUtils.removeCallbacks(runnable)
        ThreadUtils.removeCallbacks(updateRunnable)
        updateVolume()
        if (maxTime > 0L) {
            // Posts runnable with the remaining time, so maxTime 60000 and allTime 20000 give
            // 40000; it is clamped at zero.
            ThreadUtils.postDelayed(maxOf(maxTime - allTime, 0L), runnable)
        }
    }

    interface OnStatusListener {
        /**
         * change
         * @param duration the duration
         */
        fun onRecording(duration: Long)

        /**
         * finish
         * @param isSuccess is success
         * @param e the exception
         */
        fun onFinish(isSuccess: Boolean, e: Exception?)
    }

    /**
     * the volume change for audio recording
     */
    fun interface OnVolumeChangeListener {
        fun onChanged(db: Int)
    }
}
