/*
 * One task's farming category, greenhouse, leader nickname, image and id, plan id and status.
 */
package com.alvatec.farmuser.data

data class TaskInfo(
        var farming_cate_name: String?,
        var green_house_name: String?,
        var leader_farm_nickname: String?,
        var leader_image: String?,
        var leader_uid: Int,
        var plan_id: Int,
        var status: Int
)
