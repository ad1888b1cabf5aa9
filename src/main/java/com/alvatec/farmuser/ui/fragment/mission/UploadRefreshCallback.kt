/*
 * Ignores its argument and redraws only the adapter's last row, at index itemCount minus one. With
 * an empty adapter, that index is -1.
 */
package com.alvatec.farmuser.ui.fragment.mission

internal class UploadRefreshCallback(
    private val fragment: CreateMissionFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.adapter.doNotifyItemChanged(fragment.adapter.itemCount - 1)
    }
}
