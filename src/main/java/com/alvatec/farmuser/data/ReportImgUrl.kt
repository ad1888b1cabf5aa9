/*
 * Pairs a domain with a list of image strings for a report.
 */
package com.alvatec.farmuser.data

data class ReportImgUrl(
    var domain:String?,
    var list:List<String>?
)
