/*
 * Describes one growing stage parsed by Gson, with each snake_case JSON key mapped to a camelCase
 * field, plus its day range and detail entries.
 */
package com.alvatec.farmuser.data

import com.google.gson.annotations.SerializedName

data class Stage(
    @SerializedName("cycle_end")
    val cycleEnd: Int,
    @SerializedName("cycle_start")
    val cycleStart: Int,
    val id: Int,
    val model_id: Int,
    @SerializedName("plant_end")
    val plantEnd: Int,
    @SerializedName("plant_start")
    val plantStart: Int,
    @SerializedName("stage_detail")
    val stageDetail: List<StageDetail>,
    @SerializedName("stage_name")
    val stageName: String,
    val status: Int
)
