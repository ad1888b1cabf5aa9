package com.alvatec.lib.devicesocket.rx

import okhttp3.WebSocket

/**
 * What a device socket reports to its subscribers, in order: Open once, then Messages, then Closed
 * (after a Failure when the connection broke).
 */
sealed class SocketEvent {
    class Open(val webSocket: WebSocket) : SocketEvent()
    class Message(val text: String) : SocketEvent()
    class Failure(val error: Throwable?) : SocketEvent()
    object Closed : SocketEvent()
}
