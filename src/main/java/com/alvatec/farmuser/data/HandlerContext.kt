/*
 * Turns exceptions that escape a coroutine into callbacks on the given observer, mapping network
 * and parsing failures to numeric codes. The handler is built once per instance and exposed
 * through handlerContext, which callers pass when starting a coroutine. Every path ends in onFail,
 * except the mapper case, which calls onSuccess(null).
 */
package com.alvatec.farmuser.data

import com.google.gson.stream.MalformedJsonException
import io.reactivex.exceptions.CompositeException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HandlerContext<T>(private val observer: Observer<T>) {

    // Error codes: 9977 timeout, 9978 connection failure, 9979 unknown host, 9980 malformed JSON
    private val loggingExceptionHandler = CoroutineExceptionHandler { _, e ->
        ke(e.message)
        when {
            // The none-check runs before the loop, so [HttpException, ConnectException] reports
            // 9978 once, from the loop, while [HttpException] alone reports 9978 and the HTTP code
            // is not passed on.
            e is CompositeException -> {
                // Each matching inner exception triggers its own onFail, so one error can report
                // several codes; unmatched causes report nothing, and if none matches, 9978 is reported.
                if (e.exceptions.none { it is SocketTimeoutException || it is ConnectException || it is UnknownHostException || it is MalformedJsonException }) {
                    observer.onFail(9978, null)
                }
                e.exceptions.forEach {
                    when (it) {
                        is SocketTimeoutException -> {
                            observer.onFail(9977, null)
                        }
                        is ConnectException -> {
                            observer.onFail(9978, null)
                        }
                        is UnknownHostException -> {
                            observer.onFail(9979, null)
                        }
                        is MalformedJsonException -> {
                            observer.onFail(9980, null)
                        }
                    }
                }
            }
            // A null result from a mapper is treated as an empty success
            "The mapper function returned a null value." == e.message -> {
                observer.onSuccess(null)
            }
            else -> {
                // HttpException is tested first, so its own code and message are forwarded; any
                // other unlisted type falls back to 9978.
                when (e) {
                    is HttpException -> {
                        observer.onFail(e.code, e.msg)
                    }
                    is SocketTimeoutException -> {
                        observer.onFail(9977, null)
                    }
                    is ConnectException -> {
                        observer.onFail(9978, null)
                    }
                    is UnknownHostException -> {
                        observer.onFail(9979, null)
                    }
                    is MalformedJsonException -> {
                        observer.onFail(9980, null)
                    }
                    else -> {
                        observer.onFail(9978, null)
                    }
                }
            }
        }
    }

    /**
     * Adding the global scope's context gives one context carrying this handler; each
     * HandlerContext builds its own, bound to its observer.
     */
    val handlerContext = loggingExceptionHandler + GlobalScope.coroutineContext

}
