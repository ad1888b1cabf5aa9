package com.alvatec.lib.devicesocket.core

/**
 * A listener registered on a device socket. Disposing it stops the deliveries; the socket itself
 * stays open until SocketConnector.disconnect closes it.
 */
interface SocketSubscription {
    fun dispose()
}
