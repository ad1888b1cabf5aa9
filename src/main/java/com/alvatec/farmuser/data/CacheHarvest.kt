package com.alvatec.farmuser.data

/**
 * 收获的缓存
 */
data class CacheHarvest(
        var time: Long,//保存时间
        var specId: Int,
        var levelId: String,
        var levelName: String,
        var shelf: String //网架与楼层
)
