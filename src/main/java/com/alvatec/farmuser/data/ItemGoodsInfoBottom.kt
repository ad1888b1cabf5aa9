package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R

class ItemGoodsInfoBottom : i {

    override fun getLayoutRes() = R.layout.recycler_item_submit_buy_list_bottom

    /**
     * Nothing is bound per item, so every bottom row shows the layout unchanged.
     */
    override fun convert(holder: f_2) {

    }
}
