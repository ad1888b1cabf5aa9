/*
 * Pairs a count summary with separate finished and total task lists.
 */
package com.alvatec.farmuser.data

data class TaskStatistic(
        var count_total_list: CountTotalList?,
        var finished_data: TaskList?,
        var total_data: TaskList?
)
