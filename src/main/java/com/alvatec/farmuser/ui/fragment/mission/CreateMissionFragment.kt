/*
 * Builds the screen for creating a farming mission or record: it reads launch arguments into
 * CreateMissionViewModel, shows the view model's item list through CreateMissionAdapter, and turns
 * results posted by pickers and dialogs into view model updates and adapter refreshes. Those
 * results arrive as values of per-class LiveData kept in LiveDataRegistry, which observeEvent
 * subscribes to and clears after handling. Most requests pass a FarmObserver of three lambdas;
 * here the first usually hides loading and returns false, the second shows a loading or progress
 * indicator, and the third consumes the result. Picture and audio uploads branch on the three
 * states of viewModel.isPoorNet, and onDestroyView stops the upload timer they may start.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.Manifest
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.b.b as TimePickerBuilder
import com.finalteam.rxgalleryfinal.RxGalleryFinal
import com.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import com.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable
import com.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.CreateMissionUser
import com.alvatec.farmuser.data.EventBatch
import com.alvatec.farmuser.data.EventCameraSuccess
import com.alvatec.farmuser.data.EventCreatePlan
import com.alvatec.farmuser.data.EventGoods
import com.alvatec.farmuser.data.EventListStaff
import com.alvatec.farmuser.data.EventMachines
import com.alvatec.farmuser.data.EventRecorder
import com.alvatec.farmuser.data.EventRepeat
import com.alvatec.farmuser.data.EventSubGreenHouse
import com.alvatec.farmuser.data.EventTypeAttribute
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.FarmingGoods
import com.alvatec.farmuser.data.Goods2
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.InstructionCheckEvent
import com.alvatec.farmuser.data.Observer as FarmObserver
import com.alvatec.farmuser.data.PlanDetail
import com.alvatec.farmuser.data.PlanHistory
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.UploadResult
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.openCamera
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.mission.CreateMissionViewModel
import com.alvatec.farmuser.databinding.FragmentCreateMissionBinding
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.CreateMissionAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The internal methods below have no caller inside this class, so they are entry points for other
 * code in the module.
 */
class CreateMissionFragment : NBIBaseFragment() {

    /**
     * Assigned in onCreateView, which runs before initView reads it.
     */
    var binding: FragmentCreateMissionBinding by autoCleared()
    /**
     * Koin's viewModel() delegate, so the instance is scoped to this fragment.
     */
    internal val viewModel: CreateMissionViewModel by viewModel()

    /**
     * Built when the fragment is constructed, so its callbacks are wired before initView attaches
     * it to the RecyclerView; text entered through textCallback goes straight to
     * viewModel.updateRemark.
     */
    internal val adapter = CreateMissionAdapter().apply {
        positionedTextCallback = GoodsVolumeListener(this)

        secondPositionedTextCallback = Type4ValueListener(this)

        textCallback = {
            viewModel.updateRemark(it)
        }

        // The click listener gets both the adapter and this fragment.
        setOnItemClickCallback(ItemClickListener(this, this@CreateMissionFragment))
    }

    /**
     * The InflateParams warning is suppressed because the layout is inflated with a null parent
     * and attachToRoot false.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(appContext),
            R.layout.fragment_create_mission,
            null,
            false
        )

        return binding.root
    }

    override fun initView() {
        // Falls back to 1 when the argument or the whole bundle is missing.
        viewModel.status = arguments?.getInt(
            "FRAGMENT_KEY_MISSION_FARMING_TYPE", 1) ?: 1
        val type = arguments?.getInt("FRAGMENT_KEY_MISSION_FARMING_ID", 0) ?: 0
        // An id of 0 means no farming type was given, so updateType is skipped; with a nonzero id
        // a missing name becomes an empty string.
        if (type != 0) {
            viewModel.updateType(type, arguments?.getString("FRAGMENT_KEY_MISSION_FARMING_NAME") ?: "")
        }

        binding.run {
            topBar.addLeftImageButton(R.drawable.back, R.id.top_bar_left).setOnClickListener {
                popBackStack()
            }
            // The submit button's text is set to the white text color, and a tap runs submit3.
            topBar.addRightTextButton(R.string.submit, R.id.top_bar_right).run {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white_text))
                setOnClickListener {
                    submit3()
                }
            }

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            viewModel.title.observe(this@CreateMissionFragment) {
                // Only the records title shown when viewModel.isAmerica is true gets a 14sp text
                // size, converted to pixels; every other title keeps the default size.
                if (it == R.string.records && viewModel.isAmerica) {
                    topBar.setTitle(it).setTextSize(QMUIDisplayHelper.sp2px(appContext, 14))
                } else {
                    topBar.setTitle(it)
                }
            }
            viewModel.list.observe(this@CreateMissionFragment) {
                adapter.setList(it)
            }
            // Builds the list after both observers are registered, so the list observer hands it
            // to the adapter.
            viewModel.updateList()
        }

        // Event subscriptions are made after the RecyclerView and adapter are set up, because
        // several handlers call adapter methods.
        initEvent()
    }

    /**
     * Loads plan history; an error is ignored without touching the loading indicator, and a result
     * sets the mission type and redraws the first row.
     */
    override fun loadData() {
        viewModel.getPlanHistory(FarmObserver({ false }, {}, {
            viewModel.updateType(it)
            adapter.doNotifyItemChanged(0)
        }))
    }

    private fun initEvent() {

        observeEvent(EventBatch::class.java) {
            adapter.selectBatch(it)
        }

        observeEvent(FarmingCate::class.java) {
            viewModel.updateType(it)
        }

        // setMissionTypeAttr returns an index; a negative one means no row to redraw, otherwise
        // the row one past it is redrawn, so a returned 2 refreshes adapter item 3.
        observeEvent(EventTypeAttribute::class.java) {
            viewModel.setMissionTypeAttr(it).apply {
                if (this >= 0) {
                    adapter.doNotifyItemChanged(this + 1)
                }
            }
        }

        observeEvent(EventSubGreenHouse::class.java) {
            viewModel.updatePlot(it.houses)
        }

        observeEvent(EventGoods::class.java) {
            viewModel.updateGoods(it.goods).apply {
                // Warehouses are only requested when updateGoods returns at least one item, which
                // loadWarehouse needs because it reads data[0].
                if (this.isNotEmpty()) {
                    loadWarehouse(this)
                }
            }
        }

        observeEvent(FarmingGoods::class.java) {
            adapter.selectWareHouse(it)
        }

        observeEvent(InPutGoodsUnit::class.java) {
            adapter.selectUnit(it)
        }

        observeEvent(EventMachines::class.java) {
            viewModel.updateMachine(it.machine)
        }

        observeEvent(InstructionCheckEvent::class.java) {
            adapter.refreshInstructionItem(it.position)
        }

        // uploadPicture returns at once if getPath yields null.
        observeEvent(EventCameraSuccess::class.java) {
            uploadPicture(viewModel.getPath(baseFragmentActivity))
        }

        // Stores the repeat flag and count, then redraws the repeat row.
        observeEvent(EventRepeat::class.java) {
            viewModel.updateRepeat(it.repeat, it.count)
            adapter.refreshRepeatItem()
        }

        observeEvent(Staff::class.java) {
            adapter.selectLeader(it)
        }

        observeEvent(EventListStaff::class.java) {
            adapter.selectWorkers(it.list)
        }

        observeEvent(EventRecorder::class.java) {
            uploadAudio(it.file, it.time)
        }

        // The three lambdas hide loading on error, show it on start and hide it on success before
        // plots are reapplied.
        observeEvent(EventCreatePlan::class.java) {
            viewModel.update(it,
                FarmObserver(
                    {
                        hideLoading()
                        false
                    },
                    {
                        showLoading()
                    },
                    {
                        hideLoading()
                        // the scanned plot gets its row and leader, as a picked plot does
                        viewModel.updatePlot(viewModel.missionPlot.houses.orEmpty())
                    }
                ))
        }
    }

    /**
     * 监听事件总线中对应类型的事件，处理后将其置空，避免重复处理
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> observeEvent(type: Class<T>, onEvent: (T) -> Unit) {
        // The LiveData stored under type must carry values of T, or the cast below throws a
        // ClassCastException.
        val eventObserver = Observer<Any?> { event ->
            if (event == null) {
                // Null values are skipped, including the null posted after each handled event, so
                // clearing never reaches onEvent.
                return@Observer
            }
            onEvent(event as T)
            val events = LiveDataRegistry.liveDataMap
            // postValue is asynchronous, so the null replaces the handled event on the main thread
            // a little later.
            if (events.containsKey(type)) {
                (events[type] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                // If no LiveData is stored under type at this point, a new one holding null is
                // stored.
                val data = MutableLiveData<Any?>()
                data.value = null
                events[type] = data
            }
        }
        // Publishers must use the same Class key as the subscriber, for example
        // FarmingCate::class.java, or the event never arrives here.
        val events = LiveDataRegistry.liveDataMap
        // Observing with the fragment as lifecycle owner removes the observer when the fragment is
        // destroyed; a value still held when observing starts is delivered at once, which the
        // clearing above limits to one handling.
        if (events.containsKey(type)) {
            (events[type] as MutableLiveData<Any?>?)?.observe(this, eventObserver)
        } else {
            // The LiveData is created and stored on first subscription, so a later post under the
            // same class reaches this observer.
            val data = MutableLiveData<Any?>()
            data.observe(this, eventObserver)
            events[type] = data
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the timer here keeps a pending onFinish from calling hideLoading and adapter
        // refreshes after the view is gone.
        viewModel.stopPlay()
        viewModel.stopUploadTimer()
    }

    /**
     * 从相机或相册获取图片
     */
    internal fun getImageFromCameraOrAlbum() {
        // Shows a two-item menu: take photo or pick from album.
        val builder = QMUIDialog.MenuDialogBuilder(appContext)
        builder.addItem(getString(R.string.take_photo)) { dialog, index ->
            dialog.dismiss()
            requestPermissionWithRes(
                R.string.error_camera_permission,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ).observe(this) {
                // The camera only opens when the permission result is true; false or null does
                // nothing.
                if (it == true) {
                    baseActivity.openCamera(viewModel.getPhotoSaveFile(), viewModel.getPhotoSaveUri(baseActivity))
                }
            }
        }

        builder.addItem(getString(R.string.album)) { dialog, index ->
            dialog.dismiss()
            // The builder receives 9 minus the pictures already held, so with 3 pictures the value
            // is 6.
            RxGalleryFinal.l(appContext)
                .e()
                .h()
                .g(9 - viewModel.getPictureSize())
                .d()
                .f(ImageLoaderType.GLIDE)
                .k(object: RxBusResultDisposable<ImageMultipleResultEvent>(){
                    override fun b(imageMultipleResultEvent: ImageMultipleResultEvent) {
                        imageMultipleResultEvent.result.forEach {
                            kd("返回${it.r()}")
                        }

                        // An empty result uploads nothing.
                        if (imageMultipleResultEvent.result.isNullOrEmpty()) {
                            return
                        }

                        // One result goes through the single-path upload; several are turned into
                        // File objects and uploaded together.
                        if (imageMultipleResultEvent.result.size == 1) {
                            uploadPicture(imageMultipleResultEvent.result[0].r())
                        } else {
                            val files = ArrayList<File>()
                            imageMultipleResultEvent.result.forEach {
                                files.add(File(it.r()))
                            }
                            uploadPictures(files.toTypedArray())
                        }
                    }
                })
                .i()
        }

        builder.create().show()
    }

    /**
     * 选择时间
     */
    internal fun checkDate(isStart: Boolean, position: Int) {
        // The picker opens on the stored start or end time, so the current time read into the
        // calendar is replaced at once.
        hideKeyboard()

        val selectedDate = Calendar.getInstance()//系统当前时间
        // The builder chain below receives this calendar, the AppUtils minimum and maximum dates,
        // theme colors, and a title chosen by isStart.
        val missionTime = viewModel.missionTime
        selectedDate.timeInMillis = if (isStart) {
            missionTime.startTime
        } else {
            missionTime.endTime
        }

        TimePickerBuilder(context) { date, v ->
            if (isStart) {
                // A start later than the current end is rejected with a toast and nothing changes;
                // equal times are accepted. With end at 10:00, choosing 11:00 as start is
                // rejected.
                if (date.time > viewModel.missionTime.endTime)  {
                    toast(R.string.error_start_time)
                    return@TimePickerBuilder
                }
                viewModel.missionTime.startTime = date.time
            } else {
                // An end earlier than the current start is rejected the same way.
                if (date.time < viewModel.missionTime.startTime) {
                    toast(R.string.error_end_time)
                    return@TimePickerBuilder
                }
                viewModel.missionTime.endTime = date.time
            }

            //更新对应item
            adapter.doNotifyItemChanged(position)
            // Instructions are reloaded after every accepted time change.
            viewModel.loadInstructions()

        }
            .o(booleanArrayOf(true, true, true, true, true, false))
            .h(
                getString(R.string.year), getString(R.string.month),
                getString(R.string.day), getString(R.string.time),
                getString(R.string.minute), null
            )
            .e(selectedDate)
            .j(AppUtils.getMinDate(), AppUtils.getMaxDate())
            .k(ContextCompat.getColor(appContext, R.color.green6))
            .d(ContextCompat.getColor(appContext, R.color.green6))
            .l(ContextCompat.getColor(appContext, R.color.green6))
            .c(ContextCompat.getColor(appContext, R.color.white))
            .m(ContextCompat.getColor(appContext, R.color.white))
            .g(ContextCompat.getColor(appContext, R.color.green3))
            .i(true)
            .b(true)
            .n(getString(if (isStart) R.string.choose_start_time else R.string.choose_end_time))
            .a().v()
    }

    /**
     * 是否开启录音权限
     */
    internal fun checkRecordPermission() {
        requestPermissionWithRes(
            R.string.error_record_permission,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        ).observe(this) {
            // RecorderFragment is only shown when the permission result is true.
            if (it == true) {
                RecorderFragment().show(childFragmentManager, "RecorderFragment")
            }
        }
    }

    /**
     * 设置周期
     */
    internal fun setRepeat(repeat: Boolean, position: Int) {
        val fragment = NBISetRepeatFragment()
        // The position argument is stored under the count key.
        fragment.arguments = bundleOf(
            "KEY_MISSION_REPEAT" to repeat,
            "KEY_MISSION_REPEAT_COUNT" to position
        )
        startFragment(fragment)
    }

    /**
     * 设置员工
     */
    internal fun setStaff(staff: CreateMissionUser, isLeader: Boolean) {
        // Leader mode passes the current leader id, which may be null, plus a flag; worker mode
        // passes the current worker ids. Either way the same selection dialog is shown as a child
        // fragment.
        val fragment = if (isLeader) {
            val leaderId = staff.leader?.user_id
            SelectStaffFragment().apply {
                arguments = bundleOf(
                    "KEY_MISSION_LEADER_ID" to leaderId,
                    "KEY_MISSION_UPDATE_LEADER" to true
                )
            }
        } else {
            val userIds = staff.getWorkerIds()
            SelectStaffFragment().apply {
                arguments = bundleOf("KEY_MISSION_WORKER_LIST" to userIds)
            }
        }
        fragment.show(childFragmentManager, "SelectStaffFragment")
    }

    private fun submit3() {
        viewModel.submit(
            context,
            FarmObserver({
                // On error only the indicator is hidden; returning false is what every error
                // lambda in this class does.
                hideLoading()
                false
            }, {
                showProgressRes(R.string.error_submit, false)
            }, {
                hideLoading()
                // The success message depends on viewModel.isRecord().
                toast(if (viewModel.isRecord()) {
                    R.string.create_success
                } else {
                    R.string.mission_success
                })
                // postUpdate runs before the screen is popped.
                viewModel.postUpdate()
                popBackStack()
            }))
    }

    /**
     * The plan is applied whether or not the type request succeeds: on error with null types, on
     * success with the fetched ones, and the whole list is redrawn afterwards.
     */
    private fun getFarmTypes(mission: PlanDetail) {
        viewModel.getTypes(FarmObserver({
            hideLoading()
            viewModel.update(mission, null, FarmObserver {
                adapter.notifyDataSetChanged()
            })
            false
        }, {}, {
            hideLoading()
            viewModel.update(mission, it, FarmObserver {
                adapter.notifyDataSetChanged()
            })
        }))

    }

    internal fun loadPlanDetail(entity: PlanHistory) {
        val plan_id = entity.plan_id
        // The loading shown at start stays up through the type request in getFarmTypes, which
        // hides it.
        viewModel.getOrdinaryPlanDetail(
            plan_id,
            FarmObserver(
                {
                    hideLoading()
                    false
                },
                {
                    hideKeyboard()
                    showLoading()
                },
                {
                    // The detail is asserted non-null, so a null result throws here.
                    getFarmTypes(it!!)
                }
            )
        )
    }

    /**
     * 加载设备
     */
    internal fun loadMachines() {
        // This single-lambda FarmObserver form only handles the result.
        viewModel.getAllMachine(FarmObserver {
            viewModel.updateMachineList(it)
        })
    }

    /**
     * Joins the goods ids with commas, so ids 3, 7 and 9 become "3,7,9"; an empty list throws on
     * data[0], which the caller prevents.
     */
    private fun loadWarehouse(data: List<Goods2>) {
        data.apply {
            val sb = StringBuilder()
            sb.append(data[0].id)
            val size = data.size
            for (i in 1 until size) {
                val id = data[i].id
                sb.append(',')
                sb.append(id)
            }
            viewModel.getWareHouseList(
                sb.toString(),
                FarmObserver({ false }, {}, {
                    // The warehouse list may be null here, and it is passed on as is.
                    adapter.autoFillWareHouses(it?.list)
                })
            )
        }
    }

    private fun uploadAudio(file: File, time: Long) {
        // isPoorNet has three states: false uploads normally, true stores the local file with an
        // empty first field, and null races the upload against a countdown.
        if (viewModel.isPoorNet.value == false) {
            viewModel.uploadAudio(file, FarmObserver({
                hideLoading()
                false
            }, {
                showLoading()
            }, {
                hideLoading()
                viewModel.updateAudio(it, time, FarmObserver {
                    // The audio entry is assumed to be the adapter's last row, which is redrawn.
                    adapter.doNotifyItemChanged(adapter.itemCount - 1)
                })
            }))
        } else if (viewModel.isPoorNet.value == true) {
            // 网络较差时直接使用本地文件
            viewModel.updateAudio(UploadResult("", file.absolutePath), time, FarmObserver {
                adapter.doNotifyItemChanged(adapter.itemCount - 1)
            })
        } else {
            // 上传超时后按网络较差处理
            viewModel.startUploadTimer(object : CountDownTimer(5 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                // After 5 seconds without a successful upload the network is marked poor, so later
                // uploads skip straight to the local path, and the local file is stored.
                override fun onFinish() {
                    viewModel.isPoorNet.value = true
                    hideLoading()
                    viewModel.updateAudio(UploadResult("", file.absolutePath), time, FarmObserver {
                        adapter.doNotifyItemChanged(adapter.itemCount - 1)
                    })
                }

            })
            // An upload error only hides loading and leaves the timer running, so onFinish still
            // stores the local file when the countdown ends.
            viewModel.uploadAudio(file, FarmObserver({
                hideLoading()
                false
            }, {
                showLoading()
            }, uploaded@{
                // If the timer already fired, the local file was stored, so this late result is
                // dropped to avoid adding the audio twice.
                if (viewModel.isPoorNet.value == true) {
                    return@uploaded
                }
                viewModel.stopUploadTimer()
                // Marking the network good makes later uploads take the plain upload branch
                // without a timer.
                viewModel.isPoorNet.value = false
                hideLoading()
                viewModel.updateAudio(it, time, FarmObserver {
                    adapter.doNotifyItemChanged(adapter.itemCount - 1)
                })
            }))
        }
    }

    /**
     * Same three-way branch as uploadAudio, for one picture path, with a non-cancelable uploading
     * indicator.
     */
    private fun uploadPicture(path: String?) {
        if (path == null) {
            return
        }
        if (viewModel.isPoorNet.value == false) {
            viewModel.uploadPicture(path, FarmObserver({
                hideLoading()
                false
            }, {
                showProgressRes(R.string.uploading, false)
            }, {
                hideLoading()
                viewModel.updatePicture(it, FarmObserver {
                    adapter.doNotifyItemChanged(adapter.itemCount - 1)
                })
            }))
        } else if (viewModel.isPoorNet.value == true) {
            // 网络较差时直接使用本地文件
            viewModel.updatePicture(UploadResult("", path), FarmObserver {
                adapter.doNotifyItemChanged(adapter.itemCount - 1)
            })
        } else {
            // 上传超时后按网络较差处理
            viewModel.startUploadTimer(object : CountDownTimer(5 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                // After 5 seconds the network is marked poor and the local path is stored in place
                // of the upload.
                override fun onFinish() {
                    viewModel.isPoorNet.value = true
                    hideLoading()
                    viewModel.updatePicture(UploadResult("", path), FarmObserver {
                        adapter.doNotifyItemChanged(adapter.itemCount - 1)
                    })
                }

            })
            viewModel.uploadPicture(path, FarmObserver({
                hideLoading()
                false
            }, {
                showProgressRes(R.string.uploading, false)
            }, uploaded@{
                // A result arriving after the timer fired is dropped, as the local path is already
                // stored.
                if (viewModel.isPoorNet.value == true) {
                    return@uploaded
                }
                // The timer is stopped first so onFinish cannot also store the picture.
                viewModel.stopUploadTimer()
                viewModel.isPoorNet.value = false
                hideLoading()
                viewModel.updatePicture(it, FarmObserver {
                    adapter.doNotifyItemChanged(adapter.itemCount - 1)
                })
            }))

        }
    }

    /**
     * Same three-way branch for several files, but the countdown is 8 seconds and the fallback
     * maps each file to an UploadResult with its absolute path.
     */
    private fun uploadPictures(files: Array<File>) {
        if (viewModel.isPoorNet.value == false) {
            viewModel.uploadPicture(files, FarmObserver({
                hideLoading()
                false
            }, {
                showProgressRes(R.string.uploading, false)
            }, {
                hideLoading()
                viewModel.updatePicture(it, FarmObserver {
                    adapter.doNotifyItemChanged(adapter.itemCount - 1)
                })
            }))
        } else if (viewModel.isPoorNet.value == true) {
            // 网络较差时直接使用本地文件
            viewModel.updatePicture(files.map {
                UploadResult("", it.absolutePath)
            }, FarmObserver {
                adapter.doNotifyItemChanged(adapter.itemCount - 1)
            })
        } else {
            // 上传超时后按网络较差处理
            viewModel.startUploadTimer(object : CountDownTimer(8 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                // Every file falls back to its local path together; no partial upload result is
                // kept.
                override fun onFinish() {
                    viewModel.isPoorNet.value = true
                    hideLoading()
                    viewModel.updatePicture(files.map {
                        UploadResult("", it.absolutePath)
                    }, FarmObserver {
                        adapter.doNotifyItemChanged(adapter.itemCount - 1)
                    })
                }

            })
            viewModel.uploadPicture(files, FarmObserver({
                hideLoading()
                false
            }, {
                showProgressRes(R.string.uploading, false)
            }, uploaded@{
                // Dropped when the timer already stored the local files.
                if (viewModel.isPoorNet.value == true) {
                    return@uploaded
                }
                // Stopping the timer and marking the network good keeps later uploads off the
                // timed path.
                viewModel.stopUploadTimer()
                viewModel.isPoorNet.value = false
                hideLoading()
                viewModel.updatePicture(it, FarmObserver {
                    adapter.doNotifyItemChanged(adapter.itemCount - 1)
                })
            }))
        }
    }

}
