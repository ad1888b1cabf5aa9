package com.alvatec.farmuser.data

data class Result<T>(var msg: String?, var code: Int, var data: T?) {
    /**
     * Only code 0 counts as success. Any other value, including negatives, is a failure.
     */
    fun success(): Boolean = code == 0
}
