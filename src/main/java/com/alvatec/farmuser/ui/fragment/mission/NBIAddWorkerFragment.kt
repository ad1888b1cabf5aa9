/*
 * Lets the user pick staff from the full user list, either one leader or several members, and
 * hands the choice back to the screen that opened it. Launch state arrives by two paths:
 * onArgumentsReceived fills the fragment's own fields, while initView copies a second set of keys
 * into AddWorkerViewModel, and the confirm handler checks both. loadData fetches all users, fills
 * AddWorkerAdapter and replays any preselection, and the adapter's select listener keeps the
 * chosen label current. On confirm the result leaves by one of three routes: a plan update through
 * the view model, a per-class LiveData in LiveDataRegistry, or a WorkerSelectEvent on the
 * EventBus, usually followed by popBackStack.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.bean.NBIMissionInfoBean
import com.alvatec.farmuser.data.EventListStaff
import com.alvatec.farmuser.data.EventUpdateMissionDetail
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.sp2px
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.mission.AddWorkerViewModel
import com.alvatec.farmuser.event.WorkerSelectEvent
import com.alvatec.farmuser.plan.PlanPresenter
import com.alvatec.farmuser.plan.PlanView
import com.alvatec.farmuser.request.DataBasePresenter
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.AddWorkerAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.farm.NBIManageFarmDetailFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIInPutRepositoryFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIAddWorkerFragment :MvpView,NBIBaseFragment(),PlanView {
    /**
     * Workers to preselect. Filled from the worker list argument, or replaced by a one-item list
     * when a leader object is passed.
     */
    private var workerBeans: ArrayList<NBIMissionInfoBean.NBIWorkerBean>? = null
    private var leaderId:String? = null
    private var setLeader = false
    private var farmLeader = false
    private var showName = false
    /**
     * Set only when the mission worker id list key is present; together with farmLeader it decides
     * whether the member or leader event is posted on confirm.
     */
    private var hasWorkerIds = false
    private var workerIds:java.util.ArrayList<String?>? = null
    /**
     * Caller name from onArgumentsReceived. It is separate from viewModel.fromFragment, which
     * initView reads from a different key, and the two are checked in different places.
     */
    private var fromFragment:String? = null
    private var isSearching = false
    @BindView(R.id.btn_cancel)
    lateinit var btnCancel: TextView
    @BindView(R.id.title)
    lateinit var titleView: TextView
    @BindView(R.id.rl_title)
    lateinit var topBar: ConstraintLayout
    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.btn_confirm)
    lateinit var mBtnConfirm: QMUIAlphaButton
    @BindView(R.id.tv_chosen_num)
    lateinit var mTvChooseNum: AppCompatTextView
    @BindView(R.id.tv_chosen_unit)
    lateinit var mTvChooseUnit: AppCompatTextView
    @BindView(R.id.et_search)
    lateinit var mEtSearch: AppCompatEditText
    @BindView(R.id.refreshLayout7)
    lateinit var mRefreshLayout: SwipeRefreshLayout

    private lateinit var workerPresenter: PlanPresenter
    private lateinit var staffPresenter: DataBasePresenter
    private val adapter = AddWorkerAdapter()
    /**
     * -1 means no position was passed; any other value is copied into the posted
     * WorkerSelectEvent.
     */
    private var adapterPosition = -1
    private val viewModel: AddWorkerViewModel by viewModel()
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated without a parent, as the SuppressLint notes. ButterKnife.bind must run before
        // any bound view is touched, or the lateinit fields throw.
        val view = LayoutInflater.from(appContext).inflate(R.layout.fragment_mission_add_worker,null)
        ButterKnife.bind(this,view)
        return view
    }

    override fun initView() {
        // These keys differ from the ones read in onArgumentsReceived and feed the view model, not
        // the fragment's fields; missing values become an empty string, null, 0 or false.
        viewModel.fromFragment = arguments?.getString("FRAGMENT_FROM","")?:""
        viewModel.initSelected = arguments?.getIntArray("KEY_MISSION_WORKER_LIST")
        viewModel.leaderId = arguments?.getInt("KEY_MISSION_LEADER_ID",0)?:0
        viewModel.planId = arguments?.getInt("PLAN_ID",0)?:0
        viewModel.updateLeader = arguments?.getBoolean("KEY_MISSION_UPDATE_LEADER",false)?:false
        // Leader mode from view model state: FRAGMENT_CREATE_HOUSE always selects a leader, and
        // mission detail, add harvest and create mission only when updateLeader is true.
        if ((viewModel.fromFragment == "FRAGMENT_MISSION_DETAIL" && viewModel.updateLeader)
            or  (viewModel.fromFragment == "FRAGMENT_CREATE_HOUSE")
            or( viewModel.fromFragment == "FRAGMENT_ADD_HARVEST" && viewModel.updateLeader)
            or( viewModel.fromFragment == "FRAGMENT_CREATE_MISSION" && viewModel.updateLeader)
        ){
            showName = true
            setLeader = true
        }
        staffPresenter = DataBasePresenter(appContext)
        staffPresenter.attachView(this)
        workerPresenter = PlanPresenter(appContext)
        workerPresenter.attachView(this)
        // The title follows the fragment field: with no caller name it reflects leader or member
        // mode; otherwise it is the farm-manager title for NBIManageFarmDetailFragment and the
        // repository-admin title for any other caller.
        titleView.text = if(ObjectUtils.isEmpty(fromFragment)){
            if(setLeader) getString(R.string.mission_set_team_leader) else getString(R.string.mission_select_team_member)
        }else{
            if(NBIManageFarmDetailFragment::class.java.simpleName == fromFragment) getString(R.string.farm_manager_detail) else getString(R.string.set_repository_admin)
        }
        // Checked after the title is chosen, so this view model caller always wins.
        if(viewModel.fromFragment == "FRAGMENT_ADD_HARVEST" ){
            titleView.text = getString(R.string.set_repository_admin)
        }

        // Compares against the rendered title text, so it also matches when the title came from
        // the add harvest override above.
        if((getString(R.string.set_repository_admin) == titleView.text.toString() && viewModel.isJapan())){
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(12).toFloat())
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp2px(13).toFloat())
        }
        // The unit label belongs to the member count, so it shows only in count mode and is hidden
        // again when a name is shown.
        mTvChooseUnit.visibility = if(ObjectUtils.isEmpty(fromFragment) || fromFragment == "FRAGMENT_ADD_HARVEST") View.VISIBLE else View.GONE
        if(showName){
            mTvChooseUnit.visibility = View.GONE
        }
        btnCancel.setOnClickListener {
            popBackStack()
        }

        adapter.setFromFragment(viewModel.fromFragment)
        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.canScrollVertically()
        mRecyclerView.layoutManager = layoutManager
        // Leader mode lets the adapter hold one selection, so selectedStaffs()[0] below is the
        // chosen leader.
        if(setLeader){
            adapter.setSingleSelect()
        }
        mRecyclerView.adapter = adapter
        // Keeps the label in step with the selection: a nickname when showName is set, a count
        // such as "3" for member mode (no caller or add harvest), otherwise the first selected
        // nickname or null.
        adapter.setOnSelectChangedListener {
            when {
                showName -> {
                    mTvChooseNum.text = it.getOrNull(0)?.farm_nickname
                }
                fromFragment.isNullOrEmpty() || fromFragment == "FRAGMENT_ADD_HARVEST" -> {
                    mTvChooseNum.text = "${it.size}"
                }
                else -> {
                    mTvChooseNum.text = it.getOrNull(0)?.farm_nickname
                }
            }
        }
        // Row taps only toggle selection; nothing is sent until confirm.
        adapter.setOnItemClickCallback { _, i ->
            adapter.toggleSelect(adapter.getItem(i))
        }
        if(!ObjectUtils.isEmpty(fromFragment)){
            mTvChooseNum.text = adapter.selectedStaffs().getOrNull(0)?.farm_nickname
        }
        mRefreshLayout.setOnRefreshListener {
            loadData()
        }
        mBtnConfirm.setOnClickListener {

            // A non-zero plan id takes precedence over every caller check below; the choice is
            // saved through the view model instead of being handed back.
            if(viewModel.planId != 0 ){
                submitWorkers()
                return@setOnClickListener
            }
            if(viewModel.fromFragment == "FRAGMENT_CREATE_HOUSE") {
                // With nothing selected a placeholder Staff with zero ids and null fields is
                // posted, so the receiver still gets a value.
                val staff = adapter.selectedStaffs().getOrNull(0)?:Staff(0,0,null,null,0,null)
                postLiveData(staff)
                popBackStack()
                return@setOnClickListener
            }

            if(viewModel.fromFragment == "FRAGMENT_ADD_HARVEST") {
                if(viewModel.updateLeader){
                    val staff = adapter.selectedStaffs().getOrNull(0)?:Staff(0,0,null,null,0,null)
                    postLiveData(staff)
                    popBackStack()
                }else{
                    // Members go out wrapped in EventListStaff, so they use a different LiveData
                    // from the single Staff leader, as postLiveData keys by class.
                    postLiveData(EventListStaff(adapter.selectedStaffs()))
                    popBackStack()
                }
                return@setOnClickListener
            }
            // The member branch has no return, so the checks below still run after popBackStack().
            if(viewModel.fromFragment == "FRAGMENT_CREATE_MISSION") {
                if(viewModel.updateLeader){
                    val staff = adapter.selectedStaffs().getOrNull(0)?:Staff(0,0,null,null,0,null)
                    postLiveData(staff)
                    popBackStack()
                    return@setOnClickListener
                }else{
                    postLiveData(EventListStaff(adapter.selectedStaffs()))
                    popBackStack()
                }
            }

            // Uses the fragment field, unlike the view model checks above. `or` evaluates both
            // sides, which is harmless here.
            if(StringUtils.isEmpty(fromFragment) or (fromFragment == "FRAGMENT_ADD_HARVEST")){
                // Leader mode sends one worker bean, or null when nothing is selected; member mode
                // copies every selection into a new list of beans.
                val event = if(setLeader){
                    val selectedWorkers = adapter.selectedStaffs().getOrNull(0)
                    val workerBean = if(selectedWorkers != null){
                        NBIMissionInfoBean.NBIWorkerBean().apply {
                            user_id = selectedWorkers.user_id.toString()
                            user_name = selectedWorkers.farm_nickname
                            user_url = selectedWorkers.image
                        }
                    }else{
                        null
                    }
                    WorkerSelectEvent(workerBean)
                }else{
                    val selectedWorkers = ArrayList<NBIMissionInfoBean.NBIWorkerBean>()
                    adapter.selectedStaffs().forEach {
                        val workerBean = NBIMissionInfoBean.NBIWorkerBean()
                        workerBean.user_id = it.user_id.toString()
                        workerBean.user_name = it.farm_nickname
                        workerBean.user_url = it.image
                        selectedWorkers.add(workerBean)
                    }
                    WorkerSelectEvent(ArrayList(selectedWorkers))
                }
                if(adapterPosition != -1){
                    event.selectedIndex = adapterPosition
                }
                // The event goes out only for these callers; otherwise the click returns without
                // posting or closing.
                if(hasWorkerIds or farmLeader or (fromFragment == "FRAGMENT_ADD_HARVEST") ){
                    EventBus.getDefault().post(event)
                    popBackStack()
                }
                return@setOnClickListener
            }
            
            // The repository caller gets a bean with id and name only, and a null bean is still
            // posted when nothing is chosen.
            if(NBIInPutRepositoryFragment::class.java.simpleName == fromFragment){
                val selectedWorkers = adapter.selectedStaffs().getOrNull(0)
                val workerBean = if(selectedWorkers != null){
                    NBIMissionInfoBean.NBIWorkerBean().apply {
                        user_id = selectedWorkers.user_id.toString()
                        user_name = selectedWorkers.farm_nickname
                    }
                }else{
                    null
                }
                val event = WorkerSelectEvent(workerBean)
                EventBus.getDefault().post(event)
                popBackStack()
                return@setOnClickListener
            }
            
            if(NBIManageFarmDetailFragment::class.java.simpleName == fromFragment){
                // The farm detail caller needs an admin; an empty selection stops with a toast and
                // the screen stays open.
                if(adapter.selectedStaffs().isEmpty()){
                    showToast(getString(R.string.farm_tips_please_select_admin))
                    return@setOnClickListener
                }
                val selectedWorkers = adapter.selectedStaffs()[0]
                val workerBean = NBIMissionInfoBean.NBIWorkerBean().apply {
                    user_id = selectedWorkers.user_id.toString()
                    user_name = selectedWorkers.farm_nickname
                    user_url = selectedWorkers.image
                }
                val event = WorkerSelectEvent(workerBean)
                EventBus.getDefault().post(event)
                popBackStack()
                return@setOnClickListener
            }

            
        }

        // Enter runs the search straight away and consumes the key; other keys pass through.
        mEtSearch.setOnKeyListener { _, keyCode, _ ->
            if(keyCode == KeyEvent.KEYCODE_ENTER) {
                isSearching = false
                adapter.search(mEtSearch.text.toString())
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        mEtSearch.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            // Filters on every edit, so the list follows the typed text without Enter.
            override fun afterTextChanged(s: Editable) {
                onSearchChanged(true)
                adapter.search(mEtSearch.text.toString())
            }
        })
    }

    // Sends the selected worker ids of the plan as a comma separated list
    private fun submitWorkers() {
        // Joined with a trailing comma that is then removed: ids 3 and 7 give "3,7", and an empty
        // selection gives "".
        val userIds = adapter.selectedStaffs().map { it.user_id }
        val idsBuilder = StringBuilder()
        for (userId in userIds) {
            idsBuilder.append(userId)
            idsBuilder.append(",")
        }
        if (idsBuilder.isNotEmpty()) {
            idsBuilder.deleteCharAt(idsBuilder.length - 1)
        }
        val ids = idsBuilder.toString()
        // A leader update needs one selection; a member update may send an empty list.
        if (viewModel.updateLeader && ids.isEmpty()) {
            toast(R.string.worker_select_leader)
            return
        }
        // Observer takes three callbacks: the first hides the loading indicator and returns false,
        // the second shows it, and the third hides it, shows the toast, posts the update event and
        // closes the screen.
        viewModel.editPlanWorker(ids, Observer({
            hideLoading()
            false
        }, {
            showLoading()
        }, {
            hideLoading()
            toast(R.string.worker_update_failed)
            // Posted before popBackStack() so the detail screen gets the update as this one closes.
            postLiveData(EventUpdateMissionDetail())
            popBackStack()
        }))
    }

    // Posts the value to the LiveData kept for its class, creating that LiveData on first use
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> postLiveData(value: T) {
        // Entries are keyed by the reified class, so each posted type has exactly one LiveData
        // shared by every screen that reads the registry.
        val liveDataMap = LiveDataRegistry.liveDataMap
        if (liveDataMap.containsKey(T::class.java)) {
            (liveDataMap[T::class.java] as MutableLiveData<T>?)?.postValue(value)
        } else {
            val liveData = MutableLiveData<T>()
            // The first value is set directly, which LiveData requires to happen on the main
            // thread; observers that attach later still receive it as the current value.
            liveData.value = value
            liveDataMap[T::class.java] = liveData
        }
    }

    override fun onArgumentsReceived(args: Bundle?) {
        // With no arguments, every field keeps its default.
        args?: return
        workerBeans = args.getParcelableArrayList("KEY_mission_worker_list")
        leaderId = args.getString("KEY_mission_leader_id",null)
        args.getString("KEY_mission_id",null)
        fromFragment = args.getString("KEY_from_fragment_name",null)
        showName = args.getBoolean("KEY_MISSION_SHOW_NAME",false)
        // Only this key turns on hasWorkerIds; the all-list key below may replace workerIds
        // without setting it.
        if(args.containsKey("KEY_mission_worker_id_list")){
            hasWorkerIds = true
            workerIds = args.getStringArrayList("KEY_mission_worker_id_list")
        }
        if(args.containsKey("KEY_select_worker_id_all_list")){
            workerIds = args.getStringArrayList("KEY_select_worker_id_all_list")
        }
        if(args.containsKey("KEY_mission_leader_obj")){
            // The leader object replaces any worker list read above, and a null leader leaves an
            // empty list. Either way the screen switches to leader mode.
            val leader: NBIMissionInfoBean.NBIWorkerBean? = args.getParcelable("KEY_mission_leader_obj")
            workerBeans = ArrayList()
            leader?.let {
                workerBeans!!.add(it)
            }
            setLeader = true
        }
        // Read after the leader object, so an explicit flag can turn leader mode back off.
        if(args.containsKey("KEY_mission_set_leader")){
            setLeader = args.getBoolean("KEY_mission_set_leader")
        }
        if(args.containsKey("KEY_farm_leader_id")){
            farmLeader = args.getBoolean("KEY_farm_leader_id")
        }
        if(args.containsKey("KEY_adapter_position")){
            adapterPosition = args.getInt("KEY_adapter_position",-1)
        }
        // Runs last, so these two callers are always in leader mode whatever the flags above say.
        if(NBIInPutRepositoryFragment::class.java.simpleName == fromFragment ||
                NBIManageFarmDetailFragment::class.java.simpleName == fromFragment){
            setLeader = true
        }
    }

    /**
     * Gives the base class the swipe layout this screen refreshes.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout {
        return mRefreshLayout
    }

    fun isAutoLoad(): Boolean {
        return false
    }

    override fun loadData() {
        // Same three-callback Observer as submitWorkers; the spinner follows the request, and the
        // third callback receives the user list.
        viewModel.getAllUser(Observer({
                mRefreshLayout.isRefreshing = false
                false
            }, {
                mRefreshLayout.isRefreshing = true
            }, {
                mRefreshLayout.isRefreshing = false
                // The leader is removed from the list only in member mode with a leader id. A user
                // is kept when its id text differs, so leaderId "12" drops the user with id 12; a
                // null list stays null.
                if (leaderId.isNullOrEmpty() or setLeader) {
                    adapter.setStaffList(it)
                } else {
                    adapter.setStaffList(
                        it?.let { users ->
                            ArrayList<Staff>().apply {
                                for (user in users) {
                                    if (user.id.toString() != leaderId) add(user)
                                }
                            }
                        }
                    )
                }
                // Preselection steps run in order and each overwrites the label, so a later step
                // decides its text: stored beans or ids first, then the view model's initial ids,
                // then the view model leader, then the nickname rules.
                if (workerIds.isNullOrEmpty()) {
                    mTvChooseNum.text = adapter.selectWorkers(workerBeans)
                } else {
                    mTvChooseNum.text = adapter.selectWorkerIds(workerIds)
                }
                if ((viewModel.initSelected?.size?:0) > 0) {
                    mTvChooseNum.text = adapter.selectInitIds(viewModel.initSelected)
                }
                // A view model leader id of 0 means none, and is only applied when updating the
                // leader.
                if (viewModel.updateLeader and (viewModel.leaderId.toInt() != 0)) {
                    mTvChooseNum.text = adapter.selectLeader(viewModel.leaderId)
                }
                // Any named caller other than add harvest shows the first selected nickname, or
                // null when nothing is selected, instead of a count.
                if ((!fromFragment.isNullOrEmpty()) && (fromFragment != "FRAGMENT_ADD_HARVEST")) {
                    mTvChooseNum.text = adapter.selectedStaffs().getOrNull(0)?.farm_nickname
                }
                if (showName) {
                    mTvChooseNum.text = adapter.selectedStaffs().getOrNull(0)?.farm_nickname
                }
            }
        ))
    }

    fun onSearchChanged(value: Boolean) {

    }
}
