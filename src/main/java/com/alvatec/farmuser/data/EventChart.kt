/*
 * Carries a ChartEdit with an optional string-keyed cached value, either of which may be null.
 */
package com.alvatec.farmuser.data

class EventChart(val cache: Pair<String, Any?>?, val bean: ChartEdit)
