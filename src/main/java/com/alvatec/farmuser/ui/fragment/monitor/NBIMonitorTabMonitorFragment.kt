/*
 * Shows the monitor screen for one plot: a scrolling alarm line, a horizontally snapping pager of
 * device cards and a horizontal list of sub-greenhouses. A Plot arrives through the shared
 * LiveDataRegistry, keyed by class. The handler copies it into monitorViewModel.plot, whose
 * observer sets the title and calls loadData. loadData requests alarms, sub-houses and devices and
 * feeds the results to the two adapters. Other screens ask for a partial refresh by posting
 * EventRefreshMonitorDetail* objects to the same registry. Each handler here posts null back
 * afterwards so the consumed event is not delivered again.
 */
package com.alvatec.farmuser.ui.fragment.monitor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.EventRefreshMonitor
import com.alvatec.farmuser.data.EventRefreshMonitorDetailAlarm
import com.alvatec.farmuser.data.EventRefreshMonitorDetailDevice
import com.alvatec.farmuser.data.EventRefreshMonitorDetailHouse
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Plot
import com.alvatec.farmuser.data.PlotAlarm
import com.alvatec.farmuser.data.SubGreenhouseInfo
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.viewmodel.monitor.MonitorDetailViewModel
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.TextEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.DeviceDetailAdapter
import com.alvatec.farmuser.ui.adapter.EmptyTitleAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.device.NBIMonitorDeviceDetailFragment
import com.alvatec.farmuser.ui.fragment.device.NBIUnboundDeviceListFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateOrEditChildHouseFragment
import com.alvatec.farmuser.widget.recyclerview.GravitySnapHelper
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIMonitorTabMonitorFragment : NBIBaseFragment() {
    @BindView(R.id.tv_alert)
    lateinit var mTvAlert: AppCompatTextView
    @BindView(R.id.btn_add_machine)
    lateinit var mBtnAddMachine: QMUIAlphaImageButton
    @BindView(R.id.tv_device_count)
    lateinit var mTvDeviceCount: TextView
    @BindView(R.id.rv_device_container)
    lateinit var mRvDeviceContainer: RecyclerView
    @BindView(R.id.rv_farming_container)
    lateinit var mRvFarmingContainer: RecyclerView
    @BindView(R.id.btn_add_child_house)
    lateinit var mBtnAddChildHouse: QMUIAlphaImageButton
    @BindView(R.id.tv_child_house_count)
    lateinit var mTvChildHouseCount: TextView
    @BindView(R.id.tv_temperate)
    lateinit var mTvTemperate: AppCompatTextView
    @BindView(R.id.temperate_root)
    lateinit var temperateRoot: ConstraintLayout
    @BindView(R.id.tv_rain_count)
    lateinit var mTvRainCount: AppCompatTextView
    @BindView(R.id.topbar)
    lateinit var mTopBar: QMUITopBar
    /**
     * Tallest device card height seen so far; it only grows, so the pager never shrinks when
     * paging to a shorter card (cards of 400 then 300 px keep it at 400).
     */
    private var maxDeviceHeight: Int = 0

    private val monitorViewModel: MonitorDetailViewModel by viewModel()

    /**
     * Clicking a sub-greenhouse stores it in the registry under SubGreenhouseInfo before opening
     * the edit screen with the parent plot id, or 0 when no plot is loaded yet; clicks on other
     * item types are ignored.
     */
    private val subHouseAdapter: EmptyTitleAdapter = EmptyTitleAdapter().apply {
        setOnItemClickCallback { view, position ->
            val item = getItem(position)
            if (item is SubGreenhouseInfo) {
                postRegistryData(SubGreenhouseInfo::class.java, item)

                startFragment(NBICreateOrEditChildHouseFragment().also {
                    val bundle = bundleOf(
                        "GREEN_HOUSE_ID" to (monitorViewModel.plot.value?.id ?: 0)
                    )
                    it.arguments= bundle
                })
            }
        }
    }


    private val deviceDetailAdapter: DeviceDetailAdapter = DeviceDetailAdapter().apply {
        setOnItemClickCallback { view, position ->
            val device = getItem(position) ?: return@setOnItemClickCallback

            // The same callback serves two child views: the metric area opens the device detail, and
            // the more button asks to delete the device.
            when (view.id) {
                R.id.device_metric_container -> {
                    // The device is published to the registry under its class before the detail
                    // screen starts.
                    postRegistryData(Device::class.java, device)
                    startFragment(NBIMonitorDeviceDetailFragment().also {
                        it.arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_SUB_GREEN_HOUSE")
                    })
                }
                R.id.device_more -> {
                    showDeleteDeviceDialog(device, position)
                }
            }
        }
    }

    // Posts to an existing registry LiveData, or registers a new one holding the value
    @Suppress("UNCHECKED_CAST")
    private fun postRegistryData(clazz: Class<*>, value: Any?) {
        val map = LiveDataRegistry.liveDataMap
        // An existing entry gets the value through postValue, which is delivered later on the main
        // thread. A new entry is assigned synchronously because nothing observes it yet. Passing
        // null clears the stored value.
        if (map.containsKey(clazz)) {
            (map[clazz] as MutableLiveData<Any?>?)?.postValue(value)
        } else {
            val data = MutableLiveData<Any?>()
            data.value = value
            map[clazz] = data
        }
    }

    // Observes the registry LiveData for the class, registering a new one when absent
    @Suppress("UNCHECKED_CAST")
    private fun observeRegistryData(clazz: Class<*>, observer: androidx.lifecycle.Observer<Any?>) {
        val map = LiveDataRegistry.liveDataMap
        // The observer is bound to this fragment's lifecycle. If the shared entry already holds a
        // value, the observer receives it once the fragment is started, which is why every handler
        // below resets its entry to null.
        if (map.containsKey(clazz)) {
            (map[clazz] as MutableLiveData<Any?>?)?.observe(this, observer)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, observer)
            map[clazz] = data
        }
    }

    private fun onBackButtonClick(view: View) {
        popBackStack()
    }

    /**
     * Does nothing until a plot has been loaded, since the unbound device list needs its id and
     * name.
     */
    private fun onAddMachineClick(view: View) {
        val value = monitorViewModel.plot.value
        if (value == null) {
            return
        }
        startFragment(NBIUnboundDeviceListFragment().also {
            it.arguments = bundleOf(
                "GREEN_HOUSE_ID" to value.id,
                "GREEN_HOUSE_NAME" to value.name
            )
        })
    }

    /**
     * Unlike adding a device, this opens the screen even without a plot, passing id 0.
     */
    private fun onAddChildHouseClick(view: View) {
        startFragment(NBICreateOrEditChildHouseFragment().also {
            val bundle = bundleOf(
                "GREEN_HOUSE_ID" to (monitorViewModel.plot.value?.id ?: 0)
            )
            it.arguments= bundle
        })
    }

    /**
     * Called by the device snap helper with the page index that snapped into place; page 2 of 5
     * shows as "3/5" in the Chinese format, or as 3 and 5 passed separately to the Japanese
     * string.
     */
    private fun onDevicePageSelected(position: Int) {
        mTvDeviceCount.context ?: return
        // Skips the update when the view is not ready, since the text view may not be usable then.
        if (!isViewReady()) return
        if (monitorViewModel.isJapan) {
            mTvDeviceCount.text = getString(
                R.string.text_device_count_ja,
                position + 1,
                deviceDetailAdapter.itemCount
            )
        } else {
            mTvDeviceCount.text = getString(
                R.string.text_device_count_cn,
                deviceDetailAdapter.itemCount.toString(),
                "${position + 1}/${deviceDetailAdapter.itemCount}"
            )
        }

        // A position with no item (for example after a removal) stops here, before any height
        // change.
        val device = deviceDetailAdapter.getItem(position) ?: return

        // A null height leaves the layout untouched. A positive value raises the pager height to
        // the largest seen so far.
        device.viewHeight?.let {
            val layoutParams = mRvDeviceContainer.layoutParams
            maxDeviceHeight = if (maxDeviceHeight > it) maxDeviceHeight else it
            if (maxDeviceHeight > 0) {
                layoutParams.height = maxDeviceHeight
            }
        }
    }

    /**
     * Every new plot value, including the one copied from the registry, retitles the bar and
     * reloads all data.
     */
    private fun observePlot() {
        monitorViewModel.plot.observe(this, androidx.lifecycle.Observer { this.onPlotChanged(it) })
    }

    private fun onPlotChanged(dataModel: Plot) {
        mTopBar.setTitle(dataModel.name)
        loadData()
    }

    /**
     * Only the delete action removes the device; cancel just dismisses the dialog.
     */
    private fun showDeleteDeviceDialog(device: Device, position: Int) {
        val builder = QMUIDialog.MessageDialogBuilder(context)
        builder.setMessage(R.string.tx_delete_device_title)
        builder.addAction(
            0,
            R.string.action_cancel,
            0
        ) { dialog, _ -> dialog.dismiss() }
        builder.addAction(
            0,
            R.string.action_delete,
            0
        ) { dialog, _ ->
            dialog.dismiss()
            removeDevice(device, position)
        }
        builder.create().show()
    }

    /**
     * The position captured when the dialog opened is the one removed on success; the counter is
     * then rebuilt from the adapter's remaining data.
     */
    private fun removeDevice(device: Device, position: Int) {
        monitorViewModel.deleteDevice(device.id, Observer(
            fail = { showLoading(); false },
            loading = { showDefaultProgress(); },
            success = {
                showLoading()
                deviceDetailAdapter.removeItemAt(position)
                showDeviceCount(deviceDetailAdapter.data)
            }
        ))
    }

    private fun showAlarms(alarms: List<PlotAlarm>?) {
        // No alarms, whether null or empty, shows the safe notice instead of a message.
        if (alarms == null || alarms.isEmpty()) {
            mTvAlert.setText(R.string.tx_safe_notice)
            return
        }
        val stringBuilder = StringBuilder()
        // Messages are concatenated without a separator into a single line.
        for (alarm in alarms) {
            stringBuilder.append(alarm.getMsg(appContext))
        }
        mTvAlert.text = stringBuilder.toString()
        // Re-selects the view, as initView and onResume also do for this alarm line.
        mTvAlert.isSelected = true
    }

    /**
     * setList must run before showDeviceCount, because the counter reads the adapter's itemCount
     * rather than the list size.
     */
    private fun setDevices(devices: List<Device>?) {
        deviceDetailAdapter.setList(devices)
        showDeviceCount(devices)
    }

    /**
     * Resets the counter to the first page: four devices show "1/4". Item width is -1 for zero or
     * one device and 320 dp converted by dp2px for more.
     */
    private fun showDeviceCount(devices: List<Device>?){
        if (devices == null || devices.isEmpty()) {
            deviceDetailAdapter.itemWidth = -1
            mTvDeviceCount.setText(R.string.tx_device_no_content)
        } else {
            deviceDetailAdapter.itemWidth = if (devices.size == 1) -1 else dp2px(320)
            if (monitorViewModel.isJapan) {
                mTvDeviceCount.text = getString(
                    R.string.text_device_count_ja, 1, deviceDetailAdapter.itemCount
                )
            } else {
                mTvDeviceCount.text = getString(
                    R.string.text_device_count_cn,
                    deviceDetailAdapter.itemCount.toString(),
                    "1/${deviceDetailAdapter.itemCount}"
                )
            }

        }
    }

    private fun setSubHouses(houses: List<SubGreenhouseInfo>?) {
        subHouseAdapter.setList(houses)
        // A null list counts as zero sub-houses.
        mTvChildHouseCount.text = getString(R.string.tx_home_monitor_child_house, houses?.size?:0)
    }

    private fun onGreenRuleClick(view: View) {
        startFragment(NBIGreenRuleFragment().also {
            val bundle = bundleOf(
                "GREEN_HOUSE_ID" to (monitorViewModel.plot.value?.id ?: 0)
            )
            it.arguments= bundle
        })
    }

    /**
     * Right-side buttons are removed first so repeated calls don't stack duplicate rule buttons.
     * The rule button and the add-sub-house button only appear when the cached permissions allow
     * them.
     */
    override fun onViewReady() {
        mTopBar.removeAllRightViews()
        if (Cache.hasAuth(Auth.AUTH_MONITOR_EDIT_RULE)) {
            mTopBar
                .addRightImageButton(
                    R.drawable.ic_list_rule,
                    R.id.tx_item_green_rule
                )
                .setOnClickListener(this::onGreenRuleClick)
        }
        mBtnAddChildHouse.visibility =
            if (Cache.hasAuth(Auth.AUTH_MONITOR_CREATE_PLOT)) View.VISIBLE else View.GONE
        // Redraws the device cards each time the view becomes ready.
        deviceDetailAdapter.postNotifyDataSetChanged()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflates without a parent, which is what the InflateParams suppression covers, then
        // binds the annotated fields.
        val contentView = LayoutInflater.from(appContext).inflate(R.layout.nbi_fragment_monitor_detail, null)
        ButterKnife.bind(this, contentView)
        return contentView
    }

    override fun initView() {
        mTopBar.setTitle(getString(R.string.tx_farm_info))
        mTopBar.addLeftImageButton(R.drawable.ic_back, R.id.btn_back)
            .setOnClickListener(this::onBackButtonClick)
        mTvAlert.requestFocus()
        mTvAlert.isSelected = true
        mBtnAddMachine.setOnClickListener(this::onAddMachineClick)
        mBtnAddChildHouse.setOnClickListener(this::onAddChildHouseClick)
        // Both lists scroll horizontally and snap items to the start edge; only the device list
        // reports the snapped page back through onDevicePageSelected.
        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.canScrollHorizontally()
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRvFarmingContainer.layoutManager = layoutManager
        mRvFarmingContainer.adapter = subHouseAdapter
        GravitySnapHelper(Gravity.START).attachToRecyclerView(mRvFarmingContainer)
        val deviceLayoutManager = LinearLayoutManager(appContext)
        deviceLayoutManager.canScrollHorizontally()
        deviceLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRvDeviceContainer.layoutManager = deviceLayoutManager
        mRvDeviceContainer.adapter = deviceDetailAdapter
        // Unit text is 15 when the view model reports Chinese and 12 otherwise; port prefix and
        // suffix come from the view model.
        deviceDetailAdapter.unitTextSize = if (monitorViewModel.isChinese) 15f else 12f
        deviceDetailAdapter.portPrefix = monitorViewModel.prefix1
        deviceDetailAdapter.portSuffix = monitorViewModel.prefix2
        GravitySnapHelper(Gravity.START, false) {
            onDevicePageSelected(it)
        }.attachToRecyclerView(mRvDeviceContainer)
        //初始化LiveData 参数
        observeRegistryData(
            Plot::class.java,
            androidx.lifecycle.Observer<Any?> {
                // An incoming Plot goes into the view model's plot, which fires onPlotChanged once
                // observePlot has registered. The registry entry is then cleared.
                if (it == null) {
                    return@Observer
                }
                val tData1= it as Plot?
                monitorViewModel.plot.value =
                    tData1
                postRegistryData(
                    Plot::class.java,
                    null
                )
            })

        observeRegistryData(
            EventRefreshMonitorDetailDevice::class.java,
            androidx.lifecycle.Observer<Any?> {
                if (it == null) {
                    return@Observer
                }
                // A device refresh also posts a fresh EventRefreshMonitor to the registry and
                // reloads the device list with progress shown. The request is not awaited before
                // the entry is cleared.
                val refreshMonitor = EventRefreshMonitor()
                postRegistryData(
                    EventRefreshMonitor::class.java,
                    refreshMonitor
                )
                monitorViewModel
                    .getMetricDeviceList(Observer(
                        fail = { showLoading(); false },
                        loading = { showDefaultProgress() },
                        success = {
                                showLoading()
                                setDevices(it)
                        }
                    ))
                postRegistryData(
                    EventRefreshMonitorDetailDevice::class.java,
                    null
                )
            })
        observeRegistryData(
            EventRefreshMonitorDetailHouse::class.java,
            androidx.lifecycle.Observer<Any?> {
                if (it == null) {
                    return@Observer
                }
                // Same pattern as the device refresh, but reloads the sub-greenhouse list.
                val refreshMonitor = EventRefreshMonitor()
                postRegistryData(
                    EventRefreshMonitor::class.java,
                    refreshMonitor
                )

                monitorViewModel
                    .getSubGreenhouse(Observer(
                        fail = { showLoading(); false },
                        loading = { showDefaultProgress() },
                        success = {
                                showLoading()
                                setSubHouses(it)
                        }
                    ))

                postRegistryData(
                    EventRefreshMonitorDetailHouse::class.java,
                    null
                )
            })
        observeRegistryData(
            EventRefreshMonitorDetailAlarm::class.java,
            androidx.lifecycle.Observer<Any?> {
                if (it == null) {
                    return@Observer
                }
                // Same pattern again for alarms, with only a success callback, so no progress is
                // shown.
                val refreshMonitor = EventRefreshMonitor()
                postRegistryData(
                    EventRefreshMonitor::class.java,
                    refreshMonitor
                )

                monitorViewModel.getCurrAlarmMessage(Observer(
                        success = {
                            showAlarms(it)
                        }
                    ))
                postRegistryData(
                    EventRefreshMonitorDetailAlarm::class.java,
                    null
                )
            })
        // Registered last, after the registry observers are in place.
        observePlot()
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)

        // Any TextEvent triggers a full reload of alarms, sub-houses and devices.
        if (event is TextEvent){
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus and selection are restored on every resume, as initView does on first display.
        mTvAlert.requestFocus()
        mTvAlert.isSelected = true
    }

    fun isCacheEnabled() = false

    /**
     * Nothing is requested unless the view model allows it. The three requests run independently:
     * alarms and sub-houses update silently, while the device request drives the progress display.
     */
    override fun loadData() {
        if (!monitorViewModel.canRequest()) {
            return
        }
        monitorViewModel.getCurrAlarmMessage(Observer(
                success = {
                    showAlarms(it)
                }
            ))
        monitorViewModel.getSubGreenhouse(Observer(
                success = {
                    setSubHouses(it)
                }
            ))
        monitorViewModel
            .getMetricDeviceList(Observer(
                                            fail = { showLoading(); false },
                                            loading = { showDefaultProgress() },
                                            success = {
                                                showLoading()
                                                setDevices(it)
                                            }
                                        ))
    }

}
