package com.alvatec.farmuser.data

/**
 * Description:全景图跳转通知
 *
 *
 */
class EventFarmList(var list: MutableList<GreenHouseItem>,var position: Int)
