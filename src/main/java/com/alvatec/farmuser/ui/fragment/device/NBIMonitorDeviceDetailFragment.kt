/*
 * Shows one monitoring device's detail screen: header fields, a strip of metric tabs, current
 * metric values with min/max ranges, and a line chart, plus edit and delete actions gated by
 * permissions. The device arrives through the shared LiveDataRegistry map under the key
 * Device::class.java. Once received, it is stored in the view model, whose device LiveData drives
 * the header, and the metric tabs are fetched. Rebuilding the tabs loads metric infos and chart
 * data for the selected position; the refresh button and tab selection reload the same pair. After
 * a successful edit or delete, a refresh event is placed in the registry for the screen named by
 * the FRAGMENT_FROM argument.
 */
package com.alvatec.farmuser.ui.fragment.device

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import butterknife.BindView
import butterknife.ButterKnife
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout
import com.alvatec.farmuser.NBIApplication
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.DeviceMetricInfo
import com.alvatec.farmuser.data.DeviceMetricTab
import com.alvatec.farmuser.data.EventRefreshBoardDevices
import com.alvatec.farmuser.data.EventRefreshListDevice
import com.alvatec.farmuser.data.EventRefreshMonitorDetailDevice
import com.alvatec.farmuser.data.MetricChart
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SupperXAxisRenderer
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.device.DeviceDetailViewModel
import com.alvatec.farmuser.event.FlagEvent
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.external.chart.ChartStyler
import com.alvatec.farmuser.toolkit.FormatUtils
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.widget.NBITabSegment
import com.alvatec.farmuser.widget.chart.ChartMarkerView
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements TabLayout.OnTabSelectedListener itself so that updateTabs can detach and reattach the
 * fragment around rebuilding the tabs.
 */
class NBIMonitorDeviceDetailFragment : NBIBaseFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Holds device, time and from, and makes every data request on this screen; it is supplied by
     * Koin's viewModel delegate.
     */
    private val deviceViewModel: DeviceDetailViewModel by viewModel()

    private lateinit var chartMarkerView: ChartMarkerView

    /**
     * Built lazily by initMoreMenuDialog and reset to null in onViewReady, so the next time it
     * opens its items match the auths in Cache at that moment.
     */
    private var moreMenuDialog: QMUIDialog? = null

    @BindView(R.id.top_bar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.tv_device_name)
    lateinit var mTvDeviceName: TextView

    @BindView(R.id.tv_device_number)
    lateinit var mTvDeviceNumber: TextView

    @BindView(R.id.tv_electric)
    lateinit var mTvElectric: TextView

    @BindView(R.id.tv_data_flow)
    lateinit var mTvDataFlow: TextView

    @BindView(R.id.tv_status)
    lateinit var mTvStatus: TextView

    @BindView(R.id.tv_date_from)
    lateinit var mTvDateFrom: TextView

    @BindView(R.id.tab_segment)
    lateinit var mTabSegment: NBITabSegment

    @BindView(R.id.tab_layout)
    lateinit var mTabLayout: TabLayout

    @BindView(R.id.ll_empty_view)
    lateinit var mLlEmptyView: ConstraintLayout

    @BindView(R.id.cl_base_info)
    lateinit var mClBaseInfo: ConstraintLayout

    @BindView(R.id.cl_data_info)
    lateinit var mClDataInfo: ConstraintLayout

    @BindView(R.id.ll_now_data)
    lateinit var mLlNowData: LinearLayout

    @BindView(R.id.line_chart)
    lateinit var mLineChart: LineChart

    @BindView(R.id.refresh_flow)
    lateinit var refreshFlow: ImageView

    @BindView(R.id.chart_data_root)
    lateinit var chartDataRoot: ConstraintLayout
    @BindView(R.id.now_data_root)
    lateinit var nowDataRoot: ConstraintLayout

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with a null parent, which is why InflateParams is suppressed. Only the bind
        // call below fills the @BindView fields, so nothing may touch them before it runs.
        val view: View = LayoutInflater.from(appContext).inflate(R.layout.nbi_monitor_device_detail_fragment, null)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Reloads three independent pieces for the current tab. selectedTabPosition is -1 when the
     * TabLayout has no tabs, and that value is passed on unchanged.
     */
    private fun refreshAll() {
        loadMetricInfos(mTabLayout.selectedTabPosition)
        loadChartData(mTabLayout.selectedTabPosition)
        refreshRemainData()
    }

    override fun initView() {
        // A missing argument becomes an empty string, which matches no branch in the post-success
        // when blocks, so no refresh event is posted.
        deviceViewModel.from = arguments?.getString("FRAGMENT_FROM", "") ?: ""

        mTopBar.setTitle(R.string.nbi_device_detail_title)

        mTopBar.addLeftImageButton(R.mipmap.arrow_left_icon, R.id.topbar_left_button).setOnClickListener { popBackStack() }

        mTabSegment.addTab(getString(R.string.nbi_device_detail_metric_tab_day), R.id.day)
        mTabSegment.addTab(getString(R.string.nbi_device_detail_metric_tab_week), R.id.month)
        mTabSegment.addTab(getString(R.string.nbi_device_detail_metric_tab_month), R.id.year)
        // Selecting a period stores its index in time and refetches the metric tabs; updateTabs
        // then reloads info and chart for the selected metric.
        mTabSegment.setTabSegmentListener { _, position ->
            deviceViewModel.time.value = position
            loadTabs()
        }
        mTabSegment.selectTab(0)

        // Set up empty view for metric tabs
        mLlEmptyView.findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.empty_mobile_right_v2)
        // The empty view is reused for both the "no metric tabs" and the generic empty message;
        // showEmptyState swaps its title text.
        mLlEmptyView.setBackgroundColor(android.graphics.Color.WHITE)
        mLlEmptyView.findViewById<View>(R.id.sub_title).visibility = View.GONE
        
        // Set up refresh flow button
        refreshFlow.setOnClickListener { refreshRemainData() }

        ChartStyler.styleLineChart(mLineChart, false)

        chartMarkerView = ChartMarkerView(requireContext())
        chartMarkerView.setChartView(mLineChart)
        mLineChart.setTouchEnabled(true)
        mLineChart.setDrawMarkers(true)
        
        val viewPortHandler = mLineChart.viewPortHandler
        val xAxis = mLineChart.xAxis
        val leftAxisTransformer = mLineChart.getTransformer(YAxis.AxisDependency.LEFT)
        // Replaces the default x-axis renderer with SupperXAxisRenderer, built from the chart's
        // own viewport handler, x axis and left-axis transformer.
        val xAxisRenderer = SupperXAxisRenderer(viewPortHandler, xAxis, leftAxisTransformer)
        mLineChart.setXAxisRenderer(xAxisRenderer)
        
        mLineChart.setMarker(chartMarkerView)
        mLineChart.invalidate()

        // Use Device LiveData to get the data passed
        val liveDataRegistry = LiveDataRegistry
        // LiveData gives a newly active observer its latest value, so a Device stored in the
        // registry before this screen opened is delivered here. The null check ignores the cleared
        // value that follows.
        val deviceObserver = androidx.lifecycle.Observer<Any?> { deviceObj ->
            if (deviceObj != null) {
                val device = deviceObj as Device
                deviceViewModel.device.value = device
                // After the tabs load starts, the registry entry is reset to null so the same
                // Device is not delivered again to a later observer of this key. If the key is
                // missing, a new null-valued entry is stored instead.
                loadTabs()
                
                // Clear the data from LiveDataRegistry
                if (liveDataRegistry.liveDataMap.containsKey(Device::class.java)) {
                    (liveDataRegistry.liveDataMap[Device::class.java] as MutableLiveData<Any?>?)?.postValue(null)
                } else {
                    val data = MutableLiveData<Any?>()
                    data.value = null
                    liveDataRegistry.liveDataMap[Device::class.java] = data
                }
            }
        }
        // Reuses the existing registry LiveData or creates and registers one. Either way it is
        // observed with this fragment as lifecycle owner, so delivery stops when the fragment is
        // destroyed.
        if (liveDataRegistry.liveDataMap.containsKey(Device::class.java)) {
            (liveDataRegistry.liveDataMap[Device::class.java] as MutableLiveData<Any?>?)?.observe(this, deviceObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, deviceObserver)
            liveDataRegistry.liveDataMap[Device::class.java] = data
        }

        // Binds the header to deviceViewModel.device; it fills in as soon as the registry observer
        // above sets that value.
        observeLiveData()
    }

    override fun onViewReady() {
        // Forces the menu to be rebuilt on next use, so changed auths take effect.
        moreMenuDialog = null

        mTopBar.removeAllRightViews()
        // The edit button appears only if the user holds at least one of the two device auths. The
        // menu then offers only the items those auths allow.
        if (Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_DEVICE) || Cache.hasAuth(Auth.AUTH_REPOSITORY_DELETE_DEVICE)) {
            val editButton = mTopBar.addRightImageButton(R.mipmap.circle_edit_icon, R.id.topbar_right_more_button)
            editButton.setOnClickListener {
                initMoreMenuDialog()
                moreMenuDialog?.show()
            }
        }
        // The refresh button is always added; removeAllRightViews above keeps buttons from piling
        // up when onViewReady runs again.
        mTopBar.addRightImageButton(R.drawable.circle_refresh_icon, R.id.topbar_right_refresh_button).setOnClickListener { refreshAll() }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    override fun loadData() {
    }

    private fun initMoreMenuDialog() {
        // Builds the menu only once per reset. An item is added only when its auth is held.
        if (moreMenuDialog == null) {
            // The delete entry is a custom TextItemView so it can be colored red; the edit entry
            // uses the plain string form.
            val deleteItemView = QMUIDialogMenuItemView.TextItemView(appContext, getString(R.string.nbi_action_delete))
            deleteItemView.setTextColor(ContextCompat.getColor(appContext, R.color.nbi_text_color_red))
            val builder = QMUIDialog.MenuDialogBuilder(appContext)
            if (Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_DEVICE)) {
                builder.addItem(getString(R.string.nbi_action_edit)) { dialog, _ ->
                    dialog.dismiss()
                    showEditDeviceDialog()
                }
            }
            if (Cache.hasAuth(Auth.AUTH_REPOSITORY_DELETE_DEVICE)) {
                builder.addItem(deleteItemView) { dialog, _ ->
                    dialog.dismiss()
                    showDeleteDeviceDialog()
                }
            }
            moreMenuDialog = builder.create()
        }
    }

    private fun showEditDeviceDialog() {
        // Snapshot taken when the dialog opens. The confirm check below compares against this
        // object's name.
        val device = deviceViewModel.device.value

        if (device == null) {
            toast(R.string.nbi_edit_device_name_failed)
            return
        }

        val builder = QMUIDialog.EditTextDialogBuilder(appContext)
        builder.setTitle(appContext.getString(R.string.nbi_edit_device_title))
        builder.setCancelable(false)
        // Hides the soft keyboard for the input field before dismissing, so it does not stay on
        // screen after the dialog closes.
        builder.addAction(0, R.string.nbi_action_cancel, 0) { dialog, _ ->
            QMUIKeyboardHelper.hideKeyboard(dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input))
            dialog.dismiss()
        }
        builder.addAction(0, R.string.nbi_action_confirm, 0) { dialog, _ ->
            val editText = dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input)
            val newName = editText?.text.toString()

            // Empty or unchanged names produce an error string id. A valid name hides the
            // keyboard, dismisses the dialog, submits the name and returns from the lambda, so the
            // toast below runs only for errors and the dialog stays open. Example: current name
            // "Pump A" and input "Pump A" give the same-name message.
            val errorMsgId = when {
                newName.isEmpty() -> R.string.nbi_edit_device_name_not_empty
                device.name == newName -> R.string.nbi_edit_device_name_is_same_with_previous
                else -> {
                    QMUIKeyboardHelper.hideKeyboard(editText)
                    dialog.dismiss()
                    editDeviceName(newName)
                    return@addAction
                }
            }

            toast(errorMsgId)
        }

        builder.setPlaceholder(appContext.getString(R.string.nbi_device_detail_edit_title))
        val dialog = builder.create()
        val editTextView = dialog.findViewById<EditText>(R.id.qmui_dialog_edit_input)
        // Prefills the current name and puts the cursor at its end; a null name puts the cursor at
        // position 0.
        editTextView?.setText(device.name)
        editTextView?.setSelection(device.name?.length ?: 0)
        dialog.show()
    }

    private fun showDeleteDeviceDialog() {
        // Asks for confirmation first; only the delete action calls deleteDevice2.
        val builder = QMUIDialog.MessageDialogBuilder(context)
        builder.setMessage(R.string.nbi_delete_device_tips)
        builder.addAction(0, R.string.nbi_action_cancel, 0) { dialog, _ -> dialog.dismiss() }
        builder.addAction(0, R.string.nbi_action_delete, 0) { dialog, _ ->
            dialog.dismiss()
            deleteDevice2()
        }
        builder.create().show()
    }

    private fun deleteDevice2() {
        // The first callback calls showLoading and returns false; the second shows the default
        // progress. The third runs with the delete result: it posts a refresh event for the
        // calling screen and then leaves this one.
        val observer = Observer<Any>({
            showLoading()
            false
        }, {
            showDefaultProgress()
        }, {
            showLoading()
            val liveDataRegistry = LiveDataRegistry
            // Each known origin has its own event class as its registry key. When the key is
            // absent, a new LiveData is created with setValue, so an observer that subscribes
            // later still receives the event. When the key is present, postValue delivers the
            // event to current observers. Unknown origins post nothing.
            when (deviceViewModel.from) {
                "FRAGMENT_SUB_GREEN_HOUSE" -> {
                    val event = EventRefreshMonitorDetailDevice()
                    if (!liveDataRegistry.liveDataMap.containsKey(EventRefreshMonitorDetailDevice::class.java)) {
                        val data = MutableLiveData<Any>()
                        data.value = event
                        liveDataRegistry.liveDataMap[EventRefreshMonitorDetailDevice::class.java] = data
                    } else {
                        (liveDataRegistry.liveDataMap[EventRefreshMonitorDetailDevice::class.java] as MutableLiveData<Any>?)?.postValue(event)
                    }
                }
                "FRAGMENT_LIST_DEVICE" -> {
                    val event = EventRefreshListDevice()
                    if (!liveDataRegistry.liveDataMap.containsKey(EventRefreshListDevice::class.java)) {
                        val data = MutableLiveData<Any>()
                        data.value = event
                        liveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] = data
                    } else {
                        (liveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] as MutableLiveData<Any>?)?.postValue(event)
                    }
                }
                "FRAGMENT_LIST_BOARD_DEVICE" -> {
                    val event = EventRefreshBoardDevices()
                    if (liveDataRegistry.liveDataMap.containsKey(EventRefreshBoardDevices::class.java)) {
                        (liveDataRegistry.liveDataMap[EventRefreshBoardDevices::class.java] as MutableLiveData<Any>?)?.postValue(event)
                    } else {
                        val data = MutableLiveData<Any>()
                        data.value = event
                        liveDataRegistry.liveDataMap[EventRefreshBoardDevices::class.java] = data
                    }
                }
            }
            // Runs whether or not an event was posted, so the deleted device's screen always
            // closes on success.
            popBackStack()
        })
        deviceViewModel.deleteDevice(observer)
    }

    private fun editDeviceName(newName: String) {
        // Uses the same callback pattern as delete, but on success it shows a toast, updates the
        // name shown here and stays on the screen.
        deviceViewModel.editDevice(newName, Observer({
            showLoading()
            false
        }, {
            showDefaultProgress()
        }, {
            showLoading()
            toast(R.string.nbi_edit_device_name_success)
            // Updates the name label directly, without waiting for the device LiveData.
            mTvDeviceName.text = newName
            val liveDataRegistry = LiveDataRegistry
            when (deviceViewModel.from) {
                "FRAGMENT_SUB_GREEN_HOUSE" -> {
                    val event = EventRefreshMonitorDetailDevice()
                    if (!liveDataRegistry.liveDataMap.containsKey(EventRefreshMonitorDetailDevice::class.java)) {
                        val data = MutableLiveData<Any>()
                        data.value = event
                        liveDataRegistry.liveDataMap[EventRefreshMonitorDetailDevice::class.java] = data
                    } else {
                        (liveDataRegistry.liveDataMap[EventRefreshMonitorDetailDevice::class.java] as MutableLiveData<Any>?)?.postValue(event)
                    }
                }
                "FRAGMENT_LIST_DEVICE" -> {
                    val event = EventRefreshListDevice()
                    if (!liveDataRegistry.liveDataMap.containsKey(EventRefreshListDevice::class.java)) {
                        val data = MutableLiveData<Any>()
                        data.value = event
                        liveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] = data
                    } else {
                        (liveDataRegistry.liveDataMap[EventRefreshListDevice::class.java] as MutableLiveData<Any>?)?.postValue(event)
                    }
                }
                "FRAGMENT_LIST_BOARD_DEVICE" -> {
                    val event = EventRefreshBoardDevices()
                    if (liveDataRegistry.liveDataMap.containsKey(EventRefreshBoardDevices::class.java)) {
                        (liveDataRegistry.liveDataMap[EventRefreshBoardDevices::class.java] as MutableLiveData<Any>?)?.postValue(event)
                    } else {
                        val data = MutableLiveData<Any>()
                        data.value = event
                        liveDataRegistry.liveDataMap[EventRefreshBoardDevices::class.java] = data
                    }
                }
            }
        }))
    }

    /**
     * A FlagEvent whose flag is false shows the empty view with the generic tips. A true flag is
     * ignored, and any other event is handled by super alone.
     */
    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        when (event) {
            is FlagEvent -> if (!event.flag) {
                showEmptyState(View.VISIBLE, R.string.nbi_empty_tips)
            }
        }
    }

    private fun loadTabs() {
        // The third callback hands the fetched list, possibly null, to updateTabs, which handles
        // both the empty and the filled case.
        val observer = Observer<List<DeviceMetricTab>>({
            showLoading()
            false
        }, {
            showDefaultProgress()
        }, { data: List<DeviceMetricTab>? ->
            showLoading()
            updateTabs(data)
        })

        deviceViewModel.getTab(observer)
    }

    private fun updateTabs(metricTabs: List<DeviceMetricTab>?) {
        // Clears old tabs first, so tabs from a previous device or period never remain.
        mTabLayout.removeAllTabs()

        // For a null or empty list: hide the strip, show the metric empty view, and clear both the
        // current values and the chart. showEmptyState runs first so that updateChart2(null) sees
        // the empty view visible and hides the whole chart area.
        if (metricTabs.isNullOrEmpty()) {
            mTabLayout.visibility = View.GONE
            showEmptyState(View.VISIBLE, R.string.nbi_device_detail_empty_metric_tips)
            renderMetricInfos(null)
            updateChart2(null)
            return
        }

        showEmptyState(View.GONE, R.string.nbi_device_detail_empty_metric_tips)
        mTabLayout.visibility = View.VISIBLE


        // The listener is detached while tabs are added, so the automatic selection of the first
        // tab does not trigger onTabSelected. The two loads are then issued once, explicitly,
        // below.
        mTabLayout.removeOnTabSelectedListener(this)

        metricTabs.forEachIndexed { index, tab ->
            val tabItem = TabItem(context)
            // Adding a TabItem view makes TabLayout create a tab at the next index, which getTabAt
            // then labels with the metric name.
            mTabLayout.addView(tabItem)
            mTabLayout.getTabAt(index)?.setText(tab.name)
        }

        mTabLayout.addOnTabSelectedListener(this)

        // Load data for the currently selected tab
        val selectedPosition = mTabLayout.selectedTabPosition
        // After the rebuild the first tab is normally the selected one, so this usually loads
        // index 0.
        loadMetricInfos(selectedPosition)
        loadChartData(selectedPosition)
    }

    private fun showEmptyState(visibility: Int, @StringRes tips: Int) {
        // Sets visibility and title together; the title text is updated even when the view is
        // being hidden.
        mLlEmptyView.visibility = visibility
        mLlEmptyView.findViewById<TextView>(R.id.title).setText(tips)
    }

    private fun loadMetricInfos(tabPosition: Int) {
        // On the first callback the current-value list is cleared. The second callback is empty,
        // so no progress indicator is shown for this load.
        deviceViewModel.getMetricDataInfo(tabPosition, Observer({
            renderMetricInfos(null)
            false
        }, {
        }, { t: List<DeviceMetricInfo>? ->
            renderMetricInfos(t)
        }))
    }

    private fun loadChartData(tabPosition: Int) {
        // The first callback clears the chart and then sets the chart's error state; the second
        // sets the chart's loading state.
        deviceViewModel.getChartData(tabPosition, Observer({
            updateChart2(null)
            ChartStyler.setErrorState(mLineChart)
            false
        }, {
            ChartStyler.setLoadingState(mLineChart)
        }, { t: MetricChart? ->
            updateChart2(t)
        }))
    }

    private fun updateChart2(metricChart: MetricChart?) {
        // With no chart data, the chart area is hidden entirely if the empty view is showing.
        // Otherwise the chart stays visible in its empty state and the date line is hidden.
        if (metricChart == null) {
            if (mLlEmptyView.visibility==View.VISIBLE) {
                chartDataRoot.visibility = View.GONE
            } else {
                chartDataRoot.visibility = View.VISIBLE
                mTvDateFrom.visibility = View.GONE
                ChartStyler.setEmptyState(mLineChart)
            }
            return
        }

        chartDataRoot.visibility = View.VISIBLE
        mTvDateFrom.visibility = View.VISIBLE
        // The date line is shown only when real chart data is present.
        mTvDateFrom.text = deviceViewModel.getDataFrom()

        mLineChart.data = metricChart.lineData
        // The view model configures the chart with the labels before the empty check, so axis
        // setup happens even when there are no points.
        deviceViewModel.updateChart(mLineChart, metricChart.labels)
        
        // With no labels, the view model's empty display replaces the redraw.
        if (metricChart.labels.isEmpty()) {
            deviceViewModel.showEmpty(mLineChart)
        } else {
            mLineChart.invalidate()
        }
    }

    private fun renderMetricInfos(metricInfos: List<DeviceMetricInfo>?) {
        // Existing rows are removed first, so repeated loads never stack duplicate rows.
        mLlNowData.removeAllViews()
        if (metricInfos.isNullOrEmpty()) {
            nowDataRoot.visibility = View.GONE
            return
        }
        nowDataRoot.visibility = View.VISIBLE

        metricInfos.forEach { metricInfo ->
            val view = createMetricItemView(metricInfo)
            mLlNowData.addView(view)
        }
    }

    @SuppressLint("InflateParams")
    private fun createMetricItemView(metricInfo: DeviceMetricInfo): View {

        val context = NBIApplication.appContext
        // Inflated with the application context and a null parent; the color lookups below use
        // requireContext instead.
        val view = LayoutInflater.from(context).inflate(R.layout.nbi_metric_item_layout, null)

        val metricTitleText = view.findViewById<AppCompatTextView>(R.id.nbi_metric_title)
        val metricValueText = view.findViewById<AppCompatTextView>(R.id.nbi_metric_value)
        val rangeValueText = view.findViewById<AppCompatTextView>(R.id.nbi_metric_value_range)
        

        var titleText = metricInfo.title
        // The port is appended in parentheses: ASCII ones when notIsChina is true, full-width ones
        // otherwise. Example: title "Temp" with port "2" becomes "Temp(2)" or "Temp（2）".
        if (!metricInfo.port.isNullOrEmpty()) {
            if (deviceViewModel.notIsChina()) {
                titleText += "(${metricInfo.port})"
            } else {
                titleText += "（${metricInfo.port}）"
            }
        }
        metricTitleText.text = titleText

        // Display value with unit if available
        val valueText = FormatUtils.formatCount(metricInfo.value)

        // A null extremum passes null to formatCount for both bounds.
        val minValue = FormatUtils.formatCount(metricInfo.extremum?.min)
        val maxValue = FormatUtils.formatCount(metricInfo.extremum?.max)

        // Display range with unit if available
        val rangeText = getString(R.string.nbi_metric_value_range, minValue, maxValue)

        val unit = metricInfo.unit
        // Without a unit, both texts are set plainly with no spans.
        if (unit.isNullOrEmpty()) {
            rangeValueText.text = rangeText
            metricValueText.text = valueText
        } else {

            // The unit follows two spaces. Both spans run from the end of the range text to the
            // end of the string, so only the spaces and the unit are drawn smaller and gray.
            val rangeTextWithUnit = "$rangeText  $unit"
            val rangeTextWithUnitSpannable = SpannableString(rangeTextWithUnit)
            rangeTextWithUnitSpannable.setSpan(RelativeSizeSpan(0.58333333f), rangeText.length, rangeTextWithUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            rangeTextWithUnitSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.nbi_text_color_gray)), rangeText.length, rangeTextWithUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            rangeValueText.text = rangeTextWithUnitSpannable

            valueText.let {
                // Example: value "12.5" with unit "°C" gives "12.5  °C". The spans cover indices 4
                // to 8, the two spaces plus the two unit characters.
                val valueTextWithUnit = "$it  $unit"
                val spannable = SpannableString(valueTextWithUnit)
                spannable.setSpan(RelativeSizeSpan(0.58333333f), it.length, valueTextWithUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.nbi_text_color_gray)), it.length, valueTextWithUnit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                metricValueText.text = spannable
            }
        }
        return view
    }

    /**
     * Only a new selection reloads data; reselecting or unselecting a tab does nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Load metric info and chart data for the selected tab
        loadMetricInfos(tab.position)
        loadChartData(tab.position)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    private fun refreshRemainData() {
        deviceViewModel.remainData(Observer({
            showLoading()
            false
        }, {
            showDefaultProgress()
        }, { t: String? ->
            showLoading()
            // An empty or null result fills the format with an empty string. Otherwise "Mb" is
            // appended, so "35" is shown as "35Mb".
            if (t.isNullOrEmpty()) {
                mTvDataFlow.text = getString(R.string.nbi_device_detail_data_flow, "")
            } else {
                mTvDataFlow.text = getString(R.string.nbi_device_detail_data_flow, t + "Mb")
            }
        }))
    }

    private fun observeLiveData() {
        // Refills every header field each time the device LiveData changes, including the first
        // delivery through the registry handoff.
        deviceViewModel.device.observe(this) { device ->
            mTvDeviceName.text = device.name
            mTvElectric.text = getString(R.string.nbi_device_detail_power, device.batteryShow)
            mTvDataFlow.text = getString(R.string.nbi_device_detail_data_flow, device.getRemainData())
            mTvDeviceNumber.text = getString(R.string.nbi_device_detail_device_id, device.sn)
            mTvStatus.text = deviceViewModel.getStatus(device.status)
            mTvStatus.setTextColor(deviceViewModel.getStatusColor(device.status))

        }

        // Mirrors the stored period index back onto the segment control, so the selection follows
        // time.
        deviceViewModel.time.observe(this) { t ->
            mTabSegment.selectTab(t)
        }

    }

}
