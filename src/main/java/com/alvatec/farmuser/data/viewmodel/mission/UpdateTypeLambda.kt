/*
 * Provides a no-argument function that does nothing when invoked.
 */
package com.alvatec.farmuser.data.viewmodel.mission

object UpdateTypeLambda: () -> Unit {
    override fun invoke() {
    }
}
