package com.alvatec.farmuser.ui.fragment.farm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.alvatec.farmuser.toolkit.LiveDataRegistry

/**
 * Hands value to whoever observes its class in LiveDataRegistry; with no entry yet the value is
 * stored, so a screen that observes later still receives it.
 */
@Suppress("UNCHECKED_CAST")
internal fun postRegistry(value: Any) {
    val data = LiveDataRegistry.liveDataMap[value.javaClass] as MutableLiveData<Any?>?
    if (data != null) data.postValue(value) else LiveDataRegistry.liveDataMap[value.javaClass] = MutableLiveData<Any?>(value)
}

/**
 * Delivers each value posted for clazz while owner lives, then clears it so it is handled once.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> observeRegistry(owner: LifecycleOwner, clazz: Class<T>, block: (T) -> Unit) {
    val data = LiveDataRegistry.liveDataMap.getOrPut(clazz) { MutableLiveData<Any?>() } as MutableLiveData<Any?>
    data.observe(owner) { value ->
        if (value != null) {
            // Cleared with postValue, as the other screens do, so every observer still gets this one.
            data.postValue(null)
            block(value as T)
        }
    }
}
