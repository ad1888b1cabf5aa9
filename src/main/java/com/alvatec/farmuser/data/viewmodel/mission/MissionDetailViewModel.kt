/*
 * Backs a plan detail screen: it plays audio comments, loads a plan from Repository and sends
 * edits back, each through safeLaunch with an Observer callback. getPlanDetail flattens the
 * response into the private data rows. update(request, …) fills reusable row objects, and
 * updateList arranges them into the list LiveData. id goes into every request, so it must be set
 * first. The status setter drives addType, which decides the rows updateList shows, and postUpdate
 * uses status to pick the refresh event to broadcast. greenHouseId, openInstructions and
 * showFinish decide when getInstructions runs; it rebuilds the list again once it answers.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.BaseEmptyItem
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.CreateMissionAddButton
import com.alvatec.farmuser.data.CreateMissionDivider
import com.alvatec.farmuser.data.CreateMissionInstruction
import com.alvatec.farmuser.data.CreateMissionLabel
import com.alvatec.farmuser.data.CreateMissionType3
import com.alvatec.farmuser.data.CreateMissionUser
import com.alvatec.farmuser.data.EventFilter
import com.alvatec.farmuser.data.EventRefreshAfterDayMission
import com.alvatec.farmuser.data.EventRefreshPassDayMission
import com.alvatec.farmuser.data.EventRefreshRecord
import com.alvatec.farmuser.data.EventRefreshStatistics
import com.alvatec.farmuser.data.EventRefreshTodayMission
import com.alvatec.farmuser.data.EventTypeAttribute
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.Goods
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.Instruction
import com.alvatec.farmuser.data.LeaderList
import com.alvatec.farmuser.data.Machine
import com.alvatec.farmuser.data.MediaPlayerTask
import com.alvatec.farmuser.data.MissionDetailComment
import com.alvatec.farmuser.data.MissionDetailGoods
import com.alvatec.farmuser.data.MissionDetailMachine
import com.alvatec.farmuser.data.MissionDetailPlot2
import com.alvatec.farmuser.data.MissionDetailRepeat
import com.alvatec.farmuser.data.MissionDetailTime
import com.alvatec.farmuser.data.MissionDetailType2
import com.alvatec.farmuser.data.MissionDetailTypeAndPlot
import com.alvatec.farmuser.data.MissionDetailTypeValue
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.PlanAddItem
import com.alvatec.farmuser.data.PlanDetail
import com.alvatec.farmuser.data.PlanMachine
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.SelectUnit
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.SubGreenHouse
import com.alvatec.farmuser.data.TypeAttribute
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.getCurrentDayFirst
import com.alvatec.farmuser.data.getCurrentDayLast
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.getPath
import com.alvatec.farmuser.data.createImageUri
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.base.NBIBaseActivity
import java.io.File

/**
 * Registering as MediaPlayerTask.OnStatusListener routes player status changes to onStatusChanged.
 * context supplies the row colour and string resources.
 */
class MissionDetailViewModel(
    private val repository: Repository,
    private val context: Context
) : ViewModel(), MediaPlayerTask.OnStatusListener {
    /**
     * A single player serves every audio comment; playAudio only swaps its url.
     */
    private val player = MediaPlayerTask().apply {
        listener = this@MissionDetailViewModel
    }
    /**
     * Plan id sent by every repository call below; it stays 0 until the caller assigns it.
     */
    var id: Int = 0
    var filter: EventFilter? = null
    /**
     * The initial value 1 does not run this setter, so addType stays null until status is
     * assigned. Then 0 or 9 give addType 10 and any other value gives 11.
     */
    var status: Int = 1
        set(value) {
            field = value
            // In updateList, addType 11 adds the repeat row and addType 10 picks the record label
            // instead of the plan label.
            addType.value = when (value) {
                0, 9 -> 10
                else -> 11
            }
        }

    /**
     * Comment text read by commentPlanText; nothing here clears it after sending.
     */
    val content = MutableLiveData<String>()

    /**
     * Toggles playback. With the same url, a playing player stops and a stopped one starts. A new
     * url stops the current track, switches and starts. A null or empty url stops playback.
     */
    fun playAudio(audio: String?) {
        if ((player.url != audio) && player.isPlaying) {
            player.stop()
        }
        when {
            !audio.isNullOrEmpty() -> {
                if (player.url != audio) {
                    if (player.isPlaying)
                        player.stop()
                    player.url = audio
                    player.start()
                } else if (!player.isPlaying) {
                    player.start()
                } else {
                    player.stop()
                }
            }

            else -> {
                // Clearing url makes the next call with any real url count as a new track and
                // start it.
                player.url = ""
                if (player.isPlaying) {
                    player.stop()
                }
            }
        }
    }

    fun stopPlay() {
        if (player.isPlaying)
            player.stop()
    }

    /**
     * Stops the player when the ViewModel is destroyed, so audio does not keep playing after the
     * screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        player.stop()
    }

    /**
     * Only statuses 2 and 3 are logged; any other status is ignored.
     */
    override fun onStatusChanged(status: Int) {
        when (status) {
            2 -> {
                kd("正在播放")
            }

            3 -> {
                kd("停止播放")
            }
        }
    }

    //<editor-fold desc="详情 session">
    val color = ContextCompat.getColor(context, R.color.color_eeeeee)
    /**
     * Rows built by getPlanDetail. addWorker, addMachine and updateMachine search these rows, so
     * they reflect the last successful load.
     */
    private val data = ArrayList<MultiSpanItem>()
    /**
     * Cache for getGoodsList; once filled, later calls skip the network.
     */
    private val goods = ArrayList<Goods>()
    /**
     * Cache for getUnit, filled the same way.
     */
    private val units = ArrayList<SelectUnit>()
    /**
     * Cache for getAllMachine; updateMachine also reads machine names from it.
     */
    private val machines = ArrayList<Machine>()
    /**
     * True only while page is 1; this class never changes page.
     */
    val isRefresh: Boolean
        get() = page == 1
    var page = 1
    var finish: Boolean = false
    /**
     * Set by getPlanDetail when the plan has machines, whose names still need resolving through
     * getAllMachine and updateMachine.
     */
    var needUpdateMachine: Boolean = false
    /**
     * Starts as an empty list because updateList refills this same instance and returns early when
     * the value is null.
     */
    val list: MutableLiveData<ArrayList<MultiSpanItem>> = MutableLiveData<ArrayList<MultiSpanItem>>().apply {
        value = ArrayList()
    }
    /**
     * True only when the plan is unfinished and the user holds AUTH_MISSION_FINISH; update() sets
     * it.
     */
    val showFinish: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * Starts true and becomes false once update() receives a non-null plan.
     */
    val empty: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = true
    }

    /**
     * The transform builds rows in a fixed order: the plan header, goods, the add-goods item (type
     * 0), machines, the add-machine item (type 1), the leader or a placeholder, participants, the
     * add-worker item (type 2), comments and a bottom spacer. The three add items appear only when
     * the plan is unfinished. A null response hands null to the observer.
     */
    fun getPlanDetail(observer: Observer<List<MultiSpanItem>>) {
        viewModelScope.safeLaunch(observer, { result ->
            result ?: return@safeLaunch null
            // Cleared first so a repeated load replaces the rows instead of appending duplicates.
            data.clear()
            finish = result.isFinish()
            result.isRecord = isRecord
            // The safe-call assignment is skipped when leader_list is null; otherwise it prefixes
            // the relative image path with base_url.
            result.leader_list?.user_image = result.base_url + result.leader_list?.user_image
            data.add(result)
            val goodsList = ArrayList<Int>()
            result.goods_list?.forEachIndexed { index, item ->
                item.color = color
                item.isFinish = finish
                // Only the first goods row gets isFirst, so the adapter can mark where the section
                // starts.
                item.isFirst = index == 0
                data.add(item)
                goodsList.add(item.goods_id)
            }
            if (!finish)
                // Collected goods ids travel with the add item, so the picker knows which goods
                // are already present.
                data.add(PlanAddItem(0, goodsList))
            val machineList = ArrayList<Int>()
            result.machine_list?.forEachIndexed { index, item ->
                item.color = color
                item.isFinish = finish
                item.isFirst = index == 0
                // Blanked here; updateMachine later fills the name from the machines cache.
                item.name = ""
                data.add(item)
                machineList.add(item.machine_id)
            }
            if (!finish)
                data.add(PlanAddItem(1, machineList))
            val leader = result.leader_list
            if (leader != null) {
                leader.showLeader = true
                leader.showChevron = true
                leader.showAvatar = true
                leader.showScore = finish
                data.add(leader)
            } else if (!finish) {
                val placeholder =
                    LeaderList(context.getString(R.string.mission_detail_leader), 0.0f, 0, null)
                placeholder.showLeader = false
                placeholder.showChevron = true
                placeholder.showAvatar = false
                placeholder.showScore = false
                data.add(placeholder)
            }
            val participantList = ArrayList<Int>()
            result.participant_list?.forEach { p ->
                p.showScore = finish
                p.user_image = result.base_url + p.user_image
                data.add(p)
                participantList.add(p.user_id)
            }
            if (!finish)
                data.add(PlanAddItem(2, participantList))
            result.comment_list?.forEach { c ->
                c.user_image = result.base_url + c.user_image
                val image = c.image
                if (!image.isNullOrEmpty()) {
                    // The image field is a comma list of keys. For example, "a.jpg,,b.jpg" yields
                    // base_url+"a.jpg" and base_url+"b.jpg", and the empty segment is dropped.
                    c.images = image.split(",")
                        .filter { it.isNotEmpty() }
                        .map { key ->
                            val url: String = result.base_url + key
                            url
                        }
                }
                data.add(c)
            }
            //留白
            data.add(BaseEmptyItem(dp2px(32)))
            // Stays false when machine_list is null or empty.
            needUpdateMachine = result.machine_list?.isNotEmpty() == true
            return@safeLaunch data
        }, {
            repository.getOrdinaryPlanDetail(id)
        })
    }

    //</editor-fold>
    fun getOrdinaryPlanDetail(observer: Observer<PlanDetail>) {
        // Same request as getPlanDetail, but it returns the raw PlanDetail without building rows.
        viewModelScope.safeLaunch(observer) { repository.getOrdinaryPlanDetail(id) }
    }

    fun finishOrdinaryPlan(observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) { repository.finishOrdinaryPlan(id) }
    }

    val isRecord: Boolean get() = status == 0

    fun deletePlan(observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) { repository.deletePlan(id) }
    }

    /**
     * With empty text, it shows a toast and returns without calling the observer.
     */
    fun commentPlanText(observer: Observer<Any>) {
        val c = content.value
        if (c.isNullOrEmpty()) {
            toast(R.string.please_input_comment)
            return
        }
        val param = HashMap<String, Any>(2)
        param["plan_id"] = id
        param["comment_content"] = c
        viewModelScope.safeLaunch(observer) { repository.commentPlan(param) }
    }

    /**
     * Uploads first and sends the comment only if the upload succeeds. A failed upload is passed
     * on as a Result with the same msg and code and null data, so the observer sees the failure.
     */
    fun commentPlanPicture(path: String, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            val result = repository.upload(File(path), "6")
            if (!result.success()) {
                Result(result.msg, result.code, null)
            } else {
                val param = HashMap<String, Any>(2)
                param["plan_id"] = id
                // An empty string is sent when the upload returns no src.
                param["comment_image"] = result.data?.src ?: ""
                repository.commentPlan(param)
            }
        }
    }

    fun commentPlanAudio(record: File, time: Long, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) {
            val result = repository.uploadAudio(record, "14")
            if (!result.success()) {
                Result(result.msg, result.code, null)
            } else {
                val param = HashMap<String, Any>(2)
                param["plan_id"] = id
                param["comment_audio"] = result.data?.src ?: ""
                // Converts milliseconds to whole seconds by integer division, so 2500 becomes 2.
                param["comment_audio_time"] = time / 1000
                repository.commentPlan(param)
            }
        }
    }

    fun scoreWorker(userId: Int, score: Int, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) { repository.scoreWorker(id, userId, score) }
    }

    /**
     * Null when the plan is finished or not yet loaded, because getPlanDetail adds the type 2 item
     * only for unfinished plans.
     */
    val addWorker: PlanAddItem? get() = data.filterIsInstance<PlanAddItem>().firstOrNull { it.type == 2 }
    val addMachine: PlanAddItem? get() = data.filterIsInstance<PlanAddItem>().firstOrNull { it.type == 1 }

    /**
     * Returns the index range covered by PlanMachine rows; rows at 3 and 4 give (3, 4), and no
     * machines give (data.size, -1). Names come from the machines cache, so getAllMachine must
     * have filled it first or the names stay blank.
     */
    fun updateMachine(observer: Observer<Pair<Int, Int>>) {
        var start = data.size
        var end = -1
        data.forEachIndexed { index, item ->
            if (item is PlanMachine) {
                if (start > index) {
                    start = index
                }
                if (end < index) {
                    end = index
                }
                val name = machines.firstOrNull { it.id == item.machine_id }?.name
                if (!name.isNullOrEmpty()) {
                    item.name = name
                }
            }
        }
        observer.onSuccess(Pair(start, end))
    }

    /**
     * Joins the ids with commas and drops the trailing comma, so ids 4 and 7 become "4,7". A null
     * or empty list sends "".
     */
    fun updateMachineList(list: List<Machine>?, observer: Observer<Any>) {
        val builder = StringBuilder()
        list?.forEach {
            builder.append(it.id)
            builder.append(",")
        }
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }
        val machineId = builder.toString()
        viewModelScope.safeLaunch(observer) { repository.editPlanMachine(id, machineId) }
    }

    /**
     * On a cache miss, beforeSuccess fills the cache before the observer is called. A null list
     * leaves the cache empty, so the next call fetches again. The transform unwraps the response's
     * list field.
     */
    fun getGoodsList(observer: Observer<List<Goods>>) {
        if (goods.isNotEmpty()) {
            observer.onSuccess(goods)
        } else {
            observer.beforeSuccess { list ->
                list ?: return@beforeSuccess
                goods.clear()
                goods.addAll(list)
            }
            viewModelScope.safeLaunch(observer, { it?.list }) { repository.getGoodsList() }
        }
    }

    fun getGoodsUnitList(goodsId: String, observer: Observer<List<InPutGoodsUnit>>) {
        viewModelScope.safeLaunch(observer) { repository.getGoodsUnitList(goodsId) }
    }

    /**
     * Same cache pattern as getGoodsList, but it takes the response directly without a transform.
     */
    fun getUnit(observer: Observer<List<SelectUnit>>) {
        if (units.isNotEmpty()) {
            observer.onSuccess(units)
        } else {
            observer.beforeSuccess { list ->
                list ?: return@beforeSuccess
                units.clear()
                units.addAll(list)
            }
            viewModelScope.safeLaunch(observer) { repository.getUnits() }
        }
    }

    /**
     * Same cache pattern; updateMachine depends on this cache for names.
     */
    fun getAllMachine(observer: Observer<List<Machine>>) {
        if (machines.isNotEmpty()) {
            observer.onSuccess(machines)
        } else {
            observer.beforeSuccess { list ->
                list ?: return@beforeSuccess
                machines.clear()
                machines.addAll(list)
            }
            viewModelScope.safeLaunch(observer) { repository.getAllMachine() }
        }
    }

    /**
     * Maps status to the event class of the screen to refresh; statuses 0 to 3 and 5 have events,
     * and any other status posts nothing. It then optionally reloads instructions.
     */
    fun postUpdate(refreshInstructions: Boolean = true) {
        val event = when (status) {
            0 -> {
                EventRefreshRecord()
            }

            1 -> {
                EventRefreshTodayMission()
            }

            2 -> {
                EventRefreshAfterDayMission()
            }

            3 -> {
                EventRefreshPassDayMission()
            }

            5 -> {
                EventRefreshStatistics()
            }

            else -> null
        }
        if (event != null) {
            // The registry is keyed by event class. An existing LiveData gets postValue, which
            // delivers asynchronously. A missing one is created holding the event, so a later
            // observer still receives it.
            with(LiveDataRegistry.liveDataMap) {
                val key = event.javaClass
                if (this.containsKey(key)) {
                    @Suppress("UNCHECKED_CAST")
                    (this[key] as MutableLiveData<Any>?)?.postValue(event)
                } else {
                    val liveData: MutableLiveData<Any> = MutableLiveData()
                    liveData.value = event
                    this[key] = liveData
                }
            }
        }
        // Uses greenHouseId from update(); before update() has run, it is an empty string.
        if (refreshInstructions && ((showFinish.value == true) || openInstructions)) {
            getInstructions(greenHouseId)
        }
    }

    /**
     * time is sent as given, with no unit conversion here.
     */
    fun updateEndTime(time: Long, observer: Observer<Any>) {
        update(Pair("end_time", (time)), observer)
    }

    fun updateStartTime(time: Long, observer: Observer<Any>) {
        update(Pair("start_time", (time)), observer)
    }

    /**
     * Every edit carries the plan id and the current instruction_type derived from
     * openInstructions. When the edited field is instruction_type itself, only the caller's value
     * is sent.
     */
    private fun update(pair: Pair<String, Any>, observer: Observer<Any>) {
        val param = HashMap<String, Any>()
        param["id"] = id
        if (pair.first != "instruction_type") {
            param["instruction_type"] = if (openInstructions) 1 else 2
        }
        param[pair.first] = pair.second
        viewModelScope.safeLaunch(observer) { repository.editOrdinaryPlan(param) }
    }
    //<editor-fold desc="编辑 session">

    var missionTypeAndPlot: MissionDetailTypeAndPlot = MissionDetailTypeAndPlot(null, null)
    /**
     * Row objects from here down are created once and changed in place by update(), so updateList
     * can reuse them.
     */
    var missionType: MissionDetailType2 = MissionDetailType2(null)
    var missionPlot: MissionDetailPlot2 = MissionDetailPlot2(null)
    /**
     * Defaults to the first and last moment of the current day until update() loads the plan's
     * times.
     */
    var missionTime: MissionDetailTime =
        MissionDetailTime(getCurrentDayFirst(), getCurrentDayLast(), R.layout.create_mission_time_2)
    /**
     * Default is not repeating, with count -1.
     */
    var missionRepeat: MissionDetailRepeat = MissionDetailRepeat(false, -1)
    val missionDivider: CreateMissionDivider = CreateMissionDivider(dp2px(16))
    var missionAddGoods: CreateMissionAddButton = CreateMissionAddButton(0, R.string.mission_add_goods)
    var missionAddMachine: CreateMissionAddButton = CreateMissionAddButton(1, R.string.mission_add_machine)
    var missionInstructions: CreateMissionInstruction = CreateMissionInstruction()
    var goodsList = ArrayList<MissionDetailGoods>()
    var machineList: MissionDetailMachine = MissionDetailMachine(context.getString(R.string.separator), null)
    val userRecordLabel =
        CreateMissionLabel(R.string.user_mission_record_type)
    val userPlanLabel = CreateMissionLabel(R.string.user_mission_plan_type)
    val remarkLabel = CreateMissionLabel(R.string.mission_select_remark)
    val comments = ArrayList<MissionDetailComment>()
    var userList: ArrayList<CreateMissionUser> = ArrayList()
    private val addType: MutableLiveData<Int> = MutableLiveData()
    /**
     * Sub greenhouse id as a string, set in update() and used for instruction lookups.
     */
    var greenHouseId: String = ""
    fun getTypes(observer: Observer<List<FarmingCate>>) {
        viewModelScope.safeLaunch(observer) { repository.getAllFarmingCate() }
    }

    /**
     * A null request only sets the empty flags and returns, with no observer call and no list
     * rebuild. Otherwise it fills every row object from the plan and ends with updateList.
     */
    fun update(request: PlanDetail?, planCates: List<FarmingCate>?, observer: Observer<Any>) {
        if (request == null) {
            empty.value = true
            showFinish.value = false
            return
        }
        empty.value = false
        finish = request.isFinish()
        showFinish.value = !finish && Cache.hasAuth(Auth.AUTH_MISSION_FINISH)
        val type = planCates?.firstOrNull { it.id == request.farming_cate_id }
        // When the plan's category is missing from planCates or the plan is finished, a category
        // is built from the plan's own attributes. Otherwise the matching category's attributes
        // are updated in place, which changes the objects inside planCates.
        if (type == null || finish) {
            val typeAttrs: List<TypeAttribute>? = request.attr_list?.map {
                val attr: TypeAttribute
                if (it.limit_type == 3) {
                    attr = TypeAttribute(it.cate_attr_id, it.cate_attr_name, it.limit_type, it.value_sel_list)
                    attr.value = it.value
                } else {
                    // Options whose id appears in the comma-separated value get selected; a value
                    // of "2,5" selects options 2 and 5.
                    val valueIds = it.value?.split(",")
                    if (!valueIds.isNullOrEmpty()) {
                        it.value_sel_list?.forEach { sel ->
                            sel.selected = valueIds.contains(sel.id.toString())
                        }
                    }
                    attr = TypeAttribute(it.cate_attr_id, it.cate_attr_name, it.limit_type, it.value_sel_list)
                }
                attr
            }
            missionTypeAndPlot.type = FarmingCate(request.farming_cate_id, request.farming_cate_name, 0, typeAttrs)
        } else {
            if (request.attr_list?.isNotEmpty() == true && type.attr_list?.isNotEmpty() == true) {
                request.attr_list?.forEach { instruction ->
                    type.attr_list?.forEach { attr ->
                        if (attr.id == instruction.cate_attr_id) {
                            attr.update(instruction.value)
                        }
                    }
                }
            }
            missionTypeAndPlot.type = type
        }
        missionTypeAndPlot.plot = getGreenHouseName(request.green_house_name, request.sub_green_house_name)
        missionType.type = missionTypeAndPlot.type
        missionPlot.plot = missionTypeAndPlot.plot
        // The server sends seconds; rows keep milliseconds.
        missionTime.startTime = request.start_time * 1000L
        missionTime.endTime = request.end_time * 1000L
        missionTime.layout = R.layout.create_mission_time_2
        // Built only to carry the sub greenhouse and leader into CreateMissionUser. leader_id is 0
        // when there is no leader.
        val ghm = SubGreenHouse(
            request.sub_green_house_id,
            request.sub_green_house_name,
            request.leader_list?.user_id ?: 0,
            request.leader_list?.farm_nickname,
            request.base_url + request.leader_list?.user_image,
            0L, 0, null, 0L, 0
        )
        // Stored for postUpdate, which reloads instructions with it.
        greenHouseId = request.sub_green_house_id.toString()
        val mission = CreateMissionUser(
            ghm, ghm.greenHouseName, Staff(
                ghm.leader_id, ghm.leader_id, ghm.leader_url, ghm.leader_name, 0, null
            ), request.participant_list?.map {
                // user_id fills both id slots of Staff.
                Staff(it.user_id, it.user_id, request.base_url + it.user_image, it.farm_nickname, 0, null)
            }, true
        )
        userList.clear()
        userList.add(mission)
        // Only is_repeat == 1 counts as repeating; any other value resets count to -1.
        if (request.is_repeat == 1) {
            missionRepeat.repeat = true
            missionRepeat.count = request.interval_day
        } else {
            missionRepeat.repeat = false
            missionRepeat.count = -1
        }
        goodsList.clear()
        request.goods_list?.forEach {
            goodsList.add(MissionDetailGoods(it))
        }
        machineList.machines = request.machine_list?.map { Machine(it.machine_id, it.name) }
        // Signals the caller, only when machines exist, to fetch names and then call
        // updateMachineList(list). No machines means no observer call.
        if (machineList.machines?.isNotEmpty() == true)
            observer.onSuccess(null)
        comments.clear()
        request.comment_list?.forEach { c ->
            c.user_image = request.base_url + c.user_image
            if (!c.audio.isNullOrEmpty())
                // Audio and images are prefixed only when present, so empty fields stay empty.
                c.audio = request.base_url + c.audio
            if (!c.image.isNullOrEmpty())
                c.images = c.image?.split(",")?.filter { it.isNotEmpty() }?.map { key ->
                    val url: String = request.base_url + key
                    url
                }
            comments.add(MissionDetailComment(c))
        }
        // instruction_type 1 means instructions are on. Instructions are fetched when they are on
        // or the finish button shows; otherwise the instruction row stays hidden.
        openInstructions = request.instruction_type == 1
        if ((showFinish.value == true) || openInstructions) {
            getInstructions(request.sub_green_house_id.toString())
        } else {
            showInstructions = false
        }
        updateList()
    }

    /**
     * ("A", "B") gives "A - B"; a null or empty parent gives just "B".
     */
    private fun getGreenHouseName(parent: String?, sub: String?): String? {
        return if (parent.isNullOrEmpty()) {
            sub
        } else {
            "$parent - $sub"
        }
    }

    /**
     * Turning repeat on sends its own map without instruction_type. Turning it off goes through
     * update(), which adds instruction_type.
     */
    fun updateRepeat(isRepeat: Boolean, intervalDay: Int, observer: Observer<Any>) {
        if (isRepeat) {
            val map = HashMap<String, Any>(3)
            map["id"] = id
            map["is_repeat"] = 1
            map["interval_day"] = intervalDay
            viewModelScope.safeLaunch(observer) {
                repository.editOrdinaryPlan(map)
            }
        } else {
            update(Pair("is_repeat", 0), observer)
        }
    }

    /**
     * Reads the attributes of the current type row, and returns without calling the observer when
     * there are none. The success callback forwards the attribute count.
     */
    fun updateAttribute(attribute: EventTypeAttribute?, observer: Observer<Int>) {
        val plotType0 = missionType.type
        val fc = plotType0?.attr_list
        kd("没找到返回$fc")
        if (fc.isNullOrEmpty()) {
            return
        }
        val request = fc.map { it.getValue("cate_attr_id") }
        update(Pair("attr_data", request), Observer<Any>(null, null) { observer.onSuccess(fc.size) })
    }

    /**
     * Read by update() for every edit and by updateList for the checkbox state; only
     * update(request, …) sets it from server data.
     */
    var openInstructions: Boolean = false
    /**
     * Turned on only when getInstructions receives a non-empty result; it gates the instruction
     * row.
     */
    var showInstructions: Boolean = false
    var instructions: MutableList<Instruction> = mutableListOf()

    /**
     * Sends the new instruction_type without changing openInstructions locally.
     */
    fun updateInstructionCheck(checked: Boolean, observer: Observer<Any>) {
        update(Pair("instruction_type", if (checked) 1 else 2), observer)
    }

    /**
     * Refills the same list instance and reassigns it so observers fire. With attributes, the rows
     * are type, one row per attribute, then plot; without attributes, a combined type-and-plot row
     * comes first. Then come time, repeat (addType 11 only), divider, goods, machines,
     * instructions, users and comments.
     */
    fun updateList() {
        val list = list.value ?: return
        list.clear()
        val type0 = missionType.type
        val fc = type0?.attr_list
        if (fc.isNullOrEmpty()) {
            list.add(missionTypeAndPlot)
        } else {
            list.add(missionType)
            // limit_type 3 attributes get a value row; all others get a selection row.
            list.addAll(fc.map { if (it.limit_type == 3) MissionDetailTypeValue(it) else CreateMissionType3(it) })
            list.add(missionPlot)
        }
        list.add(missionTime)
        if (addType.value == 11) {
            list.add(missionRepeat)
        }
        list.add(missionDivider)
        // With a single goods item, both first and end are true.
        goodsList.forEachIndexed { index, goods ->
            goods.first = index == 0
            goods.end = index == goodsList.size - 1
            list.add(goods)
        }
        // The add-machine button appears only for unfinished plans with no machines.
        if (machineList.machines.isNullOrEmpty()) {
            if (!finish)
                list.add(missionAddMachine)
        } else {
            list.add(machineList)
        }
        if (showInstructions) {
            // isAdd follows showFinish, so the instruction row can be changed only while the
            // finish button is shown.
            missionInstructions.isAdd = showFinish.value == true
            missionInstructions.checked = openInstructions
            list.add(missionInstructions)
        }
        if (userList.isNotEmpty()) {
            // addType 10 shows the record label; anything else, including null, shows the plan
            // label.
            list.add(if (addType.value == 10) userRecordLabel else userPlanLabel)
            userList.forEachIndexed { index, item ->
                item.last = index == userList.size - 1
                item.hidePlot = true
                list.add(item)
            }
        }
        list.add(remarkLabel)
        list.addAll(comments)
        this.list.value = list
    }

    /**
     * Before requesting, it hides and clears instructions and rebuilds the list so stale rows
     * disappear; a failure does the same. The request sends the type id and converts the time row
     * from milliseconds to seconds. A null type id is sent as the string "null".
     */
    fun getInstructions(houseIds: String) {
        viewModelScope.safeLaunch(Observer<List<Instruction>>({ false }, {
            showInstructions = false
            instructions.clear()
            updateList()
        }) { result ->
            showInstructions = !result.isNullOrEmpty()
            // instructions is cleared again here, so addAll holds only this response.
            instructions.clear()
            if (!result.isNullOrEmpty()) {
                instructions.addAll(result)
            }
            updateList()
        }, {
            showInstructions = false
            instructions.clear()
            updateList()
            repository.getInstructions(
                houseIds,
                missionTypeAndPlot.type?.id.toString(), (missionTime.startTime / 1000).toString(), (missionTime.endTime / 1000).toString()
            )
        })
    }

    var tempPath: String = ""
    /**
     * Remembers the path so getPath can return it below Android P.
     */
    fun getPhotoSaveFile(): String {
        val photoFile: File = AppUtils.getPhotoFile()
        tempPath = photoFile.absolutePath
        return tempPath
    }

    var tempUri: Uri? = null
    /**
     * Creates a content Uri only on Android P and above; below that, tempUri is reset to null.
     */
    fun getPhotoSaveUri(activity: NBIBaseActivity): Uri? {
        tempUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.createImageUri()
        } else {
            null
        }
        return tempUri
    }

    /**
     * Returns the file behind tempUri on P and above, otherwise tempPath. Call it after the
     * matching getPhotoSaveUri or getPhotoSaveFile.
     */
    fun getPath(activity: NBIBaseActivity): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getPath(tempUri)
        } else {
            tempPath
        }
    }

    /**
     * Keeps only current machines whose id appears in list, renamed from it, in their current
     * order; ids only in list are not added. For example, current [1, 2] and list [2, 3] leave
     * [2]. A null or empty list removes all machines, so updateList shows the add button for
     * unfinished plans.
     */
    fun updateMachineList(list: List<Machine>?) {
        if (list.isNullOrEmpty()) {
            machineList.machines = null
        } else {
            val newList = ArrayList<Machine>(machineList.machines?.size ?: 1)
            machineList.machines?.forEach { machine ->
                val newMachine = list.find { it.id == machine.id }
                if (newMachine != null) {
                    machine.name = newMachine.name
                    newList.add(machine)
                }
            }
            machineList.machines = newList
        }
        updateList()
    }
    //</editor-fold>
}
