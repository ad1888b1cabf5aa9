package com.alvatec.farmuser.data

/**
 * 返回的所有警报统计的数据
 */
data class AlarmStatistic(var list: List<AlarmStatisticInfo>?, var rate: String?, var rate_type: Int, var total: Int)
