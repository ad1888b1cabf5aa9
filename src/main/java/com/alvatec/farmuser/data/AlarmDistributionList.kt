/*
 * Wraps a nullable list of AlarmDistribution entries, each holding a count and metric.
 */
package com.alvatec.farmuser.data

data class AlarmDistributionList(var list: List<AlarmDistribution>?)
