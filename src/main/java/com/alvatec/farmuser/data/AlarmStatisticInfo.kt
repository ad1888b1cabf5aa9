package com.alvatec.farmuser.data

/**
 * 警报统计的实体
 * count：总数
 */
data class AlarmStatisticInfo(var count: Float, var time: Long)
