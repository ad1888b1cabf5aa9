/*
 * Holds an unread count with a message, its timestamp and type.
 */
package com.alvatec.farmuser.data

data class MessageOverview(
    var unread: Int,
    var msg: String?,
    var create_at: Long,
    var type: Int
)
