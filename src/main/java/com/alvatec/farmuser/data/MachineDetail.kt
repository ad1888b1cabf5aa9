/*
 * Plain holder for one machine's detail fields, all of them mutable.
 */
package com.alvatec.farmuser.data

data class MachineDetail(
    var fee: String?,
    var id: Int,
    var image: String?,
    var model: String?,
    var name: String?,
    var type_id: Int,
    var type_name: String?
)
