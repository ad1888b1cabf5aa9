/*
 * Applies a create-plan event to a CreateMissionViewModel. A nonzero typeId is looked up among the
 * farming categories and stored as the mission type. A nonzero pipeId is looked up in the
 * greenhouse list and merged into the mission plot. A failed fetch or an unmatched id returns an
 * error Result, and code 0 with null data means neither id needed work.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventCreatePlan
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.GreenHouseList
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.SubGreenHouse
import com.alvatec.farmuser.data.kd

suspend fun updateMissionPlan(event : EventCreatePlan, model: CreateMissionViewModel) : Result<Any> {
    // Zero means no category was chosen; a nonzero id that is not in the list gives code -1.
    if (event.typeId != 0) {
        val result = model.repository.getAllFarmingCate()
        if (result.success()) {
            val data = result.data as List<FarmingCate>?
            data?.find {
                it.id == event.typeId
            }?.let {
                model.missionType.type = it
            } ?: return Result(model.context.getString(R.string.error_unknown_cate), -1, null)
        } else {
            return Result(result.msg, result.code, null)
        }
    }
    // Zero skips the plot lookup; when set, finishing the loop without a match falls through to
    // the unknown-field error with code -1.
    if (event.pipeId != 0) {
        val result = model.repository.getGreenhouseList()
        if (result.success()) {
            val data = result.data as GreenHouseList?
            data?.list?.forEach {lowList ->
                // The matching sub field is filled in and put into the mission plot before it is returned
                lowList.list?.firstOrNull { field ->
                    val b = field.id == event.pipeId
                    if (b) {
                        field.parentId = lowList.id
                        field.parentName = lowList.name
                        // leader_url is made absolute by prefixing the list's domain.
                        field.leader_url = (result.data as GreenHouseList?)?.domain + field.leader_url
                        kd("找到子地块了:${field.id}")
                        val missionPlot = model.missionPlot
                        if (missionPlot.houses.isNullOrEmpty()) {
                            missionPlot.houses = listOf(field)
                        } else {
                            // A house with the same id is replaced in place, keeping list order;
                            // otherwise the field is appended at the end.
                            val default = missionPlot.houses?.firstOrNull { sub ->
                                sub.id == field.id
                            }
                            if (default == null) {
                                val list = missionPlot.houses?.toMutableList()
                                list?.add(field)
                                missionPlot.houses = list
                            } else {
                                missionPlot.houses = missionPlot.houses?.let {
                                    val arrayList = arrayListOf<SubGreenHouse>()
                                    it.forEach {
                                        arrayList.add(if (it == default) field else it)
                                    }
                                    arrayList
                                }
                            }
                        }
                    }
                    b
                }?.let {
                    // Stops at the first match and returns the greenhouse fetch's own msg and
                    // code.
                    return Result(result.msg, result.code, null)
                }
            }
        } else {
            return Result(result.msg, result.code, null)
        }
        return Result(model.context.getString(R.string.error_unknown_field), -1, null)
    }
    return Result(null, 0, null)
}
