/*
 * Observer turns a Result into callbacks. map checks success() and passes the payload to the
 * beforeSuccess hook, then to success. The second map overload first converts the payload into T.
 * A failure goes to onFail. There the optional fail callback may consume the code. Otherwise the
 * code picks a toast or an event posted through LiveDataRegistry. A hook takes effect only if
 * beforeSuccess is called before map.
 */
package com.alvatec.farmuser.data

import androidx.lifecycle.MutableLiveData

import com.alvatec.farmuser.R
import com.alvatec.farmuser.toolkit.LiveDataRegistry

class Observer<T : Any?> internal constructor(
        private val fail: ((Int) -> Boolean)? = null,
        private val loading: (() -> Unit)? = null,
        private val success: (T?) -> Unit
) {
    /**
     * Only one hook is kept, and each call to beforeSuccess replaces the previous one.
     */
    private var beforeSuccess: ((T?) -> Unit)? = null

    fun beforeSuccess(success: (T?) -> Unit) {
        beforeSuccess = success
    }

    fun loading(): Unit? = loading?.invoke()

    internal fun map(data: Result<T>) {
        if (data.success()) {
            beforeSuccess?.invoke(data.data)
            onSuccess(data.data)
        } else {
            onFail(data.code, data.msg)
        }
    }

    /**
     * The map function runs only on success. A failed result skips it and passes code and msg
     * straight to onFail.
     */
    internal fun <R> map(data: Result<R>, map: (R?) -> T?) {
        if (data.success()) {
            val target = map(data.data)
            beforeSuccess?.invoke(target)
            onSuccess(target)
        } else {
            onFail(data.code, data.msg)
        }
    }

    fun onFail(code: Int, msg: String?) {
        // A fail callback that returns true consumes the code, so no toast or event follows. If it
        // returns false or is absent, handling falls through to the when below.
        if (fail?.invoke(code) == true) {
            return
        }
        when (code) {
            9979, 9978 -> toast(R.string.network_error)
            440002, 440003 -> {
                // Post to the registered LiveData, or register a new one holding the value
                val invalid = TokenInvalid()
                if (LiveDataRegistry.liveDataMap.containsKey(TokenInvalid::class.java)) {
                    (LiveDataRegistry.liveDataMap[TokenInvalid::class.java] as MutableLiveData<TokenInvalid>?)?.postValue(invalid)
                } else {
                    val data = MutableLiveData<TokenInvalid>()
                    data.value = invalid
                    LiveDataRegistry.liveDataMap[TokenInvalid::class.java] = data
                }
                toast(R.string.token_invalid)
            }
            9977 -> toast(R.string.data_error)
            9980 -> toast(R.string.unknown_error)
            // This uses the same post-or-register pattern as the token case, with msg wrapped in
            // an EventPro, and it shows no toast.
            440007 -> {
                val pro = EventPro(msg)
                if (LiveDataRegistry.liveDataMap.containsKey(EventPro::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventPro::class.java] as MutableLiveData<EventPro>?)?.postValue(pro)
                } else {
                    val data = MutableLiveData<EventPro>()
                    data.value = pro
                    LiveDataRegistry.liveDataMap[EventPro::class.java] = data
                }
            }
            else -> toast(msg)
        }

    }

    fun onSuccess(o: T?) {
        success.invoke(o)
    }
}
