/*
 * Listens for the close-video event in LiveDataRegistry and clears it after each non-null
 * delivery, so the same event is not acted on again.
 */
package com.alvatec.farmuser.ui.fragment.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alvatec.farmuser.data.EventCloseVideo
import com.alvatec.farmuser.toolkit.LiveDataRegistry

class CloseVideoObserver<T>: Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == null) return
        // A non-null value that is not an EventCloseVideo makes this cast throw
        // ClassCastException.
        value as EventCloseVideo
        // Reset the event so it is handled only once
        if (LiveDataRegistry.liveDataMap.containsKey(EventCloseVideo::class.java)) {
            (LiveDataRegistry.liveDataMap[EventCloseVideo::class.java] as MutableLiveData<EventCloseVideo?>?)
                ?.postValue(null)
        } else {
            // When no entry is registered yet, a new null-valued LiveData is stored, but this
            // observer is not attached to it.
            val data = MutableLiveData<EventCloseVideo?>()
            data.value = null
            LiveDataRegistry.liveDataMap[EventCloseVideo::class.java] = data
        }
    }

}
