/*
 * One page of recovery statistics: total, page size, summed amount and rows.
 */
package com.alvatec.farmuser.data

data class RecoveryStatisticsPageList(var total:Int, var page_size:Int, var recovery_amount:String?,var list:List<RecoveryStatistics>?)
