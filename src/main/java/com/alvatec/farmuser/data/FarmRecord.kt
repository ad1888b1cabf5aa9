/*
 * One page of farm records, with the page size and the overall total count.
 */
package com.alvatec.farmuser.data

data class FarmRecord(
    var list: List<FarmRecordInfo>?,
    var page_size: Int,
    var total: Int
)
