/*
 * Keeps one open OkHttp WebSocket per url and turns its callbacks into a stream of SocketEvent.
 * The map always holds the newest socket for each url. Sockets remove themselves when they close
 * or fail, and only if they are still the one stored.
 */
package com.alvatec.lib.devicesocket.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.ConcurrentHashMap

/**
 * Opens one WebSocket per url. connect opens it when subscribed and reports its events on the
 * main thread; disconnect closes it with the given code. A new connect to the same url closes the
 * previous socket first.
 */
object SocketConnector {

    private val client = OkHttpClient()

    private val sockets = ConcurrentHashMap<String, WebSocket>()

    fun connect(url: String): Observable<SocketEvent> =
        Observable.create<SocketEvent> { source ->
            val emitter = source.serialize()
            // 1000 is the normal closure code of the WebSocket standard.
            sockets.remove(url)?.close(1000, null)
            val request = Request.Builder().url(url).build()
            val socket = client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    emitter.onNext(SocketEvent.Open(webSocket))
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    emitter.onNext(SocketEvent.Message(text))
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    // Answering with the same code finishes the close handshake, so onClosed
                    // follows.
                    webSocket.close(code, null)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    // The two-argument remove leaves a newer socket for the same url in place.
                    sockets.remove(url, webSocket)
                    emitter.onNext(SocketEvent.Closed)
                    emitter.onComplete()
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    sockets.remove(url, webSocket)
                    // A failure is followed by Closed, so subscribers see onClose in both cases.
                    emitter.onNext(SocketEvent.Failure(t))
                    emitter.onNext(SocketEvent.Closed)
                    emitter.onComplete()
                }
            })
            sockets[url] = socket
        }.observeOn(AndroidSchedulers.mainThread())

    /**
     * An unknown url does nothing.
     */
    fun disconnect(url: String, code: Int, reason: String?) {
        sockets.remove(url)?.close(code, reason)
    }
}
