/*
 * A page of TaskInfo entries with an image domain, page size and total.
 */
package com.alvatec.farmuser.data

data class TaskList(
        var image_domain: String?,
        var list: List<TaskInfo>?,
        var page_size: Int,
        var total: Int
)
