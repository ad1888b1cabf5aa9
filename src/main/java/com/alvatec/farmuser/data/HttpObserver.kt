/*
 * Adapts an RxJava Observer into two callbacks: onSuccess for each emitted item, and onFail with a
 * code and optional message for errors. Subclasses implement only those two, because subscription
 * and completion are ignored here and the Disposable is not kept. Errors are printed, then mapped
 * to the same codes HandlerContext uses, with HTTP errors keeping their own code and message.
 */
package com.alvatec.farmuser.data

import com.google.gson.stream.MalformedJsonException
import io.reactivex.Observer
import io.reactivex.exceptions.CompositeException
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class HttpObserver<T> : Observer<T> {
    override fun onComplete() {}
    override fun onSubscribe(d: Disposable) {}
    abstract fun onSuccess(data: T?)
    abstract fun onFail(code: Int, message: String?)
    /**
     * T & Any is the non-null item RxJava delivers, and it is passed through unchanged.
     */
    override fun onNext(o: T & Any) {
        onSuccess(o)
    }

    // Error codes: 9977 timeout, 9978 connection failure, 9979 unknown host, 9980 malformed JSON
    override fun onError(e: Throwable) {
        e.printStackTrace()
        when {
            // The fallback check runs after the loop and keeps an HTTP error's code. For example,
            // [HttpException with code 404, IllegalStateException] reports 404 once, while
            // [SocketTimeoutException, HttpException] reports only 9977.
            e is CompositeException -> {
                // One onFail per matching inner exception, so one error may report several codes;
                // if none match, the first inner exception is reported once.
                e.exceptions.forEach {
                    when (it) {
                        is SocketTimeoutException -> {
                            onFail(9977, null)
                        }
                        is ConnectException -> {
                            onFail(9978, null)
                        }
                        is UnknownHostException -> {
                            onFail(9979, null)
                        }
                        is MalformedJsonException -> {
                            onFail(9980, null)
                        }
                    }
                }
                if (e.exceptions.none { it is SocketTimeoutException || it is ConnectException || it is UnknownHostException || it is MalformedJsonException }) {
                    val inner = e.exceptions.firstOrNull()
                    // Only the first inner exception is inspected, so an HttpException later in
                    // the list is not reported by its code.
                    if (inner is HttpException) onFail(inner.code, inner.msg) else onFail(9978, null)
                }
            }
            // A null result from a mapper is treated as an empty success
            "The mapper function returned a null value." == e.message -> {
                onSuccess(null)
            }
            else -> {
                // HttpException is tested before the network types, and any other unlisted type is
                // reported as 9978.
                when (e) {
                    is HttpException -> {
                        onFail(e.code, e.msg)
                    }
                    is SocketTimeoutException -> {
                        onFail(9977, null)
                    }
                    is ConnectException -> {
                        onFail(9978, null)
                    }
                    is UnknownHostException -> {
                        onFail(9979, null)
                    }
                    is MalformedJsonException -> {
                        onFail(9980, null)
                    }
                    else -> {
                        onFail(9978, null)
                    }
                }
            }
        }
    }

}
