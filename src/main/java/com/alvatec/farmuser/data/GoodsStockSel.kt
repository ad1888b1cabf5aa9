/*
 * Pairs a goods id with the warehouse entries selected for it.
 */
package com.alvatec.farmuser.data

data class GoodsStockSel(
    var goods_id:Int,
    var warehouse_list:List<FarmingGoods>?
)
