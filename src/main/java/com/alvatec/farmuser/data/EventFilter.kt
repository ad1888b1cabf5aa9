package com.alvatec.farmuser.data

/**
 * Description:过滤调事件
 *
 *
 */
class EventFilter(val greenHouseIds: String, val farmingCateIds: String)
