/*
 * Shows one farming plan as a single list and turns taps on its rows into edits, rating dialogs,
 * time pickers and image viewing. The adapter holds mixed row types, and the code treats position
 * 0 as the PlanDetail row. initView reads the plan id and status into the view model, wires the
 * list, top bar and the two bottom taps, and subscribes to shared LiveData events kept in
 * LiveDataRegistry. loadData then fetches the plan and replaces the whole list. Time and repeat
 * edits are written into the row object first and undone if the request fails, while deletes,
 * finishes and external updates call viewModel.postUpdate.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.b.b as TimePickerBuilder
import com.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventCameraSuccess
import com.alvatec.farmuser.data.EventFarmingGoods
import com.alvatec.farmuser.data.EventRefreshTodayMission
import com.alvatec.farmuser.data.EventRepeat
import com.alvatec.farmuser.data.EventUpdateMissionDetail
import com.alvatec.farmuser.data.LeaderList
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Participant
import com.alvatec.farmuser.data.PlanAddItem
import com.alvatec.farmuser.data.PlanComment
import com.alvatec.farmuser.data.PlanDetail
import com.alvatec.farmuser.data.PlanGoods
import com.alvatec.farmuser.data.PlanMachine
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.openCamera
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel
import com.alvatec.farmuser.databinding.FragmentMissionDetailBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.MissionRepeatAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.widget.RatingDialogBuilder
import com.garvadex.source_view.image_view.ImageViewActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class NBIMissionDetailFragment :
    NBIBaseFragment() {

    /**
     * Resolved through Koin. initView copies the plan id and status from the arguments into it,
     * and every request below relies on those values.
     */
    private val viewModel: MissionDetailViewModel by viewModel()
    /**
     * One adapter serves every row type. Its click callback is installed in init, so it exists
     * before any view is created.
     */
    private val adapter = MissionRepeatAdapter()
    /**
     * Holds the open rating dialog between sending a score and the request's success, so the
     * success branch can dismiss it. It is set back to null afterwards.
     */
    private var dialog: Dialog? = null
    /**
     * Assigned in onCreateView. Most methods here read it, so they must only run once the view has
     * been created.
     */
    var binding: FragmentMissionDetailBinding by autoCleared()

    init {
        // Dispatches on the runtime type of the tapped row. The view is the tapped child, and for
        // PlanDetail and PlanComment rows its id selects the sub-action.
        adapter.setOnItemClickCallback { view, position ->
            when (val item = adapter.getItem(position)) {
                is Participant -> onParticipantClick(position, item)
                is PlanMachine -> if (!viewModel.finish) {
                    // Machine rows react only while the plan is unfinished. If
                    // viewModel.addMachine is null, the tap does nothing.
                    val list = viewModel.addMachine ?: return@setOnItemClickCallback
                    startFragment(NBISelectMachineFragment().apply {
                        arguments = bundleOf(
                                "PLAN_ID" to viewModel.id,
                                "KEY_MISSION_MACHINE_LIST" to list.ids.toList()
                        )
                    })
                }

                is PlanGoods -> editGoods(item)
                is PlanAddItem -> {
                    // Add-row type codes are 0 for the goods picker, 1 for the machine picker
                    // (seeded with this row's ids) and 2 for the worker screen. Any other value is
                    // ignored.
                    when (item.type) {
                        0 -> startFragment(NBISelectGoodsFragment().apply {
                            arguments = bundleOf(
                                    "FRAGMENT_FROM" to "FRAGMENT_MISSION_DETAIL",
                                    "PLAN_ID" to viewModel.id
                            )
                        })

                        1 -> startFragment(NBISelectMachineFragment().apply {
                            arguments = bundleOf(
                                    "PLAN_ID" to viewModel.id,
                                    "KEY_MISSION_MACHINE_LIST" to item.ids.toList()
                            )
                        })

                        2 -> openAddWorker(item)
                    }
                }

                is LeaderList -> onLeaderClick(position, item)
                is PlanDetail -> {
                    // Redraws the detail row from its current data before acting on the tapped
                    // child view.
                    adapter.doNotifyItemChanged(position)
                    handleDetailAction(view.id, item)
                }

                is PlanComment -> {
                    val images = item.images
                    if (images.isNullOrEmpty()) {
                        return@setOnItemClickCallback
                    }
                    // Image views are expected to have consecutive ids starting at R.id.image1.
                    // For example, with three images, a tap on R.id.image1 + 2 gives index 2.
                    // Every path is still collected, so the viewer receives the whole set and
                    // opens at that index.
                    var index = -1
                    val temp = arrayListOf<String>()
                    images.forEachIndexed { position, it ->
                        if (view.id == R.id.image1 + position) {
                            index = position
                        }
                        temp.add(it)
                    }
                    // The index stays -1 when the tapped child is not one of the image views, and
                    // in that case nothing opens.
                    if (index != -1) {
                        ImageViewActivity.launch(requireContext(), temp.toTypedArray(), index)
                    }
                }
            }
        }
    }

    /**
     * On a finished plan, opens a rating dialog pre-filled with the participant's image and score.
     * Otherwise it opens the worker screen with viewModel.addWorker, or does nothing when that is
     * null.
     */
    private fun onParticipantClick(position: Int, participant: Participant) {
        if (viewModel.finish) {
            // 已经结束
            RatingDialogBuilder(appContext).apply {
                setCoverImage(participant.user_image)
                setRating(participant.score)
                setRatingListener { dialog, rating ->
                    onParticipantScored(
                            position, participant, dialog, rating
                    )
                }
            }.create().show()
        } else {
            val list = viewModel.addWorker ?: return
            openAddWorker(list)
        }
    }

    /**
     * On a finished plan, rates the leader. Otherwise it opens the worker screen in
     * leader-replacement mode, passing KEY_MISSION_UPDATE_LEADER = true and the current leader's
     * user id.
     */
    private fun onLeaderClick(
            position: Int,
            list: LeaderList
    ) {
        // 任务已经结束
        if (viewModel.finish) {
            RatingDialogBuilder(appContext).apply {
                setCoverImage(list.user_image)
                setRating(list.score)
                setRatingListener { dialog, rating ->
                    onLeaderScored(position, list, dialog, rating)
                }
            }.create().show()
        } else {
            val addWorkerFragment = NBIAddWorkerFragment()
            addWorkerFragment.arguments = bundleOf(
                    "PLAN_ID" to viewModel.id,
                    "FRAGMENT_FROM" to "FRAGMENT_MISSION_DETAIL",
                    "KEY_MISSION_UPDATE_LEADER" to true, "KEY_MISSION_LEADER_ID" to list.user_id
            )
            startFragment(addWorkerFragment)
        }
    }

    /**
     * Only a nonzero rating is sent, and a zero rating shows a prompt while the dialog stays open.
     * The dialog is stored in the field so that scoreLeader can close it once the request
     * succeeds.
     */
    private fun onLeaderScored(
            position: Int,
            leader: LeaderList,
            dialog: Dialog,
            rating: Float
    ) {
        if (rating.toString().isNotEmpty() && rating != 0f) {
            scoreLeader(position, leader, rating)
            this.dialog = dialog
        } else {
            showToast(appContext.getString(R.string.Agri_MissionPleaseEvaluateLeader))
        }
    }

    /**
     * Same flow as onLeaderScored, but it sends the score through scoreParticipant.
     */
    private fun onParticipantScored(
            position: Int,
            participant: Participant,
            dialog: Dialog,
            rating: Float
    ) {
        if (rating.toString().isNotEmpty() && rating != 0f) {
            scoreParticipant(position, participant, rating)
            this.dialog = dialog
        } else {
            showToast(appContext.getString(R.string.Agri_MissionPleaseEvaluateLeader))
        }
    }

    /**
     * Clears the right-hand top bar buttons first, so repeated calls do not stack duplicates. The
     * delete menu button is added only when the cached auth includes AUTH_MISSION_DELETE, and the
     * list is then redrawn.
     */
    override fun onViewReady() {
        binding.topBar.removeAllRightViews()
        if (Cache.hasAuth(Auth.AUTH_MISSION_DELETE)) {
            binding.topBar.addRightImageButton(R.drawable.ic_etc_vertical, R.id.topbar_right_id)
                .setOnClickListener {
                    showPlanMenu()
                }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Optimistic update with times in seconds. The new end time is written into the row and row 0
     * is redrawn before the request. On failure the old value is restored and the row is redrawn
     * again, and on success postUpdate is called.
     */
    private fun updateEndTime2(l: Long, detail: PlanDetail) {
        val old = detail.end_time
        detail.end_time = l
        adapter.doNotifyItemChanged(0)
        viewModel.updateEndTime(l, Observer(fail = {
            detail.end_time = old
            adapter.doNotifyItemChanged(0)
            false
        }, loading = {
        }, success = {
            kd("更新结束时间成功")
            viewModel.postUpdate()
        }))
    }

    /**
     * Same optimistic pattern as updateEndTime2, applied to start_time.
     */
    private fun updateStartTime2(l: Long, detail: PlanDetail) {
        val old = detail.start_time
        detail.start_time = l
        adapter.doNotifyItemChanged(0)
        viewModel.updateStartTime(l, Observer(fail = {
            detail.start_time = old
            adapter.doNotifyItemChanged(0)
            false
        }, loading = {
        }, success = {
            kd("更新开始时间成功")
            viewModel.postUpdate()
        }))
    }

    /**
     * Does nothing if there is no row at position 0. It maps the event to is_repeat as 1 or 0 and
     * interval_day, using 0 when count is null. On failure both old values are restored, and
     * unlike the time updates, success does not call postUpdate.
     */
    private fun updateRepeat2(it: EventRepeat) {
        val detail = adapter.getItem(0) as PlanDetail? ?: return
        val oldRepeat = detail.is_repeat
        val oldDay = detail.interval_day
        adapter.doNotifyItemChanged(0)
        detail.is_repeat = if (it.repeat) 1 else 0
        detail.interval_day = it.count ?: 0
        viewModel.updateRepeat(it.repeat, detail.interval_day, Observer(fail = {
            detail.is_repeat = oldRepeat
            detail.interval_day = oldDay
            adapter.doNotifyItemChanged(0)
            false
        }, loading = {
        }, success = {
            kd("更新重复成功")
        }))
    }

    /**
     * Success delivers an inclusive pair of adapter positions. Both ends must fall within [0,
     * size), otherwise nothing is redrawn, as also happens for a null pair. For example, (3, 5) on
     * 8 rows redraws 3 rows starting at 3.
     */
    private fun updateMachine2() {
        viewModel.updateMachine(Observer(success = {
            if (it == null) return@Observer
            val size = adapter.data.size
            if (it.first < 0 || it.first >= size) return@Observer
            if (it.second < 0 || it.second >= adapter.data.size) return@Observer
            adapter.doNotifyItemRangeChanged(it.first, it.second - it.first + 1)
        }))
    }

    /**
     * Maps the tapped child of the detail row: the checkbox asks to finish the plan, finish_time
     * opens the end picker, start_time opens the start picker and repeat_layout opens the repeat
     * screen. Other ids are ignored.
     */
    private fun handleDetailAction(
            id: Int,
            detail: PlanDetail
    ) {
        when (id) {
            R.id.checkbox -> showFinishPlanDialog()
            R.id.finish_time -> showTimePicker(true, detail)
            R.id.start_time -> showTimePicker(false, detail)
            R.id.repeat_layout -> showRepeatSetting(detail)
        }
    }

    /**
     * Inflates with a null parent, which is why InflateParams is suppressed. The binding is stored
     * before the root is returned, so later lifecycle calls can use it.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val rootView = DataBindingUtil.inflate<FragmentMissionDetailBinding>(
            LayoutInflater.from(appContext), R.layout.fragment_mission_detail, null, false
        )
        binding = rootView
        return binding.root
    }

    /**
     * On success, shows a toast, leaves this screen and then calls postUpdate.
     */
    private fun deletePlan2() {
        viewModel.deletePlan(Observer(fail = {
            showLoading()
            false
        }, loading = {
            showLoading()
        }, success = {
            showLoading()
            toast(R.string.Agri_MissionDeleteSuccess)
            popBackStack()
            viewModel.postUpdate()
        }))
    }

    /**
     * The plan id defaults to 0 and the status to 1 when the arguments or the keys are missing.
     * The title depends on viewModel.isRecord.
     */
    override fun initView() {
        viewModel.id = arguments?.getInt("PLAN_ID", 0) ?: 0
        viewModel.status = arguments?.getInt("FRAGMENT_KEY_MISSION_FARMING_TYPE", 1) ?: 1
        binding.topBar.addLeftImageButton(R.drawable.ic_back, R.id.topbar_left_id)
            .setOnClickListener { popBackStack() }
        binding.topBar.setTitle(
            if (viewModel.isRecord) R.string.Agricultural_Record else R.string.Agricultural_Operation
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { loadData() }
        // The secondary tap sends the typed remark as a text comment. The primary tap opens the
        // camera/album menu.
        binding.secondaryTap = Tap {
            sendPlanText()
        }
        binding.primaryTap = Tap {
            showPlanOptions()
        }
        binding.missionDetailViewModel = viewModel
        binding.lifecycleOwner = this

        // Ignores null. After applying the repeat event, it posts null back into the same
        // LiveData, because LiveData replays its latest value to new observers and the event would
        // otherwise be applied again.
        val repeatObserver = androidx.lifecycle.Observer<EventRepeat?> {
            if (it == null) return@Observer
            updateRepeat2(it)
            // Clear the event so it is not handled again
            if (LiveDataRegistry.liveDataMap.containsKey(EventRepeat::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRepeat::class.java] as MutableLiveData<EventRepeat?>?)
                    ?.postValue(null)
            } else {
                // No registry entry existed, so it registers one that already holds null.
                val data = MutableLiveData<EventRepeat?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventRepeat::class.java] = data
            }
        }
        // Observes the existing registry entry, or creates and registers a new one that later
        // posters can find. Observing with this fragment as owner means delivery stops once it is
        // destroyed.
        if (LiveDataRegistry.liveDataMap.containsKey(EventRepeat::class.java)) {
            (LiveDataRegistry.liveDataMap[EventRepeat::class.java] as MutableLiveData<EventRepeat?>?)
                ?.observe(this, repeatObserver)
        } else {
            val data = MutableLiveData<EventRepeat?>()
            data.observe(this, repeatObserver)
            LiveDataRegistry.liveDataMap[EventRepeat::class.java] = data
        }

        // An external update notice calls postUpdate and reloads the plan, then clears the event
        // the same way as the repeat observer.
        val updateObserver = androidx.lifecycle.Observer<EventUpdateMissionDetail?> {
            if (it == null) return@Observer
            viewModel.postUpdate()
            loadData()
            if (LiveDataRegistry.liveDataMap.containsKey(EventUpdateMissionDetail::class.java)) {
                (LiveDataRegistry.liveDataMap[EventUpdateMissionDetail::class.java] as MutableLiveData<EventUpdateMissionDetail?>?)
                    ?.postValue(null)
            } else {
                val data = MutableLiveData<EventUpdateMissionDetail?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventUpdateMissionDetail::class.java] = data
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(EventUpdateMissionDetail::class.java)) {
            (LiveDataRegistry.liveDataMap[EventUpdateMissionDetail::class.java] as MutableLiveData<EventUpdateMissionDetail?>?)
                ?.observe(this, updateObserver)
        } else {
            val data = MutableLiveData<EventUpdateMissionDetail?>()
            data.observe(this, updateObserver)
            LiveDataRegistry.liveDataMap[EventUpdateMissionDetail::class.java] = data
        }

        // Uploads the file at viewModel.tempPath as a comment image, then clears the event so a
        // replay does not upload it twice.
        val cameraObserver = androidx.lifecycle.Observer<EventCameraSuccess?> {
            if (it == null) return@Observer
            sendPlanImage(viewModel.tempPath)
            if (LiveDataRegistry.liveDataMap.containsKey(EventCameraSuccess::class.java)) {
                (LiveDataRegistry.liveDataMap[EventCameraSuccess::class.java] as MutableLiveData<EventCameraSuccess?>?)
                    ?.postValue(null)
            } else {
                val data = MutableLiveData<EventCameraSuccess?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventCameraSuccess::class.java] = data
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(EventCameraSuccess::class.java)) {
            (LiveDataRegistry.liveDataMap[EventCameraSuccess::class.java] as MutableLiveData<EventCameraSuccess?>?)
                ?.observe(this, cameraObserver)
        } else {
            val data = MutableLiveData<EventCameraSuccess?>()
            data.observe(this, cameraObserver)
            LiveDataRegistry.liveDataMap[EventCameraSuccess::class.java] = data
        }
    }

    /**
     * Left empty. initView reads the arguments directly instead.
     */
    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return binding.refreshLayout
    }

    /**
     * The refresh spinner is shown while loading and hidden on failure or success. Success
     * replaces the entire list and then checks whether machine rows need updating.
     */
    override fun loadData() {
        viewModel.getPlanDetail(Observer(fail = {
            binding.refreshLayout.isRefreshing = false
            false
        }, loading = {
            binding.refreshLayout.isRefreshing = true
        }, success = {
            binding.refreshLayout.isRefreshing = false
            adapter.setList(it)
            checkMachineUpdate()
        }))
    }

    /**
     * Runs only when needUpdateMachine is set. Both the failure and success branches call
     * updateMachine2, and only this failure lambda returns true.
     */
    private fun checkMachineUpdate() {
        if (viewModel.needUpdateMachine) {
            viewModel.getAllMachine(Observer(fail = {
                updateMachine2()
                true
            }, loading = {

            }, success = {
                updateMachine2()
            }))
        }
    }

    /**
     * On success, reloads and calls postUpdate. For status 2 or 3 it also posts
     * EventRefreshTodayMission. When no entry exists yet, it creates one holding the event, so an
     * observer that registers later still receives it.
     */
    private fun finishPlan() {
        viewModel.finishOrdinaryPlan(Observer(fail = {
            showLoading()
            false
        }, loading = {
            showLoading()
        }, success = {
            showLoading()
            loadData()
            viewModel.postUpdate()
            if (viewModel.status.let { it == 2 || it == 3 }) {
                val mission = EventRefreshTodayMission()
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshTodayMission::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventRefreshTodayMission::class.java] as MutableLiveData<EventRefreshTodayMission>?)
                        ?.postValue(mission)
                } else {
                    val data = MutableLiveData<EventRefreshTodayMission>()
                    data.value = mission
                    LiveDataRegistry.liveDataMap[EventRefreshTodayMission::class.java] = data
                }
            }
        }))
    }

    /**
     * Finished plans cannot change their repeat setting. The repeat screen receives the current
     * flag (is_repeat == 1) and the interval in days.
     */
    private fun showRepeatSetting(detail: PlanDetail) {
        if (detail.isFinish()) {
            return
        }
        val view = NBISetRepeatFragment()
        view.arguments = bundleOf(
                "KEY_MISSION_REPEAT" to (detail.is_repeat == 1),
                "KEY_MISSION_REPEAT_COUNT" to detail.interval_day
        )
        startFragment(view)
    }

    /**
     * Stored times are in seconds, while the picker works in milliseconds. For example, start_time
     * 100 becomes 100000 ms. A stored 0 means unset, so the picker opens at the current time
     * instead.
     */
    private fun showTimePicker(
            isStart: Boolean,
            detail: PlanDetail
    ) {
        hideKeyboard()
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = if (isStart) {
            if (detail.start_time != 0L) {
                detail.start_time * 1000
            } else {
                System.currentTimeMillis()
            }
        } else {
            if (detail.end_time != 0L) {
                detail.end_time * 1000
            } else {
                System.currentTimeMillis()
            }
        }
        // The chosen value is checked against the other bound, and equal times are accepted. A
        // start later than a set end is rejected with a toast, as is an end earlier than a set
        // start, and a bound of 0 skips the check. The accepted value is divided by 1000, which
        // drops sub-second milliseconds.
        val list = TimePickerBuilder(appContext) { date, _ ->
            if (isStart) {
                if (detail.end_time != 0L && date.time > detail.end_time * 1000) {
                    toast(R.string.Agri_MissionStartTimeMustSmallerThanEndTime)
                    return@TimePickerBuilder
                }
                updateStartTime2(date.time / 1000, detail)
            } else {
                if (detail.start_time != 0L && date.time < detail.start_time * 1000) {
                    toast(R.string.Agri_MissionEndTimeMustLargerThanStartTime)
                    return@TimePickerBuilder
                }
                updateEndTime2(date.time / 1000, detail)
            }
        }.apply {
            o(booleanArrayOf(true, true, true, true, true, false))
            h(
                    getString(R.string.General_Year),
                    getString(R.string.General_Month),
                    getString(R.string.General_Day),
                    getString(R.string.General_Hour),
                    getString(R.string.General_Minute),
                    getString(R.string.General_Second)
            )
            e(calendar)
            j(AppUtils.getMinDate(), AppUtils.getMaxDate())
            k(ContextCompat.getColor(appContext, R.color.nbi_0xff606268))
            d(ContextCompat.getColor(appContext, R.color.nbi_0xff606268))
            l(ContextCompat.getColor(appContext, R.color.nbi_0xff606268))
            c(ContextCompat.getColor(appContext, R.color.white))
            m(ContextCompat.getColor(appContext, R.color.white))
            g(ContextCompat.getColor(appContext, R.color.nbi_0xff060b13))
            i(true)
            b(true)
            n(
                    getString(
                            if (isStart) {
                                R.string.Agri_MissionSelectStartTime
                            } else {
                                R.string.Agri_MissionSelectEndTime
                            }
                    )
            )
        }.a()
        list.v()
    }

    /**
     * The confirmation text differs for records and operations. Confirming dismisses the dialog
     * before deletePlan2 runs.
     */
    private fun showPlanMenu() {
        val builder = QMUIDialog.MessageDialogBuilder(appContext).apply {
            if (viewModel.isRecord) {
                setMessage(R.string.Agricultural_RecordIsSureDeleteIt)
            } else {
                setMessage(R.string.Agricultural_TaskYouSureToDelete)
            }
            addAction(R.string.General_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            addAction(R.string.General_Confirm) { dialog, _ ->
                dialog.dismiss()
                deletePlan2()
            }
        }
        builder.show()
    }

    /**
     * Both options end in sendPlanImage: the camera path goes through requestCameraPermission, and
     * the album path through openGallery.
     */
    private fun showPlanOptions() {
        val optionsBuilder = QMUIDialog.MenuDialogBuilder(context).apply {
            addItem(getString(R.string.Agri_MissionTakePhoto)) { dialog, _ ->
                dialog.dismiss()
                requestCameraPermission()
            }
            addItem(getString(R.string.General_Album)) { dialog, _ ->
                dialog.dismiss()
                openGallery()
            }
        }
        optionsBuilder.create().show()
    }

    /**
     * Ignored on finished plans. It first fetches the unit list for the goods id, and only on
     * success opens the dosage screen.
     */
    private fun editGoods(item: PlanGoods) {
        if (viewModel.finish) {
            return
        }
        viewModel.getGoodsUnitList(item.goods_id.toString(), Observer(fail = {
            showLoading()
            false
        }, loading = {
            showLoading()
        }, success = {
            showLoading()
            startFragment(NBIGoodsDosageFragment().apply {
                arguments = bundleOf(
                        "FRAGMENT_FROM" to "FRAGMENT_MISSION_DETAIL",
                        "PLAN_ID" to viewModel.id,
                        "PLAN_GOODS_ID" to item.id
                )
            })
            val inputGoods = EventFarmingGoods(
                    item.warehouse_id,
                    item.warehouse_name ?: "",
                    item.goods_id,
                    item.goods_name ?: "",
                    item.amount ?: "",
                    item.unit_id,
                    item.unit_name ?: "",
                    it
            )
            if (LiveDataRegistry.liveDataMap.containsKey(EventFarmingGoods::class.java)) {
                (LiveDataRegistry.liveDataMap[EventFarmingGoods::class.java] as MutableLiveData<EventFarmingGoods>?)
                    ?.postValue(inputGoods)
            } else {
                val data = MutableLiveData<EventFarmingGoods>()
                data.value = inputGoods
                LiveDataRegistry.liveDataMap[EventFarmingGoods::class.java] = data
            }
        }))
    }

    /**
     * The result handler receives the picked image event and passes its path to sendPlanImage.
     */
    private fun openGallery() {
        com.finalteam.rxgalleryfinal.RxGalleryFinal.l(appContext).run {
            e()
            j()
            d()
            f(ImageLoaderType.GLIDE)
            k(object : com.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable<com.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent>() {
                override fun b(imageRadioResultEvent: com.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent) {
                    val path = imageRadioResultEvent.a().r()
                    sendPlanImage(path)
                }
            })
            i()
        }
    }

    /**
     * While loading, shows an uploading progress message. Success shows a toast and reloads, so
     * the new comment appears in the list.
     */
    private fun sendPlanImage(r: String) {
        viewModel.commentPlanPicture(r, Observer(fail = {
            showLoading()
            false
        }, loading = {
            showProgressRes(R.string.Agri_MissionUploading, false)
        }, success = {
            showLoading()
            toast(R.string.Agri_MissionUploadSuccess)
            loadData()
        }))
    }

    /**
     * On success, clears viewModel.content, drops focus from the remark input, hides the keyboard
     * and reloads the list.
     */
    private fun sendPlanText() {
        viewModel.commentPlanText(Observer(fail = {
            showLoading()
            false
        }, loading = {
            showLoading()
        }, success = {
            showLoading()
            toast(R.string.Agri_MissionUploadSuccess)
            binding.remarkInput.clearFocus()
            viewModel.content.value = null
            hideKeyboard()
            loadData()
        }))
    }

    /**
     * Finishing needs AUTH_MISSION_FINISH. Without it, a notice that cannot be cancelled is shown,
     * and its only action is to dismiss it.
     */
    private fun showFinishPlanDialog() {
        if (Cache.hasAuth(Auth.AUTH_MISSION_FINISH)) {
            QMUIDialog.MessageDialogBuilder(appContext).apply {
                setMessage(R.string.Agricultural_TaskYouConfirmCompleted)
                addAction(0, R.string.General_cancel, 0) { dialog, _ ->
                    dialog.dismiss()
                }
                addAction(0, R.string.General_Confirm, 0) { dialog, _ ->
                    dialog.dismiss()
                    finishPlan()
                }
            }.create().show()
        } else {
            QMUIDialog.MessageDialogBuilder(context).apply {
                setTitle(R.string.General_Tips)
                setMessage(R.string.Agricultural_NoAuthCompleteTheTask)
                addAction(0, R.string.General_Confirm, 0) { dialog, _ ->
                    dialog.dismiss()
                }
                setCancelable(false)
            }.show()
        }
    }

    /**
     * The request sends the rating truncated to an Int (4.5 becomes 4), while the row keeps the
     * Float rating. Success closes the stored dialog, clears the field and redraws only that row.
     */
    private fun scoreLeader(
            position: Int,
            leader: LeaderList,
            rating: Float
    ) {
        viewModel.scoreWorker(
                leader.user_id,
                rating.toInt(),
                Observer(fail = {
                    showLoading()
                    false
                }, loading = {
                    showLoading()
                }, success = {
                    dialog?.dismiss()
                    dialog = null
                    showLoading()
                    leader.score = rating
                    adapter.doNotifyItemChanged(position)
                })
        )
    }

    /**
     * Same flow as scoreLeader, but it scores a participant's user id.
     */
    private fun scoreParticipant(
            position: Int,
            participant: Participant,
            rating: Float
    ) {
        viewModel.scoreWorker(
                participant.user_id,
                rating.toInt(),
                Observer(fail = {
                    showLoading()
                    false
                }, loading = {
                    showLoading()
                }, success = {
                    dialog?.dismiss()
                    dialog = null
                    showLoading()
                    participant.score = rating
                    adapter.doNotifyItemChanged(position)
                })
        )
    }

    /**
     * Continues only when the permission result is true. The photo upload itself happens in the
     * EventCameraSuccess observer set up in initView, which reads viewModel.tempPath.
     */
    private fun requestCameraPermission() {
        requestPermissionWithRes(
                R.string.Agricultural_CamaraPermission_Request,
                permission.WRITE_EXTERNAL_STORAGE,
                permission.CAMERA
        ).observe(this, androidx.lifecycle.Observer {
            if (it != true) {
                return@Observer
            }
            val tempFile = viewModel.getPhotoSaveFile()
            val outputUri = viewModel.getPhotoSaveUri(baseActivity)
            baseActivity.openCamera(tempFile, outputUri)
        })
    }

    /**
     * Needs the detail row at position 0, and returns otherwise. It passes the existing worker
     * ids, turns off leader mode and sends the current leader id, or 0 when there is no leader.
     */
    private fun openAddWorker(item: PlanAddItem) {
        val detail = adapter.getItem(0) as PlanDetail? ?: return
        startFragment(NBIAddWorkerFragment().apply {
            arguments = bundleOf(
                    "PLAN_ID" to viewModel.id,
                    "FRAGMENT_FROM" to "FRAGMENT_MISSION_DETAIL",
                    "KEY_MISSION_WORKER_LIST" to item.ids.toList(),
                    "KEY_MISSION_UPDATE_LEADER" to false,
                    "KEY_MISSION_LEADER_ID" to (detail.leader_list?.user_id ?: 0)
            )
        })
    }

}
