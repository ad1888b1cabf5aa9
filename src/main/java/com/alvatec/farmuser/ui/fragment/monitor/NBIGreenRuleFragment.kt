/*
 * Shows a greenhouse's threshold ranges in a list that switches between day and night through a
 * two-tab segment, where tab 0 is day. Tapping a row puts that ValueRange into the shared
 * liveDataMap registry and opens NBIEditGreenRuleFragment, passing the greenhouse id and day flag
 * as arguments. initView also observes the registry's EventRefreshThreshold entry, which the edit
 * screen fills after a successful submit. Each non-null event is forwarded as
 * EventRefreshMonitorDetailAlarm, triggers loadData to refetch the thresholds, and is then reset
 * to null so it is handled only once.
 */
package com.alvatec.farmuser.ui.fragment.monitor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.data.EventRefreshMonitorDetailAlarm
import com.alvatec.farmuser.data.EventRefreshThreshold
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.ValueRange
import com.alvatec.farmuser.data.viewmodel.monitor.GreenRuleViewModel
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.monitor.presenter.PlaceholderPresenter
import com.alvatec.farmuser.toolkit.LiveDataRegistry.liveDataMap
import com.alvatec.farmuser.ui.adapter.ThresholdAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.widget.NBITabSegment
import com.qmuiteam.qmui.widget.QMUITopBar

import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIGreenRuleFragment: NBIBaseFragment(), MvpView {
    @BindView(R.id.task_topbar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.recyclerview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.tab_segment)
    lateinit var mTabSegment: NBITabSegment

    /**
     * The adapter is built at construction. Its click callback reads viewModel only when an item
     * is tapped, so the lazy viewModel delegate declared below has been resolved by then.
     */
    private val adapter: ThresholdAdapter = ThresholdAdapter().apply {
        setOnItemClickCallback { _, position ->
            getItem(position)?.let {
                // Hand the selected range over to the edit screen
                liveDataMap.run {
                    // Reusing an existing entry lets an edit screen that already observes it
                    // receive the new range. A fresh entry is set with setValue, so its value is
                    // present as soon as the edit screen attaches its observer.
                    if (containsKey(ValueRange::class.java)) {
                        (get(ValueRange::class.java) as MutableLiveData<ValueRange>?)?.postValue(it)
                    } else {
                        val liveData = MutableLiveData<ValueRange>()
                        liveData.value = it
                        put(ValueRange::class.java, liveData)
                    }
                }
                // The range itself travels through the registry. The arguments carry only
                // GREEN_HOUSE_ID and DAY_SCENE, the keys the edit screen reads in initView.
                startFragment(NBIEditGreenRuleFragment().apply {
                    arguments = bundleOf(
                        "GREEN_HOUSE_ID" to this@NBIGreenRuleFragment.viewModel.id,
                        "DAY_SCENE" to getDayMode()
                    )
                })
            }
        }
    }
    private val viewModel: GreenRuleViewModel by viewModel()

    private fun onBackClicked(view: View) {
        popBackStack()
    }

    private fun onTabChanged(view: View, index: Int) {
        // Only the adapter's display mode changes here, and no refetch happens on a tab switch;
        // selecting tab 1, for example, calls setDayMode(false).
        adapter.setDayMode(index == 0)
    }

    override fun onArgumentsReceived(arguments: Bundle?) {}

    fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
    }

    override fun initView() {
        // Defaults to 0 when no id argument was supplied; this id is later forwarded to the edit
        // screen.
        viewModel.id = arguments?.getInt("GREEN_HOUSE_ID", 0) ?: 0
        mTopBar.setTitle(R.string.threshold_edit_suggestion)
        mTopBar.addLeftTextButton(R.string.top_bar_back, R.id.greenhouse_detail_equip_bar_left).setOnClickListener(::onBackClicked)
        LinearLayoutManager(appContext).run {
            canScrollVertically()
            mRecyclerView.layoutManager = this
        }
        mTabSegment.apply {
            addTab(getString(R.string.controller_mode_day), R.id.tab_day)
            addTab(getString(R.string.controller_mode_night), R.id.tab_night)
            setTabSegmentListener(::onTabChanged)
        }
        // The presenter is attached to this view before any load runs.
        loadingDialog = PlaceholderPresenter(appContext)
        loadingDialog.attachView(this)
        mRecyclerView.adapter = adapter
        // Starts on the day tab. loadData maps the selected index the same way, with 0 meaning
        // day.
        mTabSegment.selectTab(0)
        // The edit screen posts EventRefreshThreshold after submitting. Observing the entry here,
        // or creating and registering it if absent, is how this list learns that it must reload.
        if (liveDataMap.containsKey(EventRefreshThreshold::class.java)) {
            (liveDataMap[EventRefreshThreshold::class.java] as LiveData<EventRefreshThreshold?>?)?.observe(this, androidx.lifecycle.Observer<EventRefreshThreshold?> {
                // Null is the consumed marker written by the reset below, so it is skipped.
                if (it == null) {
                    return@Observer
                }
                // Forwards the change through the same registry as an
                // EventRefreshMonitorDetailAlarm, for any observer of that key.
                EventRefreshMonitorDetailAlarm().run {
                    if (liveDataMap.containsKey(EventRefreshMonitorDetailAlarm::class.java)) {
                        (liveDataMap[EventRefreshMonitorDetailAlarm::class.java] as MutableLiveData<EventRefreshMonitorDetailAlarm>?)?.postValue(this@run)
                    } else {
                        val liveData = MutableLiveData<EventRefreshMonitorDetailAlarm>()
                        liveData.value = this@run
                        liveDataMap[EventRefreshMonitorDetailAlarm::class.java] = liveData
                    }
                }
                // The reload runs before the reset. The reset is posted asynchronously and reaches
                // this same observer as null, which then returns early.
                loadData()
                // Reset the refresh event once it has been handled
                if (liveDataMap.containsKey(EventRefreshThreshold::class.java)) {
                    (liveDataMap[EventRefreshThreshold::class.java] as MutableLiveData<EventRefreshThreshold?>?)?.postValue(null)
                } else {
                    val clearedData = MutableLiveData<EventRefreshThreshold?>()
                    clearedData.value = null
                    liveDataMap[EventRefreshThreshold::class.java] = clearedData
                }
            })
        } else {
            // Creating, observing and registering the entry here means an event the edit screen
            // posts later reaches this observer.
            val liveData = MutableLiveData<EventRefreshThreshold?>()
            liveData.observe(this, androidx.lifecycle.Observer<EventRefreshThreshold?> {
                if (it == null) {
                    return@Observer
                }
                EventRefreshMonitorDetailAlarm().run {
                    if (liveDataMap.containsKey(EventRefreshMonitorDetailAlarm::class.java)) {
                        (liveDataMap[EventRefreshMonitorDetailAlarm::class.java] as MutableLiveData<EventRefreshMonitorDetailAlarm>?)?.postValue(this@run)
                    } else {
                        val alarmData = MutableLiveData<EventRefreshMonitorDetailAlarm>()
                        alarmData.value = this@run
                        liveDataMap[EventRefreshMonitorDetailAlarm::class.java] = alarmData
                    }
                }
                loadData()
                // Reset the refresh event once it has been handled
                if (liveDataMap.containsKey(EventRefreshThreshold::class.java)) {
                    (liveDataMap[EventRefreshThreshold::class.java] as MutableLiveData<EventRefreshThreshold?>?)?.postValue(null)
                } else {
                    val clearedData = MutableLiveData<EventRefreshThreshold?>()
                    clearedData.value = null
                    liveDataMap[EventRefreshThreshold::class.java] = clearedData
                }
            })
            liveDataMap[EventRefreshThreshold::class.java] = liveData
        }
    }

    /**
     * The success callback fills the adapter with the fetched thresholds. It chooses day or night
     * from the tab selected when the result arrives, so a tab switch made during loading is
     * honoured.
     */
    override fun loadData() {
        viewModel.getThresholds(
            Observer(
                { showLoading(); false },
                { showDefaultProgress() },
                {
                    showLoading()
                    it.apply {
                        val index = mTabSegment.selectedTab
                        adapter.setThresholds(this, index == 0)
                    }
                }
            )
        )
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // The layout is inflated without a parent, hence the lint suppression. ButterKnife then
        // fills the bound views that initView uses.
        val view = LayoutInflater.from(appContext).inflate(R.layout.fragment_greenhouse_rule, null)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Assigned and attached in initView, so it is only usable after that call.
     */
    private lateinit var loadingDialog: PlaceholderPresenter
}
