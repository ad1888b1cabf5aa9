package com.alvatec.farmuser.data

/**
 * Every field except total is nullable.
 */
data class WaterStatistic(
        var end_time: String?,
        var rate: String?,
        var start_time: String?,
        var times: List<Long>?,
        var total: Int,
        var unit: String?,
        var values: List<String>?
)
