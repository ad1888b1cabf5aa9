/*
 * Ignores nothing but its lack of input and only calls the fragment's showDefaultProgress.
 */
package com.alvatec.farmuser.ui.fragment.mission

internal class InitEventRetryAction(
    private val fragment: CreateMissionFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showDefaultProgress()
    }
}
