/*
 * Plays a video from a URL passed in the launching intent on a SurfaceView, with a portrait and a
 * landscape set of controls that are updated together. The start helper puts the URL in the
 * intent; onCreate binds the layout, setupViews wires the listeners, and loadMediaFromIntent sets
 * the data source and registers for surface events. surfaceCreated attaches the display and
 * prepares asynchronously, and the prepared listener fills in the duration, sizes the surface,
 * starts a one-second progress timer and begins playback. prepared gates the play button, seeking
 * pauses the timer's updates, and baseWidth/baseHeight carry the container size from rotation
 * handling into adjustVideoLayout.
 */
package com.garvadex.source_view.video_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.garvadex.source_view.DownloadCallback
import com.garvadex.source_view.FileViewModel
import com.garvadex.source_view.MediaUtils
import com.garvadex.source_view.R
import com.garvadex.source_view.databinding.VideoPlayerBindingBase
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

class VideoViewActivity : AppCompatActivity(), SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
    // 设置为 lateinit，以便通过数据绑定类初始化
    lateinit var binding: VideoPlayerBindingBase

    /**
     * True while a finger drags either seek bar; the timer task reads it on its own thread and
     * skips that tick so it does not pull the thumb back.
     */
    var seeking = false
        private set
    /**
     * Set to true by the download callback's start() and back to false by onFinish(); while true,
     * startDownload only shows a toast.
     */
    var isDownloading = false

    /**
     * Set in the prepared listener and cleared in onStop; togglePlayback ignores taps while it is
     * false.
     */
    private var prepared = false

    /**
     * Bounding box for the video surface; zero means not yet known, and adjustVideoLayout then
     * falls back to the container's current size.
     */
    private var baseWidth = 0
    private var baseHeight = 0

    // 使用 lazy 初始化
    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }
    private val timer: Timer by lazy { Timer() }

    /**
     * Empty until loadMediaFromIntent reads the extra; the download button uses this same value.
     */
    var mediaUrl: String = ""

    // 文件ViewModel实例
    private val fileViewModel: FileViewModel by lazy { FileViewModel() }

    companion object {
        /**
         * The extra key written here must match the one loadMediaFromIntent reads.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, VideoViewActivity::class.java)
            intent.putExtra("MEDIA_URL", url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#23272E")
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 使用 DataBindingUtil 设置内容视图和绑定
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_view)
        // Listeners and zeroed time labels are set first, then the loader overwrites the titles
        // and may leave the screen at once if the URL is empty.
        setupViews()
        loadMediaFromIntent()
    }

    private fun setupViews() {
        // 设置基本视图事件和样式
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.landscapeBackButton.setOnClickListener { onBackPressed() }
        binding.downloadButton.setOnClickListener { startDownload() }
        binding.playButton.setOnClickListener { togglePlayback() }
        binding.landscapePlayButton.setOnClickListener { togglePlayback() }
        binding.currentTimeText.text = MediaUtils.formatTime(0)
        binding.landscapeCurrentTimeText.text = MediaUtils.formatTime(0)
        binding.seekBar.setOnSeekBarChangeListener(this)
        binding.landscapeSeekBar.setOnSeekBarChangeListener(this)
        binding.durationText.text = MediaUtils.formatTime(0)
        binding.landscapeDurationText.text = MediaUtils.formatTime(0)

        binding.fullscreenButton.setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // 根据屏幕方向处理不同的UI和事件
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewCompat.getWindowInsetsController(binding.root)?.hide(WindowInsetsCompat.Type.statusBars())
            binding.topBar.isVisible = false
            binding.bottomBar.isVisible = false

            // The two lines phrase the test differently but both flip visibility, so the landscape
            // bars show and hide together as long as they start in the same state.
            binding.videoContainer.setOnClickListener {
                binding.landscapeTopBar.visibility =
                    if (binding.landscapeTopBar.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                binding.landscapeBottomBar.visibility =
                    if (binding.landscapeBottomBar.visibility != View.VISIBLE) View.VISIBLE else View.INVISIBLE
            }
        } else {
            ViewCompat.getWindowInsetsController(binding.root)?.show(WindowInsetsCompat.Type.statusBars())
            binding.topBar.isVisible = true
            binding.bottomBar.isVisible = true
        }
    }

    // 切换播放与暂停
    private fun togglePlayback() {
        if (!prepared) return
        val playing = mediaPlayer.isPlaying
        // The buttons are selected when playing after this call, e.g. playing was true, so they
        // are deselected and the player pauses.
        binding.playButton.isSelected = !playing
        binding.landscapePlayButton.isSelected = !playing
        if (playing) {
            mediaPlayer.pause()
        } else {
            mediaPlayer.start()
        }
    }

    // 文件下载逻辑
    private fun startDownload() {
        if (isDownloading) {
            Toast.makeText(applicationContext, "下载中...", Toast.LENGTH_SHORT).show()
            return
        }
        // onSuccess and onError post their toasts with runOnUiThread; start() and onFinish() set
        // the flag that blocks a second download.
        fileViewModel.startDownload(mediaUrl, applicationContext, object : DownloadCallback {
            override fun onFinish() {
                isDownloading = false
            }

            override fun onSuccess(file: File) {
                runOnUiThread {
                    Toast.makeText(applicationContext, "下载成功:${file.absolutePath}", Toast.LENGTH_LONG).show()
                }
            }

            override fun onError() {
                runOnUiThread {
                    Toast.makeText(applicationContext, "下载失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun start() {
                isDownloading = true
                Toast.makeText(applicationContext, "开始下载", Toast.LENGTH_SHORT).show()
            }
        })
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun loadMediaFromIntent() {
        intent?.let {
            mediaUrl = it.getStringExtra("MEDIA_URL") ?: ""
            // onBackPressed finishes only in portrait; in landscape it rotates to portrait
            // instead.
            if (mediaUrl.isEmpty()) {
                onBackPressed()
                return@let
            }

            binding.titleText.text = MediaUtils.fileNameFrom(mediaUrl)
            binding.landscapeTitleText.text = MediaUtils.fileNameFrom(mediaUrl)

            // Runs once prepareAsync, started from surfaceCreated, completes.
            mediaPlayer.setOnPreparedListener { mp ->
                prepared = true
                // The bars use milliseconds as units, so a 90 s clip gives a max of 90000 and
                // progress equals the player position.
                binding.seekBar.max = mediaPlayer.duration
                binding.landscapeSeekBar.max = mediaPlayer.duration
                binding.durationText.text = MediaUtils.formatTime(mediaPlayer.duration)
                binding.landscapeDurationText.text = MediaUtils.formatTime(mediaPlayer.duration)
                adjustVideoLayout()
                binding.loadingView.visibility = View.INVISIBLE
                binding.playButton.isSelected = true
                binding.landscapePlayButton.isSelected = true

                // The task runs on the Timer's background thread immediately and then every 1000
                // ms, and posts the view updates back with runOnUiThread. Any exception, such as
                // from querying a stopped or released player, is caught and logged because an
                // uncaught one would end the Timer's thread.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            if (seeking) return
                            val position = mediaPlayer.currentPosition
                            runOnUiThread {
                                binding.seekBar.progress = position
                                binding.landscapeSeekBar.progress = position
                                binding.currentTimeText.text = MediaUtils.formatTime(position)
                                binding.landscapeCurrentTimeText.text = MediaUtils.formatTime(position)
                            }
                        } catch (e: Exception) {
                            Log.e("VideoViewActivity", e.toString())
                        }
                    }
                }, 0, 1000)

                mediaPlayer.start()
            }
            // Clears the selected state so the next tap calls start, which replays from the
            // beginning after completion.
            mediaPlayer.setOnCompletionListener {
                binding.playButton.isSelected = false
                binding.landscapePlayButton.isSelected = false
            }
            // Preparation is deferred until the surface exists, because surfaceCreated calls
            // prepareAsync.
            mediaPlayer.setDataSource(mediaUrl)

            binding.surfaceView.holder.addCallback(this)

            binding.fullscreenButton.isVisible = true
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed() {
        // Back in landscape only rotates to portrait; a second back then leaves.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val container = binding.videoContainer
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.topBar.isVisible = false
            binding.bottomBar.isVisible = false
            ViewCompat.getWindowInsetsController(binding.root)?.hide(WindowInsetsCompat.Type.statusBars())
            // 横屏时以较长边为宽
            baseWidth = if (container.height > container.width) container.height else container.width
            baseHeight = if (container.height > container.width) container.width else container.height
            container.setOnClickListener {
                binding.landscapeTopBar.visibility =
                    if (binding.landscapeTopBar.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                binding.landscapeBottomBar.visibility =
                    if (binding.landscapeBottomBar.visibility != View.VISIBLE) View.VISIBLE else View.INVISIBLE
            }
        } else {
            binding.topBar.isVisible = true
            binding.bottomBar.isVisible = true
            binding.landscapeTopBar.visibility = View.INVISIBLE
            binding.landscapeBottomBar.visibility = View.INVISIBLE
            ViewCompat.getWindowInsetsController(binding.root)?.show(WindowInsetsCompat.Type.statusBars())
            // 竖屏时以较短边为宽
            baseWidth = if (container.height > container.width) container.width else container.height
            baseHeight = if (container.height > container.width) container.height else container.width
            // An empty listener replaces the landscape toggle so taps on the video do nothing in
            // portrait.
            container.setOnClickListener { }
        }
        adjustVideoLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled before the player is released so no later tick queries it.
        timer.cancel()
        binding.playButton.isSelected = false
        binding.landscapePlayButton.isSelected = false
        // After release the player cannot be used again.
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
        binding.playButton.isSelected = false
        binding.landscapePlayButton.isSelected = false
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer.stop()
        // Preparing starts again when the surface is recreated, and the prepared listener then
        // schedules another task on the same timer.
        prepared = false
        binding.playButton.isSelected = false
        binding.landscapePlayButton.isSelected = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The display must be set before preparing so video frames have a target.
        mediaPlayer.setDisplay(holder)
        mediaPlayer.prepareAsync()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
    }

    /**
     * Fires for user drags and for timer updates alike, so the labels follow the thumb while
     * dragging.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        binding.currentTimeText.text = MediaUtils.formatTime(progress)
        binding.landscapeCurrentTimeText.text = MediaUtils.formatTime(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seeking = false
        // Seeking is applied only while playing; when paused the player position is left as it is.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.seekTo(seekBar?.progress ?: 0)
        }
    }

    // 按容器尺寸等比缩放视频并居中
    private fun adjustVideoLayout() {
        val videoWidth = mediaPlayer.videoWidth
        val videoHeight = mediaPlayer.videoHeight

        // Zero here means onConfigurationChanged has not run yet, so the current container size is
        // used.
        if (baseWidth == 0) {
            baseWidth = binding.videoContainer.width
        }
        if (baseHeight == 0) {
            baseHeight = binding.videoContainer.height
        }

        if (videoWidth != baseWidth || videoHeight != baseHeight) {
            // 计算适应单边的缩放比例
            val scaleFactor = (videoWidth.toFloat() / baseWidth).coerceAtLeast(videoHeight.toFloat() / baseHeight)

            // ceil rounds up, so a float error can add one pixel to a side.
            val newWidth = ceil(videoWidth / scaleFactor).toInt()
            val newHeight = ceil(videoHeight / scaleFactor).toInt()

            // 更新布局参数
            val layoutParams = FrameLayout.LayoutParams(newWidth, newHeight).apply {
                // Centering in the FrameLayout leaves equal bars on the side the video does not
                // fill.
                gravity = Gravity.CENTER
            }

            binding.surfaceView.layoutParams = layoutParams
        }
    }
}
