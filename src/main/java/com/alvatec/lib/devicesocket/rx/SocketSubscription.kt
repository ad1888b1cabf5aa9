package com.alvatec.lib.devicesocket.rx

import io.reactivex.observers.DisposableObserver
import okhttp3.WebSocket

/**
 * Receives the events of one device socket on the main thread, split into onOpen, onMessage,
 * onFailure and onClose. onError gets errors of the stream itself, such as a url OkHttp rejects.
 */
abstract class SocketSubscription : DisposableObserver<SocketEvent>(),
    com.alvatec.lib.devicesocket.core.SocketSubscription {

    abstract fun onOpen(webSocket: WebSocket)

    abstract fun onMessage(text: String)

    abstract fun onClose()

    open fun onFailure(e: Throwable?) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onNext(event: SocketEvent) {
        when (event) {
            is SocketEvent.Open -> onOpen(event.webSocket)
            is SocketEvent.Message -> onMessage(event.text)
            is SocketEvent.Failure -> onFailure(event.error)
            SocketEvent.Closed -> onClose()
        }
    }

    override fun onComplete() {
    }
}
