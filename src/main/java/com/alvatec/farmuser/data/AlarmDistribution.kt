package com.alvatec.farmuser.data

/**
 * 警报各个具体项目和数量实体类
 */
data class AlarmDistribution(var count: Float, var metric_id: Int, var metric_name: String?)
