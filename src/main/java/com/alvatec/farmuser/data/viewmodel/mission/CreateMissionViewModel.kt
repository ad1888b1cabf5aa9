/*
 * Backs a screen for creating a farming record or a planned task, with two parallel form models.
 * One model is a list of row objects (type, attributes, plots, time, repeat, goods, machines,
 * instructions, users, remark) that every update method rebuilds through updateList() into the
 * `list` LiveData. The other model is a set of LiveData fields (farmingType, houses, startTime,
 * goods, machines, image) read by the second submit overload. The `status` setter decides between
 * record mode and plan mode, and that choice drives the rows shown, the instruction lookup and
 * which repository call each submit makes. Offline records can be cached and handed to a delayed
 * WorkManager job instead of being sent at once.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cn.melsalin.adapter.MultiSpanItem
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.LogUtils
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.CreateMissionAddButton
import com.alvatec.farmuser.data.CreateMissionDivider
import com.alvatec.farmuser.data.CreateMissionGoods
import com.alvatec.farmuser.data.CreateMissionInstruction
import com.alvatec.farmuser.data.CreateMissionLabel
import com.alvatec.farmuser.data.CreateMissionMachine
import com.alvatec.farmuser.data.CreateMissionPlot
import com.alvatec.farmuser.data.CreateMissionRemark
import com.alvatec.farmuser.data.CreateMissionRepeat
import com.alvatec.farmuser.data.CreateMissionTime
import com.alvatec.farmuser.data.CreateMissionType
import com.alvatec.farmuser.data.CreateMissionType3
import com.alvatec.farmuser.data.CreateMissionType4
import com.alvatec.farmuser.data.CreateMissionUser
import com.alvatec.farmuser.data.EventCreatePlan
import com.alvatec.farmuser.data.EventRefreshAfterDayMission
import com.alvatec.farmuser.data.EventRefreshPassDayMission
import com.alvatec.farmuser.data.EventRefreshRecord
import com.alvatec.farmuser.data.EventRefreshTodayMission
import com.alvatec.farmuser.data.EventTypeAttribute
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.FarmingGoods
import com.alvatec.farmuser.data.Goods2
import com.alvatec.farmuser.data.GoodsStockSelList
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.Instruction
import com.alvatec.farmuser.data.ItemBatch
import com.alvatec.farmuser.data.Machine
import com.alvatec.farmuser.data.MediaPlayerTask
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.PlanDetail
import com.alvatec.farmuser.data.PlanHistory
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.SubGreenHouse
import com.alvatec.farmuser.data.TypeAttribute
import com.alvatec.farmuser.data.UploadResult
import com.alvatec.farmuser.data.createImageUri
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.getCurrentDayFirst
import com.alvatec.farmuser.data.getCurrentDayLast
import com.alvatec.farmuser.data.getPath as utilsGetPath
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.toolkit.FormatUtils
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.base.NBIBaseActivity
import com.alvatec.farmuser.worker.CreateMissionWorker
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Also listens to its own MediaPlayerTask for audio remark playback. Every network call runs
 * through viewModelScope.safeLaunch with a caller-supplied Observer, so results reach the UI only
 * through those observers.
 */
class CreateMissionViewModel(val repository: Repository, val context: Context) :
    ViewModel(), MediaPlayerTask.OnStatusListener {

    //通用参数
    val startTime = MutableLiveData<Long>()
    val endTime = MutableLiveData<Long>()
    val isRepeat = MutableLiveData<Boolean>()
    val intervalDay = MutableLiveData<Int>()
    val goods = MutableLiveData<ArrayList<FarmingGoods>>()
    val machines = MutableLiveData<List<Machine>>()
    val houses = MutableLiveData<List<SubGreenHouse>>()

    val image = MutableLiveData<ArrayList<UploadResult>>()

    val isPoorNet = MutableLiveData<Boolean>()

    /**
     * Used only by cacheReleaseDialog to enqueue the delayed upload worker.
     */
    var mWorkManager: WorkManager = WorkManager.getInstance(context)

    /**
     * Joins each selected house as "parentName - name" with commas between them and drops the
     * trailing comma. For example, houses (North, 1) and (South, 2) give "North - 1,South - 2". A
     * null or empty selection shows the "select please" text.
     */
    val houseTips =
        houses.map {
            if (it.isNullOrEmpty()) {
                context.getString(R.string.select_please)
            } else {
                StringBuilder().run {
                    it.forEach {
                        append(it.parentName)
                        append(" - ")
                        append(it.name)
                        append(",")
                    }

                    if (length > 0)
                        deleteCharAt(length - 1)

                    toString()
                }
            }
        }

    /**
     * A null start time maps to an empty string; any other millisecond value is formatted and then
     * suffixed with the "start" text. endTimeTips below does the same with the "end" text.
     */
    val startTimeTips = startTime.map {
        when (it) {
            null -> ""
            else -> FormatUtils.formatTime(context, TimeUtils.date2String(Date(it))) + context.getString(R.string.start)
        }
    }

    val endTimeTips = endTime.map {
        when (it) {
            null -> ""
            else -> FormatUtils.formatTime(context, TimeUtils.date2String(Date(it))) + context.getString(R.string.end)
        }
    }

    /**
     * Null means nothing has been chosen yet. A value of 1 or more is shown as the every-N-days
     * text, and 0 or a negative value gives the error text.
     */
    val intervalDayTips = intervalDay.map {
        when {
            it == null -> context.getString(R.string.select_interval_day)
            it >= 1 -> context.getString(R.string.execution_every_day, it)
            else -> context.getString(R.string.error_interval_time)
        }
    }

    // 10: record, 11: plan
    private val addType = MutableLiveData<Int>()

    /**
     * Statuses 0 and 9 switch addType to 10 (record mode); every other value switches it to 11
     * (plan mode). The initializer `= 1` does not run the setter, so addType stays null until
     * status is assigned. While it is null, the repeat row and the instruction lookup are skipped,
     * the plan user label is used, and submit(context, observer) takes the record path.
     */
    var status: Int = 1
        set(value) {
            field = value
            addType.value = if (value != 0 && value != 9) 11 else 10
        }

    /**
     * True only when the project_text resource matches the hawaii_text resource. isChina below
     * works the same way against china_project_text.
     */
    val isAmerica: Boolean
        get() = context.getString(R.string.project_text) == context.getString(R.string.hawaii_text)

    val isChina: Boolean
        get() = context.getString(R.string.project_text) == context.getString(R.string.china_project_text)

    /**
     * Checks status directly rather than addType, so it gives the right answer even before the
     * setter has run.
     */
    fun isRecord(): Boolean {
        return status == 0 || status == 9
    }

    val title = addType.map {
        when (it) {
            10 -> R.string.add_new_record
            else -> R.string.plan_add_new_task
        }
    }

    /**
     * Holds the camera output target between getPhotoSaveUri and getPath. It is null below API 28.
     */
    var tempUri: Uri? = null

    /**
     * Must be called before launching the camera on API 28 or later, because getPath later
     * resolves tempUri. On older versions this returns null and the file path from
     * getPhotoSaveFile is used instead.
     */
    fun getPhotoSaveUri(activity: NBIBaseActivity): Uri? {
        return (if (Build.VERSION.SDK_INT >= 28) {
            activity.createImageUri()
        } else {
            null
        }).also {
            tempUri = it
        }
    }

    var tempPath: String = ""

    /**
     * Pre-28 counterpart of getPhotoSaveUri. It records the absolute path in tempPath, and getPath
     * returns that path unchanged.
     */
    fun getPhotoSaveFile(): String {
        return AppUtils.getPhotoFile().absolutePath.also {
            tempPath = it
        }
    }

    /**
     * Returns the path of the last photo target. On API 28 or later it resolves tempUri through
     * the activity and yields null when the activity is null. Below API 28 it returns tempPath,
     * which is empty if getPhotoSaveFile was never called.
     */
    fun getPath(activity: QMUIFragmentActivity?): String? {
        return if (Build.VERSION.SDK_INT >= 28) {
            activity?.utilsGetPath(tempUri)
        } else {
            tempPath
        }
    }

    /**
     * Adapter rows for the record or plan form. updateList clears and refills this same ArrayList
     * on each rebuild.
     */
    val list = MutableLiveData<ArrayList<MultiSpanItem>>()

    /**
     * These row objects are mutated in place by the update methods and re-added by updateList on
     * every rebuild, so their identity stays stable across refreshes.
     */
    var missionType = CreateMissionType(null, null)
    var missionPlot = CreateMissionPlot(context.getString(R.string.separator), null)
    var missionTime = CreateMissionTime(getCurrentDayFirst(), getCurrentDayLast())
    /**
     * A count of -1 means no interval has been set. submit(context, observer) sends that as
     * interval_day 0.
     */
    var missionRepeat = CreateMissionRepeat(false, -1)
    val missionDivider = CreateMissionDivider(dp2px(12))
    var missionAddGoods = CreateMissionAddButton(0, R.string.use_goods)
    var missionAddMachine = CreateMissionAddButton(1, R.string.use_machine)
    var missionInstructions = CreateMissionInstruction()
    var goodsList = ArrayList<CreateMissionGoods>()
    var machineList = CreateMissionMachine(context.getString(R.string.separator), null)
    val userRecordLabel = CreateMissionLabel(R.string.user_execute)
    val userPlanLabel = CreateMissionLabel(R.string.user_plan)
    val remarkLabel = CreateMissionLabel(R.string.record_input)
    /**
     * Collects the remark text, the uploaded pictures, the audio clip and the audio length in
     * seconds. All of these are read by submit(context, observer).
     */
    val remark = CreateMissionRemark(null, null, -1L, ArrayList())
    var userList = arrayListOf<CreateMissionUser>()

    /**
     * goods, image and list must be non-null, because their mutators return early on null. image
     * starts with a single UploadResult("", "") entry.
     */
    init {
        goods.value = arrayListOf()
        image.value = arrayListOf(UploadResult("", ""))
        list.value = arrayListOf()
        if (addType.value == 11) {
            isPoorNet.value = false
        }
    }

    /**
     * Index -1 appends the goods; any other out-of-range index is ignored; a valid index replaces
     * that entry. The same list is then reassigned so that observers are notified.
     */
    fun updateOrAdd(index: Int, goods: FarmingGoods) {
        val oldList = this.goods.value ?: return
        if (index == -1) {
            oldList.add(goods)
        } else {
            if (index < 0 || index >= oldList.size) return
            oldList[index] = goods
        }
        this.goods.value = oldList
    }

    /**
     * Out-of-range positions are ignored. Otherwise the entry is removed in place and the list is
     * reassigned to trigger observers.
     */
    fun removeGoods(position: Int) {
        val oldList = this.goods.value ?: return
        if (position < 0 || position >= oldList.size) {
            return
        }
        oldList.removeAt(position)
        this.goods.value = oldList
    }

    /**
     * Null results and results whose url() is empty are dropped. Accepted ones go into the `image`
     * LiveData list, not into remark.pictures.
     */
    fun addPicture(result: UploadResult?) {
        if (result == null || result.url().isEmpty())
            return
        val oldList = image.value ?: return
        oldList.add(result)
        image.value = oldList
    }

    /**
     * Counts remark.pictures, which is the list that submit(context, observer) uploads, not the
     * `image` LiveData.
     */
    fun getPictureSize(): Int {
        return remark.pictures.size
    }

    /**
     * Entries with an empty url() are never removed. Observers are notified only when an entry
     * equal to path was actually found and removed.
     */
    fun removePicture(path: UploadResult) {
        if (path.url().isEmpty())
            return
        val oldList = image.value ?: return
        if (oldList.remove(path))
            image.value = oldList
    }

    /**
     * Offers to defer a record upload. The confirm action only closes the dialog, so nothing is
     * saved and the observer is not called. The complete action saves params to the mission cache
     * and enqueues a CreateMissionWorker. That worker waits 15 minutes, requires a connected
     * network and a battery that is not low, and retries with a linear 15-minute backoff.
     */
    private fun cacheReleaseDialog(context: Context?, observer: Observer<Any>, params: HashMap<String, Any>) {
        QMUIDialog.MessageDialogBuilder(context)
            .setTitle(R.string.add_record_request_offline_title)
            .setMessage(R.string.add_record_request_offline_content)
            .addAction(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
            }
            .addAction(R.string.complete) { dialog, _ ->
                //上传延迟
                dialog.dismiss()
                //保存缓存
                Cache.saveMissionCache(params)
                //调起耗电任务
                val request = OneTimeWorkRequest.Builder(CreateMissionWorker::class.java)
                    .setInitialDelay(15, TimeUnit.MINUTES)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .setRequiresBatteryNotLow(true)
                            .build()
                    )
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.MINUTES)
                    .build()
                mWorkManager.enqueue(request)
                // Success is reported as soon as the job is enqueued, before any upload has taken
                // place.
                observer.onSuccess(null)
            }
            .show()
    }

    /**
     * Returns the ids of the `houses` LiveData selection, or an empty array when nothing is set.
     * getSelectedMachineIds below does the same for `machines`.
     */
    fun getSelectedHouseIds(): IntArray {
        return houses.value?.map {
            it.id
        }?.toIntArray() ?: intArrayOf()
    }

    fun getSelectedMachineIds(): IntArray {
        return machines.value?.map {
            it.id
        }?.toIntArray() ?: intArrayOf()
    }

    //-------计划-------------
    val farmingType = MutableLiveData<FarmingCate>()

    /**
     * When non-empty, getTypes answers from this list without a network call.
     */
    private var farmTypes: List<FarmingCate>? = null


    /**
     * Fetches all farming categories through safeLaunch unless farmTypes already holds some, in
     * which case the observer receives them synchronously.
     */
    fun getTypes(observer: Observer<List<FarmingCate>>) {
        if (farmTypes.isNullOrEmpty()) {
            viewModelScope.safeLaunch(observer) {
                repository.getAllFarmingCate()
            }
        } else {
            observer.onSuccess(farmTypes)
        }
    }

    /**
     * Decides whether updateList adds the instruction row. It is set only by loadInstructions.
     */
    var showInstructions = false

    var instructions: MutableList<Instruction> = arrayListOf()

    private var tempMachines: List<Machine>? = null

    /**
     * On the first call, a beforeSuccess hook stores the fetched machines in tempMachines. Later
     * calls are then answered from that cache, as long as the fetched list was not empty.
     */
    fun getAllMachine(observer: Observer<List<Machine>>) {
        when {
            tempMachines.isNullOrEmpty() -> {
                observer.beforeSuccess {
                    tempMachines = it
                }
                viewModelScope.safeLaunch(observer) {
                    repository.getAllMachine()
                }
            }
            else -> {
                observer.onSuccess(tempMachines)
            }
        }
    }

    fun getPlanHistory(observer: Observer<List<PlanHistory>>) {
        viewModelScope.safeLaunch(observer) {
            repository.getPlanHistory()
        }
    }

    fun getOrdinaryPlanDetail(planId: Int, observer: Observer<PlanDetail>) {
        viewModelScope.safeLaunch(observer) {
            repository.getOrdinaryPlanDetail(planId)
        }
    }

    fun getWareHouseList(goodsId: String, observer: Observer<GoodsStockSelList>) {
        viewModelScope.safeLaunch(observer) {
            repository.getGoodsStockSelList(goodsId)
        }
    }

    var uploadTimer: CountDownTimer? = null

    /**
     * Cancels any running timer first, so at most one upload timer is held and running at a time.
     */
    fun startUploadTimer(count: CountDownTimer) {
        stopUploadTimer()
        this.uploadTimer = count
        uploadTimer?.start()
    }

    fun stopUploadTimer() {
        uploadTimer?.cancel()
        uploadTimer = null
    }

    /**
     * Delegates to the uploadPicture(String, CreateMissionViewModel) helper, not to this overload.
     * The array overload below does the same with uploadPictures.
     */
    fun uploadPicture(path: String, observer: Observer<UploadResult>) {
        viewModelScope.safeLaunch(observer) { uploadPicture(path, this@CreateMissionViewModel) }
    }

    fun uploadPicture(list: Array<File>, observer: Observer<List<UploadResult>>) {
        viewModelScope.safeLaunch(observer) { uploadPictures(list, this@CreateMissionViewModel) }
    }

    fun uploadAudio(mic: File, observer: Observer<UploadResult>) {
        viewModelScope.safeLaunch(observer) {
            repository.uploadAudio(mic, "14")
        }
    }

    /**
     * Reads the row-based goodsList, not the `goods` LiveData.
     */
    fun getGoodsIds(): IntArray {
        return goodsList.map { it.goods.id }.toIntArray()
    }

    /**
     * Runs only in plan mode, and only once a type and at least one plot are chosen. Otherwise the
     * current instruction state is left untouched. updateType, updatePlot and update(data, ...)
     * call this after changing an input that the lookup depends on.
     */
    fun loadInstructions() {
        if (addType.value != 11 || missionType.type == null || missionPlot.houses.isNullOrEmpty()) {
            return
        }
        // The data callback shows the instruction row only for a non-empty result and replaces
        // `instructions` with it. The second callback hides the row and clears the list.
        viewModelScope.safeLaunch(Observer<List<Instruction>>({ true }, {
            showInstructions = false
            instructions.clear()
            updateList()
        }, { data ->
            showInstructions = data.isNullOrEmpty().not()
            instructions.clear()
            if (!data.isNullOrEmpty())
                instructions.addAll(data)
            updateList()
        })) {
            // The row is hidden and the list rebuilt before the request, so stale instructions
            // disappear while it runs. House ids are joined with commas, for example 3 and 7
            // become "3,7". Times are sent in whole seconds, for example 86_400_000 ms becomes
            // "86400".
            showInstructions = false
            updateList()
            repository.getInstructions(
                missionPlot.houses?.map {
                    it.id
                }?.joinToString(",").toString(),
                missionType.type?.id.toString(),
                (missionTime.startTime / 1000).toString(),
                (missionTime.endTime / 1000).toString(),
            )
        }
    }

    /**
     * Resolves a type id to a full FarmingCate through getTypes. The data callback applies the
     * entry with a matching id and does nothing if none matches. The first callback applies a
     * FarmingCate built from typeId and name alone, with no attribute list, and returns true.
     */
    fun updateType(typeId: Int, name: String) {
        getTypes(Observer<List<FarmingCate>>({
            updateType(FarmingCate(typeId, name, 0, null))
            true
        }, {}, { data ->
            data?.find {
                it.id == typeId
            }?.let { updateType(it) }
        }))
    }

    /**
     * Setting the type changes which attribute rows updateList emits, and it changes the
     * instruction lookup, hence both calls.
     */
    fun updateType(type: FarmingCate) {
        LogUtils.w("updateType")
        missionType.type = type
        updateList()
        loadInstructions()
    }

    fun updateType(list: List<PlanHistory>?) {
        missionType.history = list
    }

    /**
     * Returns the position of the attribute whose id equals the event's parentId, or -1 when there
     * is no match or no attributes. For example, attribute ids [5, 8, 9] with parentId 8 give 1.
     */
    fun setMissionTypeAttr(value: EventTypeAttribute): Int {
        val attrList = missionType.type?.attr_list
        kd("没找到返回$attrList")
        if (attrList.isNullOrEmpty()) return -1
        attrList.forEachIndexed { index, attribute ->
            if (attribute.id == value.parentId) {
                kd("返回$index")
                return index
            }
        }
        kd("没找到返回\$-1")
        return -1
    }

    /**
     * A null result does nothing and leaves the observer uncalled. The list overload below
     * likewise ignores null or empty input.
     */
    fun updatePicture(result: UploadResult?, observer: Observer<Any>) {
        result?.let {
            remark.pictures.add(it)
            observer.onSuccess(null)
        }
    }

    fun updatePicture(result: List<UploadResult>?, observer: Observer<Any>) {
        if (result.isNullOrEmpty().not()) {
            remark.pictures.addAll(result!!)
            observer.onSuccess(null)
        }
    }

    /**
     * Converts the duration from milliseconds to whole seconds by integer division, so 4500 ms is
     * stored as 4.
     */
    fun updateAudio(result: UploadResult?, duration: Long, observer: Observer<Any>) {
        result?.let {
            remark.audio = it
            remark.audioTime = duration / 1000
            observer.onSuccess(null)
        }
    }

    /**
     * Replaces the plot selection and rebuilds userList from scratch, with one entry per house.
     * Each entry uses that house's leader and has no participants, so participants picked earlier
     * are discarded.
     */
    fun updatePlot(houses: List<SubGreenHouse>) {
        missionPlot.houses = houses
        userList.clear()
        houses.forEach {
            userList.add(
                CreateMissionUser(
                    it,
                    it.greenHouseName,
                    Staff(it.leader_id, it.leader_id, it.leader_url, it.leader_name, 0, null),
                    null,
                    false
                )
            )
        }
        // Only the final user row is flagged last. updateList recomputes the same flags anyway.
        userList.lastOrNull()?.last = true
        updateList()
        loadInstructions()
    }

    /**
     * A null count is stored as -1, which submit(context, observer) sends as interval_day 0.
     */
    fun updateRepeat(enable: Boolean, count: Int?) {
        missionRepeat.repeat = enable
        missionRepeat.count = count ?: -1
    }

    /**
     * Appends one row per goods with an empty second value; update(data, ...) fills that slot with
     * the saved amount. Duplicates are not checked, so adding the same goods twice yields two
     * rows. The input list is returned unchanged.
     */
    fun updateGoods(list: List<Goods2>): List<Goods2> {
        val sorted = list.map {
            CreateMissionGoods(it, "")
        }
        goodsList.addAll(sorted)
        updateList()
        return list
    }

    /**
     * Recomputes the first/end flags and returns how many rows remain, but does not call
     * updateList. The caller must rebuild the list to show the removal.
     */
    fun removeGoods(goods: CreateMissionGoods): Int {
        goodsList.remove(goods)
        goodsList.forEachIndexed { index, createMissionGoods ->
            createMissionGoods.first = index == 0
            createMissionGoods.end = index == goodsList.size - 1
        }
        return goodsList.size
    }

    /**
     * A null or empty list makes updateList show the add-machine button instead of the machine
     * row.
     */
    fun updateMachine(list: List<Machine>?) {
        machineList.machines = list
        updateList()
    }

    /**
     * Keeps only the current machines whose id still appears in newList and copies over the new
     * name. Entries that exist only in newList are not added. For example, current [1 A, 2 B] with
     * newList [2 B2, 3 C] gives [2 B2]. A null or empty newList clears the selection.
     */
    fun updateMachineList(newList: List<Machine>?) {
        if (newList.isNullOrEmpty()) {
            machineList.machines = null
        } else {
            val machines = machineList.machines
            val result = ArrayList<Machine>(machines?.size ?: 1)
            machineList.machines?.forEach {
                val find = newList.find { element ->
                    element.id == it.id
                } ?: return@forEach
                it.name = find.name
                result.add(it)
            }
            machineList.machines = result
        }
        updateList()
    }

    fun updateRemark(remark: String) {
        this.remark.content = remark
    }

    /**
     * Rows are emitted in this fixed order: type, type attributes, plot, time, repeat (plan mode
     * only), divider, goods, add-goods button, machines or add-machine button, instructions when
     * shown, user label and users when any exist, remark label, remark. Does nothing if list.value
     * is null.
     */
    fun updateList() {
        val result = list.value ?: return
        result.clear()
        result.add(missionType)
        missionType.type?.attr_list?.takeIf {
            it.isNotEmpty()
        }?.map {
            // Attributes with limit_type 3 use the CreateMissionType4 row; every other limit_type
            // uses CreateMissionType3.
            if (it.limit_type == 3) CreateMissionType4(it) else CreateMissionType3(it)
        }?.also {
            result.addAll(it)
        }
        result.add(missionPlot)
        result.add(missionTime)
        if (addType.value == 11) {
            result.add(missionRepeat)
        }
        result.add(missionDivider)
        // The first and end flags are reset on every rebuild, so removals and additions elsewhere
        // never leave stale edge markers.
        goodsList.forEachIndexed { index, createMissionGoods ->
            createMissionGoods.first = index == 0
            createMissionGoods.end = index == goodsList.size - 1
        }
        result.addAll(goodsList)
        result.add(missionAddGoods)
        // Exactly one machine row is shown: the selected machines if there are any, otherwise the
        // add button.
        result.add(if (machineList.machines.isNullOrEmpty()) missionAddMachine else machineList)
        if (showInstructions) {
            result.add(missionInstructions)
        }
        if (userList.isNotEmpty()) {
            result.add(if (addType.value == 10) userRecordLabel else userPlanLabel)
            userList.forEachIndexed { index, createMissionUser ->
                createMissionUser.last = index == userList.size - 1
            }
            result.addAll(userList)
        }
        result.add(remarkLabel)
        result.add(remark)
        list.value = result
    }

    /**
     * The view model listens to this player's status, but onStatusChanged below ignores it.
     */
    private val player = MediaPlayerTask().also {
        it.listener = this
    }

    /**
     * The three audio animation frames are loaded once, at construction, from the constructor
     * context.
     */
    val audioImg1 = ContextCompat.getDrawable(context, R.mipmap.ic_audio_1)

    val audioImg2 = ContextCompat.getDrawable(context, R.mipmap.ic_audio_2)

    val audioImg3 = ContextCompat.getDrawable(context, R.mipmap.ic_audio_3)

    /**
     * An audio result with a null or empty url() is ignored. Otherwise the player is pointed at
     * that url() and started.
     */
    fun playAudio(audio: UploadResult?) {
        val url = audio?.url()
        if (url.isNullOrEmpty()) return
        player.url = url
        player.start()
    }

    fun stopPlay() {
        if (player.isPlaying) {
            player.stop()
        }
    }

    /**
     * Stops playback when the view model is discarded, so audio does not outlive the screen.
     */
    override fun onCleared() {
        super.onCleared()
        player.stop()
    }

    /**
     * A single tap handler: it stops playback if something is playing, otherwise it starts the
     * given clip.
     */
    fun togglePlayStatus(audio: UploadResult?) {
        if (player.isPlaying) {
            stopPlay()
        } else {
            playAudio(audio)
        }
    }

    override fun onStatusChanged(status: Int) {
    }

    /**
     * Statuses 0 and 9 refresh records. Statuses 1, 2 and 3 each refresh one mission list, and 8
     * refreshes all three. Any other status posts nothing.
     */
    fun postUpdate() {
        when (status) {
            0, 9 -> postEvent(EventRefreshRecord())
            1 -> postEvent(EventRefreshTodayMission())
            2 -> postEvent(EventRefreshAfterDayMission())
            3 -> postEvent(EventRefreshPassDayMission())
            8 -> {
                postEvent(EventRefreshTodayMission())
                postEvent(EventRefreshAfterDayMission())
                postEvent(EventRefreshPassDayMission())
            }
        }
    }

    // Posts to the registered LiveData of the event's class, or registers a new one holding the event.
    @Suppress("UNCHECKED_CAST")
    private fun postEvent(event: Any) {
        // Keys are the event's runtime class, so each event type has its own LiveData.
        val liveDataMap = LiveDataRegistry.liveDataMap
        if (liveDataMap.containsKey(event.javaClass)) {
            (liveDataMap[event.javaClass] as MutableLiveData<Any>?)?.postValue(event)
        } else {
            // A new entry is set with value instead of postValue, which LiveData only allows on
            // the main thread.
            liveDataMap[event.javaClass] = MutableLiveData<Any>().also { it.value = event }
        }
    }

    /**
     * Submits the row-based form. Validation runs in this order: type, at least one plot, a leader
     * with a non-zero user id for each user, then a warehouse and an amount for each goods row.
     * The first failure shows a toast and returns without calling the observer. Plan mode calls
     * addOrdinaryPlan; otherwise the request goes out as a record, or through the offline dialog
     * when isPoorNet is true.
     */
    fun submit(context: Context?, observer: Observer<Any>) {
        var reason = 0
        val t_type = missionType.type ?: kotlin.run {
            reason = R.string.error_historical_mission_type
            toast(reason)
            return@submit
        }
        val t_houses = missionPlot.houses.orEmpty()
        if (t_houses.isEmpty()) {
            reason = R.string.select_please
            toast(reason)
            return@submit
        }
        val params = hashMapOf<String, Any>(
            "farming_cate_id" to t_type.id,
        )
        val attrData = arrayListOf<Any?>()
        // Only attributes for which hasValue() is true are sent, each as its
        // getValue("cate_attr_id") result. The key is omitted when none qualify.
        t_type.attr_list?.forEach {
            if (it.hasValue()) {
                attrData.add(it.getValue("cate_attr_id"))
            }
        }
        if (attrData.isNotEmpty()) {
            params["attr_data"] = attrData
        }
        val t_perform = arrayListOf<Any>()
        // forEach is inline, so the bare return on a missing leader exits submit itself, not just
        // this iteration.
        userList.forEach {
            val user = it.leader ?: run {
                reason = R.string.need_leader
                toast(reason)
                return
            }
            if (user.user_id == 0) {
                reason = R.string.need_leader
                toast(reason)
                return
            }
            val t_place = hashMapOf<String, Any>(
                "green_house_id" to (it.plot.parentId),
                "sub_green_house_id" to (it.plot.id),
                "leader_user_id" to (user.user_id),
                "participant_user_ids" to getWorkerIds(it.user),
            )
            t_perform.add(t_place)
        }
        params["perform_place_data"] = t_perform

        // Times are stored in milliseconds and sent as whole seconds.
        params["start_time"] = missionTime.startTime / 1000
        params["end_time"] = missionTime.endTime / 1000
        val repeat = missionRepeat.repeat
        if (repeat) {
            params["is_repeat"] = 1
            // A repeat with no chosen interval (-1) is sent as interval_day 0.
            params["interval_day"] = if (missionRepeat.count == -1) 0 else missionRepeat.count
        } else {
            params["is_repeat"] = 0
        }

        if (goodsList.isNotEmpty()) {
            val t_goods = arrayListOf<Any>()
            goodsList.forEach {
                val t_good = hashMapOf<String, Any>()
                val goodsHouse = it.wareHouse
                if (goodsHouse == null) {
                    reason = R.string.miss_goods_stock
                    toast(reason)
                    return
                }
                val goodNumber = it.volume
                if (goodNumber.isNullOrEmpty()) {
                    reason = R.string.miss_goods_stock_number
                    toast(reason)
                    return
                }
                t_good["warehouse_id"] = goodsHouse.warehouse_id
                t_good["goods_id"] = it.goods.id
                t_good["amount"] = goodNumber
                t_good["unit_id"] = it.unitId
                // Batch fields are added only when a batch is chosen. A null batch number is sent
                // as an empty string.
                it.itemBatch?.also { batch ->
                    t_good["batch_record_id"] = batch.record_id
                    t_good["batch_no"] = batch.batch_no.orEmpty()
                }
                t_goods.add(t_good)
            }
            params["goods_data"] = t_goods
        }
        if (machineList.machines.isNullOrEmpty().not()) {
            val machines = machineList.machines
            val t_machine = machines?.map {
                hashMapOf<String, Any>(
                    "machine_id" to it.id
                )
            }
            params["machine_data"] = t_machine!!
        }
        params["remark"] = remark.content.orEmpty()
        // Joins the non-empty src values of the uploaded pictures with commas. The image key is
        // left out when no picture has a src.
        if (remark.pictures.isNullOrEmpty().not()) {
            StringBuilder().run {
                remark.pictures.forEach {
                    if (it.src.isNullOrEmpty().not()) {
                        append(it.src)
                        append(",")
                    }
                }
                if (length > 0) {
                    deleteCharAt(length - 1)
                    params["image"] = toString()
                }
            }
        }
        // Audio is sent only when its src is non-empty, and together with its length in seconds.
        if (remark.audio?.src.isNullOrEmpty().not()) {
            params["audio"] = remark.audio!!.src!!
            params["audio_time"] = remark.audioTime
        }
        if (addType.value == 11) {
            //instruction_type    number  -   1 使用公共指令(共用) 2 使用自定义指令
            params["instruction_type"] = if(missionInstructions.checked.not()) {
                2
            } else {
                1
            }
            viewModelScope.safeLaunch(observer) {
                repository.addOrdinaryPlan(params)
            }
        } else {
            //添加记录
            if (isPoorNet.value == true) {
                // Hands the prepared params to the offline dialog, which may cache them for the
                // worker or drop them.
                cacheReleaseDialog(context, observer, params)
            } else {
                viewModelScope.safeLaunch(observer) {
                    repository.addRecord(params)
                }
            }
        }
    }

    /**
     * Joins staff user ids with commas, for example ids 4 and 9 give "4,9". A null or empty list
     * gives an empty string.
     */
    private fun getWorkerIds(user: List<Staff>?): String {
        if (user.isNullOrEmpty()) {
            return ""
        }
        return StringBuilder().run {
            user.forEach {
                append(it.user_id)
                append(",")
            }
            // Safe to drop the last character here because the list is non-empty, so at least one
            // trailing comma was appended.
            deleteCharAt(length - 1)
            toString()
        }
    }

    /**
     * Submits the LiveData-based form, using the given remark text. It validates type, plots,
     * start time, end time and leaders in that order; the first failure shows a toast and returns
     * without calling the observer. It chooses addRecord or addOrdinaryPlan from isRecord(), never
     * caches offline, and sends no attributes, audio or instruction type.
     */
    fun submit(remark: String, observer: Observer<Any>) {
        val params = hashMapOf<String, Any>()
        var reason = 0
        val t_type = farmingType.value ?: kotlin.run {
            reason = R.string.error_historical_mission_type
            toast(reason)
            return@submit
        }
        params["farming_cate_id"] = t_type.id
        val t_houses = houses.value.orEmpty()
        if (t_houses.isEmpty()) {
            reason = R.string.select_please
            toast(reason)
            return@submit
        }
        val t_start_time = startTime.value
        if (t_start_time == null) {
            reason = R.string.error_start_time
            toast(reason)
            return@submit
        }
        val t_end_time = endTime.value ?: kotlin.run {
            reason = R.string.error_end_time
            toast(reason)
            return@submit
        }
        // map is inline, so the return on a zero leader_id exits submit before any request is
        // made.
        val t_perform = t_houses.map {
            if (it.leader_id == 0) {
                reason = R.string.need_leader
                toast(reason)
                return
            }
            hashMapOf<String, Any>(
                "green_house_id" to (it.parentId),
                "sub_green_house_id" to (it.id),
                "leader_user_id" to (it.leader_id),
                "participant_user_ids" to getWorkerIds(it.worker),
            )
        }
        params["perform_place_data"] = t_perform
        params["start_time"] = t_start_time / 1000
        params["end_time"] = t_end_time / 1000
        // A null isRepeat counts as no repeat, and a repeat without an interval sends 0.
        val repeat = isRepeat.value == true
        if (repeat) {
            params["is_repeat"] = 1
            params["interval_day"] = intervalDay.value ?: 0
        } else {
            params["is_repeat"] = 0
        }
        val t_goods = goods.value.orEmpty()
        if (t_goods.isNotEmpty()) {
            val t_goods = t_goods.map {
                hashMapOf<String, Any>(
                    "warehouse_id" to it.warehouse_id,
                    "goods_id" to it.goods_id,
                    "amount" to it.amount,
                    "unit_id" to it.unit_id
                )
            }
            params["goods_data"] = t_goods
        }
        val t_machine = machines.value.orEmpty()
        if (t_machine.isEmpty().not()) {
            val t_machine = t_machine.map {
                hashMapOf<String, Any>(
                    "machine_id" to it.id
                )
            }
            params["machine_data"] = t_machine
        }
        params["remark"] = remark
        if (image.value.orEmpty().isEmpty().not()) {
            StringBuilder().run {
                image.value.orEmpty().forEach {
                    if (it.src.isNullOrEmpty().not()) {
                        append(it.src)
                        append(",")
                    }
                }
                if (length > 0) {
                    deleteCharAt(length - 1)
                    params["image"] = toString()
                }
            }
        }
        // Record statuses (0 and 9) go to addRecord; every other status creates a plan.
        if (isRecord()) {
            viewModelScope.safeLaunch(observer) {
                repository.addRecord(params)
            }
            return
        }
        viewModelScope.safeLaunch(observer) {
            repository.addOrdinaryPlan(params)
        }
    }

    /**
     * Logs the scanned type and pipe ids, then delegates to the updateMissionPlan helper with this
     * view model.
     */
    fun update(event: EventCreatePlan, observer: Observer<Any>) {
        kd("扫描结果:" + event.typeId + "," + event.pipeId)
        viewModelScope.safeLaunch(observer) { updateMissionPlan(event, this@CreateMissionViewModel) }
    }


    /**
     * Fills the row-based form from a saved plan so it can be reused, and does nothing for null
     * data. Start and end times are not copied. The observer is called only when the plan has at
     * least one machine, and the list is rebuilt with instructions reloaded at the end.
     */
    fun update(data: PlanDetail?, types: List<FarmingCate>?, observer: Observer<Any>) {
        data ?: return
        // The fallback run block executes only when no category in types has the plan's id. It
        // then builds the type from the detail's own name and attribute list.
        types?.find {
            it.id == data.farming_cate_id
        }?.also {
            missionType.type = it
        } ?: run {
            //找不到类型自己搞
            missionType.type = FarmingCate(
                data.farming_cate_id,
                data.farming_cate_name,
                0,
                data.attr_list?.map {
                    TypeAttribute(
                        it.cate_attr_id,
                        it.cate_attr_name,
                        it.limit_type,
                        it.value_sel_list
                    )
                }
            )
        }
        // The plan covers a single sub-house, whose leader comes from leader_list. The leader id
        // falls back to 0, which submit later rejects as a missing leader.
        val house = SubGreenHouse(
            data.sub_green_house_id,
            data.sub_green_house_name,
            data.leader_list?.user_id ?: 0,
            data.leader_list?.farm_nickname,
            data.base_url + data.leader_list?.user_image,
            0L,
            0,
            null,
            0L,
            0
        ).also {
            it.parentId = data.green_house_id
            it.parentName = data.green_house_name
        }
        val user = CreateMissionUser(
            house,
            house.greenHouseName,
            Staff(house.leader_id, house.leader_id, house.leader_url, house.leader_name, 0, null),
            data.participant_list?.map { participant ->
                Staff(
                    participant.user_id,
                    participant.user_id,
                    data.base_url + participant.user_image,
                    participant.farm_nickname,
                    0,
                    null
                )
            },
            true
        )
        missionPlot.houses = listOf(house)
        userList.clear()
        userList.add(user)
        // Any is_repeat value other than 1 is treated as not repeating.
        when (data.is_repeat) {
            1 -> {
                missionRepeat.repeat = true
                missionRepeat.count = data.interval_day
            }
            else -> {
                missionRepeat.repeat = false
                missionRepeat.count = -1
            }
        }
        // Goods rows are rebuilt from the plan with their warehouse and unit preset, so submit's
        // warehouse check passes for them.
        goodsList.clear()
        data.goods_list?.forEach {
            goodsList.add(
                CreateMissionGoods(
                    Goods2(
                        it.goods_id,
                        it.goods_name,
                        null,
                        it.unit_name,
                        it.unit_id,
                        it.remarks,
                        it.goods_batch_switch
                    ),
                    it.amount
                ).also { goods ->
                    goods.wareHouse = FarmingGoods(it.warehouse_id, it.warehouse_name.orEmpty())
                    goods.unit = InPutGoodsUnit(0, null, it.unit_id, it.unit_name, -1)
                    // A batch_record_id of 0 means no batch, so itemBatch stays null and no batch
                    // fields are sent.
                    if (it.batch_record_id != 0) {
                        goods.itemBatch = ItemBatch(
                            it.batch_record_id,
                            it.batch_no,
                            0.0,
                            it.unit_id,
                            0L,
                            0,
                            0L,
                            null,
                            it.unit_name
                        )
                    }
                }
            )
        }
        machineList.machines = data.machine_list?.map {
            Machine(it.machine_id, it.name)
        }
        // The observer is notified only when the copied plan has machines. A plan without machines
        // does not call it.
        if (machineList.machines?.isNullOrEmpty() == false) {
            observer.onSuccess(null)
        }
        // Rebuild the rows after all fields are set, then refresh instructions for the copied type
        // and plot.
        updateList()
        loadInstructions()
    }

}
