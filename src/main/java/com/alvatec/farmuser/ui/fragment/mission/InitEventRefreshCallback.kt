/*
 * Ignores its argument, shows the fragment's loading state, then refreshes the adapter's first two
 * rows, positions 0 and 1.
 */
package com.alvatec.farmuser.ui.fragment.mission

internal class InitEventRefreshCallback(
    private val fragment: CreateMissionFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.showLoading()
        fragment.adapter.doNotifyItemRangeChanged(0, 2)
    }
}
