/*
 * A callback that ignores the value it receives and reports the number of attributes it was built
 * with to the observer as a success.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.TypeAttribute

internal class UpdateAttributeCallback(private val observer: Observer<Int>, private val attrs: List<TypeAttribute>) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        onSuccess(p1)
    }

    private fun onSuccess(@Suppress("UNUSED_PARAMETER") p1: Any?) {
        observer.onSuccess(attrs.size)
    }
}
