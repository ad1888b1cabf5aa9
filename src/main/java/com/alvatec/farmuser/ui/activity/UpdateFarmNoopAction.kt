/*
 * Empty no-argument callback for a farm update that needs no action.
 */
package com.alvatec.farmuser.ui.activity

internal object UpdateFarmNoopAction : () -> Unit {
    override fun invoke() {
    }
}
