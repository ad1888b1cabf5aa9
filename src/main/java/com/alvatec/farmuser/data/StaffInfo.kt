package com.alvatec.farmuser.data

//员工详情
data class StaffInfo(
        var farm_nickname: String?,
        var id: Int,
        var image: String?,
        var email: String?,
        var phone: String?,
        var phone_prefix: String?,
        var str_username: String?,
        var role_id: Int,
        var role_name: String?,
        var user_id: Int
)
