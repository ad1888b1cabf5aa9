package com.alvatec.farmuser.data

/**
 * Describes a node by its integer id, type and status codes, with nullable name and serial fields.
 */
data class DeviceNode(
        var node_id: Int,
        var node_name: String?,
        var node_sn: String?,
        var node_type: Int,
        var status: Int,
) {
    /**
     * Declared outside the constructor, so the generated equals, hashCode, toString and copy
     * ignore it.
     */
    var loading: Boolean = false
}
