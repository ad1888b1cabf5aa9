/*
 * Groups a nullable list of Machine2 entries under one machine type id and name.
 */
package com.alvatec.farmuser.data

data class MachineList(
    var list: List<Machine2>?,
    var type_id: Int,
    var type_name: String?
)
