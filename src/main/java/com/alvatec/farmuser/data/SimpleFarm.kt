package com.alvatec.farmuser.data

//简单的农场数据
data class SimpleFarm(
        var id: Int,
        var name: String?,
        var isBatch: Boolean
)
