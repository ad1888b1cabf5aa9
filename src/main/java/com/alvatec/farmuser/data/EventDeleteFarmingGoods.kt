package com.alvatec.farmuser.data

//删除投入品信息
data class EventDeleteFarmingGoods(val index:Int)
