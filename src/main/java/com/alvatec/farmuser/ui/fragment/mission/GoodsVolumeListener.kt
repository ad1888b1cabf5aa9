/*
 * Writes an entered string into the volume of the goods row at the given position. A missing row
 * or one that is not CreateMissionGoods is left alone.
 */
package com.alvatec.farmuser.ui.fragment.mission

import com.alvatec.farmuser.data.CreateMissionGoods
import com.alvatec.farmuser.ui.adapter.CreateMissionAdapter

internal class GoodsVolumeListener(
    private val adapter: CreateMissionAdapter
) : (String, Int) -> Unit {
    override fun invoke(item: String, position: Int) {
        (adapter.getItem(position) as? CreateMissionGoods)?.volume = item
    }
}
