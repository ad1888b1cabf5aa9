/*
 * Holds access and refresh tokens, their type, and an integer to_register value.
 */
package com.alvatec.farmuser.data

data class BindToken(var to_register: Int, var accessToken: String?, var refreshToken: String?, var tokenType: String?)
