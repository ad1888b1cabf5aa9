/*
 * A function object that ignores its integer argument and always returns false.
 */
package com.alvatec.farmuser.data.viewmodel.mission

internal object AlwaysFalseInt : Function1<Int, Boolean> {
    override fun invoke(p1: Int): Boolean {
        return false
    }
}
