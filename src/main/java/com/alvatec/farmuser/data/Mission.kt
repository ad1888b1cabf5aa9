/*
 * Holds one mission plan record and derives display values from it: a finished flag, a greenhouse
 * label and a localized deadline.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.R

data class Mission(
    var end_time: Long,
    var farming_cate_name: String?,
    var finish_time: Long,
    var finish_time_str: String?,
    var green_house_name: String?,
    var leader_farm_nickname: String?,
    var leader_image: String?,
    var leader_uid: Int,
    var plan_id: Int,
    var status: Int,
    var sub_green_house_name: String?
) {
    fun isFinish(): Boolean {
        // Only status 3 counts as finished; every other value does not.
        return status == 3
    }

    val greenHouseName: String
        get() {
            if (sub_green_house_name.isNullOrEmpty()) {
                return green_house_name ?: ""
            } else {
                // A sub name joins the two with " / ", so "A" and "B" give "A / B".
                return "$green_house_name / $sub_green_house_name"
            }
        }

    fun getDeadline(context: Context): String {
        // The resource is formatted with the text missionTime produces for end_time.
        return context.getString(R.string.mission_my_deadline, missionTime(end_time))
    }
}
