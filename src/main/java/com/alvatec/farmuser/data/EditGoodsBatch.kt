/*
 * Holds one goods batch's id, number, time and shelf life, each nullable.
 */
package com.alvatec.farmuser.data

data class EditGoodsBatch(var id: String?, var no:String?, var time:Long?, var shelfLife:Int?)
