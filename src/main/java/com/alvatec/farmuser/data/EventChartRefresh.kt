/*
 * Has the same fields as EventChart but is a distinct class, so receivers can tell the two apart
 * by type.
 */
package com.alvatec.farmuser.data

class EventChartRefresh(val cache: Pair<String, Any?>?, val bean: ChartEdit)
