/*
 * Holds one detail entry of a stage, parsed by Gson, linked to its stage and plan by id, with
 * uploaded file strings.
 */
package com.alvatec.farmuser.data

import com.google.gson.annotations.SerializedName

data class StageDetail(
    val cycle: Int,
    val detail: String,
    val id: Int,
    @SerializedName("plan_id")
    val planId: Int,
    @SerializedName("plan_type_name")
    val planTypeName: String,
    val plant: Int,
    @SerializedName("stage_id")
    val stageId: Int,
    val status: Int,
    @SerializedName("upload_file")
    val uploadFile: List<String>
)
