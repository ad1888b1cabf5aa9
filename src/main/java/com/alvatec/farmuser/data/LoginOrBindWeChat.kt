/*
 * Holds a WeChat login-or-bind reply: two Int flags, two nullable tokens and a user id.
 */
package com.alvatec.farmuser.data

data class LoginOrBindWeChat(
    var banding: Int,
    var bound: Int,
    var bind_token: String?,
    var user_id: Int,
    var token: String?
)
