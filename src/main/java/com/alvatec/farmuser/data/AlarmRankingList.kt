/*
 * Wraps a nullable list of AlarmRanking entries, each holding a zone and count.
 */
package com.alvatec.farmuser.data

data class AlarmRankingList(var list: List<AlarmRanking>?)
