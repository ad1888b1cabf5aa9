/*
 * Ignores its integer argument and always returns false.
 */
package com.alvatec.farmuser.ui.fragment.mission

internal object RequestDataCallback : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean {
        return false
    }
}
