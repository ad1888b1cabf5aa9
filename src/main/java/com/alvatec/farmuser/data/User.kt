/*
 * Holds one user's profile, contact and farm fields; farm_id defaults to 0 and isBatch to false.
 */
package com.alvatec.farmuser.data

data class User (
    var id: Int,
    var nickname: String?,
    var image: String?,
    var status: Int,
    var company: String?,
    var personal_version: String?,
    var phone: String?,
    var phone_prefix: String?,
    var email: String?,
    var is_bind_wx: Int,
    var weixin_nickname: String?,
    var farm_id: Int = 0,
    var farm_name: String?,
    var isBatch: Boolean = false
){
    /**
     * Only an is_bind_wx of 1 counts as bound.
     */
    fun isBindWeChat() = is_bind_wx == 1
}
