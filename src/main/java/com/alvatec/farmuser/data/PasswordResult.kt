package com.alvatec.farmuser.data

/**
 * The data of addStaff: the new staff member's initial password.
 */
data class PasswordResult(var password: String?)
