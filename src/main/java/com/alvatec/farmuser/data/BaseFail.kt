/*
 * HTTP failure handler that passes each error code to an optional predicate.
 */
package com.alvatec.farmuser.data

class BaseFail(private val fail: ((code: Int) -> Boolean)? = null) : HttpFail {
    override fun onFail(code: Int, message: String?) {
        if (fail == null || fail(code)) {

        }
    }
}
