package com.alvatec.farmuser.data

//编辑投入品信息
data class EventEditFarmingGoods(var index:Int,var goods: FarmingGoods)
