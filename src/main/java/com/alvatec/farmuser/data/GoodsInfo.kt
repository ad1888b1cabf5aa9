package com.alvatec.farmuser.data

/**
 * 库存信息
 */
data class GoodsInfo(

    var info: GoodsDetailInfo?,
    var list: GoodsInfoWareHouseList?
)
