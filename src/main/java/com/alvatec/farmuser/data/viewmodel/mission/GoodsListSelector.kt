/*
 * Maps a possibly null GoodsList to its goods list, giving null when the GoodsList itself is null.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import com.alvatec.farmuser.data.Goods
import com.alvatec.farmuser.data.GoodsList

internal object GoodsListSelector : Function1<GoodsList?, List<Goods>?> {
    override fun invoke(it: GoodsList?): List<Goods>? {
        return it?.list
    }
}
