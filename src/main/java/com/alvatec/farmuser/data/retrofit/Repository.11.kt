package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.CameraShot
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.DeviceMetricInfo
import com.alvatec.farmuser.data.Instruction
import com.alvatec.farmuser.data.ItemDeviceBoard
import com.alvatec.farmuser.data.MachineDetail
import com.alvatec.farmuser.data.MachineList
import com.alvatec.farmuser.data.MachineType
import com.alvatec.farmuser.data.MachineUseHistory
import com.alvatec.farmuser.data.NaviList
import com.alvatec.farmuser.data.PageList
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.StaffInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// This file shows part of the Repository class: the suspend calls that fetch
// staff, instruction, camera, machine, metric and navigation data from the API.
// Members used here that are declared elsewhere in the class:
//   private fun getBaseParams(): MutableMap<String, Any>
class Repository(
    private val service: Api
) {

    /**
     * Each call runs on Dispatchers.IO, so callers may use these from the main thread. The request
     * map starts from getBaseParams(), and the keys added below replace any base entry with the
     * same name.
     */
    suspend fun getInfo(id: Int): Result<StaffInfo>? = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["user_id"] = id
        service.getInfo(map)
    }

    suspend fun getInstructions(
        houseIds: String?,
        typeId: String?,
        startTime: String?,
        endTime: String?
    ): Result<List<Instruction>>? = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        // toString() on a null String gives the text "null", so a null argument is still sent
        // under this key with that text rather than left out. The same holds for the next three
        // keys.
        map["sub_green_house_id"] = houseIds.toString()
        map["plan_id"] = typeId.toString()
        map["start_time"] = startTime.toString()
        map["end_time"] = endTime.toString()
        service.getInstructions(map)
    }

    suspend fun getLastCameraShot(id: Int): Result<CameraShot>? = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["device_id"] = id
        service.getLastCameraShot(map)
    }

    suspend fun getLatestMetricDataWithAllDevice(): Result<List<ItemDeviceBoard>>? =
        withContext(Dispatchers.IO) {
            val map = getBaseParams()
            service.getLatestMetricDataWithAllDevice(map)
        }

    suspend fun getMachineAllType(): Result<List<MachineType>> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        service.getMachineAllType(map)
    }

    suspend fun getMachineByType(): Result<List<MachineList>> = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        service.getMachineByType(map)
    }

    suspend fun getMachineDetail(id: Int): Result<MachineDetail>? = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["id"] = id
        service.getMachineDetail(map)
    }

    suspend fun getMachineUses(id: Int, page: Int): Result<PageList<MachineUseHistory>>? =
        withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["id"] = id
            // The page value is passed through unchanged, with no bounds check here.
            map["page"] = page
            service.getMachineUses(map)
        }

    suspend fun getMetricDataInfo(
        deviceId: Int,
        metricId: Int,
        start: Long,
        end: Long
    ): Result<List<DeviceMetricInfo>>? = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["device_id"] = deviceId
        map["metric_id"] = metricId
        // These times go as Long values, unlike the String times that getInstructions sends.
        map["start_time"] = start
        map["end_time"] = end
        service.getMetricDataInfo(map)
    }

    suspend fun getMetricDeviceList(id: Int): Result<List<Device>>? = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        map["green_house_id"] = id
        service.getMetricDeviceList(map)
    }

    suspend fun getNaviList(): Result<NaviList>? = withContext(Dispatchers.IO) {
        val map = getBaseParams()
        service.getNaviList(map)
    }

}
