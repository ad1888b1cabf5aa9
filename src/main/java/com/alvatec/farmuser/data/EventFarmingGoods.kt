package com.alvatec.farmuser.data

//添加投入品信息
data class EventFarmingGoods(var warehouse_id:Int = 0,
                             var warehouse_name :String = "" ,
                             var goods_id:Int = 0,
                             var goods_name:String = "",
                             var amount :String = "",
                             var unit_id:Int = 0,
                             var unit_name:String = "",
                             val units: List<InPutGoodsUnit>? = null,
                             val index:Int = -1)
