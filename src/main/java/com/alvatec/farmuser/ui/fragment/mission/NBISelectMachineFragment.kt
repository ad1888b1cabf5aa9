/*
 * Shows a checkable list of machines for a mission plan and returns the chosen set. The view model
 * holds the preselected ids, the plan id and the live selection. The adapter writes every
 * selection change into it, and each fetch in loadData reapplies that selection to the fresh list.
 * On confirm with no plan id, the selection is published as an EventMachines value in
 * LiveDataRegistry for another screen to read. Otherwise the view model saves it to the plan, and
 * on success an EventUpdateMissionDetail is published the same way.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventMachines
import com.alvatec.farmuser.data.EventUpdateMissionDetail
import com.alvatec.farmuser.data.Machine
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.mission.SelectMachineViewModel
import com.alvatec.farmuser.goods.GoodsPresenter
import com.alvatec.farmuser.goods.GoodsView
import com.alvatec.farmuser.plan.PlanPresenter
import com.alvatec.farmuser.plan.PlanView
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.MachineSelectAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import android.widget.RelativeLayout
import android.widget.TextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBISelectMachineFragment : NBIBaseFragment(), GoodsView,
    PlanView {

    private val viewModelDelegate: SelectMachineViewModel by viewModel()
    private val machineAdapter: MachineSelectAdapter =
        MachineSelectAdapter().apply {
            // Keeps the view model's selection and the counter in step, so three checked machines
            // show "3".
            setOnSelectionChanged {
                viewModelDelegate.getSelected().value = it
                mTvChooseNum.text = it.size.toString()
            }
            // Tapping anywhere on a row toggles that machine's check instead of opening anything.
            setOnItemClickCallback { _, position ->
                toggleSelection(getItem(position))
            }
        }

    @BindView(R.id.top_bar)
    lateinit var mTopBar: ConstraintLayout

    @BindView(R.id.cancel)
    lateinit var cancelView: TextView

    @BindView(R.id.title)
    lateinit var titleView: TextView

    @BindView(R.id.search_layout)
    lateinit var mRlSearchLayout: RelativeLayout

    @BindView(R.id.unit)
    lateinit var mTvChooseUnit: AppCompatTextView

    @BindView(R.id.num)
    lateinit var mTvChooseNum: AppCompatTextView

    @BindView(R.id.recycler)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.refreshLayout)
    lateinit var mRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.confirm_button)
    lateinit var mBtnConfirm: QMUIAlphaButton

    private var selectPresenter: GoodsPresenter? = null
    private var missionPresenter: PlanPresenter? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val root = LayoutInflater.from(appContext).inflate(R.layout.nbi_select_layout, null)
        ButterKnife.bind(this, root)
        return root
    }

    override fun initView() {
        // The starting selection comes from an int array argument, and a missing argument passes
        // null to the view model.
        viewModelDelegate.setInitSelected(arguments?.getIntArray("KEY_MISSION_MACHINE_LIST"))
        // Missing arguments and a missing PLAN_ID both become 0, which onConfirmClick treats as
        // having no plan to save to.
        viewModelDelegate.setPlanId(arguments?.getInt("PLAN_ID", 0) ?: 0)
        selectPresenter = GoodsPresenter(appContext)
        selectPresenter?.attachView(this)

        missionPresenter = PlanPresenter(appContext)
        missionPresenter?.attachView(this)

        titleView.setText(R.string.machines_use)
        mTopBar.background = ContextCompat.getDrawable(appContext, R.drawable.top_shape)
        cancelView.setOnClickListener(this::onCancelClick)
        mTvChooseUnit.setText(R.string.select_machine)
        // Search is hidden, so the list shows everything the fetch returns.
        mRlSearchLayout.visibility = View.GONE
        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.canScrollVertically()
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = machineAdapter
        mRefreshLayout.setOnRefreshListener { onRefreshAction() }
        mBtnConfirm.setOnClickListener(this::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        popBackStack()
    }

    private fun onRefreshAction() {
        loadData()
    }

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    override fun getRefreshLayout(): SwipeRefreshLayout = mRefreshLayout

    fun isLazyLoad(): Boolean = false

    override fun loadData() {
        // The first callback stops the spinner and returns false, the second starts it, and the
        // third fills the list.
        viewModelDelegate.getAllMachine(Observer<List<Machine>>({
            mRefreshLayout.isRefreshing = false
            false
        }, {
            mRefreshLayout.isRefreshing = true
        }, { data ->
            mRefreshLayout.isRefreshing = false
            machineAdapter.setList(data)
            // The checks are applied after setList from the view model's current selection, so a
            // pull-to-refresh keeps earlier choices.
            machineAdapter.setCheckedItems(viewModelDelegate.getSelected().value)
        }))
    }

    private fun onConfirmClick(view: View) {
        // With plan id 0 the selection is only handed back through the registry; any other id is
        // saved to that plan before the screen closes.
        if (viewModelDelegate.getPlanId() == 0) {
            val m = EventMachines(viewModelDelegate.getSelected().value)
            // Publish through the shared registry, creating the entry on first use
            if (LiveDataRegistry.liveDataMap.containsKey(EventMachines::class.java)) {
                (LiveDataRegistry.liveDataMap[EventMachines::class.java] as MutableLiveData<Any>?)?.postValue(
                    m
                )
            } else {
                // For a new entry, value is set synchronously before registration, so the event is
                // already present when a reader looks it up; an existing entry uses postValue,
                // which delivers it later on the main thread.
                val liveData: LiveData<Any> = MutableLiveData<Any>()
                (liveData as MutableLiveData<Any>).value = m
                LiveDataRegistry.liveDataMap[EventMachines::class.java] =
                    liveData
            }
            popBackStack()
        } else {
            editMachine()
        }
    }

    private fun editMachine() {
        // Uses the same three-callback order as loadData, with a progress dialog shown during the
        // save and dismissed on both outcomes.
        viewModelDelegate.editPlanMachine(Observer<Any>({
            dismissDialog()
            false
        }, {
            showDefaultProgress()
        }, {
            dismissDialog()
            toast(R.string.save_success)
            // Published so that a screen showing the mission detail can reload after the machines
            // change.
            val m = EventUpdateMissionDetail()
            if (LiveDataRegistry.liveDataMap.containsKey(EventUpdateMissionDetail::class.java)) {
                (LiveDataRegistry.liveDataMap[EventUpdateMissionDetail::class.java] as MutableLiveData<Any>?)?.postValue(
                    m
                )
            } else {
                val liveData: LiveData<Any> = MutableLiveData<Any>()
                (liveData as MutableLiveData<Any>).value = m
                LiveDataRegistry.liveDataMap[EventUpdateMissionDetail::class.java] =
                    liveData
            }
            // The screen closes only on success, so after a failed save it stays open with the
            // selection intact.
            popBackStack()
        }))
    }
}
