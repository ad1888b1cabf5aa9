package com.alvatec.farmuser.data

/**
 * A failure that carries the server's own code and message through to Observer.onFail.
 */
class HttpException(val code: Int, val msg: String?) : Exception(msg)
