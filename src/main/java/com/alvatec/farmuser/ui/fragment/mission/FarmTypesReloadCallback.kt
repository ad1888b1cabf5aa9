package com.alvatec.farmuser.ui.fragment.mission

internal class FarmTypesReloadCallback(
    private val fragment: CreateMissionFragment
) : (Any?) -> Unit {
    /**
     * Same behavior as the refresh callback: the argument is ignored and loadMachines is called.
     */
    override fun invoke(p1: Any?) {
        fragment.loadMachines()
    }
}
