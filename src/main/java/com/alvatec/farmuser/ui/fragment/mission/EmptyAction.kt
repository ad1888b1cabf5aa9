/*
 * Singleton no-argument function whose invoke body is empty, so calling it does nothing.
 */
package com.alvatec.farmuser.ui.fragment.mission

internal object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
