/*
 * One page of missions with an image domain, page size and total.
 */
package com.alvatec.farmuser.data

data class MissionList(
        var image_domain: String?,
        var list: List<Mission>?,
        var page_size: Int,
        var total: Int
)
