/*
 * Shows one plan or record as a list of typed rows and lets the user edit it, comment on it,
 * finish it or delete it. initView reads the plan id and status from the arguments and wires the
 * top bar, the list, the input box and the event observers. loadData runs a chain: plan detail,
 * then farm types, then viewModel.update, then the machine list. Row clicks from the adapter open
 * pickers, editors or dialogs. Their results come back either through callbacks or as events in
 * the shared LiveDataRegistry. Most edits change the row at once, then call the view model, and
 * restore the old value if the first Observer callback runs.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melsalin.adapter.MultiSpanItem
import com.bigkoo.pickerview.b.b
import com.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import com.google.gson.Gson
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.CreateMissionAddButton
import com.alvatec.farmuser.data.CreateMissionGoods
import com.alvatec.farmuser.data.CreateMissionInstruction
import com.alvatec.farmuser.data.CreateMissionType3
import com.alvatec.farmuser.data.CreateMissionUser
import com.alvatec.farmuser.data.EventCameraSuccess
import com.alvatec.farmuser.data.EventMachines
import com.alvatec.farmuser.data.EventRecorder
import com.alvatec.farmuser.data.EventRefreshTodayMission
import com.alvatec.farmuser.data.EventRepeat
import com.alvatec.farmuser.data.EventTypeAttribute
import com.alvatec.farmuser.data.EventUpdateMissionDetail
import com.alvatec.farmuser.data.InstructionCheckEvent
import com.alvatec.farmuser.data.Machine
import com.alvatec.farmuser.data.MissionDetailComment
import com.alvatec.farmuser.data.MissionDetailMachine
import com.alvatec.farmuser.data.MissionDetailRepeat
import com.alvatec.farmuser.data.MissionDetailTime
import com.alvatec.farmuser.data.MissionDetailTypeValue
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.PlanDetail
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.openCamera
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel
import com.alvatec.farmuser.databinding.FragmentMissionBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.MissionRepeatAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.garvadex.source_view.image_view.ImageViewActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Calendar
import java.util.Date

class MissionDetailFragment : NBIBaseFragment() {
    /**
     * Kept in a field so the save action, the dismiss listener and the delayed selection can all
     * reach the same builder and its edit text after the dialog is shown.
     */
    private var typeValueDialog: QMUIDialog.EditTextDialogBuilder? = null

    /**
     * Only an explicit true opens the recorder. False and null both do nothing.
     */
    private fun onRecordPermissionResult(aBoolean: Boolean?) {
        if (aBoolean == true) RecorderFragment().show(childFragmentManager, "RecorderFragment")
    }

    /**
     * Built when the fragment is constructed, before the init block below registers its click
     * callback. Kotlin runs initializers in declaration order, so the adapter already exists when
     * that block runs.
     */
    private val adapter = MissionRepeatAdapter()

    var binding by autoCleared<FragmentMissionBinding>()

    override fun onViewReady() {
        // Clears the right side of the top bar first, so repeated calls from onEmptyChanged(false)
        // never stack several more buttons.
        binding.topBar.removeAllRightViews()
        // The more button appears only for users with the delete permission. Without it the right
        // side of the top bar stays empty.
        if (Cache.hasAuth(Auth.AUTH_MISSION_DELETE)) {
            binding.topBar
                .addRightImageButton(R.drawable.icon_more, R.id.topbar_right_more_button)
                .setOnClickListener { onDeleteButtonClick() }
        }
        // Redraws every row, even when the list contents did not change.
        adapter.notifyDataSetChanged()
    }

    private fun showRepeatSetting(repeat: Boolean, count: Int) {
        startFragment(NBISetRepeatFragment().apply {
            arguments = bundleOf(
                Pair("KEY_MISSION_REPEAT", repeat),
                Pair("KEY_MISSION_REPEAT_COUNT", count)
            )
        })
    }

    /**
     * Both branches open the same worker picker and differ in their flag. The leader branch passes
     * the current leader id, which may be null. The worker branch also passes the current worker
     * ids and turns a missing leader into 0.
     */
    private fun showWorkerSelection(staff: CreateMissionUser, leader: Boolean) {
        val userId = staff.leader?.user_id
        if (leader) startFragment(NBIAddWorkerFragment().apply {
            arguments = bundleOf(
                Pair("PLAN_ID", viewModel.id),
                Pair("FRAGMENT_FROM", "FRAGMENT_MISSION_DETAIL"),
                Pair("KEY_MISSION_UPDATE_LEADER", true),
                Pair("KEY_MISSION_LEADER_ID", userId)
            )

        })
        else {
            val ids = staff.getWorkerIds()
            startFragment(NBIAddWorkerFragment().apply {
                arguments = bundleOf(
                    Pair("PLAN_ID", viewModel.id),
                    Pair("FRAGMENT_FROM", "FRAGMENT_MISSION_DETAIL"),
                    Pair("KEY_MISSION_WORKER_LIST", ids),
                    Pair("KEY_MISSION_UPDATE_LEADER", false),
                    Pair("KEY_MISSION_LEADER_ID", userId ?: 0)
                )
            })
        }
    }


    override fun initView() {

        // A missing argument gives plan id 0 and status 1. finishPlan later tests the status for 2
        // or 3.
        viewModel.id = arguments?.getInt("PLAN_ID", 0) ?: 0
        viewModel.status =
            arguments?.getInt("FRAGMENT_KEY_MISSION_FARMING_TYPE", 1)
                ?: 1
        binding.apply {
            topBar.addLeftImageButton(R.drawable.bimi_icon_back, R.id.topbar_left_back_button)
                .setOnClickListener { onBackClick() }
            // The title depends on isRecord, which the view model has to derive from the status
            // set on the line above.
            topBar.setTitle(if (this@MissionDetailFragment.viewModel.isRecord) R.string.nbi_record else R.string.nbi_order)
            refreshLayout.setOnRefreshListener { onSwipeRefresh() }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            setSecondTap(Tap { onFinishClick() })
            setThirdTap(Tap { showAttachmentChooser() })
            setFirstTap(Tap { requestRecordPermission() })
            // Send on the keyboard posts a text comment. Other editor actions are not consumed;
            // see onEditorAction.
            inputEditText.setOnEditorActionListener { v, actionId, _ ->
                this@MissionDetailFragment.onEditorAction(v, actionId)
            }
        }
        // Every new row list from the view model replaces the adapter contents.
        viewModel.list.observe(this) { t -> onListChanged(t) }
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // When the list is empty the more button is removed. When it is not empty, onViewReady
        // adds it back.
        viewModel.empty.observe(viewLifecycleOwner) { t -> onEmptyChanged(t) }
        // Must run after the view exists, because every registry entry is observed with this
        // fragment as the lifecycle owner.
        observeEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any comment audio started from a comment row, so playback does not outlive the
        // view.
        viewModel.stopPlay()
    }

    /**
     * The second callback turns the refresh spinner on. On failure the spinner stops and the list
     * is still rebuilt with no detail and no types. On success the non-null detail goes on to
     * loadFarmTypes.
     */
    override fun loadData() {
        viewModel.getOrdinaryPlanDetail(Observer(
            {
                binding.refreshLayout.isRefreshing = false
                viewModel.update(null, null, Observer(null, null, {}))
                return@Observer false
            },
            { binding.refreshLayout.isRefreshing = true },
            { applyPlanDetail(it!!) }
        ))
    }

    /**
     * Lazily resolved through Koin. The click callback set in init uses it only when a click
     * happens, which is after the fragment is attached.
     */
    private val viewModel: MissionDetailViewModel by viewModel()

    private fun applyPlanDetail(it: PlanDetail) {
        loadFarmTypes(it)
    }

    private fun onListChanged(list: ArrayList<MultiSpanItem>?) {
        adapter.setList(list)
    }

    private fun onEmptyChanged(t: Boolean) {
        if (t) {
            binding.topBar.removeAllRightViews()
        } else {
            onViewReady()
        }
    }

    private fun openCameraIfGranted(it: Boolean?) {
        if (it == true) {
            // The file and the URI are both taken from the view model. EventCameraSuccess later
            // reads the saved image back through viewModel.getPath.
            val photoSaveFile = viewModel.getPhotoSaveFile()
            val photoUri = viewModel.getPhotoSaveUri(baseActivity)
            baseActivity.openCamera(photoSaveFile, photoUri)
        }
    }

    private fun onSwipeRefresh() = loadData()

    private fun requestCameraPermission(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Storage and camera are requested together. Only a true result opens the camera.
        requestPermissionWithRes(
            R.string.nbi_camera_and_storage,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
            .observe(this, { openCameraIfGranted(it) })
    }

    private fun requestRecordPermission() {
        requestPermissionWithRes(
            R.string.nbi_record_and_storage,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )
            .observe(this, { onRecordPermissionResult(it) })
    }


    private fun showAttachmentChooser() {
        QMUIDialog.MenuDialogBuilder(appContext)
            .apply {
                addItem(getString(R.string.nbi_camera)) { dialog, which ->
                    requestCameraPermission(dialog, which)
                }
                addItem(getString(R.string.nbi_gallery)) { dialog, _ ->
                    dialog.dismiss(); openGalleryPicker()
                }
            }.create().show()
    }

    /**
     * A null path from the gallery result is ignored. On success the plan is reloaded so the new
     * picture comment shows up.
     */
    private fun uploadImageComment(absolutePath: String?) {
        if (absolutePath == null) return
        viewModel.commentPlanPicture(absolutePath, Observer(
            {
                hideLoading(); return@Observer false
            },
            { showProgressRes(R.string.nbi_upload_file, false) },
            {
                hideLoading()
                toast(R.string.nbi_send_successfully)
                loadData()
            }
        ))
    }

    private fun openGalleryPicker() {
        // Picks an image through RxGalleryFinal with Glide loading it. The chosen image path goes
        // to uploadImageComment.
        com.finalteam.rxgalleryfinal.RxGalleryFinal.l(appContext).apply {
            e()
            j()
            d()
            f(ImageLoaderType.GLIDE)
            k(object : com.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable<com.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent>() {
                override fun b(imageRadioResultEvent: com.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent) {
                    kd("返回" + imageRadioResultEvent.a().r())
                    uploadImageComment(imageRadioResultEvent.a().r())
                }
            })
            i()
        }
    }

    // Posts a value to the shared event registry entry of the given type, creating the entry if missing.
    private fun postEvent(type: Class<*>, value: Any?) {
        val registry = LiveDataRegistry
        if (registry.liveDataMap.containsKey(type)) {
            @Suppress("UNCHECKED_CAST")
            (registry.liveDataMap[type] as MutableLiveData<Any?>?)?.postValue(value)
        } else {
            val data = MutableLiveData<Any?>()
            data.value = value
            registry.liveDataMap[type] = data
        }
    }

    // Observes the shared event registry entry of type T and clears it once an event was handled.
    private inline fun <reified T : Any> observeEvent(crossinline onEvent: (T) -> Unit) {
        val registry = LiveDataRegistry
        val observer = androidx.lifecycle.Observer<Any?> { value ->
            if (value == null) return@Observer
            // Unchecked cast. It holds only because each registry entry is keyed by the class of
            // the values posted to it.
            onEvent(value as T)
            postEvent(T::class.java, null)
        }
        // Creating the entry when it is missing lets the observer subscribe before any sender has
        // posted.
        if (registry.liveDataMap.containsKey(T::class.java)) {
            @Suppress("UNCHECKED_CAST")
            (registry.liveDataMap[T::class.java] as LiveData<Any?>?)?.observe(this, observer)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, observer)
            registry.liveDataMap[T::class.java] = data
        }
    }

    private fun observeEvents() {
        // Throws if the event carries no machine list.
        observeEvent<EventMachines> { event -> onMachinesEvent(event.machine!!) }
        observeEvent<InstructionCheckEvent> { event ->
            val instruction = adapter.getItem(event.position)
            if (instruction is CreateMissionInstruction) {
                viewModel.updateInstructionCheck(instruction.checked, Observer(
                    null, null,
                    {
                        // The local flag and the row redraw change only after the server accepted
                        // the new checked state.
                        viewModel.openInstructions = instruction.checked
                        adapter.doNotifyItemChanged(event.position)
                    }
                ))
            }
        }
        observeEvent<EventTypeAttribute> { updateAttributeFromEvent(it) }
        // The camera wrote to the file chosen in openCameraIfGranted. Its path is read back here
        // and uploaded as a picture comment.
        observeEvent<EventCameraSuccess> { uploadImageComment(viewModel.getPath(baseActivity)) }
        observeEvent<EventRepeat> { updateRepeatFromEvent(it) }
        observeEvent<EventUpdateMissionDetail> { loadData() }
        observeEvent<EventRecorder> { event ->
            uploadAudioComment(event.file, event.time)
        }
    }

    private fun uploadAudioComment(file: File, time: Long) {
        // Same flow as the picture upload: a progress dialog, then on success a toast and a
        // reload.
        viewModel.commentPlanAudio(file, time, Observer({
            hideLoading()
            return@Observer false
        }, {
            showDefaultProgress()
        }, {
            hideLoading()
            toast(R.string.nbi_send_successfully)
            loadData()
        }))
    }

    private fun onEditorAction(v: TextView?, actionId: Int): Boolean {
        // Returning true consumes the send action. Any other action returns false and falls
        // through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendTextComment(); return true
        }
        return false
    }

    /**
     * Final step of the loadData chain. It fetches all machines and hands them to the view model.
     */
    private fun updateMachines() = viewModel
        .getAllMachine(Observer(null, null, {
            viewModel.updateMachineList(it)
        }))

    private fun onMachinesEvent(machine: List<Machine>) {
        // Saves the machines chosen in the picker, then reloads the whole plan instead of patching
        // rows.
        viewModel.updateMachineList(machine, Observer<Any>(null, null, { loadData() }))
    }

    private fun sendTextComment() {
        viewModel.commentPlanText(Observer(
            {
                hideLoading(); return@Observer false
            },
            { showDefaultProgress() },
            {
                hideLoading()
                toast(R.string.nbi_send_successfully)
                binding.inputEditText.clearFocus()
                // Clears the bound input only after a successful send, so a failed send keeps the
                // text the user typed.
                viewModel.content.value = null
                hideKeyboard()
                loadData()
            }
        ))
    }

    private fun updateRepeatFromEvent(it: EventRepeat) {
        // findFirstRepeatItem gives the position and the row. If there is no repeat row, the event
        // is dropped.
        adapter.findFirstRepeatItem()?.let { pair ->
            val (repeat, item) = pair
            val oldRepeat = item.repeat
            val oldCount = item.count
            item.repeat = it.repeat
            // A null count is stored as 0. For example, saved state false/3 and event true/null
            // show true/0. If the request fails, the first callback restores false/3 and redraws
            // the row.
            item.count = it.count ?: 0
            adapter.doNotifyItemChanged(repeat)
            viewModel.updateRepeat(it.repeat, item.count, Observer({
                item.repeat = oldRepeat
                item.count = oldCount
                adapter.doNotifyItemChanged(repeat)
                return@Observer false
            }, {
            }, {
                kd("更新重复成功")
            }))
        }
    }

    private fun updateAttributeFromEvent(it: EventTypeAttribute) {
        viewModel.updateAttribute(it, Observer(null, null, { integer ->
            if (integer == null) return@Observer
            // The returned number is used as a count of rows starting at position 1. A result of 4
            // redraws rows 1 to 4, and a null result redraws nothing.
            adapter.doNotifyItemRangeChanged(1, integer)
        }))
    }

    private fun updateAttribute(position: Int) {
        // Passing null makes the view model save attribute values already written into the row, as
        // showTypeValueEditor does. Only the edited row is redrawn.
        viewModel.updateAttribute(null, Observer(null, null, { integer ->
            if (integer == null) return@Observer
            adapter.doNotifyItemChanged(position)
        }))
    }

    private fun onBackClick() = popBackStack()

    private fun onDeleteButtonClick() = showMoreMenu()

    private fun onFinishClick() {
        showFinishConfirm()
    }

    private fun showFinishConfirm() {
        // Only users with the finish permission get the confirm dialog. Everyone else gets a
        // notice they cannot cancel and must acknowledge.
        if (Cache.hasAuth(Auth.AUTH_MISSION_FINISH)) {
            QMUIDialog.MessageDialogBuilder(appContext)
                .setMessage(R.string.nbi_finish_mission_confirm)
                .addAction(0, R.string.nbi_cancel, 0) { dialog, _ -> dialog.dismiss() }
                .addAction(0, R.string.nbi_confirm, 0) { dialog, _ ->
                    dialog.dismiss(); finishPlan()
                }
                .create()
                .show()
        } else {
            QMUIDialog.MessageDialogBuilder(context)
                .setTitle(R.string.nbi_notification)
                .setMessage(R.string.nbi_mission_working)
                .addAction(0, R.string.nbi_confirm, 0) { d, _ -> d.dismiss() }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Success and failure both stop the spinner, rebuild the list with the detail and then load
     * machines. A failure passes null types instead of the list.
     */
    private fun loadFarmTypes(detail: PlanDetail) {
        viewModel.getTypes(Observer(
            {
                binding.refreshLayout.isRefreshing = false
                viewModel.update(detail, null, Observer(null, null,
                    { updateMachines() }))
                return@Observer false
            },
            {},
            { list ->
                binding.refreshLayout.isRefreshing = false
                viewModel.update(detail, list, Observer(null, null,
                    { updateMachines() }))
            }
        ))
    }

    private fun onTimePicked(
        isStart: Boolean,
        detail: MissionDetailTime,
        position: Int,
        date: Date,
        view: View
    ) {
        // The bounds come from viewModel.missionTime and equal times are allowed. With start 1000
        // and end 5000, a new start of 6000 is rejected, while a new end of 1000 is accepted.
        if (isStart) {
            if (date.time > viewModel.missionTime.endTime) {
                toast(R.string.nbi_over_finish_time)
            } else {
                updateStartTime(date.time, detail, position)
            }
        } else {
            if (date.time < viewModel.missionTime.startTime) {
                toast(R.string.nbi_less_start_time)
            } else {
                updateEndTime(date.time, detail, position)
            }
        }
    }


    /**
     * Optimistic update: the row shows the new time at once. The first callback restores oldTime
     * and redraws the row if the request fails.
     */
    private fun updateStartTime(time: Long, detail: MissionDetailTime, position: Int) {
        val oldTime = detail.startTime
        detail.startTime = time
        adapter.doNotifyItemChanged(position)
        // The row keeps milliseconds and the server gets seconds. Integer division truncates, so
        // 90500 ms is sent as 90.
        viewModel.updateStartTime(
            time / 1000,
            Observer({
                detail.startTime = oldTime
                adapter.doNotifyItemChanged(position)
                return@Observer false
            }, {}, {
                // Runs only after the server accepted the change.
                viewModel.postUpdate()
            })
        )
    }

    private fun updateEndTime(time: Long, detail: MissionDetailTime, position: Int) {
        val oldTime = detail.endTime
        detail.endTime = time
        adapter.doNotifyItemChanged(position)
        // Mirrors updateStartTime for the end field, with the same rollback and the same division
        // by 1000.
        viewModel.updateEndTime(
            time / 1000,
            Observer({
                detail.endTime = oldTime
                adapter.doNotifyItemChanged(position)
                return@Observer false
            }, {}, {
                viewModel.postUpdate()
            })
        )
    }


    private fun openTimePicker(isStart: Boolean, detail: MissionDetailTime, position: Int) {
        // Hides the keyboard so it does not cover the picker.
        hideKeyboard()
        val calendar = Calendar.getInstance()
        val missionTime = viewModel.missionTime
        // The picker opens on the current start or end of the mission, taken from
        // viewModel.missionTime.
        calendar.timeInMillis = if (isStart) missionTime.startTime else {
            missionTime.endTime
        }
        // The callback gets the picked date and sends it through onTimePicked's range check before
        // saving.
        val builder = b(context) { date, view ->
            onTimePicked(isStart, detail, position, date, view)
        }
        // The flag array and the label list both have six entries in the same order. The last
        // label is null and its flag is false.
        builder.o(booleanArrayOf(true, true, true, true, true, false))
        builder.h(
            getString(R.string.nbi_year),
            getString(R.string.nbi_month),
            getString(R.string.nbi_day),
            getString(R.string.nbi_hour),
            getString(R.string.nbi_minute),
            null
        )
        builder.e(calendar)
        // The selectable range comes from AppUtils.getMinDate and AppUtils.getMaxDate.
        builder.j(AppUtils.getMinDate(), AppUtils.getMaxDate())
        builder.k(ContextCompat.getColor(appContext, R.color.colorPrimary))
        builder.d(ContextCompat.getColor(appContext, R.color.colorPrimary))
        builder.l(ContextCompat.getColor(appContext, R.color.colorPrimary))
        builder.c(ContextCompat.getColor(appContext, R.color.colorBorder))
        builder.m(ContextCompat.getColor(appContext, R.color.colorBorder))
        builder.g(ContextCompat.getColor(appContext, R.color.colorBorderLine))
        builder.i(true)
        builder.b(true)
        builder.n(getString(if (isStart) R.string.nbi_start_time else R.string.nbi_end_time))
        builder.a().v()
    }

    private fun finishPlan() {
        viewModel.finishOrdinaryPlan(Observer({ hideLoading(); false }, { showDefaultProgress() },
            {
                hideLoading()
                loadData()
                viewModel.postUpdate(false)
                // A today-mission refresh event is posted only for status 2 or 3. It goes through
                // the same registry that observeEvent reads.
                if (viewModel.status == 2 || viewModel.status == 3) {
                    val mission = EventRefreshTodayMission()
                    postEvent(EventRefreshTodayMission::class.java, mission)
                }
            }))
    }

    private fun showTypeValueEditor(value: MissionDetailTypeValue, position: Int) {
        // The builder is kept in typeValueDialog before show(), because the save action reads its
        // edit text from that field.
        typeValueDialog = QMUIDialog.EditTextDialogBuilder(context).apply {
            setTitle(value.attr.name)
            setPlaceholder(
                this@MissionDetailFragment.context?.getString(
                    R.string.nbi_mission_type_value_editor,
                    value.attr.name
                )
            )
            setDefaultText(value.attr.value)
            addAction(R.string.nbi_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            addAction(R.string.nbi_action_save) { dialog, _ -> dialog.dismiss()
                val editText = typeValueDialog?.editText
                val edit = editText?.text
                // Writes the text straight into the row's attribute. updateAttribute then saves it
                // and redraws the row at position.
                value.attr.value = edit.toString()
                updateAttribute(position)
            }
        }
        typeValueDialog?.show()?.setOnDismissListener {
            // Hides the keyboard 100 ms after the dialog closes, once the window change has
            // happened.
            binding.inputEditText.postDelayed({ hideKeyboard() }, 100)
        }
        // Waits 16 ms so the default text is in place, then puts the cursor after it. A null value
        // puts the cursor at 0.
        typeValueDialog?.editText?.postDelayed({
            val text = value.attr.value
            typeValueDialog?.editText?.setSelection(text?.length ?: 0)
        }, 16)
    }

    private fun showMoreMenu() {
        // The confirm message depends on isRecord. Only the confirm action goes on to deletePlan.
        QMUIDialog.MessageDialogBuilder(appContext)
            .setMessage(if (viewModel.isRecord) R.string.nbi_delete_record_confirm else R.string.nbi_delete_plan_confirm)
            .addAction(R.string.nbi_cancel) { dialog, _ -> dialog.dismiss() }
            .addAction(R.string.nbi_confirm) { dialog, _ ->
                dialog.dismiss()
                deletePlan()
            }
            .show()
    }

    private fun deletePlan() {
        viewModel.deletePlan(Observer({
            hideLoading()
            false
        }, {
            showDefaultProgress()
        }, {
            hideLoading()
            toast(R.string.nbi_delete_completed)
            // After a successful delete the fragment leaves the screen, and viewModel.postUpdate()
            // is then called.
            popBackStack()
            viewModel.postUpdate()
        }))
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with no parent and without attaching, which is why InflateParams is suppressed.
        // The root is attached by the base fragment.
        val mBinding =
            DataBindingUtil.inflate<FragmentMissionBinding>(
                LayoutInflater.from(appContext),
                R.layout.fragment_mission,
                null,
                false
            )
        binding = mBinding
        return binding.root
    }

    init {
        // Routes each row click by row type and by the id of the clicked child view. Once
        // viewModel.finish is true, rows that change the plan return early. Time rows, instruction
        // rows, goods rows and comment rows have no such check.
        adapter.setOnItemClickCallback { child, position ->
            val finish = viewModel.finish
            val item = adapter.getItem(position) ?: return@setOnItemClickCallback
            when (item) {
                is MissionDetailTime -> when (child.id) {
                    R.id.item_time_start_time, R.id.item_time_start_date -> {
                        openTimePicker(true, item, position)
                    }
                    R.id.item_time_end_time, R.id.item_time_end_date -> {
                        openTimePicker(false, item, position)
                    }
                }
                is MissionDetailRepeat -> {
                    if (finish) return@setOnItemClickCallback
                    showRepeatSetting(item.repeat, item.count)
                }

                is CreateMissionAddButton -> {
                    if (finish) return@setOnItemClickCallback
                    // Only add buttons of type 1 open the machine picker, and it opens with no
                    // preselected machines.
                    if (item.type == 1) {
                        SelectMachineFragment().show(childFragmentManager, "SelectMachineFragment")
                    }
                }

                is CreateMissionInstruction -> {
                    // Opens the instruction list only while instructions are switched on. The list
                    // is passed as a Gson JSON string.
                    if (item.checked) startFragment(InstructionsFragment().apply {
                        arguments =
                            bundleOf(
                                Pair(
                                    "INSTRUCTION_LIST",
                                    Gson().toJson(viewModel.instructions)
                                )
                            )
                    })
                }

                is CreateMissionType3 -> {
                    if (finish) return@setOnItemClickCallback
                    SelectTypeValueFragment().apply {
                        val attr = item.attr
                        arguments = bundleOf(
                            Pair("KEY_MISSION_TYPE_VALUE_PARENT_ID", attr.id),
                            Pair("KEY_MISSION_TYPE_VALUE_TITLE", attr.name),
                            Pair("KEY_MISSION_TYPE_VALUE_SINGLE", attr.limit_type == 1),
                            Pair("KEY_MISSION_TYPE_VALUE_LIST", attr.list)
                        )
                    }.show(childFragmentManager, "SelectTypeValueFragment")
                }
                is MissionDetailTypeValue -> {
                    if (finish) return@setOnItemClickCallback
                    showTypeValueEditor(item, position)
                }
                is CreateMissionGoods -> {
                    SelectCommonFragment().apply {
                        // The warehouse child opens the common picker with type 102 and a
                        // warehouse id of 0 when none is set. The unit child uses type 101 with
                        // the current unit id.
                        if (child.id == R.id.item_goods_categories_dept_name) {
                            arguments = bundleOf(
                                Pair("GOODS_ID", item.goods.id),
                                Pair("COMMON_ID", item.wareHouse?.warehouse_id ?: 0),
                                Pair("COMMON_TYPE", 102)
                            )
                        } else if (child.id == R.id.item_goods_categories_unit_name) {
                            arguments = bundleOf(
                                Pair("COMMON_ID", item.unitId),
                                Pair("COMMON_TYPE", 101),
                                Pair("GOODS_ID", item.goods.id)
                            )
                        } else return@setOnItemClickCallback
                    }
                        .show(childFragmentManager, "SelectCommonFragment")
                }
                is MissionDetailMachine -> {
                    if (finish) return@setOnItemClickCallback
                    SelectMachineFragment().apply {
                        arguments = bundleOf(
                            Pair("KEY_MISSION_MACHINE_LIST", item.getIds())
                        )
                    }.show(childFragmentManager, "SelectMachineFragment")
                }

                is CreateMissionUser -> {
                    if (finish) return@setOnItemClickCallback
                    if (child.id == R.id.item_worker_leader_edit) showWorkerSelection(
                        item,
                        true
                    ) else if (child.id == R.id.item_worker_edit)
                        showWorkerSelection(item, false)
                }

                is MissionDetailComment -> {
                    // The speak child plays the comment audio. Any other child is checked for a
                    // picture index.
                    if (child.id == R.id.item_comment_speak) viewModel.playAudio(item.comment.audio)
                    else {
                        val getPicturePosition =
                            item.getPicturePosition(child.id)
                        // A negative index means the clicked child is not a picture. An empty
                        // picture list also opens nothing.
                        if (getPicturePosition >= 0) {
                            val pictures = item.getPictures()
                            if (pictures.isNullOrEmpty()) return@setOnItemClickCallback
                            ImageViewActivity.launch(requireContext(), pictures, getPicturePosition)
                        }
                    }
                }
            }

        }
    }
}
