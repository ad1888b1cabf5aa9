/*
 * Shows one staff member's mission records, or the general plan list when no staff member was
 * passed, in a pull-to-refresh list backed by PlanPresenter. The fragment acts as the presenter's
 * PlanListView: loadRecords asks the presenter for data, and the presenter answers through
 * setPlans to replace the list or appendPlans to extend it. Arguments supply the staff member,
 * initView builds the top bar, empty view and adapter, and tapping a row opens
 * MissionDetailFragment.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIMissionDetailBean
import com.alvatec.farmuser.bean.NBIUserBean
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.plan.PlanListView
import com.alvatec.farmuser.plan.PlanPresenter
import com.alvatec.farmuser.ui.adapter.MissionDetailAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBar
import java.io.Serializable

/**
 * Due: 任务记录
 */
class NBIMissionRecordFragment : NBIBaseFragment(), PlanListView {
    @BindView(R.id.top_bar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.refresh_layout)
    lateinit var mRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.empty_view)
    lateinit var mEmptyView: QMUIEmptyView

    private lateinit var mAdapter: MissionDetailAdapter

    /**
     * Staff member read from the "KEY_staff_detail" argument; null makes loadRecords fetch the
     * unfiltered plan list and leaves the title without a name prefix.
     */
    private var mUser: NBIUserBean? = null

    private lateinit var emptyLayout: View

    private lateinit var mPresenter: PlanPresenter

    /**
     * Handed to the base fragment so it can reach the swipe layout that initView wires to
     * loadRecords.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout = mRefreshLayout

    override fun onCreateView(): View {
        val view: View = LayoutInflater.from(appContext)
            .inflate(R.layout.nb_i_fragment_mission_record, null)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * A null or empty list shows the empty layout and hides the list. setList is only reached
     * when there is at least one plan.
     */
    override fun setPlans(plans: ArrayList<NBIMissionDetailBean>?) {
        if (plans == null || plans.size == 0) {
            emptyLayout.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            emptyLayout.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            mAdapter.setList(plans)
        }
    }

    /**
     * Adds the items after those already in the adapter and leaves the empty-layout and list
     * visibility that setPlans manages unchanged.
     */
    override fun appendPlans(plans: ArrayList<NBIMissionDetailBean>) {
        mAdapter.appendData(plans)
    }

    override fun initView() {
        mTopBar.addLeftImageButton(R.drawable.nb_i_ic_back, R.id.top_bar_left_image)
            .setOnClickListener { onBackClick(it) }
        val subTitle = appContext.getString(R.string.mission_page_title_record)
        // With a user named "Li" the title reads "Li - " followed by the record subtitle; the name
        // appears only if onArgumentsReceived set mUser before initView runs.
        val title = if (mUser != null) mUser!!.user_name + " - " else ""
        mTopBar.setTitle("$title$subTitle")
        // The presenter is created and attached here, so loadRecords depends on initView having
        // run first.
        mPresenter = PlanPresenter(appContext)
        mPresenter.attachView(this)



        // The view built here is the one setPlans shows or hides; it is nested inside mEmptyView
        // rather than relying on that view's own state.
        emptyLayout = AppUtils.createDialogView(10003)
        mEmptyView.addView(emptyLayout)

        mRefreshLayout.setOnRefreshListener { loadRecords() }

        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.canScrollVertically()
        mRecyclerView.setLayoutManager(layoutManager)
        mAdapter = MissionDetailAdapter(appContext)
        mRecyclerView.setAdapter(mAdapter)
        mAdapter.setOnClickViewListener { itemView, position -> onItemClick(itemView, position) }
    }

    override fun onArgumentsReceived(arguments: Bundle?) {
        if (arguments == null) {
            return
        }

        mUser = arguments.getSerializable("KEY_staff_detail") as NBIUserBean?
    }

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
    }

    override fun loadData() {
        loadRecords()
    }

    /**
     * Both branches pass true to the presenter; with a user, the search is narrowed to that user's
     * user_id.
     */
    private fun loadRecords() {
        if (mUser == null) {
            mPresenter.loadPlans(true)
        } else {
            mPresenter.searchPlans(mUser!!.user_id, true)
        }
    }

    private fun onBackClick(view: View) {
        popBackStack()
    }

    private fun onItemClick(itemView: View, position: Int) {
        // Only clicks on the row view with this id open the detail; any other child view reported
        // by the adapter is ignored.
        if (itemView.id == R.id.nb_i_index_item) {
            val fragment = MissionDetailFragment()
            val args = Bundle()
            // The adapter item must be Serializable for this cast to succeed; it and the boolean
            // flag are the only arguments the detail screen receives.
            args.putSerializable("KEY_mission_list_detail_obj", mAdapter.getItem(position) as Serializable)
            args.putBoolean("KEY_mission_is_mission_or_record", true)
            fragment.arguments = args
            startFragment(
                fragment
            )
        }
    }
}
