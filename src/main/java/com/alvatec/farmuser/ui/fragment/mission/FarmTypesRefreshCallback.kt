package com.alvatec.farmuser.ui.fragment.mission

internal class FarmTypesRefreshCallback(
    private val fragment: CreateMissionFragment
) : (Any?) -> Unit {
    /**
     * Ignores its argument and only calls loadMachines.
     */
    override fun invoke(p1: Any?) {
        fragment.loadMachines()
    }
}
