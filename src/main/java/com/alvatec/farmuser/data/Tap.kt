/*
 * Wraps a no-argument callback so that calling onTap runs it.
 */
package com.alvatec.farmuser.data

class Tap(private val tap: ()-> Unit) {
    fun onTap() = tap()
}
