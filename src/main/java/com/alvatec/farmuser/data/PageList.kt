/*
 * One page of items, with total count, page size and image domain.
 */
package com.alvatec.farmuser.data

data class PageList<T : Any?>(
        var total: Int,
        var page_size: Int,
        var image_domain: String?,
        var list: List<T>?
)
