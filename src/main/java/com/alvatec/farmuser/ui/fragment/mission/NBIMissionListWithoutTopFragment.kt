/*
 * Shows one list of farming plans, either as mission rows or as record rows, depending on the view
 * model's isRecord flag. The list type read from the arguments is stored in viewModel.status, and
 * that value picks which refresh event the list listens for in LiveDataRegistry. loadData resets
 * viewModel.page to 1 and fetches the first page; the adapter's load-more callback fetches the
 * next page on the same page counter. Ticking an unfinished row's checkbox asks for confirmation,
 * then marks the plan finished at once and rolls the change back if the request fails.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.databinding.FragmentMissionListWithoutTopBinding
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventFilter
import com.alvatec.farmuser.data.EventRefreshAfterDayMission
import com.alvatec.farmuser.data.EventRefreshPassDayMission
import com.alvatec.farmuser.data.EventRefreshRecord
import com.alvatec.farmuser.data.EventRefreshTodayMission
import com.alvatec.farmuser.data.Mission
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.mission.MissionViewModel
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.pagesetup.SimpleView
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.MissionAdapter
import com.alvatec.farmuser.ui.adapter.RecordAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIMissionListWithoutTopFragment : NBIBaseFragment(), SimpleView {
    /**
     * Assigned in onCreateView, so every use of binding must come after the view has been created.
     */
    var binding: FragmentMissionListWithoutTopBinding by autoCleared()
    private val viewModel by viewModel<MissionViewModel>()

    /**
     * Used only when viewModel.isRecord is false; recordAdapter mirrors it for the other case.
     */
    private val missionAdapter = MissionAdapter().apply {
        setOnLoadMoreCallback {
            // Only the success branch advances viewModel.page, so a failed load-more asks for the
            // same page again on retry.
            viewModel.getOrdPlanList(Observer(fail = { setLoadFailed();false }, loading = {}) {
                when {
                    // A null or empty page means the list is exhausted, so load-more is switched
                    // off instead of adding nothing.
                    it?.list.isNullOrEmpty() -> {
                        setLoadCompleted()
                    }
                    else -> {
                        addDataList(it!!.list)
                        // Example: after the first load page is 2; this page is added and page
                        // becomes 3.
                        viewModel.page++
                    }
                }
            })
        }
        // A checkbox click on an unfinished plan stops at the confirm step, while a click on a
        // finished plan or anywhere else on the row opens the plan detail.
        setOnItemClickCallback { view, position ->
            with(getItem(position) ?: return@setOnItemClickCallback) {
                when (view.id) {
                    R.id.checkbox -> {
                        // The row is redrawn before the dialog, so the checkbox shows the item's
                        // current status rather than the toggled state.
                        doNotifyItemChanged(position)
                        if (!isFinish()) {
                            confirmFinishPlan(position, this, false)
                            return@setOnItemClickCallback
                        }
                    }
                }
                // The detail screen receives the plan id and the list's status number.
                startFragment(MissionDetailFragment().apply {
                    arguments = bundleOf("PLAN_ID" to plan_id, "FRAGMENT_KEY_MISSION_FARMING_TYPE" to viewModel.status)
                })
            }
        }
    }

    private val recordAdapter = RecordAdapter().apply {
        setOnLoadMoreCallback {
            viewModel.getOrdPlanList(Observer(fail = { setLoadFailed();false }, loading = {}) {
                when {
                    it?.list.isNullOrEmpty() -> {
                        setLoadCompleted()
                    }
                    else -> {
                        addDataList(it!!.list)
                        viewModel.page++
                    }
                }
            })
        }
        setOnItemClickCallback { view, position ->
            with(getItem(position) ?: return@setOnItemClickCallback) {
                when (view.id) {
                    R.id.checkbox -> {
                        // Same flow as the mission list, except the row is redrawn after the
                        // confirm request.
                        if(!isFinish()){
                            confirmFinishPlan(position, this, true)
                            doNotifyItemChanged(position)
                            return@setOnItemClickCallback
                        }
                    }
                }
                startFragment(MissionDetailFragment().apply {
                    arguments = bundleOf("PLAN_ID" to plan_id, "FRAGMENT_KEY_MISSION_FARMING_TYPE" to viewModel.status)
                })
            }
        }
    }

    /**
     * Without the mission-finish permission no dialog is shown, so the checkbox tap only redraws
     * the row.
     */
    private fun confirmFinishPlan(position: Int, item: Mission, isRecord:Boolean) {
        if (Cache.hasAuth(Auth.AUTH_MISSION_FINISH)) {
            QMUIDialog.MessageDialogBuilder(appContext).run {
                setMessage(R.string.hint_finish_plan)
                addAction(
                    0,
                    R.string.action_cancel,
                    0
                ) { dialog, index -> dialog.dismiss() }
                addAction(
                    0,
                    R.string.action_finish,
                    0
                ) { dialog, index -> dialog.dismiss();finishPlan(position, item, isRecord) }
                create()
            }.show()
        }
    }

    /**
     * Updates the row before the server answers, and keeps the old status so a failed request can
     * undo the change.
     */
    private fun finishPlan(position: Int, item: Mission, isRecord: Boolean) = with(item) {
        val oldStatus = status
        // Status 3 is the value this list writes as finished, and the redraw below shows it at
        // once.
        status = 3
        when {
            isRecord -> recordAdapter.doNotifyItemChanged(position)
            else -> missionAdapter.doNotifyItemChanged(position)
        }
        // On failure the saved status is restored and the same row is redrawn, so the list matches
        // the server again.
        viewModel.finishOrdinaryPlan(plan_id, Observer(fail = {
            hideLoading()
            status = oldStatus
            when {
                isRecord -> recordAdapter.doNotifyItemChanged(position)
                else -> missionAdapter.doNotifyItemChanged(position)
            }
            false
        }, loading = {
            showLoading()
        }) {
            hideLoading()
            when {
                // For the status 1 list the row stays where it is, showing status 3; every other
                // list drops the finished row.
                viewModel.status == 1-> {

                } else -> {
                when {
                    // Removal is by the position captured at click time, so it assumes the list
                    // has not changed while the request ran.
                    isRecord -> recordAdapter.removeItemAt(position)
                    else -> missionAdapter.removeItemAt(position)
                }
                // Tell today's mission list to refresh
                val event = EventRefreshTodayMission()
                // If the today list already registered its LiveData, the event is posted to it;
                // otherwise a new LiveData holding the event is stored, and LiveData hands that
                // value to the first observer that attaches later.
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshTodayMission::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventRefreshTodayMission::class.java] as MutableLiveData<EventRefreshTodayMission?>?)?.postValue(event)
                } else {
                    LiveDataRegistry.liveDataMap[EventRefreshTodayMission::class.java] =
                        MutableLiveData<EventRefreshTodayMission?>().apply { value = event }
                }
            }
            }

        })
    }

    /**
     * Exposes the view model's current filter to callers outside this fragment.
     */
    fun getCurrentFilter() = viewModel.filter

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with no parent and without attaching, which is why the null-root lint warning
        // is suppressed.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(appContext),
            R.layout.fragment_mission_list_without_top,
            null,
            false
        )
        return binding.root
    }

    /**
     * Calls made before the view exists are only logged and load nothing.
     */
    fun refreshIfReady() {
        if (isViewReady()) loadData() else kd("还未加载View数据")
    }

    fun applyFilter(filter: EventFilter) {
        // Reloads from page 1 only when updateFilter reports a change, so applying the same filter
        // twice does not fetch again.
        if (viewModel.updateFilter(filter)) loadData()
    }

    override fun onViewReady() {
        super.onViewReady()
        // Redraws both adapters, because data may have arrived before the view was ready.
        missionAdapter.notifyDataSetChanged()
        recordAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        // Missing arguments or a missing key both give status 1; the status later picks the
        // refresh event, is passed to the detail screen and decides whether finished rows are
        // removed.
        viewModel.status = this.arguments?.getInt("FRAGMENT_KEY_MISSION_LIST_TYPE", 1) ?: 1
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is chosen once here, so isRecord must already be correct when initView runs.
        binding.recyclerView.adapter = if (viewModel.isRecord) recordAdapter else missionAdapter
        binding.refreshLayout.setOnRefreshListener { loadData() }
        // Reload when the refresh event for this list's status is posted, then clear the event
        when (viewModel.status) {
            0 -> {
                val observer = androidx.lifecycle.Observer<EventRefreshRecord?> {
                    // The observer skips null, which is the value it writes itself to mark the
                    // event as handled.
                    if (it == null) return@Observer
                    loadData()
                    // Clearing the stored value stops a later observer on the same LiveData from
                    // reloading for an event that was already handled.
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshRecord::class.java)) {
                        (LiveDataRegistry.liveDataMap[EventRefreshRecord::class.java] as MutableLiveData<EventRefreshRecord?>?)?.postValue(null)
                    } else {
                        LiveDataRegistry.liveDataMap[EventRefreshRecord::class.java] =
                            MutableLiveData<EventRefreshRecord?>().apply { value = null }
                    }
                }
                // The LiveData is created and stored the first time, or reused when another screen
                // has already posted to it; observers are bound to this fragment's lifecycle.
                if (!LiveDataRegistry.liveDataMap.containsKey(EventRefreshRecord::class.java)) {
                    val data = MutableLiveData<EventRefreshRecord?>()
                    data.observe(this, observer)
                    LiveDataRegistry.liveDataMap[EventRefreshRecord::class.java] = data
                } else {
                    (LiveDataRegistry.liveDataMap[EventRefreshRecord::class.java] as MutableLiveData<EventRefreshRecord?>?)?.observe(this, observer)
                }
            }
            // Same register-and-clear pattern for the today list, which finishPlan in other lists
            // notifies.
            1 -> {
                val observer = androidx.lifecycle.Observer<EventRefreshTodayMission?> {
                    if (it == null) return@Observer
                    loadData()
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshTodayMission::class.java)) {
                        (LiveDataRegistry.liveDataMap[EventRefreshTodayMission::class.java] as MutableLiveData<EventRefreshTodayMission?>?)?.postValue(null)
                    } else {
                        LiveDataRegistry.liveDataMap[EventRefreshTodayMission::class.java] =
                            MutableLiveData<EventRefreshTodayMission?>().apply { value = null }
                    }
                }
                if (!LiveDataRegistry.liveDataMap.containsKey(EventRefreshTodayMission::class.java)) {
                    val data = MutableLiveData<EventRefreshTodayMission?>()
                    data.observe(this, observer)
                    LiveDataRegistry.liveDataMap[EventRefreshTodayMission::class.java] = data
                } else {
                    (LiveDataRegistry.liveDataMap[EventRefreshTodayMission::class.java] as MutableLiveData<EventRefreshTodayMission?>?)?.observe(this, observer)
                }
            }
            // Same pattern for the list with status 2, keyed by its own event class.
            2 -> {
                val observer = androidx.lifecycle.Observer<EventRefreshAfterDayMission?> {
                    if (it == null) return@Observer
                    loadData()
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshAfterDayMission::class.java)) {
                        (LiveDataRegistry.liveDataMap[EventRefreshAfterDayMission::class.java] as MutableLiveData<EventRefreshAfterDayMission?>?)?.postValue(null)
                    } else {
                        LiveDataRegistry.liveDataMap[EventRefreshAfterDayMission::class.java] =
                            MutableLiveData<EventRefreshAfterDayMission?>().apply { value = null }
                    }
                }
                if (!LiveDataRegistry.liveDataMap.containsKey(EventRefreshAfterDayMission::class.java)) {
                    val data = MutableLiveData<EventRefreshAfterDayMission?>()
                    data.observe(this, observer)
                    LiveDataRegistry.liveDataMap[EventRefreshAfterDayMission::class.java] = data
                } else {
                    (LiveDataRegistry.liveDataMap[EventRefreshAfterDayMission::class.java] as MutableLiveData<EventRefreshAfterDayMission?>?)?.observe(this, observer)
                }
            }
            // Same pattern for the list with status 3; any other status value registers no
            // observer.
            3 -> {
                val observer = androidx.lifecycle.Observer<EventRefreshPassDayMission?> {
                    if (it == null) return@Observer
                    loadData()
                    if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshPassDayMission::class.java)) {
                        (LiveDataRegistry.liveDataMap[EventRefreshPassDayMission::class.java] as MutableLiveData<EventRefreshPassDayMission?>?)?.postValue(null)
                    } else {
                        LiveDataRegistry.liveDataMap[EventRefreshPassDayMission::class.java] =
                            MutableLiveData<EventRefreshPassDayMission?>().apply { value = null }
                    }
                }
                if (!LiveDataRegistry.liveDataMap.containsKey(EventRefreshPassDayMission::class.java)) {
                    val data = MutableLiveData<EventRefreshPassDayMission?>()
                    data.observe(this, observer)
                    LiveDataRegistry.liveDataMap[EventRefreshPassDayMission::class.java] = data
                } else {
                    (LiveDataRegistry.liveDataMap[EventRefreshPassDayMission::class.java] as MutableLiveData<EventRefreshPassDayMission?>?)?.observe(this, observer)
                }
            }
        }
    }

    /**
     * Arguments are read in initView, not here.
     */
    override fun onArgumentsReceived(arguments: Bundle?) {}

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
    }

    override fun getRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    /**
     * Not an override, so code in this fragment never calls it.
     */
    fun isAutoLoad() = false

    /**
     * Reloads from the first page and replaces the whole adapter list, whether started by
     * pull-to-refresh, a refresh event or a filter change.
     */
    override fun loadData() {
        // Resetting before the request means a full reload always starts at page 1, whatever
        // load-more had reached.
        viewModel.page = 1
        viewModel.getOrdPlanList(Observer(fail = { binding.refreshLayout.isRefreshing = false;false }, loading = {
            binding.refreshLayout.isRefreshing = true
        }){
            // The refresh spinner is turned on by the loading callback and turned off here and in
            // the fail callback.
            binding.refreshLayout.isRefreshing = false
            when {
                viewModel.isRecord -> {
                    // setList gets the list even when it is null or empty, so an empty result
                    // clears the old rows before load-more is switched off.
                    recordAdapter.setList(it?.list)
                    when {
                        it?.list.isNullOrEmpty() -> recordAdapter.setLoadCompleted()
                        else -> viewModel.page++
                    }
                }
                else -> {
                    missionAdapter.setList(it?.list)
                    when {
                        it?.list.isNullOrEmpty() -> missionAdapter.setLoadCompleted()
                        else -> viewModel.page++
                    }
                }
            }
        })
    }
}
