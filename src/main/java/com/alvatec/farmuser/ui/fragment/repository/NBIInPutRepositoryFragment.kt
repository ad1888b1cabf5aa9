/*
 * Runs a goods input screen with two tabs, where the tab that is shown decides whether the shared
 * goods adapter works in batch mode and whether the view model treats the entry as an in-house
 * one. Row taps either open child screens and dialogs, or fetch unit lists and show a unit picker
 * or a date picker. Results come back by two routes: NBIEvent objects go to onEvent, and values
 * are posted into LiveDataRegistry entries keyed by class. The observers of those entries apply
 * each value to the adapter and then reset the entry to null. The tap action takes the adapter's
 * header and goods list and passes them to viewModel.submit.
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
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.b.a as OptionsPickerBuilder
import com.bigkoo.pickerview.b.b as TimePickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ObjectUtils
import com.google.android.material.tabs.TabLayout
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIManageGoodsBean
import com.alvatec.farmuser.data.EditGoodsBatch
import com.alvatec.farmuser.data.EventBatch
import com.alvatec.farmuser.data.EventQRCodeResult
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.repository.InPutRepositoryViewModel
import com.alvatec.farmuser.databinding.FragmentInOutRepositoryBinding
import com.alvatec.farmuser.event.GoodsListEvent
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.StoreRepositoryEvent
import com.alvatec.farmuser.event.TokenEvent
import com.alvatec.farmuser.event.WorkerSelectEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.adapter.InOutGoodsAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.mission.NBIAddWorkerFragment
import com.alvatec.farmuser.ui.fragment.mission.NBISelectGoodsMultiFragment
import com.alvatec.farmuser.widget.recyclerview.ItemSwipeCallback
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Keeps the adapter and the picker guard flag alive for the whole view; initView must run before
 * any event or observer touches mInPutRepositoryAdapter, because the field is lateinit.
 */
class NBIInPutRepositoryFragment : NBIBaseFragment() {
    private val viewModel: InPutRepositoryViewModel by viewModel()
    var binding: FragmentInOutRepositoryBinding by autoCleared()
    private lateinit var mInPutRepositoryAdapter: InOutGoodsAdapter
    /**
     * Set just before the unit picker is shown and cleared by its dismiss listener, so a second
     * tap while a picker is open shows nothing.
     */
    private var unitPickerShowing: Boolean = false

    /**
     * The layout is inflated with a null parent and not attached, and the returned root becomes
     * the fragment's view; the lint warning for a null root is suppressed for that reason.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_in_out_repository, null,
            false)
        return binding.root
    }

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    /**
     * Every listener and observer is set up here, and the view model is loaded from its cache
     * last.
     */
    override fun initView() {
        binding.run {
            topbar.setTitle(R.string.input_repository_title)
            topbar.addLeftTextButton(R.string.text_back, R.id.top_bar_left_iv).setOnClickListener {
                popBackStack()
            }
            table.layoutManager = LinearLayoutManager(context)
            mInPutRepositoryAdapter = InOutGoodsAdapter()
            table.adapter = mInPutRepositoryAdapter
            // No tab exists yet, so selectedTabPosition is -1 and this sets batch mode off; the
            // tab listener below corrects it once a tab gets selected.
            mInPutRepositoryAdapter.setBatchMode(tabs.selectedTabPosition == 0)
            val cb = ItemSwipeCallback(mInPutRepositoryAdapter)
            ItemTouchHelper(cb).attachToRecyclerView(table)
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                // Tab 0 turns batch mode on and marks the entry as in-house, while any other tab
                // turns both off; a null tab counts as "not 0".
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    mInPutRepositoryAdapter.setBatchMode(tab?.position == 0)
                    viewModel.isInHouse = tab?.position == 0
                }

            })
            // The listener is registered before the tabs are added, so the automatic selection of
            // the first added tab already runs onTabSelected with position 0.
            tabs.addTab(tabs.newTab())
            tabs.addTab(tabs.newTab())
            // The requested tab comes from the arguments and falls back to 0 when there are none;
            // for example, 1 selects the second tab and fires the listener again, while an index
            // such as 2 makes getTabAt return null and leaves tab 0 selected.
            val i = arguments?.getInt("IN_OUT_HOUSE_TYPE", 0) ?: 0
            tabs.getTabAt(0)?.setText(R.string.language_material_input)
            tabs.getTabAt(1)?.setText(R.string.language_medicine_input)
            tabs.getTabAt(i)?.select()
            // The submit action reads the header from index 0 and the current goods list at tap
            // time, so whatever was edited before the tap is what gets sent.
            tap = Tap {
                val store = mInPutRepositoryAdapter.Y(0) as InOutGoodsAdapter.HeaderInfo?
                val goodsList = mInPutRepositoryAdapter.goodsList
                // During loading the keyboard is hidden and a progress view is shown; on success a
                // toast appears, showLoading is called and the dialog is dismissed, and on failure
                // only showLoading is called.
                viewModel.submit(store, goodsList, Observer(fail = { showLoading(); false }, loading = {
                    hideKeyboard()
                    showDefaultProgress()
                }, success = {
                    toast(R.string.recode_success)
                    showLoading()
                    dismissDialog()
                }))

            }
            // Each click first reads index 0 as HeaderInfo; any branch that sets fragment gets the
            // shared bundle b attached and is started at the end.
            mInPutRepositoryAdapter.setOnItemClickListener { view, position ->
                var fragment: NBIBaseFragment? = null
                val b = Bundle()
                // If index 0 is not a HeaderInfo, the whole click is dropped, including the scan
                // and goods-row branches that do not use the header.
                val data = mInPutRepositoryAdapter.Y(0) as InOutGoodsAdapter.HeaderInfo? ?: return@setOnItemClickListener
                when (view.id) {
                    R.id.input_item_add -> {
                        fragment = NBISelectGoodsMultiFragment()
                        b.putString("KEY_from_fragment_name", NBIInPutRepositoryFragment::class.java.simpleName)
                        // The picker gets the current goods list, so it can start from what is
                        // already chosen.
                        b.putParcelableArrayList("KEY_mission_goods_unit_list", mInPutRepositoryAdapter.goodsList)
                    }
                    R.id.input_store_btn -> {
                        // The title follows the selected tab, and the header's current in/out type
                        // is passed on as the preselected value.
                        val title = if (tabs.selectedTabPosition == 0) R.string.select_repository_type
                        else R.string.select_outrepository_type
                        b.putInt("KEY_common_pager_title", title)
                        fragment = NBISelectInOutTypeFragment()
                        b.putSerializable("KEY_repository_repository_type_OBJ", data.inOutType)
                    }
                    R.id.input_time_container -> {
                        showDatePicker(data.time)
                    }
                    R.id.input_user_container -> {
                        fragment = NBIAddWorkerFragment()
                        b.putString("KEY_from_fragment_name", NBIInPutRepositoryFragment::class.java.simpleName)
                        val workerList = ArrayList<String>()
                        // The current worker's id is passed only when a worker is set; otherwise
                        // the list goes out empty.
                        if (ObjectUtils.isNotEmpty(data.worker)) workerList.add(data.worker.user_id)
                        b.putStringArrayList("KEY_select_worker_id_all_list", workerList)
                    }
                    R.id.store_container -> {
                        fragment = NBISelectInOutTypeFragment()
                        b.putInt("KEY_common_pager_title", R.string.select_repository_repository)
                        b.putSerializable("KEY_repository_repository_OBJ", data.store)
                    }
                    R.id.input_manager_scan -> {
                        b.putInt("KEY_common_pager_title", R.string.scanning_title)
                        // The scanner is an activity, not a fragment, so fragment stays null here;
                        // its code returns later through the EventQRCodeResult entry or a
                        // TokenEvent.
                        startActivityWithBundle(NBIScanActivity::class.java, bundleOf("FRAGMENT_FROM" to "FRAGMENT_INPUT_REPOSITORY"))
                    }
                    R.id.item_goods_amount -> {
                        when {
                            // On tab 0 the quantity is edited in EditBatchFragment, and the result
                            // comes back as an EditGoodsBatch through the registry.
                            tabs.selectedTabPosition == 0 -> {
                                val item = mInPutRepositoryAdapter.Y(position) as NBIManageGoodsBean? ?: return@setOnItemClickListener
                                val editBatchFragment = EditBatchFragment().apply {
                                    arguments = bundleOf("KEY_BATCH_GOODS" to item)
                                }
                                // selectedPosition records which row the dialog belongs to, and
                                // the batch and unit update paths later refresh that index.
                                mInPutRepositoryAdapter.selectedPosition = position
                                editBatchFragment.show(childFragmentManager, "EditBatchFragment")
                            }
                            else -> {
                                val goodsBean = mInPutRepositoryAdapter.Y(position) as NBIManageGoodsBean? ?: return@setOnItemClickListener
                                // Choosing a batch needs a store, so without one the user sees a
                                // toast and no dialog opens.
                                val store = data.store ?: return@setOnItemClickListener toast(R.string.toast_select_store_first)
                                mInPutRepositoryAdapter.selectedPosition = position
                                val batchFragment = SelectBatchFragment().apply {
                                    // The store id, the goods id and the record id of the current
                                    // batch (null when there is no batch) let the dialog limit and
                                    // mark its choices.
                                    arguments = bundleOf("KEY_REPOSITORY_ID" to store.store_id, "KEY_BATCH_GOODS_ID" to goodsBean.goods_id, "KEY_BATCH_RECORD_ID" to goodsBean.itemBatch?.record_id)
                                }
                                batchFragment.show(childFragmentManager, "SelectBatchFragment")

                            }
                        }
                    }

                    R.id.item_goods_unit -> {
                        val item = mInPutRepositoryAdapter.Y(position) as NBIManageGoodsBean? ?: return@setOnItemClickListener
                        // The unit can only be changed on rows with no batch assigned.
                        if (item.itemBatch == null) {
                            // When the unit list is already cached on the item, the picker opens
                            // at once; otherwise the list is fetched first.
                            if (ObjectUtils.isNotEmpty(item.mUnitList)) {
                                showUnitPicker(position)
                            } else {
                                // A null or empty reply leaves the item unchanged and shows no
                                // picker; a non-empty one is copied into mUnitList before the
                                // picker opens, so the next tap skips the network call.
                                viewModel.getGoodsUnitList(item.goods_id, Observer(fail = {
                                    showLoading()
                                    false
                                }, loading = {
                                    showDefaultProgress()
                                }, success = {
                                    showLoading()
                                    if (it.isNullOrEmpty()) return@Observer
                                    item.mUnitList = ArrayList(it)
                                    mInPutRepositoryAdapter.R(position)
                                    showUnitPicker(position)
                                }))
                            }
                        }
                    }
                }
                if (fragment != null) {
                    fragment.arguments = b
                    startFragment(fragment)
                }
            }
            // Each handler resets its shared live data to null once the value has been consumed
            val editBatchObserver = androidx.lifecycle.Observer<EditGoodsBatch?> {
                if (it == null) return@Observer
                mInPutRepositoryAdapter.applyEditedBatch(it)
                // The reset uses postValue, so it reaches the entry on a later main-thread pass,
                // after this handler has finished.
                if (LiveDataRegistry.liveDataMap.containsKey(EditGoodsBatch::class.java)) {
                    (LiveDataRegistry.liveDataMap[EditGoodsBatch::class.java] as MutableLiveData<EditGoodsBatch?>?)?.postValue(null)
                } else {
                    val liveData = MutableLiveData<EditGoodsBatch?>()
                    liveData.value = null
                    LiveDataRegistry.liveDataMap[EditGoodsBatch::class.java] = liveData
                }
            }
            // The entry is reused when one is already registered; otherwise a new one is created,
            // observed and then stored, so the screen that posts later finds the same instance.
            if (LiveDataRegistry.liveDataMap.containsKey(EditGoodsBatch::class.java)) {
                (LiveDataRegistry.liveDataMap[EditGoodsBatch::class.java] as MutableLiveData<EditGoodsBatch?>?)
                        ?.observe(this@NBIInPutRepositoryFragment, editBatchObserver)
            } else {
                val liveData = MutableLiveData<EditGoodsBatch?>()
                liveData.observe(this@NBIInPutRepositoryFragment, editBatchObserver)
                LiveDataRegistry.liveDataMap[EditGoodsBatch::class.java] = liveData
            }
            val batchObserver = androidx.lifecycle.Observer<EventBatch?> {
                if (it == null) return@Observer
                // The unit list is refreshed only when the updated item exists and has a batch
                // unit.
                val item = mInPutRepositoryAdapter.updateGoodsBatch(it)
                if (item != null && item.batchUnit != null) {
                    updateUnit(item)
                }
                if (LiveDataRegistry.liveDataMap.containsKey(EventBatch::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventBatch::class.java] as MutableLiveData<EventBatch?>?)?.postValue(null)
                } else {
                    val liveData = MutableLiveData<EventBatch?>()
                    liveData.value = null
                    LiveDataRegistry.liveDataMap[EventBatch::class.java] = liveData
                }
            }
            if (LiveDataRegistry.liveDataMap.containsKey(EventBatch::class.java)) {
                (LiveDataRegistry.liveDataMap[EventBatch::class.java] as MutableLiveData<EventBatch?>?)
                        ?.observe(this@NBIInPutRepositoryFragment, batchObserver)
            } else {
                val liveData = MutableLiveData<EventBatch?>()
                liveData.observe(this@NBIInPutRepositoryFragment, batchObserver)
                LiveDataRegistry.liveDataMap[EventBatch::class.java] = liveData
            }
            val qrCodeObserver = androidx.lifecycle.Observer<EventQRCodeResult?> { result ->
                if (result == null) return@Observer
                // The scanned code is looked up; when nothing matches, a dialog is shown, and when
                // something matches, it is handed to the adapter only if no row with the same
                // goods_id exists, so scanning the same goods twice adds nothing.
                viewModel.searchGoods(result.code, Observer(success = {
                    if (it == null) {
                        QMUIDialog.MessageDialogBuilder(appContext)
                                .apply {
                                    setTitle(R.string.dialog_tip_title)
                                    setMessage(appContext.getString(R.string.goods_not_exist))
                                    addAction(R.string.i_sure) { dialog, _ -> dialog.dismiss() }
                                }
                                .show()
                    } else {
                        val sameGoods = mInPutRepositoryAdapter.Z()?.find { item -> item is NBIManageGoodsBean && item.goods_id == it.goods_id }
                        if (sameGoods !is NBIManageGoodsBean) {
                            mInPutRepositoryAdapter.t(it)
                        }
                    }
                }))
                // The entry is reset right after the search starts, without waiting for the reply,
                // so the same code is not looked up twice.
                if (LiveDataRegistry.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventQRCodeResult::class.java] as MutableLiveData<EventQRCodeResult?>?)?.postValue(null)
                } else {
                    val liveData = MutableLiveData<EventQRCodeResult?>()
                    liveData.value = null
                    LiveDataRegistry.liveDataMap[EventQRCodeResult::class.java] = liveData
                }
            }
            if (LiveDataRegistry.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
                (LiveDataRegistry.liveDataMap[EventQRCodeResult::class.java] as MutableLiveData<EventQRCodeResult?>?)
                        ?.observe(this@NBIInPutRepositoryFragment, qrCodeObserver)
            } else {
                val liveData = MutableLiveData<EventQRCodeResult?>()
                liveData.observe(this@NBIInPutRepositoryFragment, qrCodeObserver)
                LiveDataRegistry.liveDataMap[EventQRCodeResult::class.java] = liveData
            }
            // This runs after all observers are registered.
            viewModel.initFromCache()
        }
    }

    /**
     * The keyboard is hidden before the item is checked, so a row that is not goods still closes
     * the keyboard.
     */
    private fun showUnitPicker(position: Int) {
        KeyboardUtils.hideSoftInput(requireActivity())
        val item = mInPutRepositoryAdapter.Y(position) as? NBIManageGoodsBean ?: return
        // This guard stops a double tap from stacking two pickers for the same row.
        if (unitPickerShowing) return
        // The chosen option index is stored as the item's selectedUnitPosition, and only that row
        // is redrawn.
        val unitPicker = OptionsPickerBuilder(appContext) { option1, _, _, _ ->
            item.selectedUnitPosition = option1
            mInPutRepositoryAdapter.notifyItemChanged(position)
        }
                .apply {
                    p(getString(R.string.select_unit))
                    h(ContextCompat.getColor(appContext, R.color.line_gray))
                    o(ContextCompat.getColor(appContext, R.color.white))
                    n(ContextCompat.getColor(appContext, R.color.color_main_400))
                    e(ContextCompat.getColor(appContext, R.color.color_main_400))
                    l(ContextCompat.getColor(appContext, R.color.color_main_400))
                    d(ContextCompat.getColor(appContext, R.color.white))
                    g(20)
                }
                .a<InPutGoodsUnit>().apply {
                    A(item.mUnitList)
                    // A negative selectedUnitPosition means no unit has been chosen yet, and the
                    // picker starts at the first entry; for example, -1 becomes 0 while 2 stays 2.
                    D(if (item.selectedUnitPosition < 0) 0 else item.selectedUnitPosition)
                    setOnDismissListener { unitPickerShowing = false }
                }
        // The flag is set before the picker is shown and is cleared only by the dismiss listener.
        unitPickerShowing = true
        unitPicker.v()
    }

    /**
     * Times are kept in seconds, while Calendar and Date work in milliseconds, so the value is
     * scaled both ways.
     */
    private fun showDatePicker(time: Long?) {
        hideKeyboard()
        val calendar = Calendar.getInstance()
        // A null or zero time leaves the calendar at the current moment; otherwise, for example,
        // 90 seconds becomes 90,000 ms.
        if (time != null && time != 0L)
            calendar.timeInMillis = time * 1000
        // The picked Date's milliseconds are divided by 1000 before they go back to the adapter,
        // so 90,000 ms is stored as 90.
        TimePickerBuilder(context) { date, _ ->
            mInPutRepositoryAdapter.setTime(date.time / 1000)
        }
                .apply {
                    // The six flags line up with the six labels below by position, and the last
                    // flag is false while its label is null.
                    o(booleanArrayOf(true, true, true, true, true, false))
                    h(getString(R.string.text_year),
                            getString(R.string.text_month),
                            getString(R.string.text_day),
                            getString(R.string.text_hour),
                            getString(R.string.text_min),
                            null)
                    e(calendar)
                    j(AppUtils.getMinDate(), AppUtils.getMaxDate())
                    k(ContextCompat.getColor(appContext, R.color.color_main_400))
                    d(ContextCompat.getColor(appContext, R.color.color_main_400))
                    l(ContextCompat.getColor(appContext, R.color.color_main_400))
                    c(ContextCompat.getColor(appContext, R.color.white))
                    m(ContextCompat.getColor(appContext, R.color.white))
                    g(ContextCompat.getColor(appContext, R.color.divider_gray))
                    i(true)
                    b(true)
                    // The title depends on isInHouse, which the tab listener keeps in step with
                    // the selected tab.
                    n(getString(if (viewModel.isInHouse) R.string.input_repository_time else R.string.output_repository_time))
                }.a().v()
    }

    /**
     * The event text is passed to kd before it is dispatched by type.
     */
    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        kd(event.toString())
        when (event) {
            is WorkerSelectEvent -> mInPutRepositoryAdapter.setWorker(event.worker)
            is StoreRepositoryEvent -> {
                // An event with a repositoryType changes only the type; without one, a store
                // changes only the store; when both are null, the type and the store are both
                // cleared, because also returns its non-null receiver and so ends the elvis chain.
                event.repositoryType?.also {
                    mInPutRepositoryAdapter.setInOutType(it)
                } ?: event.store?.also {
                    mInPutRepositoryAdapter.setStore(it)
                } ?: run {
                    mInPutRepositoryAdapter.setInOutType(null)
                    mInPutRepositoryAdapter.setStore(null)
                }
            }
            is GoodsListEvent -> {
                // A selected event adds one goods item, and any other event replaces the whole
                // list; either way the full list is redrawn.
                if (event.selected) {
                    mInPutRepositoryAdapter.t(event.goods)
                } else {
                    mInPutRepositoryAdapter.goodsList = event.goodsList
                }
                mInPutRepositoryAdapter.notifyDataSetChanged()
            }
            is TokenEvent -> {
                // A token is handled the same way as a scanned code: missing goods shows a dialog,
                // and goods already in the list are not added again.
                viewModel.searchGoods(event.token, Observer(success = {
                    if (it == null) {
                        QMUIDialog.MessageDialogBuilder(appContext)
                                .apply {
                                    setTitle(R.string.dialog_tip_title)
                                    setMessage(appContext.getString(R.string.goods_not_exist))
                                    addAction(R.string.i_sure) { dialog, _ -> dialog.dismiss() }
                                }
                                .show()
                    } else {
                        val sameGoods = mInPutRepositoryAdapter.Z()?.find { item -> item is NBIManageGoodsBean && item.goods_id == it.goods_id }
                        if (sameGoods !is NBIManageGoodsBean) {
                            mInPutRepositoryAdapter.t(it)
                        }
                    }
                }))
            }
        }
    }

    override fun loadData() {
        viewModel.getGoodsList(Observer(success = {

        }))
    }

    /**
     * Called after a batch update, it fetches the goods' units; a non-empty reply goes to the
     * item's updateUnit, and a null or empty reply changes nothing.
     */
    private fun updateUnit(item: NBIManageGoodsBean) {
        viewModel.getGoodsUnitList(item.goods_id, Observer(fail = {
            showLoading()
            false
        }, loading = {
            showDefaultProgress()
        }, success = {
            showLoading()
            if (!it.isNullOrEmpty()) {
                item.updateUnit(ArrayList(it))
                // The refresh targets selectedPosition, which was set when the batch dialog
                // opened, not the item's current index.
                mInPutRepositoryAdapter.R(mInPutRepositoryAdapter.selectedPosition)
            }
        }))
    }

    /**
     * This getter always returns false.
     */
    val isAutoLoad: Boolean get() = false
}
