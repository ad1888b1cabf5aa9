/*
 * Data holder wrapping a single nullable findPwdToken string.
 */
package com.alvatec.farmuser.data

data class PasswordToken(
        var findPwdToken: String?
)
