/*
 * Lets the user pick one farming category from a list and hands the choice back through the shared
 * LiveDataRegistry map instead of a fragment result. The view model holds both the preselected id
 * from arguments and the current pick, which the adapter's listener updates and onConfirmClick
 * reads. loadData fetches all categories through the view model and marks the one whose id matches
 * the initial id. A second registry entry keyed by EventRefreshFarmingType lets another screen
 * trigger a reload here.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventRefreshFarmingType
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.viewmodel.mission.SelectFarmingTypeViewModel
import com.alvatec.farmuser.event.DismissEvent
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.plan.PlanAddView
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.SelectFarmingTypeAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Due: 选择农事类型
 */
class NBISelectFarmingTypeFragment : NBIBaseFragment(), PlanAddView {
    @BindView(R.id.top_bar)
    lateinit var mTopBar: ConstraintLayout

    @BindView(R.id.rl_search_layout)
    lateinit var mRlSearchLayout: RelativeLayout

    @BindView(R.id.fl_top_layout)
    lateinit var mFlTopLayout: FrameLayout

    @BindView(R.id.tv_choose_num)
    lateinit var mTvChooseNum: AppCompatTextView

    @BindView(R.id.tv_choose_unit)
    lateinit var mTvChooseUnit: AppCompatTextView

    @BindView(R.id.refresh_layout)
    lateinit var mRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.cancel_view)
    lateinit var cancelView: TextView

    @BindView(R.id.add_view)
    lateinit var addView: ImageView

    @BindView(R.id.title_view)
    lateinit var titleView: TextView

    @BindView(R.id.btn_confirm)
    lateinit var mBtnConfirm: QMUIAlphaButton

    /**
     * Koin-provided view model that holds the preselected id and the current pick shared between
     * the adapter listener and onConfirmClick.
     */
    private val mViewModel: SelectFarmingTypeViewModel by viewModel()

    /**
     * The adapter is built at construction, but its callbacks touch bound views, so they only work
     * once ButterKnife.bind has run in onCreateView. The listener is how a pick reaches the view
     * model: the chosen item's name is shown, and a null item clears the text.
     */
    private val mAdapter: SelectFarmingTypeAdapter = SelectFarmingTypeAdapter().apply {
        setListener { item ->
            mViewModel.selectFarmingCate = item
            mTvChooseNum.text = item?.name
        }
        setOnItemClickCallback { _, position ->
            selectPosition(position)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View = LayoutInflater.from(appContext)
        .inflate(R.layout.nb_i_fragment_select_farming_type, null)
        .apply { ButterKnife.bind(this@NBISelectFarmingTypeFragment, this) }

    /**
     * Nothing is sent until a category has been picked; otherwise a toast asks for one and the
     * screen stays open.
     */
    private fun onConfirmClick(view: View) {
        val farmingCate = mViewModel.selectFarmingCate
        if (farmingCate == null) {
            showToast(getString(R.string.mission_tips_select_farming_type))
            return
        }

        val liveDataMap = LiveDataRegistry.liveDataMap
        // An existing entry gets postValue, so its observers receive the pick on the main thread
        // later; a missing one is created with setValue, so an observer registered afterwards
        // still receives it as the latest value.
        if (liveDataMap.containsKey(FarmingCate::class.java)) {
            @Suppress("UNCHECKED_CAST")
            (liveDataMap[FarmingCate::class.java] as MutableLiveData<FarmingCate?>?)?.postValue(farmingCate)
        } else {
            val data = MutableLiveData<FarmingCate?>()
            data.value = farmingCate
            liveDataMap[FarmingCate::class.java] = data
        }
        // 发送事件, 当前界面消失
        getBaseFragmentActivity().popBackStack()
    }

    private fun onCancelClick(view: View) {
        popBackStack()
    }

    /**
     * Opens the shared edit screen with COMMON_EDIT_TYPE 4; apart from pull-to-refresh, the
     * EventRefreshFarmingType observer set up in initView is what reloads the list after that.
     */
    private fun onAddClick(view: View) {
        val fragment = NBICommonEditFragment()
        fragment.arguments = bundleOf("COMMON_EDIT_TYPE" to 4)
        startFragment(fragment)
    }

    private fun onRefresh() = loadData()

    override fun onAddSuccess() {
        // ignore
    }

    override fun getRefreshLayout(): SwipeRefreshLayout = mRefreshLayout

    override fun initView() {
        // Missing arguments or a missing key give 0, which loadData then compares against each
        // category id.
        mViewModel.initSelectedId = arguments?.getInt("FARMING_TYPE_ID", 0) ?: 0

        titleView.setText(R.string.nb_i_mission_select_farming_type)
        mTopBar.background = ContextCompat.getDrawable(appContext, R.drawable.nb_i_bg_shape_green)

        cancelView.setOnClickListener { onCancelClick(it) }
        addView.setOnClickListener { onAddClick(it) }
        mFlTopLayout.visibility = View.GONE
        mTvChooseUnit.visibility = View.GONE
        mTvChooseNum.text = null
        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.canScrollVertically()
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter
        mRefreshLayout.setOnRefreshListener { onRefresh() }
        mBtnConfirm.setOnClickListener { onConfirmClick(it) }

        // reload when a farming type was added elsewhere, then reset the event
        val refreshObserver = Observer<EventRefreshFarmingType?> { event ->
            if (event == null) {
                return@Observer
            }
            // After reloading, the entry is reset to null, which the null check above ignores;
            // otherwise a later-registered observer, such as the one added the next time this
            // screen is set up, would receive the stale event at once and reload again.
            loadData()
            val eventMap = LiveDataRegistry.liveDataMap
            if (eventMap.containsKey(EventRefreshFarmingType::class.java)) {
                @Suppress("UNCHECKED_CAST")
                (eventMap[EventRefreshFarmingType::class.java] as MutableLiveData<EventRefreshFarmingType?>?)
                    ?.postValue(null)
            } else {
                val data = MutableLiveData<EventRefreshFarmingType?>()
                data.value = null
                eventMap[EventRefreshFarmingType::class.java] = data
            }
        }
        val liveDataMap = LiveDataRegistry.liveDataMap
        // When no entry exists yet, one is created and registered so that a value posted later by
        // another screen reaches this observer; the observer is bound to this fragment's
        // lifecycle, so it stops receiving once the fragment is destroyed.
        if (liveDataMap.containsKey(EventRefreshFarmingType::class.java)) {
            @Suppress("UNCHECKED_CAST")
            (liveDataMap[EventRefreshFarmingType::class.java] as MutableLiveData<EventRefreshFarmingType?>?)
                ?.observe(this@NBISelectFarmingTypeFragment, refreshObserver)
        } else {
            val data = MutableLiveData<EventRefreshFarmingType?>()
            data.observe(this@NBISelectFarmingTypeFragment, refreshObserver)
            liveDataMap[EventRefreshFarmingType::class.java] = data
        }
    }

    override fun onArgumentsReceived(arguments: Bundle?) {
        // ignore
    }

    @SuppressLint("CheckResult")
    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        if (event is DismissEvent) {
            // nothing to handle here
        }
    }

    override fun canDragBack(): Boolean = false

    override fun loadData() {
        // The first two lambdas only drive the loading indicator; the last receives the category
        // list, which may be null, fills the adapter and restores the preselection.
        mViewModel.getAllFarmingCate(com.alvatec.farmuser.data.Observer({
            showLoading()
            false
        }, {
            showLoading(null, false)
        }, {
            showLoading()
            // selectedPosition stays -1 when no category id equals initSelectedId, for example the
            // default 0 when no category has id 0; with ids [3, 7, 9] and an initial id of 7 it
            // becomes 1.
            var selectedPosition = -1
            it?.forEachIndexed { index, farmingCate ->
                if (farmingCate.id == mViewModel.initSelectedId) {
                    selectedPosition = index
                    return@forEachIndexed
                }
            }
            mAdapter.setList(it)
            mAdapter.selectPosition(selectedPosition, false)
        }))
    }
}
