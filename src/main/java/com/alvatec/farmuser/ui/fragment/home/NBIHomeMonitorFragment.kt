/*
 * Shows a two-tab screen: a searchable monitor list of regions and plots, and a list of control
 * devices. The view model fills each list (getNaviList and updateMonitor for the monitor list,
 * getDevices for the device list) through callbacks that turn the matching refresh spinner on and
 * off. LiveDataRegistry, a map keyed by class, passes the tapped Plot or Device to the next
 * fragment and carries refresh signals from other screens. initView sets up once, and loadData
 * does nothing until setUserVisibleHint(true) has set dataRequested. Devices are first requested
 * when the control tab is first clicked.
 */
package com.alvatec.farmuser.ui.fragment.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.KeyboardUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.bean.NBIControlDeviceListBean
import com.alvatec.farmuser.bean.model.NBIExpandTitleModel
import com.alvatec.farmuser.bean.model.NBIMonitorFarmMultiItem
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.EventRefreshListControlDevice
import com.alvatec.farmuser.data.EventRefreshMonitor
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Plot
import com.alvatec.farmuser.data.Region
import com.alvatec.farmuser.data.viewmodel.home.MonitorViewModel
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.TextEvent
import com.alvatec.farmuser.device.DeviceListView
import com.alvatec.farmuser.device.DevicePresenter
import com.alvatec.farmuser.mvp.monitor.MonitorPresenter
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.ControlDeviceListAdapter
import com.alvatec.farmuser.ui.adapter.HighlightAdapter
import com.alvatec.farmuser.ui.adapter.MenuAdapter
import com.alvatec.farmuser.ui.adapter.SpacerAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.device.NBIAddDeviceFragment
import com.alvatec.farmuser.ui.fragment.device.NBIControlDeviceDetailFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateGreenhouseFragment
import com.alvatec.farmuser.ui.fragment.monitor.NBIMonitorTabMonitorFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.tab.QMUITabSegment

import java.io.Serializable
import java.util.ArrayList

import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIHomeMonitorFragment : NBIBaseFragment(), MvpView, DeviceListView {

    private val monitorViewModel: MonitorViewModel by viewModel()

    // 控制设备项view
    private lateinit var mControlDeviceListAdapter: ControlDeviceListAdapter

    @BindView(R.id.etSearch)
    lateinit var mEtSearch: AppCompatEditText

    @BindView(R.id.rlSearchLayout)
    lateinit var mRlSearchLayout: RelativeLayout

    private var searchTriggerPending: Boolean = false

    private lateinit var mMonitorPresenter: MonitorPresenter

    @BindView(R.id.topbar)
    lateinit var mTopBar: QMUITopBar

    private lateinit var mTopTabSegment: QMUITabSegment

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.recyclerView_control)
    lateinit var mControlRecyclerView: RecyclerView

    @BindView(R.id.refreshLayout)
    lateinit var mRefreshLayout: SwipeRefreshLayout

    private lateinit var mDevicePresenter: DevicePresenter
    @BindView(R.id.refreshLayout_control)
    lateinit var mControlRefreshLayout: SwipeRefreshLayout

    /**
     * Stays true until the control tab is first clicked. That click requests devices once; later
     * device loads come from swipe refresh, TextEvent or the refresh signal.
     */
    private var firstLoad = true
    /**
     * 0 is the monitor tab and 1 is the control tab. onViewReady reads it to pick the top-bar
     * button.
     */
    private var selectedTab: Int = 0
    /**
     * Gates loadData. It is set once, the first time the fragment becomes visible, and is never
     * cleared.
     */
    private var dataRequested = false

    /**
     * Handles taps on the monitor list. A tapped Region flips its state: it collapses if
     * expandable is true and expands otherwise. A tapped Plot is published under Plot::class.java,
     * and then the monitor detail fragment opens.
     */
    private val monitorAdapter = HighlightAdapter().apply {
        setOnItemClickCallback { _, position ->
            val obj = getItem(position)
            when (obj) {
                is Region ->
                    if (obj.expandable) collapse(position) else expand(position)
                is Plot -> {
                    // An existing entry gets the Plot through postValue, which is delivered later
                    // on the main thread. With no entry, a new LiveData is created holding the
                    // Plot at once, so an observer added later still receives it.
                    if (LiveDataRegistry.liveDataMap.containsKey(Plot::class.java)) {
                        (LiveDataRegistry.liveDataMap[Plot::class.java] as MutableLiveData<Any?>?)?.postValue(obj)
                    } else {
                        val data = MutableLiveData<Any?>()
                        data.value = obj
                        LiveDataRegistry.liveDataMap[Plot::class.java] = data
                    }
                    startFragment(NBIMonitorTabMonitorFragment())
                }
            }
        }
    }

    /**
     * Handles taps on the device list. Only Device items react: the item is published under
     * Device::class.java, and the detail fragment opens with FRAGMENT_FROM set to
     * FRAGMENT_LIST_CONTROL_DEVICE.
     */
    private val deviceAdapter = SpacerAdapter().apply {
        setOnItemClickCallback { _, position ->
            val any = getItem(position)
            when (any) {
                is Device -> {
                    if (LiveDataRegistry.liveDataMap.containsKey(Device::class.java)) {
                        (LiveDataRegistry.liveDataMap[Device::class.java] as MutableLiveData<Any?>?)?.postValue(any)
                    } else {
                        val data = MutableLiveData<Any?>()
                        data.value = any
                        LiveDataRegistry.liveDataMap[Device::class.java] = data
                    }
                    val control = NBIControlDeviceDetailFragment()
                    control.arguments = bundleOf(Pair("FRAGMENT_FROM", "FRAGMENT_LIST_CONTROL_DEVICE"))
                    startFragment(control)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val rootView = LayoutInflater.from(appContext).inflate(R.layout.nbi_fragment_home_monitor,
                null)
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun initView() {
        // initView can run more than once. The top tab segment only exists after this block has
        // run, so its presence means presenters, adapters and listeners are already set up. They
        // must not be bound twice.
        if (!::mTopTabSegment.isInitialized) {
            setupTopTabs()
            mMonitorPresenter = MonitorPresenter(appContext)
            mMonitorPresenter.attachView(this)
            mDevicePresenter = DevicePresenter(appContext)
            mDevicePresenter.attachView(this)

            // Sets up the monitor list. The cast assumes the default item animator is a
            // SimpleItemAnimator. Turning off change animations makes item updates redraw without
            // a cross-fade.
            val layoutManager = LinearLayoutManager(appContext)
            mRecyclerView.layoutManager = layoutManager
            mMonitorListAdapter = MenuAdapter()
            mRecyclerView.adapter = monitorAdapter
            (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            mMonitorListAdapter.setOnItemClickListener { view, position ->
                KeyboardUtils.hideSoftInput(baseActivity)
                if (view.id == R.id.tv_title) {

                    val obj = mMonitorListAdapter.N(position)
                    if (obj is NBIExpandTitleModel) {

                        if (obj.isExpandable) {
                            mMonitorListAdapter.z(position)
                            obj.data.isOpen = false
                        } else {
                            mMonitorListAdapter.L(position)
                            obj.data.isOpen = true
                        }
                    }
                } else if (view.id == R.id.rootCard) {

                    // 大棚id
                    val greenhouseInfo = mMonitorListAdapter.N(position) as NBIMonitorFarmMultiItem?
                    if (greenhouseInfo != null) {
                        val arguments = Bundle()
                        val monitorFragment = NBIMonitorTabMonitorFragment()
                        arguments.putString("KEY_monitor_green_id",
                                greenhouseInfo.data.id)
                        arguments.putString("KEY_monitor_green_name",
                                greenhouseInfo.data.name)
                        monitorFragment.arguments = arguments
                        startFragment(monitorFragment)
                    }
                }
            }

            // Enter runs the search at once and returns true, which consumes the key. Every other
            // key returns false, so it still reaches the edit text.
            mEtSearch.setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchTriggerPending = false
                    updateMonitorList(mEtSearch.text.toString())
                    true
                } else false
            })

            // Searches on every text change, including the clear done by loadData. Example:
            // setText(null) leads to afterTextChanged, then to updateMonitorList(""), which turns
            // the highlight off because the keyword is empty.
            mEtSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    // 支持实时直接搜索
                    onSearchStateChanged(true)
                    updateMonitorList(mEtSearch.text.toString())
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            // Swiping the monitor list calls loadData, which does nothing until dataRequested is
            // true.
            mRefreshLayout.setOnRefreshListener { loadData() }

            val layoutManager1 = LinearLayoutManager(appContext)
            layoutManager1.canScrollVertically()
            mControlRecyclerView.layoutManager = layoutManager1
            mControlDeviceListAdapter = ControlDeviceListAdapter()
            mControlRecyclerView.adapter = deviceAdapter
            mControlDeviceListAdapter.i0(false)
            mControlDeviceListAdapter.setOnItemClickListener { view, position ->
                val controlDetailFragment = NBIControlDeviceDetailFragment()
                val arguments = Bundle()
                arguments.putSerializable("KEY_control_device_list_bean",
                        mControlDeviceListAdapter.Y(position) as Serializable)
                controlDetailFragment.arguments = arguments
                startFragment(controlDetailFragment)
            }
            // Swiping the device list asks the view model for devices again.
            mControlRefreshLayout.setOnRefreshListener {
                requestDevices()
            }
        }

        // A non-null value means another screen asked for a device reload. After reloading, the
        // entry is reset to null so the same signal is not acted on again. The null that arrives
        // next is dropped by the early return.
        val refreshDevicesObserver = androidx.lifecycle.Observer<Any?> { t ->
            t ?: return@Observer
            requestDevices()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListControlDevice::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshListControlDevice::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventRefreshListControlDevice::class.java] = data
            }
        }
        // Uses the existing entry or creates an empty one, so a sender that posts later reaches
        // this same LiveData. The observer is tied to this fragment's lifecycle.
        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshListControlDevice::class.java)) {
            (LiveDataRegistry.liveDataMap[EventRefreshListControlDevice::class.java] as MutableLiveData<Any?>?)?.observe(this, refreshDevicesObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, refreshDevicesObserver)
            LiveDataRegistry.liveDataMap[EventRefreshListControlDevice::class.java] = data
        }
        // Works like the device signal, but reloads the monitor list through loadData before
        // resetting the entry to null.
        val refreshMonitorObserver = androidx.lifecycle.Observer<Any?> { t ->
            t ?: return@Observer
            loadData()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshMonitor::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshMonitor::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventRefreshMonitor::class.java] = data
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshMonitor::class.java)) {
            (LiveDataRegistry.liveDataMap[EventRefreshMonitor::class.java] as MutableLiveData<Any?>?)?.observe(this, refreshMonitorObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, refreshMonitorObserver)
            LiveDataRegistry.liveDataMap[EventRefreshMonitor::class.java] = data
        }

    }

    /**
     * Builds the two tabs with the same colours: index 0 is the monitor state and index 1 is the
     * control state. The tab view is inflated without a parent and placed on the left of the top
     * bar.
     */
    private fun setupTopTabs() {
        //关联tab内容区域
        val tabView = LayoutInflater.from(appContext).inflate(R.layout.nbi_control_top_tab, null)
        mTopTabSegment = tabView.findViewById(R.id.segment)
        var tab = mTopTabSegment.tabBuilder()
        tab.setColor(ContextCompat.getColor(appContext,
                R.color.white), ContextCompat.getColor(appContext, R.color.color_222222))
        tab.setText(getString(R.string.NBIFarmMonitorState))
        val monitorTab = tab.build(appContext)

        tab = mTopTabSegment.tabBuilder()
        tab.setColor(ContextCompat.getColor(appContext,
                R.color.white), ContextCompat.getColor(appContext, R.color.color_222222))
        tab.setText(getString(R.string.NBIFarmControlState))
        val controlTab = tab.build(appContext)

        mTopTabSegment.setClickable(true)
        mTopTabSegment.addTab(monitorTab)
        mTopTabSegment.addTab(controlTab)
        mTopTabSegment.notifyDataChanged()

        // Stores the tab index and swaps the visible panes. Index 1 hides the search bar and the
        // monitor list and shows the device list; any other index does the reverse. onViewReady
        // then rebuilds the right-hand button for the new tab.
        mTopTabSegment.setOnTabClickListener { _, index ->
            selectedTab = index
            if (index == 1) {
                if (firstLoad) {
                    firstLoad = false
                    requestDevices()
                }
                mRlSearchLayout.visibility = View.GONE
                mControlRefreshLayout.visibility = View.VISIBLE
                mRefreshLayout.visibility = View.GONE
            } else {
                mRlSearchLayout.visibility = View.VISIBLE
                mControlRefreshLayout.visibility = View.GONE
                mRefreshLayout.visibility = View.VISIBLE
            }

            onViewReady()

            return@setOnTabClickListener false
        }
        // Starts with the monitor tab selected.
        mTopTabSegment.selectTab(0)

        mTopBar.addLeftView(tabView, R.id.segment)
    }


    /**
     * The first callback stops the spinner and returns false, and the second starts it. The last
     * callback stops it and puts the received devices into deviceAdapter.
     */
    private fun requestDevices() {
        monitorViewModel.getDevices(Observer({
            mControlRefreshLayout.isRefreshing = false
            false
        }, {
            mControlRefreshLayout.isRefreshing = true
        }) {
            mControlRefreshLayout.isRefreshing = false
            deviceAdapter.setList(it)
        })
    }

    private lateinit var mMonitorListAdapter: MenuAdapter

    /**
     * The monitor list's layout is the one returned here, not the control list's.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout {
        return mRefreshLayout
    }

    fun shouldDelayLoad(): Boolean {
        return false
    }

    /**
     * All right views are removed first, so repeated calls, such as one per tab click, never stack
     * buttons. On the monitor tab the add button appears only if the user holds the create-plot
     * permission. On the control tab the add-device button always appears. Both buttons use the
     * same view id.
     */
    override fun onViewReady() {
        super.onViewReady()
        mTopBar.removeAllRightViews()

        if (selectedTab == 0 && Cache.hasAuth(Auth.AUTH_MONITOR_CREATE_PLOT)) {
            mTopBar.addRightImageButton(R.mipmap.nbi_ic_add,
                    R.id.action_add_control_device).setOnClickListener { startFragment(NBICreateGreenhouseFragment()) }
        } else if (selectedTab == 1) {
            mTopBar.addRightImageButton(R.mipmap.nbi_ic_add,
                    R.id.action_add_control_device).setOnClickListener {
                val fragment = NBIAddDeviceFragment()
                fragment.arguments = bundleOf(Pair("FRAGMENT_FROM",
                        "FRAGMENT_LIST_CONTROL_DEVICE"))
                startFragment(fragment)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // dataRequested is set before loadData because loadData returns early while it is false.
        // Later visibility changes do not reload.
        if (isVisibleToUser && !dataRequested) {
            dataRequested = true
            loadData()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Clears the search box, which triggers an empty search through the text watcher. It then
     * fetches the navigation list, with the spinner handled as in requestDevices.
     */
    override fun loadData() {
        if (!dataRequested) {
            return
        }
        mEtSearch.setText(null)
        mEtSearch.clearFocus()
        monitorViewModel.getNaviList(Observer({
            mRefreshLayout.isRefreshing = false
            false
        }, {
            mRefreshLayout.isRefreshing = true
        }) {
            mRefreshLayout.isRefreshing = false
            monitorAdapter.setList(it)
            // If the result is empty or null, the highlight is switched off.
            if (it.isNullOrEmpty()) setMonitorEmptyState(false)
        })
    }

    /**
     * Called through DeviceListView. It passes the list to mControlDeviceListAdapter and stops the
     * control spinner.
     */
    override fun showControlDevices(dataList: ArrayList<NBIControlDeviceListBean>) {
        mControlDeviceListAdapter.l0(dataList)
        mControlRefreshLayout.isRefreshing = false
    }

    override fun onArgumentsReceived(arguments: Bundle?) {
    }

    /**
     * Any TextEvent reloads the control devices shown in the list.
     */
    override fun onEvent(event: NBIEvent) {
        // The base class handles the event first.
        super.onEvent(event)
        if (event is TextEvent) {
            requestDevices()
        }
    }

    fun onSearchStateChanged(isSearching: Boolean) {
    }

    /**
     * Only a success callback is given here, so no spinner changes during a search. The highlight
     * is on only when the result is empty and the keyword is not. Example: "ab" with no matches
     * turns it on, while "" turns it off whatever the result.
     */
    private fun updateMonitorList(keyword: String) {
        monitorViewModel.updateMonitor(keyword, Observer(success = {
            monitorAdapter.setList(it)
            setMonitorEmptyState(it.isNullOrEmpty() && keyword.isNotEmpty())
        }))
    }

    /**
     * Passes the flag to the monitor adapter's highlight setting.
     */
    private fun setMonitorEmptyState(isSearching: Boolean) {
        monitorAdapter.setHighlighted(isSearching)
    }
}
