/*
 * Shows one board chart as a paged list whose content depends on viewModel.bean.chart_id: 11 lists
 * tasks, 2 lists devices, and every other id loads farming records. Each load resets
 * viewModel.page to 1 and calls a viewModel request. That request's Observer callbacks drive the
 * swipe spinner, fill or extend the matching adapter and advance the page. Task and device loads
 * also report finished/total counts to the single UpdateTotalCountListener. Other screens reach
 * this one through class-keyed LiveData in LiveDataRegistry: initView subscribes to three event
 * classes, and each handler posts null afterwards so a consumed event is not replayed to a later
 * observer. viewModel.bean must be set, via callUpdateChart or EventChartRefresh, before any load;
 * adapter wiring happens only when EventChartRefresh arrives.
 */
package com.alvatec.farmuser.ui.fragment.board

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer as LiveDataObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.EventChartRefresh
import com.alvatec.farmuser.data.EventRefreshBoardList2
import com.alvatec.farmuser.data.EventRefreshRecord
import com.alvatec.farmuser.data.EventRefreshStatistics
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.viewmodel.board.ChartDetailViewModel
import com.alvatec.farmuser.databinding.FragmentChartDetailRefreshBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.ChartDeviceAdapter
import com.alvatec.farmuser.ui.adapter.ChartFarmAdapter
import com.alvatec.farmuser.ui.adapter.FarmRecordAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.device.NBIControlDeviceDetailFragment
import com.alvatec.farmuser.ui.fragment.device.NBIMonitorDeviceDetailFragment
import com.alvatec.farmuser.ui.fragment.mission.MissionDetailFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Keeps no paging state of its own; page, total, bean and board identity all live in the view
 * model.
 */
class NBIChartDetailRefreshFragment : NBIBaseFragment() {

    /**
     * Shared state for every request below: bean selects the chart and its options, page is the
     * next page to fetch, and total picks between the two lists a response carries.
     */
    private val viewModel: ChartDetailViewModel by viewModel()

    /**
     * At most one of these three adapters is attached to the RecyclerView, chosen by chart id in
     * setupRecyclerView.
     */
    private var farmAdapter: ChartFarmAdapter = ChartFarmAdapter()
    private var deviceAdapter: ChartDeviceAdapter = ChartDeviceAdapter()
    private var farmRecordAdapter: FarmRecordAdapter = FarmRecordAdapter()
    var binding: FragmentChartDetailRefreshBinding by autoCleared()

    /**
     * Stays null until setTotalCountListener is called; every call goes through ?., so counts are
     * dropped when no listener is set.
     */
    private var totalCountListener:UpdateTotalCountListener? = null

    interface UpdateTotalCountListener{
        /**
         * finished and total are decimal count strings, deviceType is a display label (or "-1"
         * from task charts), and show is the result of checkOptions on the chart options.
         */
        fun onTotalCountUpdated(finished: String, total: String, deviceType:String,show:Boolean)
    }

    /**
     * Replaces any earlier listener, so only the last caller receives counts.
     */
    fun setTotalCountListener(updateTotalCountListener: UpdateTotalCountListener) {
        totalCountListener = updateTotalCountListener
    }

    private fun refreshDevice() {
        // show is computed from the options before the request and is only passed through to the
        // listener.
        val show = viewModel.checkOptions(viewModel.bean.option)
        getChartDeviceStatisticCall(show)
    }

    private fun getChartDeviceStatisticCall(show: Boolean) {
        // The first callback stops the spinner and returns false, the second turns the spinner on
        // when the request starts, and the trailing one receives the response.
        viewModel.getChartDeviceStatistic(Observer(
            {
                binding.refreshLayout.isRefreshing = false
                false
            },
            {
                binding.refreshLayout.isRefreshing = true
            }
        ) {
                binding.refreshLayout.isRefreshing = false
            // viewModel.total comes from the KEY_BOARD_CHART_IS_ALL_LIST argument (default true)
            // and picks total_list over work_list.
            if (viewModel.total) deviceAdapter.setList(it?.total_list) else deviceAdapter.setList(
                it?.work_list
            )

            // Maps the chart's device_type option to a label; any value other than "1", "3" or "4"
            // gives an empty label.
            val type = when (viewModel.getOptionsValue(viewModel.bean.option,"device_type")) {
                "1" -> {
                    getString(R.string.goods_traceability)
                }
                "3" -> {
                    getString(R.string.staff_attendance)
                }
                "4" -> {
                    getString(R.string.safety_alert)
                }
                else ->""
            }
            // Counts are list sizes, with a missing list counted as 0, whichever list is
            // displayed; work_list of 3 and total_list of 8 report "3" and "8".
            val running = it?.work_list?.size.let { if (it == null) 0 else it }
            val total = it?.total_list?.size.let { if (it == null) 0 else it }
            totalCountListener?.onTotalCountUpdated(running.toString(),total.toString(),type,show)
        })
    }

    private fun refreshFarming() {
        viewModel.getChartFarmingStatistic(Observer(
            {
                binding.refreshLayout.isRefreshing = false
                false
            },
            { binding.refreshLayout.isRefreshing = true }) {
            binding.refreshLayout.isRefreshing = false
            val list = it?.list
            // A first-page result replaces the whole list, even when it is null or empty.
            if (viewModel.isRefresh()) {
                farmRecordAdapter.setList(list)
            } else {
                // An empty later page marks the end and returns before page++, so page stays on
                // the exhausted number.
                if (list.isNullOrEmpty()) {
                    farmRecordAdapter.setLoadCompleted()
                    return@Observer
                }
                farmRecordAdapter.addDataList(list)
            }
            // page advances after the first page and after each later page that had data.
            viewModel.page++
        })
    }

    private fun refreshTask() {
        val show = viewModel.checkOptions(viewModel.bean.option)
        viewModel.getChartTaskStatistic(Observer(
            {
                binding.refreshLayout.isRefreshing = false
                // Besides stopping the spinner, a failure also puts the task adapter's load-more
                // into its failed state.
                farmAdapter.setLoadFailed()
                false
            },
            {
                // The spinner is shown only for first-page loads, so fetching a further page does
                // not show the pull-to-refresh indicator.
                if (viewModel.isRefresh())
                    binding.refreshLayout.isRefreshing = true
            }) {
            binding.refreshLayout.isRefreshing = false
            val list = if (viewModel.total) {
                it?.total_data?.list
            } else {
                it?.finished_data?.list
            }
            if (viewModel.isRefresh()) {
                farmAdapter.setList(list)
                viewModel.page++
                val finished = it?.count_total_list?.finished.let { if (it == null) 0.toString()  else it.toString() }
                val total = it?.count_total_list?.total.let { if (it == null) 0.toString() else it.toString() }
                totalCountListener?.onTotalCountUpdated( finished,total,"-1",show)
            } else {
                // An empty later page marks the list complete without advancing page.
                val empty = list.isNullOrEmpty()
                if (empty) farmAdapter.setLoadCompleted()
                else {
                    farmAdapter.addDataList(list)
                    viewModel.page++
                }
            }
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Any other chart id leaves the RecyclerView without an adapter, but the refresh listener
        // below is still attached.
        if (viewModel.bean.chart_id in arrayOf(10, 2, 11)) {
            when (viewModel.bean.chart_id) {
                11 -> {
                    binding.recyclerView.adapter = farmAdapter
                    // Load-more repeats refreshTask's list handling, but its start callback is
                    // empty and it reports no counts to the listener.
                    farmAdapter.setOnLoadMoreCallback {

                        viewModel.getChartTaskStatistic(Observer(
                            {
                                farmAdapter.setLoadFailed()
                                false
                            },
                            {

                            }) {
                            val list = if (viewModel.total) {
                                it?.total_data?.list
                            } else {
                                it?.finished_data?.list
                            }
                            if (viewModel.isRefresh()) {
                                farmAdapter.setList(list)
                                viewModel.page++
                            } else {
                                val empty = list.isNullOrEmpty()
                                if (empty) farmAdapter.setLoadCompleted()
                                else {
                                    farmAdapter.addDataList(list)
                                    viewModel.page++
                                }
                            }
                        })
                    }
                    // Opens the task's MissionDetailFragment with its plan_id and farming type 5;
                    // a position with no item does nothing.
                    farmAdapter.setOnItemClickCallback { _, position ->
                        val item = farmAdapter.getItem(position)
                        item?.let {
                            startFragment(MissionDetailFragment().apply {
                                arguments = bundleOf(
                                    "PLAN_ID" to item.plan_id,
                                    "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 5
                                )
                            })
                        }
                    }
                }
                10 -> {
                    binding.recyclerView.adapter = farmRecordAdapter
                    // Unlike the task load-more, this one turns the spinner on and off around the
                    // request.
                    farmRecordAdapter.setOnLoadMoreCallback {
                        viewModel.getChartFarmingStatistic(Observer(
                            {
                                binding.refreshLayout.isRefreshing = false
                                farmRecordAdapter.setLoadFailed()
                                false
                            },
                            { binding.refreshLayout.isRefreshing = true }) {
                            binding.refreshLayout.isRefreshing = false
                            val list = it?.list
                            if (viewModel.isRefresh()) {
                                farmRecordAdapter.setList(list)
                            } else {
                                if (list.isNullOrEmpty()) {
                                    farmRecordAdapter.setLoadCompleted()
                                    return@Observer
                                }
                                farmRecordAdapter.addDataList(list)
                            }
                            viewModel.page++
                        })
                    }

                    // Farming records open the same detail screen, but with farming type 0.
                    farmRecordAdapter.setOnItemClickCallback { _, position ->
                        farmRecordAdapter.getItem(position)?.let {
                            startFragment(MissionDetailFragment().apply {
                                arguments =
                                    bundleOf("FRAGMENT_KEY_MISSION_FARMING_TYPE" to 0,"PLAN_ID" to it.plan_id)
                            })
                        }
                    }
                }
                2 -> {
                    binding.recyclerView.adapter = deviceAdapter

                    deviceAdapter.setOnItemClickCallback { _, position ->
                        deviceAdapter.getItem(position)?.let {
                            // device_type is read from the current bean at click time, so it
                            // follows any bean replaced after wiring.
                            val deviceType = viewModel.getOptionsValue(viewModel.bean.option,"device_type")
                            // Each known type posts a Device built from the tapped row, with that
                            // type code, before the detail fragment starts; an unknown type posts
                            // nothing and opens nothing.
                            val fragment = when (deviceType) {
                                "1" -> {
                                    // Sent through postEvent, so the value stays in the Device
                                    // LiveData for observers that subscribe after the post.
                                    postEvent(
                                        Device::class.java,
                                        Device(it.battery, 0, null, it.id, it.name, null, null, it.sn, it.status, 1, 0, 0L, 0L, null)
                                    )
                                    NBIMonitorDeviceDetailFragment().apply {
                                        arguments = bundleOf(
                                            "FRAGMENT_FROM" to "FRAGMENT_LIST_CHART_DEVICE"
                                        )
                                    }
                                }
                                "3" -> {
                                    postEvent(
                                        Device::class.java,
                                        Device(it.battery, 0, null, it.id, it.name, null, null, it.sn, it.status, 3, 0, 0L, 0L, null)
                                    )
                                    NBIControlDeviceDetailFragment()
                                }
                                "4" -> {
                                    postEvent(
                                        Device::class.java,
                                        Device(it.battery, 0, null, it.id, it.name, null, null, it.sn, it.status, 4, 0, 0L, 0L, null)
                                    )
                                    NBIControlDeviceDetailFragment()
                                }
                                else -> return@setOnItemClickCallback
                            }
                            startFragment(fragment)
                        }
                    }
                }
                else -> {}
            }
        }
        // Called again on each EventChartRefresh, which replaces the listener rather than adding
        // one.
        binding.refreshLayout.setOnRefreshListener { onRefreshTriggered() }
    }

    /**
     * Replaces the chart and reloads it from page 1; it does not rewire the adapters, so the
     * adapter from the last EventChartRefresh stays attached.
     */
    fun callUpdateChart(bean: ChartEdit) {
        viewModel.bean = bean
        loadData()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with the application context and no parent, which is why the InflateParams lint
        // warning is suppressed.
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_chart_detail_refresh, null, false)
        return binding.root
    }

    override fun initView() {
        // Missing arguments fall back to showing the full list, board id 0 and an empty board
        // name.
        viewModel.total = arguments?.getBoolean("KEY_BOARD_CHART_IS_ALL_LIST",true)?:true
        viewModel.boardId = arguments?.getInt("BOARD_CHART_ID",0)?:0
        viewModel.boardName = arguments?.getString("BOARD_NAME","")?:""
        // Stores the new chart and cache and rewires the adapters, but does not itself load data.
        observeEvent(EventChartRefresh::class.java,
            LiveDataObserver<EventChartRefresh?> observer@{
                // Null is the cleared state that each handler posts after use, so it is skipped.
                it?:return@observer
                viewModel.bean = it.bean
                viewModel.cache = it.cache
                setupRecyclerView()
                //clear cache
                postEvent(EventChartRefresh::class.java,null)
            })

        observeEvent(EventRefreshStatistics::class.java,
            LiveDataObserver<EventRefreshStatistics?> observer@{
                it?:return@observer
                // Reloads tasks from the first page and asks the board list to refresh for this
                // board's id and name.
                viewModel.page = 1
                refreshTask()
                postEvent(EventRefreshBoardList2::class.java,EventRefreshBoardList2(viewModel.boardId,viewModel.boardName))
                //clear cache
                postEvent(EventRefreshStatistics::class.java,null)
            })

        observeEvent(EventRefreshRecord::class.java,
            LiveDataObserver<EventRefreshRecord?> observer@{
                it?:return@observer
                // Same flow as the statistics event, but reloads farming records.
                viewModel.page = 1
                refreshFarming()
                postEvent(EventRefreshBoardList2::class.java,EventRefreshBoardList2(viewModel.boardId,viewModel.boardName))
                //clear cache
                postEvent(EventRefreshRecord::class.java,null)
            })
    }

    override fun onArgumentsReceived(bundle: Bundle?) {}

    /**
     * Gives the base class this screen's swipe layout.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    fun isAutoLoad(): Boolean {
        return false
    }

    /**
     * Ids other than 11 and 2, including 10, go down the farming request.
     */
    override fun loadData() {
        viewModel.page = 1
        when(viewModel.bean.chart_id) {
            11 ->{
                refreshTask()
            }
            2 ->{
                refreshDevice()
            }
            else ->{
                refreshFarming()
            }
        }
    }

    /**
     * Same dispatch as loadData, kept as a lambda property so it can be handed to
     * setOnRefreshListener.
     */
    private val onRefreshTriggered = {
        viewModel.page = 1
        when (viewModel.bean.chart_id) {
            11 -> {
                refreshTask()
            }
            2 -> {
                refreshDevice()
            }
            else -> {
                refreshFarming()
            }
        }
    }

    // Sends a value to the shared LiveData of the given class, creating that LiveData if missing.
    @Suppress("UNCHECKED_CAST")
    private fun postEvent(eventClass: Class<*>, value: Any?) {
        val map = LiveDataRegistry.liveDataMap
        // An existing entry gets postValue, which delivers later on the main thread; a new entry
        // gets its value set at once, which LiveData allows only on the main thread.
        if (map.containsKey(eventClass)) {
            val data = map[eventClass] as MutableLiveData<Any?>?
            data?.postValue(value)
        } else {
            val data = MutableLiveData<Any?>()
            data.value = value
            // The stored value is what the first observer receives on subscribing, so an event
            // posted before anyone observes is not lost.
            map[eventClass] = data
        }
    }

    // Observes the shared LiveData of the given class, creating that LiveData if missing.
    @Suppress("UNCHECKED_CAST")
    private fun <T> observeEvent(eventClass: Class<T>, observer: LiveDataObserver<T?>) {
        val map = LiveDataRegistry.liveDataMap
        if (map.containsKey(eventClass)) {
            val data = map[eventClass] as MutableLiveData<T?>?
            data?.observe(this, observer)
        } else {
            val data = MutableLiveData<T?>()
            data.observe(this, observer)
            // Creating the entry here means a later postEvent for this class takes the postValue
            // path.
            map[eventClass] = data
        }
    }
}
