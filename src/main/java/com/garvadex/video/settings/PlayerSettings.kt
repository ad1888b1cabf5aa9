package com.garvadex.video.settings

/**
 * Status codes the player view reports to its status listeners.
 */
object PlayerSettings {
    fun statusConnecting() = 1
    fun statusPlaying() = 2
    fun statusStopped() = 3
    fun statusCompleted() = 4
    fun statusClosed() = 5
    fun statusOpenFailed() = 6
    fun statusConnectFailed() = 7
    fun statusAuthFailed() = 8
    fun statusAuthTimeout() = 9
    fun statusAccountStreamer() = 10
}
