package com.alvatec.farmuser.data

/**
 * 农资的已选择部分的信息
 */
data class GoodsStockSelList(
    var list:MutableList<GoodsStockSel>

)
