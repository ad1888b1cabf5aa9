/*
 * Holds the state of a device video screen: the selected device and the current stream URL feed
 * network calls to start a live stream, send playback heartbeats, steer the camera and fetch the
 * last snapshot, each run through safeLaunch with the caller's Observer. A repeating 55-second
 * timer and a 5-second auto-hiding log flag are driven by delayed runnables that stop and
 * onCleared cancel. The three camera controls share one timestamp, so a command less than 2
 * seconds after the last accepted one is refused. Layout helpers size a 16:9 player from the
 * screen's shorter side.
 */
package com.alvatec.farmuser.data.viewmodel.video

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.Language
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.VideoUrl
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.getScreenHeight
import com.alvatec.farmuser.data.getScreenWidth
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.sp2px
import com.alvatec.farmuser.toolkit.ThreadUtils

class VideoViewModel(
        private val repository: Repository,
        private val language: Language,
        private val app: Application
) : ViewModel() {

    val device = MutableLiveData<Device>()
    var curVideoUrl: VideoUrl? = null
    val showLog = MediatorLiveData<Boolean>()
    val timer = MutableLiveData<Boolean>()

    private val hideLogRunnable = Runnable {
        showLog.value = false
    }

    /**
     * Sets timer to true and then reschedules itself, so once started it fires every 55 seconds
     * until it is removed.
     */
    private val runnable: Runnable = Runnable {
        timer.value = true
        next()
    }

    init {
        showLog.value = false
    }

    /**
     * Shared by controlDir, controlFocal and controlFlip, so a direction command also blocks a
     * zoom or flip for the next 2 seconds; it is updated only when a command is accepted.
     */
    var lastControlTime: Long = 0L

    private fun next() {
        // Fires the timer again every 55 seconds.
        ThreadUtils.postDelayed(55000L, runnable)
    }

    fun start() {
        timer.value = true
        // Removing any pending run first keeps repeated start calls from stacking several timer
        // chains.
        ThreadUtils.removeCallbacks(runnable)
        next()
    }

    fun startLive(observer: Observer<VideoUrl>) {
        // With no device or an empty serial number, the method returns without notifying the
        // observer.
        val sn = device.value?.sn
        if (sn.isNullOrEmpty()) {
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.startLive(sn, 2)
        }
    }

    fun setPlayHeartbeat(observer: Observer<Any>) {
        val sn: String = device.value?.sn ?: return
        if (sn.isEmpty()) return
        // A heartbeat needs both a serial number and the stream's app URL; if either is null or
        // empty, nothing is sent.
        val videoUrl: String = curVideoUrl?.url_app ?: return
        if (videoUrl.isEmpty()) return
        viewModelScope.safeLaunch(observer) {
            repository.setPlayHeartbeat(sn, videoUrl)
        }
    }

    fun controlDir(dir: Int, observer: Observer<Any>) {
        val sn = device.value?.sn
        if (sn.isNullOrEmpty()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // Example: a command at 10000 ms and another at 11500 ms give 1500 < 2000, so the second
        // fails with code -1 and lastControlTime stays 10000.
        if (currentTime - lastControlTime < 2000) {
            observer.onFail(-1, app.getString(R.string.operate_frequently))
            return
        }
        lastControlTime = currentTime
        viewModelScope.safeLaunch(observer) {
            repository.controlDirection(sn, dir)
        }
    }

    fun controlFocal(type: Int, observer: Observer<Any>) {
        val sn = device.value?.sn
        if (sn.isNullOrEmpty()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastControlTime < 2000) {
            observer.onFail(-1, app.getString(R.string.operate_frequently))
            return
        }
        lastControlTime = currentTime
        viewModelScope.safeLaunch(observer) {
            repository.controlFocalLength(sn, type)
        }
    }

    fun controlFlip(observer: Observer<Any>) {
        val sn = device.value?.sn
        if (sn.isNullOrEmpty()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastControlTime < 2000) {
            observer.onFail(-1, app.getString(R.string.operate_frequently))
            return
        }
        lastControlTime = currentTime
        viewModelScope.safeLaunch(observer) {
            repository.controlFlip(sn)
        }
    }

    fun stop() {
        ThreadUtils.removeCallbacks(runnable)
        timer.value = false
    }

    override fun onCleared() {
        // Removes the pending timer run so the 55-second chain ends with the ViewModel.
        ThreadUtils.removeCallbacks(runnable)
        super.onCleared()
    }

    fun showVideoLog() {
        showLog.value = true
        // Cancelling the pending hide first restarts the window, so the log stays visible until 5
        // seconds after the last call.
        ThreadUtils.removeCallbacks(hideLogRunnable)
        ThreadUtils.postDelayed(5000L, hideLogRunnable)
    }

    fun updateLanguage(activity: Activity) {
        // The language is applied to both the application context and the activity context.
        language.update(app)
        language.update(activity)
    }

    fun getVideoHeight(): Int {
        val screenWidth: Int = getScreenWidth()
        val screenHeight: Int = getScreenHeight()
        if (screenHeight > screenWidth) {
            // Example: with a portrait width of 1080 px and dp2px(32) = 96, (1080 - 96) * 9 / 16
            // gives 553 after integer division.
            return (screenWidth - dp2px(32)) * 9 / 16
        } else {
            return (screenHeight - dp2px(32)) * 9 / 16
        }
    }

    fun isOverflow(): Boolean {
        // Adds 420 dp of info content and one 14 sp text line to the player height; the result is
        // true when this stack is taller than the screen.
        val infoDisplayHeight: Int = getVideoHeight() + dp2px(420) +
                sp2px(14)
        val screenHeight: Int = getScreenHeight()
        if (screenHeight < infoDisplayHeight) {
            return true
        }
        return false
    }

    fun getLastCameraShot(observer: Observer<String?>) {
        // With no device id, the method returns without calling the observer.
        val deviceId: Int = device.value?.id ?: return
        // The second lambda reduces the response to its url, or to null when the response is null.
        viewModelScope.safeLaunch(observer, {
            it?.url
        }) {
            repository.getLastCameraShot(deviceId)
        }
    }
}
