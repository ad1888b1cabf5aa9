/*
 * Runs one voice recording at a time. toggle starts or stops a MediaRecorderTask writing to a new
 * .m4a file. The task calls back onRecording and onFinish, which update the prompt text and
 * isSelected. finish then hands a successful recording to other screens through LiveDataRegistry.
 * result is set only by onFinish and reset by clear, so finish publishes nothing unless the last
 * stop succeeded.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventRecorder
import com.alvatec.farmuser.data.MediaRecorderTask
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import java.io.File

class RecorderViewModel(private val context: Context) : ViewModel(), MediaRecorderTask.OnStatusListener {

    /**
     * Starts as the start tip. It becomes a coloured elapsed-time line while recording, then the
     * finish tip, or the start tip again on failure.
     */
    val content = MutableLiveData<Spannable>()

    val isSelected = MutableLiveData<Boolean>().apply {
        value = false
    }

    var file: File? = null

    private val recorder = MediaRecorderTask()

    private val startTips = context.getString(R.string.tips_start_recorder)
    private val finishTips = context.getString(R.string.tips_recorder_finish)
    private val recordingTips = context.getString(R.string.tips_recording)

    private fun start() {
        // The name is the current time in milliseconds, so each start writes to its own file.
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            "${System.currentTimeMillis()}.m4a"
        )
        if (!file.exists()) {
            file.createNewFile()
        }
        this.file = file
        recorder.file = file
        recorder.start()
    }

    private fun stop() {
        recorder.stop()
    }

    fun clear() {
        recorder.clear()
        result = false
    }

    fun finish() {
        if (recorder.isRecording) {
            recorder.stop()
        }
        val file = this.file
        if (result && file != null && file.exists()) {
            // This local shadows the recorder field, so the duration has to be read through
            // this.recorder.
            val recorder = EventRecorder(file, this.recorder.allTime)
            // Publish the finished recording through the shared LiveData map
            LiveDataRegistry.liveDataMap.let {
                // If a LiveData is already registered under this class key, the recording is
                // posted to it. Otherwise a new one is created with the value set and is stored in
                // the map.
                if (it.keys.contains(EventRecorder::class.java)) {
                    val liveData = it[EventRecorder::class.java] as MutableLiveData<EventRecorder>?
                    liveData?.postValue(recorder)
                } else {
                    val liveData = MutableLiveData<EventRecorder>()
                    liveData.value = recorder
                    it[EventRecorder::class.java] = liveData
                }
            }

        }
    }

    private var result = false

    init {
        content.value = SpannableString(startTips)
        recorder.statusListener = this
        recorder.maxTime = 60 * 1000L
    }

    override fun onFinish(result: Boolean, e: java.lang.Exception?) {
        // A failure also resets the prompt and shows the exception message as a toast.
        this.result = result
        if (result)
            content.value = SpannableString(finishTips)
        else {
            content.value = SpannableString(startTips)
            toast(e?.message)
        }
        isSelected.value = recorder.isRecording

    }

    override fun onRecording(l: Long) {
        // l is in milliseconds, so 12345 becomes "12s" by integer division. The span runs from the
        // end of the tip to the end of the text, which colours " 12s".
        val time = (l / 1000).toString() + "s"
        val text = SpannableString("$recordingTips $time")
        text.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                recordingTips.length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        content.value = text
    }

    fun toggle() {
        if (recorder.isRecording) {
            stop()
        } else {
            start()
        }
        isSelected.value = recorder.isRecording
    }


}
