/*
 * Pairs an alarm count, held as a Float, with a zone's id and name.
 */
package com.alvatec.farmuser.data

data class AlarmRanking(var count: Float, var zone_id: Int, var zone_name: String?)
