/*
 * Stacks a cover image and a spinner inside a FrameLayout and tracks a small play state: idle,
 * playing or paused. startPlay checks the url and moves to playing. pause, resume and stopPlay
 * move between the three states, and each transition except pause goes through report to both
 * status listeners. release stops, reports closed, then drops every listener, so nothing is heard
 * from the view after it.
 */
package com.garvadex.video.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.garvadex.video.settings.PlayerSettings
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * The live video view. Decoding and drawing the stream is the player device's part; this view
 * keeps the url it was given, the cover image and the loading spinner, and reports the
 * play/pause state to its listeners with the PlayerSettings status codes.
 */
class SimplePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fired by a tap anywhere on the view, with the playing flag as it was at that moment.
     */
    fun interface OnPlayerClickListener {
        fun onClick(view: View, isPlaying: Boolean)
    }

    fun interface OnStatusListener {
        fun onStatus(eventCode: Int)
    }

    /**
     * Receives the same PlayerSettings codes as OnStatusListener, each time report runs.
     */
    fun interface OnPlayStatusListener {
        fun onPlayStatus(state: Int)
    }

    /** Cover image shown until the stream plays. */
    val videoTitlePage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    /**
     * Hidden until showLoading(true); a successful startPlay hides it again.
     */
    private val loading = ProgressBar(context).apply { visibility = View.GONE }

    /**
     * Passed as the player argument to onErrorListener when a url can't be opened.
     */
    private val player = object : IMediaPlayer {}

    private var videoPath: String? = null
    private var autoPlay = true
    private var mute = false
    private var statusbarHeight = 0
    /**
     * playing and paused are never both true: startPlay, pause, resume, stopPlay and initPlayer
     * each leave at most one set.
     */
    private var playing = false
    private var paused = false
    private var fullScreen = false

    private var onPlayerClickListener: OnPlayerClickListener? = null
    private var onErrorListener: IMediaPlayer.OnErrorListener? = null
    private var onStatusListener: OnStatusListener? = null
    private var onPlayStatusListener: OnPlayStatusListener? = null

    /**
     * The spinner is added after the cover, so it draws on top of it.
     */
    init {
        addView(videoTitlePage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener { onPlayerClickListener?.onClick(this, playing) }
    }

    fun setStatusbarHeight(height: Int) {
        statusbarHeight = height
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
    }

    fun setOnPlayerClickListener(listener: OnPlayerClickListener?) {
        onPlayerClickListener = listener
    }

    fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        onErrorListener = listener
    }

    fun setOnStatusListener(listener: OnStatusListener?) {
        onStatusListener = listener
    }

    fun setOnPlayStatusListener(listener: OnPlayStatusListener?) {
        onPlayStatusListener = listener
    }

    /**
     * Resets the state without reporting anything. Call setVideoPath and setAutoPlay first,
     * because it starts only when autoPlay is on and a path is set.
     */
    fun initPlayer() {
        playing = false
        paused = false
        if (autoPlay && !videoPath.isNullOrEmpty()) startPlay()
    }

    fun setVideoPath(path: String?) {
        videoPath = path
    }

    fun getVideoPath(): String? = videoPath

    fun isPlaying(): Boolean = playing

    fun showLoading(show: Boolean) {
        loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Opens the url: a url without a scheme can't be opened and is reported as an error. */
    fun startPlay() {
        // Connecting is reported before the url check, so listeners see 1 then 2 on success and 1
        // then 6 on failure.
        paused = false
        report(PlayerSettings.statusConnecting())
        val path = videoPath
        if (path.isNullOrEmpty() || Uri.parse(path).scheme.isNullOrEmpty()) {
            playing = false
            report(PlayerSettings.statusOpenFailed())
            onErrorListener?.onError(player, 1, 0)
            return
        }
        playing = true
        showLoading(false)
        videoTitlePage.visibility = View.GONE
        report(PlayerSettings.statusPlaying())
    }

    fun stopPlay() {
        // A call while idle does nothing, so Stopped is reported once; stopping from paused
        // reports it too.
        if (!playing && !paused) return
        playing = false
        paused = false
        report(PlayerSettings.statusStopped())
    }

    fun pause() {
        // Only a playing stream can pause, and pausing reports no status.
        if (!playing) return
        playing = false
        paused = true
    }

    /** The activity came back: a paused stream connects again. */
    fun restart() {
        // Reports Connecting only; the state stays paused until resume.
        if (paused) report(PlayerSettings.statusConnecting())
    }

    fun resume() {
        // Only works from paused; it returns to playing and reports Playing.
        if (!paused) return
        paused = false
        playing = true
        report(PlayerSettings.statusPlaying())
    }

    fun release() {
        // stopPlay and the Closed report run before the listeners are cleared, so they still hear
        // Stopped and Closed.
        stopPlay()
        report(PlayerSettings.statusClosed())
        onPlayerClickListener = null
        onErrorListener = null
        onStatusListener = null
        onPlayStatusListener = null
    }

    fun isFullScreen(): Boolean = fullScreen

    /** The screen turned: landscape shows the video full screen. */
    fun updateOrientation(portrait: Boolean) {
        // Only records the flag that isFullScreen returns; the layout itself is left to the
        // caller.
        fullScreen = !portrait
    }

    /** The user asked to turn the screen. */
    fun switchOrientation(portrait: Boolean) {
        fullScreen = !portrait
    }

    /**
     * The status listener is told first, then the play status listener; either may be unset.
     */
    private fun report(status: Int) {
        onStatusListener?.onStatus(status)
        onPlayStatusListener?.onPlayStatus(status)
    }
}
