package com.alvatec.farmuser.data

/**
 * 商品列表
 */
data class GoodsList(var base_url: String?, var list: List<Goods>?)
