package com.alvatec.farmuser.data

/**
 * 农资单位
 */
data class GoodsUnit(
var ratio:String?,
var unit_name:String?
)
