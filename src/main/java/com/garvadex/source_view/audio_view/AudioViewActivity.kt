/*
 * Plays an audio URL passed under MEDIA_URL with a MediaPlayer and offers a download of the same
 * URL through FileViewModel. onCreate binds the layout and installs listeners, then prepareMedia
 * sets the data source and prepares asynchronously. Once the player is prepared, playback starts
 * and a Timer refreshes the seek bar and time text each second on the UI thread. The seeking flag,
 * set while the user drags the bar, suspends those refreshes. The downloading flag blocks a second
 * download until onFinish. onPause and onStop pause playback, and onDestroy cancels the timer and
 * releases the player.
 */
package com.garvadex.source_view.audio_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.garvadex.source_view.DownloadCallback
import com.garvadex.source_view.FileViewModel
import com.garvadex.source_view.MediaUtils
import com.garvadex.source_view.R
import com.garvadex.source_view.databinding.AudioPlayerBindingBase
import java.io.File
import java.util.Timer
import java.util.TimerTask

class AudioViewActivity
    : AppCompatActivity()
    , SeekBar.OnSeekBarChangeListener {

    companion object {
        const val MEDIA_URL = "MEDIA_URL"

        /**
         * Stores url under MEDIA_URL, which prepareMedia reads back.
         */
        fun start2(context: Context, url: String) {
            val intent = Intent(context, AudioViewActivity::class.java)
            intent.putExtra(MEDIA_URL, url)
            context.startActivity(intent)
        }
    }


    lateinit var binding: AudioPlayerBindingBase


    // data

    var downloading = false
    // True between onStartTrackingTouch and onStopTrackingTouch. While it is set, the timer task
    // skips its update so it does not move the thumb during a drag.
    private var seeking = false
    fun isSeeking() = seeking

    // Logic


    private val mediaPlayer by lazy { MediaPlayer() }
    private val timer by lazy { Timer() }
    private val fileViewModel by lazy { FileViewModel() }


    // Set from the intent in prepareMedia; downloadAudio downloads this same value.
    var mediaUrl = ""

    @SuppressLint("SourceLockedOrientationActivity")
    private fun prepareMedia() {
        intent?.let {
            mediaUrl = it.getStringExtra(MEDIA_URL) ?: ""
            // A missing or empty URL leaves the screen before any player setup.
            if (mediaUrl.isEmpty()) {
                onBackPressed()
                return
            }
            binding.titleText.text = MediaUtils.fileNameFrom(mediaUrl)
            mediaPlayer.setOnPreparedListener {
                // Duration and position are in milliseconds, so the seek bar range is in
                // milliseconds too, which matches formatTime's input.
                binding.progressBar.max = mediaPlayer.duration
                binding.totalTimeText.text = MediaUtils.formatTime(mediaPlayer.duration)
                binding.playButton.isSelected = true
                // The task first runs after 0 ms and then every 1000 ms. It posts its work with
                // runOnUiThread because views cannot be changed from the Timer thread.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread {
                            try {
                                if (isSeeking()) return@runOnUiThread

                                binding.progressBar.progress = mediaPlayer.currentPosition
                                binding.timeText.text = MediaUtils.formatTime(mediaPlayer.currentPosition)

                            } catch (e: Exception) {
                                Log.e("AudioViewActivity", e.toString())

                            }
                        }
                    }

                }, 0, 1000)

                mediaPlayer.start()

            }
            mediaPlayer.setOnCompletionListener {
                binding.playButton.isSelected = false
            }
            mediaPlayer.setDataSource(mediaUrl)
            mediaPlayer.prepareAsync()
        }

    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.downloadButton.setOnClickListener {
            downloadAudio()
        }
        binding.playButton.setOnClickListener {
            togglePlayback()
        }
        binding.timeText.also {
            it.text = MediaUtils.formatTime(0)
        }
        binding.progressBar.setOnSeekBarChangeListener(this@AudioViewActivity)
        binding.totalTimeText.text = MediaUtils.formatTime(0)
    }

    private fun downloadAudio() {
        // downloading is set true in the callback's start and reset in onFinish.
        if (downloading) {
            Toast.makeText(applicationContext, "下载中...", Toast.LENGTH_SHORT).show()
            return
        }
        fileViewModel.startDownload(mediaUrl, applicationContext, object : DownloadCallback {
            override fun onFinish() {
                downloading = false
            }

            override fun onSuccess(file: File) {
                // onSuccess and onError arrive on the download thread, so the toasts are posted to
                // the UI thread.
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
                downloading = true
                Toast.makeText(applicationContext, "开始下载", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun togglePlayback() {
        val isPlaying = mediaPlayer.isPlaying
        // A selected button marks the playing state, so it is set to the state after the toggle.
        binding.playButton.isSelected = !isPlaying
        if (isPlaying) {
            mediaPlayer.pause()
        } else {
            mediaPlayer.start()
        }
    }


    // Activity

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#23272E")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_view)
        setupListeners()
        prepareMedia()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer first stops the UI refreshes before the player is stopped and
        // released.
        timer.cancel()
        binding.playButton.isSelected = false
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
        binding.playButton.isSelected = false
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Fires for timer updates and for user drags alike, so the label follows the thumb while
        // seeking.
        binding.timeText.text = MediaUtils.formatTime(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seeking = true
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer.pause()
        binding.playButton.isSelected = false
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seeking = false
        // seekTo runs only while the player is playing. After a drag while paused, the player
        // keeps its position and the next timer tick moves the bar back to it.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.seekTo(seekBar?.progress ?: 0)

        }
    }

}
