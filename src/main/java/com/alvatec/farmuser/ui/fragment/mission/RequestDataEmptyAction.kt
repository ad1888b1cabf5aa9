/*
 * No-argument action with an empty body, so invoking it changes nothing.
 */
package com.alvatec.farmuser.ui.fragment.mission

internal object RequestDataEmptyAction : () -> Unit {
    override fun invoke() {}
}
