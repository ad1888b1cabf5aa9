/*
 * Plays one audio url through a MediaPlayer that is rebuilt on every start. start releases any old
 * player and prepares a new one asynchronously, and onPrepared then begins playback and reports
 * PLAYING. On completion it reports COMPLETED and calls stop, which releases the player and resets
 * status and isPlaying.
 */
package com.alvatec.farmuser.data

import android.media.AudioManager
import android.media.MediaPlayer

class MediaPlayerTask : MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener {
    companion object {
        const val UNINIT = -1
        const val PREPARED = 1
        const val PLAYING = 2
        const val COMPLETED = 3
    }

    interface OnStatusListener {
        fun onStatusChanged(status: Int)
    }

    var url: String = ""
    private var player: MediaPlayer? = null
    var isPlaying = false
    var listener: OnStatusListener? = null
    private var status = UNINIT
    private fun initPlayer() {
        player = MediaPlayer().apply {
            setOnCompletionListener(this@MediaPlayerTask)
            setOnPreparedListener(this@MediaPlayerTask)
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        status = COMPLETED
        listener?.onStatusChanged(status)
        stop()
    }

    override fun onPrepared(mp: MediaPlayer?) {
        status = PREPARED
        player?.start()
        // PREPARED is overwritten before the listener runs, so on this path listeners only see
        // PLAYING.
        status = PLAYING
        isPlaying = true
        listener?.onStatusChanged(status)
    }

    fun start() {
        // An empty url returns early and leaves any current playback running.
        if (url.isEmpty()) return
        stop()
        initPlayer()
        player?.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setDataSource(url)
            prepareAsync()
        }
    }

    fun stop() {
        player?.apply {
            stop()
            release()
        }
        player = null
        isPlaying = false
        status = UNINIT
    }
}
