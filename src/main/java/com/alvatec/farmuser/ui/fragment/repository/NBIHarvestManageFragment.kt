/*
 * Shows harvest statistics in a list, fetched through HarvestViewModel and shown by
 * HarvestAdapter, which also loads further pages and opens a detail screen when a statistics row
 * is tapped. Taps on the date or sort header open pickers. These write the chosen type or time
 * range, in seconds, back into the view model and reload only when isChanged reports a difference.
 * A second path through HarvestRecordPresenter and HarvestRecordAdapter serves the
 * HarvestRecordView callbacks. State shared with other screens goes through
 * LiveDataRegistry.liveDataMap, keyed by class: the selected statistics go out, and
 * EventUpdateHarvest comes in and triggers a reload.
 */
package com.alvatec.farmuser.ui.fragment.repository

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.b.a as OptionsPickerBuilder
import com.bigkoo.pickerview.b.b as TimePickerBuilder
import com.blankj.utilcode.util.ObjectUtils
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIHarvestRecordBean
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.DateSortType
import com.alvatec.farmuser.data.EventUpdateHarvest
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.RecoveryStatistics
import com.alvatec.farmuser.data.viewmodel.repository.HarvestViewModel
import com.alvatec.farmuser.databinding.FragmentHarvestManageBinding
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.harvestrecord.HarvestBaseView
import com.alvatec.farmuser.harvestrecord.HarvestRecordPresenter
import com.alvatec.farmuser.harvestrecord.HarvestRecordView
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.HarvestAdapter
import com.alvatec.farmuser.ui.adapter.HarvestRecordAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements both presenter view interfaces, so presenter callbacks such as showRecords and
 * showFilter land on recordAdapter, while viewModel results feed harvestAdapter.
 */
class NBIHarvestManageFragment : NBIBaseFragment(), HarvestBaseView, HarvestRecordView {

    private val viewModel: HarvestViewModel by viewModel()

    /**
     * Built when the fragment object is constructed, before any view exists. Its callbacks reach
     * viewModel, which the Koin delegate resolves on first access, so they must only fire once the
     * fragment is attached.
     */
    private val harvestAdapter = HarvestAdapter().apply {
        setOnLoadMoreCallback {
            // Load-more fetches without calling setRefresh, unlike loadData. A null or empty page
            // ends paging through setLoadCompleted, and any other page is appended rather than
            // replacing the list.
            viewModel.getRecoveryStatisticsList(Observer({
                // The first callback marks the page load failed and returns false, as the matching
                // callback in loadData does.
                setLoadFailed()
                false
            }, {}) {
                if (it.isNullOrEmpty()) {
                    setLoadCompleted()
                } else {
                    addDataList(it)
                }
            })
        }

        setOnItemClickCallback { view, position ->
            val item = getItem(position)
            // Statistics rows open the detail screen. Every other click falls through to the
            // header views matched by id below.
            if (item is RecoveryStatistics) {
                // publish the selected statistics to its subscribers
                val liveDataMap = LiveDataRegistry.liveDataMap
                // An existing LiveData gets the item through postValue, which delivers it later on
                // the main thread. Otherwise a new LiveData is created with its value set at once
                // and registered, so a subscriber that attaches later still receives the item.
                if (liveDataMap.containsKey(RecoveryStatistics::class.java)) {
                    (liveDataMap[RecoveryStatistics::class.java] as MutableLiveData<RecoveryStatistics>?)?.postValue(item)
                } else {
                    val data = MutableLiveData<RecoveryStatistics>()
                    data.value = item
                    liveDataMap[RecoveryStatistics::class.java] = data
                }
                // START_TIME and END_TIME are passed in seconds, as the pickers store them, not in
                // milliseconds.
                val frgm = NBIHarvestDetailFragment().apply {
                    arguments = bundleOf(
                        "START_TIME" to viewModel.start,
                        "END_TIME" to viewModel.end
                    )
                }
                startFragment(frgm)
                // Returning here keeps a statistics row from also reaching the picker branches.
                return@setOnItemClickCallback
            }
            when (view.id) {
                R.id.tvDate -> {
                    // Which picker opens depends on the current sort type; see
                    // showDatePickerByType.
                    showDatePickerByType()
                }
                R.id.tvSort -> {
                    showTypePicker()
                }
            }
        }
    }


    /**
     * Assigned in onCreateView; it should only be read while the view exists.
     */
    var binding by autoCleared<FragmentHarvestManageBinding>()
    private lateinit var recordAdapter: HarvestRecordAdapter
    private lateinit var presenter: HarvestRecordPresenter

    /**
     * The layout is inflated with a null parent and is not attached, because the root is returned
     * to the caller; the lint warning about this is suppressed.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_harvest_manage,
            null,
            false
        )
        return binding.root
    }

    override fun onViewReady() {
        // Earlier right-side buttons are cleared first, so repeated calls do not stack duplicates.
        // The add button appears only when the cached permissions include harvest creation.
        binding.topBar.removeAllRightViews()
        if (Cache.hasAuth(Auth.AUTH_HARVEST_CREATE_HARVEST)) {
            binding.topBar
                .addRightImageButton(R.mipmap.add_harvest_icon, R.id.btn_add_harvest)
                .setOnClickListener {
                    val frgm = NBIAddHarvestFragment().apply {
                        arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_HARVEST_MANAGE")
                    }
                    // Opened with startFragmentForResult and tagged with FRAGMENT_FROM, so the add
                    // screen knows which screen started it.
                    startFragmentForResult(frgm)
                }
        }
    }

    /**
     * Load errors from the presenter are ignored, and the list keeps whatever it already shows.
     */
    override fun showLoadError() {
    }

    override fun showAmount(amount: String) {
        recordAdapter.setLevel(amount)
    }

    override fun showFilter(sortType: String, sortValue: String) {
        recordAdapter.setDateRange(sortType, sortValue)
    }

    override fun showRecords(list: ArrayList<NBIHarvestRecordBean>, refresh: Boolean) {
        if (refresh) {
            recordAdapter.l0(list)
        } else {
            recordAdapter.u(list)
        }

        // A page of exactly 10 records skips e0 unless ObjectUtils.isEmpty(list) holds. Any other size that passes
        // ObjectUtils.isNotEmpty(list) calls e0.
        if (ObjectUtils.isEmpty(list) || (ObjectUtils.isNotEmpty(list) && list.size != 10))
            recordAdapter.e0()
    }

    override fun initView() {
        // The presenter must be attached before any listener below can call loadRecords,
        // showDatePicker or showSortPicker.
        presenter = HarvestRecordPresenter(appContext)
        presenter.attachView(this)
        binding.topBar.addLeftImageButton(R.mipmap.icon_back_white, R.id.common_top_bar).setOnClickListener {
            dismissDialog()
        }
        binding.topBar.setTitle(R.string.harvest_record)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        recordAdapter = HarvestRecordAdapter()
        binding.recyclerView.adapter = harvestAdapter


        recordAdapter.i0(true)


        // Paging on recordAdapter asks the presenter for the next page, with refresh set to false.
        recordAdapter.setOnLoadMoreListener {
            presenter.loadRecords(false)
        }
        // Pull-to-refresh runs the full fetch in loadData again.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        // Header taps go to the presenter first. The row at the position is then read, and only a
        // non-null NBIHarvestRecordBean opens the detail screen.
        recordAdapter.setOnItemClickListener { view, position ->
            when (view.id) {
                R.id.tvDate -> presenter.showDatePicker()
                R.id.tvSort -> presenter.showSortPicker()
            }
            val bean = recordAdapter.Y(position) as NBIHarvestRecordBean?
            bean?.let {
                showRecordDetail(it)
            }
        }

        // tips is a nullable pair; a null pair passes two nulls to setHeadTexts.
        viewModel.tips.observe(this, androidx.lifecycle.Observer {
            harvestAdapter.setHeadTexts(it?.first, it?.second)
        })

        viewModel.amount.observe(this, androidx.lifecycle.Observer {
            harvestAdapter.setFilter(it)
        })

        // A null value means no pending update and is ignored. After reloading, the observer posts
        // null back, so the same event does not reload the list again when observation restarts.
        val updateObserver = androidx.lifecycle.Observer<EventUpdateHarvest?> {
            if (it == null) return@Observer
            loadData()
            // clear the event so it is not delivered again
            val liveDataMap = LiveDataRegistry.liveDataMap
            if (liveDataMap.containsKey(EventUpdateHarvest::class.java)) {
                (liveDataMap[EventUpdateHarvest::class.java] as MutableLiveData<EventUpdateHarvest?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<EventUpdateHarvest?>()
                data.value = null
                liveDataMap[EventUpdateHarvest::class.java] = data
            }
        }
        // The registry's LiveData is reused when one exists, so this observer shares it with
        // publishers; otherwise an empty one is created and registered for later publishers to
        // find. With this fragment as owner, LiveData drops the observer once the fragment is
        // destroyed.
        val liveDataMap = LiveDataRegistry.liveDataMap
        if (liveDataMap.containsKey(EventUpdateHarvest::class.java)) {
            (liveDataMap[EventUpdateHarvest::class.java] as MutableLiveData<EventUpdateHarvest?>?)?.observe(this, updateObserver)
        } else {
            val data = MutableLiveData<EventUpdateHarvest?>()
            data.observe(this, updateObserver)
            liveDataMap[EventUpdateHarvest::class.java] = data
        }
    }

    /**
     * Opens the detail screen for a presenter record. The date keys are added only when
     * getDateRange returns non-null, so the detail screen may receive the bean alone.
     */
    private fun showRecordDetail(bean: NBIHarvestRecordBean) {
        val frgm = NBIHarvestDetailFragment()
        val bundle = Bundle()
        bundle.putParcelable("KEY_HARVEST_GREEN_HOUSE_OBJ", bean)

        val dates = presenter.getDateRange()
        if (dates != null) {
            bundle.putString("KEY_HARVEST_START_DATE", dates.first)
            bundle.putString("KEY_HARVEST_END_DATE", dates.second)
        }

        frgm.arguments = bundle
        startFragment(frgm)
    }

    private fun showTypePicker() {
        // options1 indexes viewModel.types, the same list handed to the picker below, so the
        // chosen index maps straight to a DateSortType. The isChanged check keeps a repeat choice
        // of the current type from reloading.
        val pvOptions = OptionsPickerBuilder(appContext) { options1, option2, options3, view ->
            viewModel.updateType(viewModel.types[options1])
            if (viewModel.isChanged()) {
                loadData()
            }
        }.apply {
            j { options1, option2, options3 -> }
            p(appContext.getString(R.string.item_filter_select))
            h(ContextCompat.getColor(appContext, R.color.color_d9d9d9))
            o(ContextCompat.getColor(appContext, R.color.color_black))
            n(ContextCompat.getColor(appContext, R.color.white))
            e(ContextCompat.getColor(appContext, R.color.white))
            l(ContextCompat.getColor(appContext, R.color.white))
            d(ContextCompat.getColor(appContext, R.color.color_black))
            g(18)
        }.a<DateSortType>()
        pvOptions.A(viewModel.types)
        pvOptions.D(viewModel.types.indexOf(viewModel.type))
        pvOptions.v()
    }

    /**
     * The first entry of types selects the day range and the second the month range; any other
     * type, including entries past index 1, uses the year picker.
     */
    private fun showDatePickerByType() {
        if (viewModel.type == viewModel.types[0])
            showDayRangePicker()
        else if (viewModel.type == viewModel.types[1])
            showMonthRangePicker()
        else
            showYearRangePicker()
    }

    /**
     * Day mode has two steps: this picker sets start, then showEndDatePicker sets end and decides
     * whether to reload, so picking a start alone never triggers a fetch.
     */
    private fun showDayRangePicker() {
        val selected = Calendar.getInstance()
        // start is stored in seconds, so it is scaled to milliseconds, and 0 means unset and falls
        // back to now. Example: start 1700000000 becomes 1700000000000 ms.
        selected.timeInMillis = if (viewModel.start != 0L) viewModel.start * 1000L else System.currentTimeMillis()
        val timePicker = TimePickerBuilder(context) { date, view ->
            viewModel.start = date.time / 1000
            showEndDatePicker()
        }.apply {
            o(booleanArrayOf(true, true, true, false, false, false))
            h(
                appContext.getString(R.string.label_year),
                appContext.getString(R.string.label_week_month),
                appContext.getString(R.string.label_week_day),
                null, null, null
            )
            e(selected)
            j(AppUtils.getMinDate(), AppUtils.getMaxDate())
            k(ContextCompat.getColor(appContext, R.color.white))
            d(ContextCompat.getColor(appContext, R.color.white))
            l(ContextCompat.getColor(appContext, R.color.white))
            c(ContextCompat.getColor(appContext, R.color.color_black))
            m(ContextCompat.getColor(appContext, R.color.color_black))
            g(ContextCompat.getColor(appContext, R.color.color_337DC6E1))
            i(true)
            n(getString(R.string.title_start_date))
            b(false)
            if (viewModel.english)
                b(true)
        }.a()
        timePicker.v()
    }

    private fun showEndDatePicker() {
        val selected = Calendar.getInstance()
        // Seeded from the start just chosen, with no zero check. The only caller, in
        // showDayRangePicker, sets start immediately before calling here.
        selected.timeInMillis = viewModel.start * 1000L
        val timePicker = TimePickerBuilder(context) { date, view ->
            viewModel.end = date.time / 1000
            // updateTime runs on the new end before isChanged is checked, and the list reloads
            // only when isChanged reports a difference.
            viewModel.updateTime()
            if (viewModel.isChanged()) {
                loadData()
            }
        }.apply {
            o(booleanArrayOf(true, true, true, false, false, false))
            h(
                appContext.getString(R.string.label_year),
                appContext.getString(R.string.label_week_month),
                appContext.getString(R.string.label_week_day),
                null, null, null
            )
            e(selected)
            // The start calendar goes to both e and j here, where the other pickers pass
            // AppUtils.getMinDate() to j.
            j(selected, AppUtils.getMaxDate())
            k(ContextCompat.getColor(appContext, R.color.white))
            d(ContextCompat.getColor(appContext, R.color.white))
            l(ContextCompat.getColor(appContext, R.color.white))
            c(ContextCompat.getColor(appContext, R.color.color_black))
            m(ContextCompat.getColor(appContext, R.color.color_black))
            g(ContextCompat.getColor(appContext, R.color.color_337DC6E1))
            i(true)
            b(true)
            n(appContext.getString(R.string.title_end_date))
            if (viewModel.english)
                b(true)
        }.a()
        timePicker.v()
    }

    /**
     * Month and year modes set only start, then call updateTime themselves; end is not written by
     * these pickers.
     */
    private fun showMonthRangePicker() {
        val selected = Calendar.getInstance()
        selected.timeInMillis = if (viewModel.start != 0L) viewModel.start * 1000L else System.currentTimeMillis()
        val timePicker = TimePickerBuilder(context) { date, view ->
            viewModel.start = date.time / 1000
            viewModel.updateTime()
            if (viewModel.isChanged()) {
                loadData()
            }
        }.apply {
            // The flag array has two leading true entries here, against three in the day pickers
            // and one in the year picker.
            o(booleanArrayOf(true, true, false, false, false, false))
            h(
                appContext.getString(R.string.label_year),
                appContext.getString(R.string.label_week_month),
                appContext.getString(R.string.label_week_day),
                null, null, null
            )
            e(selected)
            j(AppUtils.getMinDate(), AppUtils.getMaxDate())
            k(ContextCompat.getColor(appContext, R.color.white))
            d(ContextCompat.getColor(appContext, R.color.white))
            l(ContextCompat.getColor(appContext, R.color.white))
            c(ContextCompat.getColor(appContext, R.color.color_black))
            m(ContextCompat.getColor(appContext, R.color.color_black))
            g(ContextCompat.getColor(appContext, R.color.color_337DC6E1))
            n(getString(R.string.title_month))
            i(true)
            b(false)
            // In English mode, b(true) follows the earlier b(false), and h is called again with
            // all nulls in place of the localized year, month and day labels.
            if (viewModel.english) {
                b(true)
                h(null, null, null, null, null, null)
            }
        }.a()
        timePicker.v()
    }

    private fun showYearRangePicker() {
        val selected = Calendar.getInstance()
        selected.timeInMillis = if (viewModel.start != 0L) viewModel.start * 1000L else System.currentTimeMillis()
        val timePicker = TimePickerBuilder(context) { date, view ->
            viewModel.start = date.time / 1000
            viewModel.updateTime()
            if (viewModel.isChanged()) {
                loadData()
            }
        }.apply {
            // Same flow as the month picker, but with one leading true flag; the chosen date
            // becomes start in seconds before updateTime and the isChanged check.
            o(booleanArrayOf(true, false, false, false, false, false))
            h(
                appContext.getString(R.string.label_year),
                appContext.getString(R.string.label_week_month),
                appContext.getString(R.string.label_week_day),
                null, null, null
            )
            e(selected)
            j(AppUtils.getMinDate(), AppUtils.getMaxDate())
            k(ContextCompat.getColor(appContext, R.color.white))
            d(ContextCompat.getColor(appContext, R.color.white))
            l(ContextCompat.getColor(appContext, R.color.white))
            c(ContextCompat.getColor(appContext, R.color.color_black))
            m(ContextCompat.getColor(appContext, R.color.color_black))
            g(ContextCompat.getColor(appContext, R.color.color_337DC6E1))
            n(getString(R.string.title_year))
            i(true)
            b(false)
            if (viewModel.english) {
                b(true)
                h(null, null, null, null, null, null)
            }
        }.a()
        timePicker.v()
    }

    /**
     * Only passes the event to the base class; nothing is handled here.
     */
    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
    }


    /**
     * Arguments are ignored; the date range is read from viewModel.start and viewModel.end
     * instead.
     */
    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    /**
     * setRefresh runs before every full fetch here and never on the load-more path. The second
     * callback turns the refresh spinner on, while the first callback and the result callback turn
     * it off. A result replaces the whole list through setList, where load-more appends.
     */
    override fun loadData() {
        viewModel.setRefresh()
        viewModel.getRecoveryStatisticsList(Observer({
            binding.refreshLayout.isRefreshing = false
            false
        }, {
            binding.refreshLayout.isRefreshing = true
        }) {
            binding.refreshLayout.isRefreshing = false
            harvestAdapter.setList(it)
        })
    }

}
