/*
 * An id and name, plus a mutable pinyin string and checked flag that start as "" and false.
 */
package com.alvatec.farmuser.data

data class Machine(var id:Int,var name:String?){
    var pinyin = ""
    var checked = false
}
