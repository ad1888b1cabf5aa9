/*
 * Provides a function from Int to Boolean that returns false for every value.
 */
package com.alvatec.farmuser.data.viewmodel.mission

object GetInstructionsLambda: (Int) -> Boolean {
    override fun invoke(value: Int): Boolean {
        return false
    }
}
