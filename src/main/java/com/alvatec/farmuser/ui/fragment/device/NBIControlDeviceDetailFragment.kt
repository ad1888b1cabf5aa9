/*
 * Shows one control device's nodes and its control log on two bottom tabs, and lets the user act
 * on nodes and on the device. A Device posted to LiveDataRegistry starts the chain: the observer
 * in initView stores it in the view model and calls requestNodes. On success, requestNodes lists
 * the nodes and fetches a socket token, which is passed to viewModel.linkWebSocket; node states
 * then arrive through viewModel.status. Row taps go through handleNodeAction or showSwitchDialog,
 * which check the node's status and Cache.hasAuth before a confirm dialog posts the action.
 * Renaming or deleting the device posts a refresh event to the registry for the list screen named
 * in viewModel.from.
 */
package com.alvatec.farmuser.ui.fragment.device

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIDeviceFacilityBean
import com.alvatec.farmuser.device.DeviceUnbindView
import com.alvatec.farmuser.device.DeviceView
import com.alvatec.farmuser.device.DevicePresenter
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.DeviceNode
import com.alvatec.farmuser.data.EventRefreshListControlDevice
import com.alvatec.farmuser.data.EventRefreshListDevice
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.device.ControlDeviceViewModel
import com.alvatec.farmuser.event.DualTextEvent
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.TextEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.DeviceNodeAdapter
import com.alvatec.farmuser.ui.adapter.IrrigationLogAdapter
import com.alvatec.farmuser.ui.adapter.DeviceFacilityAdapter
import com.alvatec.farmuser.ui.adapter.ExpandableTitleAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITabSegment

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the DeviceView attached to its DevicePresenter and as a DeviceUnbindView, whose
 * onDeviceUnbound callback simply leaves the screen.
 */
class NBIControlDeviceDetailFragment : NBIBaseFragment(), DeviceView, DeviceUnbindView {

    /**
     * Created and attached in initView, and its pending requests are cancelled in onDestroy; the
     * socket link itself goes through viewModel.linkWebSocket, not through this presenter.
     */
    private var webSocketManager: DevicePresenter? = null
    /**
     * Koin-provided view model holding the current device, the source screen name and the LiveData
     * streams subscribed to in observeViewModel.
     */
    private val viewModel: ControlDeviceViewModel by viewModel()
    @BindView(R.id.bottom_tab)
    lateinit var mBottomTab: QMUITabSegment

    @BindView(R.id.top_bar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.content_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.record_recycler_view)
    lateinit var mRecordRecyclerView: RecyclerView

    @BindView(R.id.record_refresh_view)
    lateinit var mRecordRefreshView: SwipeRefreshLayout

    /**
     * Row clicks map to node action codes: sensor_control_manual sends 5, sensor_alarm_status_alarming sends 4 and sensor_control_alarm sends
     * 3. Name and switch taps open dialogs instead. Positions with no item are ignored.
     */
    private val nodeAdapter: DeviceNodeAdapter = DeviceNodeAdapter().apply {
        setOnItemClickCallback { view, position ->
            val item = getItem(position) ?: return@setOnItemClickCallback
            when (view.id) {
                R.id.sensor_control_manual -> handleNodeAction(item, position, 5)
                R.id.sensor_alarm_status_alarming -> handleNodeAction(item, position, 4)
                R.id.sensor_edit -> showNodeRenameDialog(item, position)
                R.id.device_node_switch -> showSwitchDialog(item, position)
                R.id.sensor_control_alarm -> handleNodeAction(item, position, 3)
            }
        }
    }
    /**
     * Non-null once initView has run, which the !! uses in buildAuthDialog and onEvent depend on.
     */
    private var facilityAdapter: DeviceFacilityAdapter? = null
    private var recordAdapter: IrrigationLogAdapter? = null
    /**
     * Built lazily by buildMenuDialog and then reused; onViewReady sets it back to null so the
     * next top-bar tap rebuilds it against the current Cache.hasAuth results.
     */
    private var menuDialog: QMUIDialog? = null
    /**
     * Built once by buildAuthDialog and reused for every later permission refusal.
     */
    private var authDialog: QMUIDialog? = null
    /**
     * Paged log list: requestLog loads the first page with setList, and this load-more callback
     * appends later pages.
     */
    private val logAdapter: ExpandableTitleAdapter = ExpandableTitleAdapter().apply {
        // 加载更多
        setOnLoadMoreCallback {
            // Unlike requestLog, this call is not preceded by viewModel.setRefresh, so the page it
            // returns depends on the paging state inside the view model.
            viewModel.getDeviceCtrlLogs(Observer(
                fail = {
                    setLoadFailed()
                    false
                },
                loading = {
                },
                success = {
                    if (it.isNullOrEmpty()) {
                        // A null or empty page ends paging, so load-more stops firing; a failure
                        // calls setLoadFailed instead.
                        setLoadCompleted()
                    } else {
                        addDataList(it)
                    }
                }
            ))
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with a null root, so layout params from the XML root are not applied against a
        // parent; the lint warning is suppressed for this.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_control_device_list, null)
        // Must run before onViewReady and initView, both of which read the @BindView fields.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    /**
     * Can run more than once, so the right-side buttons are cleared first; without that, a second
     * kill-off button would be added each time.
     */
    override fun onViewReady() {
        menuDialog = null
        mTopBar.removeAllRightViews()
        mTopBar.addRightImageButton(R.drawable.anim_kill_off, R.id.kill_off).setOnClickListener {
            buildMenuDialog()
            menuDialog?.show()
        }
        // Posts a full redraw of the node list so rows rebind with the adapter's current state.
        nodeAdapter.postNotifyDataSetChanged()

    }

    /**
     * Order matters: the registry observer may call requestNodes as soon as it is attached, and
     * observeViewModel must be in place before any socket or status updates are consumed.
     */
    override fun initView() {
        // Consumes a Device handed over through LiveDataRegistry, then posts null back so that
        // observing the bus again later does not replay the same device; the null check skips that
        // cleared value.
        val deviceObserver = androidx.lifecycle.Observer<Any?> { device ->
            if (device == null) return@Observer
            // A value on this key that is not a Device throws ClassCastException here.
            viewModel.device.value = device as Device
            requestNodes()
            // 收到后清空，避免重复接收
            if (LiveDataRegistry.liveDataMap.containsKey(Device::class.java)) {
                (LiveDataRegistry.liveDataMap[Device::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[Device::class.java] = data
            }
        }
        // An existing LiveData is reused, so a Device posted before this screen opened is still
        // delivered when observing starts; otherwise a new one is registered so a later poster
        // finds it.
        if (LiveDataRegistry.liveDataMap.containsKey(Device::class.java)) {
            (LiveDataRegistry.liveDataMap[Device::class.java] as LiveData<Any?>?)?.observe(this, deviceObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, deviceObserver)
            LiveDataRegistry.liveDataMap[Device::class.java] = data
        }

        // Defaults to an empty string when the argument is missing; only the two list names
        // checked in editDeviceName and unbindDevice lead to a refresh event.
        viewModel.from = arguments?.getString("FRAGMENT_FROM","")?:""

        mTopBar.addLeftImageButton(R.drawable.ic_arrow_back_black_24dp, R.id.topbar_left_image).setOnClickListener { popBackStack() }

        webSocketManager = DevicePresenter(requireContext())
        webSocketManager?.attachView(this)

        val layout = LinearLayoutManager(requireContext())
        layout.canScrollVertically()
        mRecyclerView.layoutManager = layout
        facilityAdapter = DeviceFacilityAdapter()
        // The node tab shows nodeAdapter.
        mRecyclerView.adapter = nodeAdapter

        val layout2 = LinearLayoutManager(requireContext())
        layout2.canScrollVertically()
        mRecordRecyclerView.layoutManager = layout2
        recordAdapter = IrrigationLogAdapter()
        recordAdapter?.i0(true)
        // The record tab shows logAdapter.
        mRecordRecyclerView.adapter = logAdapter

        // Pull-to-refresh reloads the log from its first page.
        mRecordRefreshView.setOnRefreshListener { requestLog() }
        // 切换TAB
        setupTabs()
        // 监听ViewModel
        observeViewModel()
    }

    override fun loadData() {

    }

    /**
     * Builds two tabs, index 0 for the node list and index 1 for the log. firstSelect is captured
     * by the listener, so the log loads only on the first visit to tab 1; after that, only
     * pull-to-refresh or load-more fetch it. For example: tab 1 loads, tab 0, then tab 1 again
     * makes no request.
     */
    private fun setupTabs() {
        var tab = mBottomTab.tabBuilder()
        var normalDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.tab_icon_1)
        var selectDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.tab_icon_1_sel)
        tab.setColor(ContextCompat.getColor(requireContext(), R.color.app_color_description), ContextCompat.getColor(requireContext(),R.color.app_color_green))
        tab.setIconTextGap(0)
        tab.setNormalDrawable(normalDrawable)
        tab.setSelectedDrawable(selectDrawable)
        tab.setText(getString(R.string.tab_txt_location))
        var firstSelect = true
        var tabItem = tab.build(requireContext())
        mBottomTab.addTab(tabItem)
        tab = mBottomTab.tabBuilder()
        normalDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.tab_icon_2)
        selectDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.tab_icon_2_sel)
        tab.setColor(ContextCompat.getColor(requireContext(), R.color.app_color_description), ContextCompat.getColor(requireContext(),R.color.app_color_green))
        tab.setIconTextGap(0)
        tab.setNormalDrawable(normalDrawable)
        tab.setSelectedDrawable(selectDrawable)
        tab.setText(getString(R.string.tab_txt_record))
        tabItem = tab.build(requireContext())
        mBottomTab.addTab(tabItem)
        mBottomTab.addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener {
            override fun onDoubleTap(index: Int) {

            }

            override fun onTabSelected(index: Int) {
                when (index) {
                    0 -> {
                        mRecyclerView.visibility = View.VISIBLE
                        mRecordRefreshView.visibility = View.GONE
                    }
                    1 -> {
                        if (firstSelect) {
                            requestLog()
                            firstSelect = false
                        }
                        mRecyclerView.visibility = View.GONE
                        mRecordRefreshView.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabReselected(index: Int) {
            }

            override fun onTabUnselected(index: Int) {
            }
        })
        // Applies the added tabs before selectTab(0) shows the node list; this selection does not
        // load the log.
        mBottomTab.notifyDataChanged()
        mBottomTab.selectTab(0)
    }

    /**
     * First step of the chain nodes, then token, then socket: the token is requested only after
     * the node list has been set, so socket status updates find rows to update.
     */
    private fun requestNodes() {
        viewModel.getDeviceNodes(Observer(
            fail = {
                hideLoading()
                false
            },
            loading = {
                showLoading()
            },
            success = {
                hideLoading()
                nodeAdapter.setList(it)
                requestSocketToken()
            }
        ))
    }

    /**
     * setRefresh runs before the request so that this load replaces the list from the first page,
     * not after the pages already loaded.
     */
    private fun requestLog() {
        viewModel.setRefresh()
        viewModel.getDeviceCtrlLogs(Observer(
            fail = {
                mRecordRefreshView.isRefreshing = false
                false
            },
            loading = {
                mRecordRefreshView.isRefreshing = true
            },
            success = {
                mRecordRefreshView.isRefreshing = false
                logAdapter.setList(it)
            }
        ))

    }

    /**
     * Marks the row as loading while the request runs. On success it stores the action code as the
     * node's status, so a repeat of the same action is caught by the same-status check in
     * handleNodeAction.
     */
    private fun sendNodeAction(item: DeviceNode, position: Int, action: Int) {
        viewModel.postNodeAction(item.node_id, action, Observer(
            fail = {
                item.loading = false
                nodeAdapter.doNotifyItemChanged(position)
                false
            },
            loading = {
                item.loading = true
                nodeAdapter.doNotifyItemChanged(position)
            },
            success = {
                item.loading = false
                item.status = action
                nodeAdapter.doNotifyItemChanged(position)
            }
        ))
    }

    /**
     * Only success is handled; a null response passes a null token to linkWebSocket. Also called
     * from showUnbindConfirm to reconnect.
     */
    private fun requestSocketToken() {
        viewModel.getDeviceToken(Observer(
            success = { response ->
                kd("返回来的token:${response?.token}")
                viewModel.linkWebSocket(response?.token)
            }
        ))
    }

    /**
     * The refresh item is always present, while edit and delete appear only with their
     * permissions. For example, a user with edit but not delete rights sees two items. Once built,
     * the dialog is not rebuilt until onViewReady clears it.
     */
    private fun buildMenuDialog() {
        if (menuDialog == null) {
            val builder = QMUIDialog.MenuDialogBuilder(requireContext())
            val unbind =
                QMUIDialogMenuItemView.TextItemView(requireContext(), getString(R.string.label_confirm_delete))
            unbind.setTextColor(ContextCompat.getColor(requireContext(), R.color.qmui_config_color_red))
            builder.addItem(getString(R.string.label_update_node)) { dialog, _ ->
                dialog?.dismiss()
                refreshNodeList()
            }
            // Requires the edit-device permission.
            val show = Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_DEVICE)
            if (show) {
                builder.addItem(getString(R.string.edit_device)) { dialog, _ ->
                    dialog?.dismiss()
                    showRenameDialog()
                }
            }
            // Requires the delete-device permission; the item text is drawn in red.
            val show2 = Cache.hasAuth(Auth.AUTH_REPOSITORY_DELETE_DEVICE)
            if (show2)
                builder.addItem(unbind) { dialog, _ ->
                    dialog?.dismiss()
                    showDeleteConfirm()
                }
            menuDialog = builder.create()
        }
    }

    /**
     * builder.show() both creates and displays the dialog on the first call. It cannot be
     * cancelled from outside; OK dismisses it and redraws the facility list.
     */
    private fun buildAuthDialog() {
        if (authDialog == null) {
            val builder = QMUIDialog.MessageDialogBuilder(requireContext())
            builder.setTitle(R.string.label_dialog_tips)
            builder.setMessage(R.string.msg_waring_auth)
            builder.setCancelable(false)
            builder.addAction(R.string.label_dialog_ok) { dialog, _ ->
                dialog.dismiss()
                facilityAdapter!!.notifyDataSetChanged()
            }
            authDialog = builder.show()
        }
    }

    /**
     * Checks run in order: same status, then four blocked pairs, then permission. Examples: a node
     * with status 3 given action 3 gets the keep-open toast; status 6 with action 3, status 7 with
     * action 5, status 3 with action 5 and status 5 with action 3 each show their own toast and
     * send nothing. Action 4 has no blocked pair.
     */
    private fun handleNodeAction(item: DeviceNode, position: Int, action: Int) {
        // 设为相同状态，提示保持当前状态
        if (action == item.status) {
            var tip = 0
            when (action) {
                3 -> {
                    tip = R.string.toast_keep_open
                }
                4 -> {
                    tip = R.string.toast_keep_close
                }
                5 -> {
                    tip = R.string.toast_keep_step
                }
                else -> {
                    // A repeated status with any action other than 3, 4 or 5 returns without a
                    // toast.
                    return
                }
            }
            toast(tip)
            return
        }
        if (action == 3 && item.status == 6) {
            toast(R.string.tips_device_open_disabled)
            return
        }
        if (action == 5 && item.status == 7) {
            toast(R.string.tips_device_manual_disabled)
            return
        }
        if (action == 5 && item.status == 3) {
            toast(R.string.tips_can_not_stop_while_device_work)
            return
        }
        if (action == 3 && item.status == 5) {
            toast(R.string.tips_can_not_open_while_device_step)
            return
        }
        if (Cache.hasAuth(Auth.AUTH_IRRIGATE_CONTROL)) {
            // Defaults to the power-off text, which action 4 also uses.
            var tipId = R.string.tips_poweroff_facility
            when (action) {
                3 -> tipId = R.string.tips_poweron_facility
                4 -> tipId = R.string.tips_poweroff_facility
                5 -> tipId = R.string.tips_step_facility
            }
            // The request is sent only after the user confirms; cancelling leaves the node
            // unchanged.
            QMUIDialog.MessageDialogBuilder(context)
                .setTitle(R.string.label_dialog_tips)
                .setMessage(tipId)
                .setCancelable(false)
                .addAction(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
                .addAction(R.string.label_dialog_ok) { dialog, _ ->
                    dialog.dismiss()
                    sendNodeAction(item, position, action)
                }
                .show()
        } else {
            // Without control rights, the shared auth dialog is shown instead.
            buildAuthDialog()
            authDialog?.show()
        }
    }

    private fun observeViewModel() {
        viewModel.device.observe(this) { device ->
            mTopBar.setTitle(if (device == null) getString(R.string.label_all_device) else device.name)
        }
        // Edit mode on the node rows follows the socket state; when it opens, the server is asked
        // to report node states.
        viewModel.openWebSocket.observe(this) {
            nodeAdapter.setEditMode(it)
            if (it == true) {
                reportNodeStatus()
            }
        }
        // Pushes each status update into the node rows.
        viewModel.status.observe(this) {
            nodeAdapter.updateStatus(it)
        }
        // Second step of the node refresh: refreshNodeList runs regetNodeListStep1 and then
        // viewModel.delayUpdate, and this observer runs regetNodeListStep2 whenever updateNode
        // emits, replacing the list and asking for states again.
        viewModel.updateNode.observe(this) {
            viewModel.regetNodeListStep2(Observer(
                fail = {
                    hideLoading()
                    false
                },
                loading = {
                    showLoading()
                },
                success = {
                    hideLoading()
                    nodeAdapter.setList(it)
                    reportNodeStatus()
                }
            ))

        }
        viewModel.killOffName.observe(this) {
            // Null or empty names are ignored.
            if (it.isNullOrEmpty()) return@observe
            // clear(1000) runs before the confirm dialog; onDestroyView calls clear with 1001.
            viewModel.clear(1000)
            showUnbindConfirm(it)
        }
    }

    /**
     * Pre-fills the current node name with the cursor at the end, or at 0 for a null name. OK
     * closes the dialog only when the new text is non-empty and differs from the current name;
     * otherwise a toast is shown and the dialog stays open.
     */
    private fun showNodeRenameDialog(item: DeviceNode, position: Int) {
        QMUIDialog.EditTextDialogBuilder(context)
            .setTitle(R.string.label_device_tip)
            .setCancelable(false)
            .addAction(0, R.string.label_cancel, 0) { dialog, index ->
                com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input))
                dialog.dismiss()
            }
            .addAction(0, R.string.label_dialog_ok, 0) { dialog, index ->
                val input = dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input)
                var text = input?.text.toString()
                // Only an empty string is refused here; a name of spaces passes this check.
                if (StringUtils.isEmpty(text)) {
                    toast(R.string.toast_empty_node_name)
                } else if (item.node_name != text) {
                    com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(input)
                    dialog.dismiss()
                    editNodeName(item, text, position)
                } else {
                    toast(R.string.toast_node_name_the_same)
                }
            }
            .setPlaceholder(R.string.label_please_input_new_node_name)
            .create()
            .apply {
                val et = findViewById<EditText>(R.id.qmui_dialog_edit_input)
                et?.setText(item.node_name)
                et?.setSelection(item.node_name?.length ?: 0)
                this.show()
            }
    }

    /**
     * Needs a selected device and captures it when the dialog opens. Like the node dialog, it
     * stays open on empty or unchanged input.
     */
    private fun showRenameDialog() {
        var device = viewModel.device.value
        if (device == null) {
            toast(R.string.toast_please_select_min_one_work)
            return
        }
        QMUIDialog.EditTextDialogBuilder(requireContext())
            .setTitle(requireContext().getString(R.string.label_device_tip))
            .setCancelable(false)
            .addAction(0, R.string.label_cancel, 0) { dialog, index ->
                com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input))
                dialog.dismiss()
            }
            .addAction(0, R.string.label_dialog_ok, 0) { dialog, index ->
                val input = dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input)
                var text = input?.text.toString()
                if (text.isEmpty()) {
                    toast(R.string.toast_please_enter_device_name)
                } else if (device?.name != text) {
                    com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(input)
                    dialog.dismiss()
                    editDeviceName(text)
                } else {
                    toast(R.string.toast_new_name_is_exists)
                }
            }
            .setPlaceholder(requireContext().getString(R.string.label_please_input_new_device_name))
            .create()
            .apply {
                val et = findViewById<EditText>(R.id.qmui_dialog_edit_input)
                et?.setText(device?.name)
                et?.setSelection(device?.name?.length ?: 0)
                this.show()
            }

    }

    /**
     * On success, the name is changed on the current Device and the same object is set back into
     * viewModel.device, so the title observer runs again. The source list is then notified through
     * the registry.
     */
    private fun editDeviceName(newName: String) {
        viewModel.editDevice(newName, Observer(
            fail = {
                hideLoading()
                false
            },
            loading = {
                showLoading()
            },
            success = {
                hideLoading()
                toast(R.string.toast_alter_device_name_success)
                var dev = viewModel.device.value
                if (dev != null) {
                    dev.name = newName
                    viewModel.device.value = dev
                }

                // 通知来源列表刷新
                val from = viewModel.from
                if (from == "FRAGMENT_LIST_CONTROL_DEVICE") {
                    val event = EventRefreshListControlDevice()
                    // An existing LiveData gets the event posted; otherwise a new one holding it
                    // is registered, so a list that subscribes later still receives it.
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListControlDevice::class.java)) {
                        (LiveDataRegistry.liveDataMap[EventRefreshListControlDevice::class.java] as MutableLiveData<Any?>?)?.postValue(event)
                    } else {
                        val data = MutableLiveData<Any?>()
                        data.value = event
                        LiveDataRegistry.liveDataMap[EventRefreshListControlDevice::class.java] = data
                    }
                } else if (from == "FRAGMENT_LIST_DEVICE") {
                    val event = EventRefreshListDevice()
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListDevice::class.java)) {
                        (LiveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] as MutableLiveData<Any?>?)?.postValue(event)
                    } else {
                        val data = MutableLiveData<Any?>()
                        data.value = event
                        LiveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] = data
                    }
                }
            }
        ))
    }

    /**
     * The node's name is changed in place and only its row is redrawn, only after the server
     * accepts it.
     */
    private fun editNodeName(item: DeviceNode, newName: String, position: Int) {
        viewModel.updateNode(item.node_id, newName, Observer(
            fail = {
                hideLoading()
                false
            },
            loading = {
                showLoading()
            },
            success = {
                hideLoading()
                item.node_name = newName
                nodeAdapter.doNotifyItemChanged(position)
            }
        ))
    }

    override fun onDeviceUnbound(physicalSn: String) {
        popBackStack()
    }

    /**
     * On DualTextEvent, first is matched against facility ids and second becomes the new name.
     * Only the first match is renamed; an empty facility list does nothing. TextEvent is ignored.
     */
    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        when (event) {
            is TextEvent -> {

            }
            is DualTextEvent -> {
                facilityAdapter!!.let {
                    if (ObjectUtils.isEmpty(it.Z())) return@let
                    val count = it.Z().size
                    for (i in 0 until count) {
                        if ((it.Z()[i] as NBIDeviceFacilityBean).id == event.first) {
                            (it.Z()[i] as NBIDeviceFacilityBean).name = event.second
                            break
                        }
                    }
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * On success, notifies the source list the same way editDeviceName does, then leaves the
     * screen; a failure only hides the loading indicator.
     */
    private fun unbindDevice() {
        viewModel.deleteDevice(
            Observer(
                fail = {
                    hideLoading()
                    false
                },
                loading = {
                    showLoading()
                },
                success = {
                    hideLoading()
                    // 通知来源列表刷新
                    val from = viewModel.from
                    if (from == "FRAGMENT_LIST_CONTROL_DEVICE") {
                        val event = EventRefreshListControlDevice()
                        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListControlDevice::class.java)) {
                            (LiveDataRegistry.liveDataMap[EventRefreshListControlDevice::class.java] as MutableLiveData<Any?>?)?.postValue(event)
                        } else {
                            val data = MutableLiveData<Any?>()
                            data.value = event
                            LiveDataRegistry.liveDataMap[EventRefreshListControlDevice::class.java] = data
                        }
                    } else if (from == "FRAGMENT_LIST_DEVICE") {
                        val event = EventRefreshListDevice()
                        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListDevice::class.java)) {
                            (LiveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] as MutableLiveData<Any?>?)?.postValue(event)
                        } else {
                            val data = MutableLiveData<Any?>()
                            data.value = event
                            LiveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] = data
                        }
                    }
                    popBackStack()
                }
            )
        )
    }

    /**
     * The device is deleted only after this second confirmation.
     */
    private fun showDeleteConfirm() {
        QMUIDialog.MessageDialogBuilder(context)
            .setMessage(R.string.label_if_delete_device)
            .addAction(0, R.string.label_cancel, 0) { dialog, index -> dialog.dismiss() }
            .addAction(0, R.string.label_confirm_delete, 0) { dialog, index ->
                dialog.dismiss()
                unbindDevice()
            }
            .create()
            .show()
    }

    /**
     * The message is formatted with the given name; confirming fetches a new token and relinks the
     * socket.
     */
    private fun showUnbindConfirm(name: String) {
        QMUIDialog.MessageDialogBuilder(context)
            .setMessage(getString(R.string.label_tips_device_kill_off,name))
            .addAction(0, R.string.label_cancel, 0){dialog, index -> dialog.dismiss() }
            .addAction(0, R.string.label_confirm, 0){dialog, index ->
                dialog.dismiss()
                requestSocketToken()
            }
            .create()
            .show()
    }

    /**
     * Toggles between codes 1 and 2: status 1 sends 2, and any other status sends 1. For example,
     * status 0 also sends 1. The row shows loading while the request runs.
     */
    private fun switchDevice(item: DeviceNode, position: Int) {
        val action =
            if (item.status == 1) 2 else 1
        viewModel.postNodeAction(
            item.node_id,
            action,
            Observer(
                fail = {
                    item.loading = false
                    nodeAdapter.doNotifyItemChanged(position)
                    false
                },
                loading = {
                    item.loading = true
                    nodeAdapter.doNotifyItemChanged(position)
                },
                success = {
                    item.loading = false
                    item.status = action
                    nodeAdapter.doNotifyItemChanged(position)
                }
            )
        )
    }

    /**
     * First step of the node refresh; the list itself is replaced later by the updateNode
     * observer.
     */
    private fun refreshNodeList() {
        viewModel.regetNodeListStep1(Observer(
            fail = {
                hideLoading()
                false
            },
            loading = {
                showLoading()
            },
            success = {
                hideLoading()
                kd("向websocket请求")
                viewModel.delayUpdate()
            }
        ))

    }

    // 点击开关后，显示提示框
    private fun showSwitchDialog(item: DeviceNode, position: Int) {
        // Rebinds the row from item.status before anything is sent, so the switch shows the stored
        // state while the dialog is open.
        nodeAdapter.doNotifyItemChanged(position)
        if (Cache.hasAuth(Auth.AUTH_IRRIGATE_CONTROL)) {
            // The prompt is for switching off when status is 1, and for switching on otherwise,
            // matching the code switchDevice will send.
            val tipId =
                if (item.status == 1) R.string.tips_switch_off_node else R.string.tips_switch_on_node
            QMUIDialog.MessageDialogBuilder(context)
                .setTitle(R.string.label_dialog_tips)
                .setMessage(tipId)
                .setCancelable(false)
                .addAction(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
                .addAction(R.string.label_dialog_ok) { dialog, _ ->
                    dialog.dismiss()
                    switchDevice(item, position)
                }
                .show()
        } else {
            buildAuthDialog()
            authDialog?.show()
        }
    }

    /**
     * Only success is logged; node states come back through viewModel.status.
     */
    private fun reportNodeStatus() {
        viewModel.reportNodeStatus(Observer(
            success = {
                kd("向服务器请求状态码成功，请注意到webSocket查收")
            }
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear(1001) runs when the view is torn down, and observers were tied to this fragment as
        // owner.
        viewModel.clear(1001)
    }

    override fun onDestroy() {
        // Pending presenter requests are cancelled before the fragment is destroyed.
        webSocketManager?.cancelRequests()
        super.onDestroy()
    }


}
