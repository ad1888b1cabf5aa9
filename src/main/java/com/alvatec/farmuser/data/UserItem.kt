/*
 * Holds a user's id with a nullable image and nickname.
 */
package com.alvatec.farmuser.data

data class UserItem(var id: Int, var image: String?, var nickname: String?)
