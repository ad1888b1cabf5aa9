/*
 * Stores an entered string as attr.value of the CreateMissionType4 row at the given position.
 * Other row types, a missing row or a null attr are skipped.
 */
package com.alvatec.farmuser.ui.fragment.mission

import com.alvatec.farmuser.data.CreateMissionType4
import com.alvatec.farmuser.ui.adapter.CreateMissionAdapter

internal class Type4ValueListener(
    private val adapter: CreateMissionAdapter
) : (String, Int) -> Unit {
    override fun invoke(value: String, position: Int) {
        (adapter.getItem(position) as? CreateMissionType4)?.attr?.value = value
    }
}
