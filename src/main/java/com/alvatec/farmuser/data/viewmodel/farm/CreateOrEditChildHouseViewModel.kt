/*
 * Holds the form for one planting sub-plot of a greenhouse, either empty for a new one or filled
 * from an existing record through updateInfo. Each field is LiveData the screen binds to. submit
 * checks name, area, crop and both times in that order, shows a toast and stops at the first
 * failure, then adds or edits depending on whether info was set. delete does nothing until a
 * record is loaded, and greenHouseId must be set by the caller before submit because it goes into
 * the request map as it stands.
 */
package com.alvatec.farmuser.data.viewmodel.farm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.CropItem
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.SubGreenhouseInfo
import com.alvatec.farmuser.data.Variety
import com.alvatec.farmuser.data.machineTime
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast

/**
 * 创建或编辑子地块（种植信息）viewModel
 */
class CreateOrEditChildHouseViewModel(private val repository: Repository, private val context: Context) : ViewModel() {

    //所属地块id
    var greenHouseId = 0

    //编辑的子地块，为空时为创建
    var info: SubGreenhouseInfo? = null
        private set

    val name = MutableLiveData<String>()
    val area = MutableLiveData<String>()
    val batchNo = MutableLiveData<String>()
    val crop = MutableLiveData<CropItem?>()
    val variety = MutableLiveData<Variety?>()
    val leader = MutableLiveData<Staff?>()

    //种植时间与预计采收时间（秒）
    val created = MutableLiveData<Long>()
    val finished = MutableLiveData<Long>()

    fun updateInfo(sub: SubGreenhouseInfo?) {
        // A null sub leaves info and every field untouched, so the form stays in create mode.
        info = sub ?: return
        name.value = sub.name
        area.value = sub.area
        batchNo.value = sub.batch_no
        crop.value = CropItem(sub.crop_id, sub.crop_name)
        variety.value = Variety(sub.variety_id, sub.variety_name)
        // Only the user id and the name are known here, so the other arguments are zero or null;
        // submit reads only user_id from leader.
        leader.value = Staff(0, sub.leader_id, null, sub.leader_name, 0, null)
        created.value = sub.created
        finished.value = sub.finished
    }

    /**
     * Another crop clears the variety, which belongs to the crop.
     */
    fun updateCrop(item: CropItem?) {
        // Ids are compared, so picking the same crop again keeps the variety, while a different
        // crop or clearing a set crop empties it.
        if (item?.id != crop.value?.id) variety.value = null
        crop.value = item
    }

    /**
     * Zero counts as unset, as in submit, which rejects a zero time.
     */
    fun timeText(time: Long?): String = if (time == null || time == 0L) context.getString(R.string.please_select) else machineTime(time)

    fun submit(observer: Observer<Any>) {
        val subName = name.value?.trim()
        if (subName.isNullOrEmpty()) return toast(R.string.name_empty)
        val subArea = area.value?.trim()
        if (subArea.isNullOrEmpty() || subArea.toDoubleOrNull() == null) return toast(R.string.edit_area)
        val cropId = crop.value?.id ?: return toast(R.string.text_hint_crop_type_select)
        val start = created.value ?: 0L
        val end = finished.value ?: 0L
        if (start == 0L || end == 0L) return toast(R.string.hint_create_time)
        val map = HashMap<String, Any>()
        map["green_house_id"] = greenHouseId
        map["name"] = subName
        map["area"] = subArea
        map["crop_id"] = cropId
        map["variety_id"] = variety.value?.id ?: 0
        map["leader_id"] = leader.value?.user_id ?: 0
        map["created"] = start
        map["finished"] = end
        // An edited sub keeps its own type, and a new one is sent as type 1.
        map["type"] = info?.type ?: 1
        map["batch_no"] = batchNo.value?.trim().orEmpty()
        // info is read into a local before launching, so the coroutine works on the record as it
        // was when submit ran.
        val sub = info
        viewModelScope.safeLaunch(observer) {
            if (sub == null) repository.addSubGreenhouse(map)
            else repository.editSubGreenhouse(map.apply { put("id", sub.id) })
        }
    }

    fun delete(observer: Observer<Any>) {
        val sub = info ?: return
        viewModelScope.safeLaunch(observer) { repository.deleteSubGreenhouse(sub.id) }
    }
}
