/*
 * Wraps a message, a code and optional data, and success is true only when code is 0.
 */
package com.alvatec.farmuser.data

data class Result<out T>(var msg: String?, var code: Int, val data: T? = null) {
    fun success(): Boolean = code == 0
}
