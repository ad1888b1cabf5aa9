/*
 * Ignores the page number, shows the fragment's loading state and always returns false.
 */
package com.alvatec.farmuser.ui.fragment.mission

internal class LoadMoreCallback(
    private val fragment: CreateMissionFragment
) : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean {
        fragment.showLoading()
        return false
    }
}
