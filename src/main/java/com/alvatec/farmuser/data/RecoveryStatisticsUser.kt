/*
 * A harvesting user; only the name is displayed in statistics rows.
 */
package com.alvatec.farmuser.data

data class RecoveryStatisticsUser(var id:Int,var name:String?)
