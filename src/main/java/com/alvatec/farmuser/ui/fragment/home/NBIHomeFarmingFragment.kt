/*
 * Runs the farming home screen. A top segment with plan and personal mode tabs, and a lower
 * today/later/overdue segment, together decide which child mission list is visible. Both segments'
 * listeners set currentTab (0 for personal mode, 1 to 3 for today/later/overdue) and then call
 * showCurrentMission, which swaps children inside R.id.content. initView always builds the top
 * tabs, but it only creates the children, the lower tabs and the event observers once
 * setUserVisibleHint has marked the fragment visible. Refresh, filter and push events arrive
 * through LiveDataRegistry, and each observer posts null back after handling an event.
 */
package com.alvatec.farmuser.ui.fragment.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.keyIterator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.pagesetup.ItemView
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventFilter
import com.alvatec.farmuser.data.EventRefreshFarming
import com.alvatec.farmuser.data.EventUpdatePushFarming
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.databinding.FragmentHomeFarmingBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.mission.CreateMissionFragment
import com.alvatec.farmuser.ui.fragment.mission.NBIMissionListWithoutTopFragment
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import java.io.Serializable

class NBIHomeFarmingFragment : NBIBaseFragment() {
    enum class FarmingPager : Serializable {
        PLAN, PLAN_TODAY, PLAN_LATER, PLAN_OVERDUE, RECORD
    }

    lateinit var mTopTabSegment: QMUITabSegment
    private var selectedTab: com.qmuiteam.qmui.widget.tab.QMUITab? = null
    private var filterView: ItemView? = null
    /**
     * When true, the next top-tab click is dropped without switching lists and the flag is
     * cleared.
     */
    private var ignoreTabClick = false
    /**
     * Gates the second half of initView and is flipped to true only on the first visible hint.
     */
    private var userVisible = false
    /**
     * Keys are currentTab values, and each key is also the list type passed to that child, so key
     * 2 holds the list built with type 2.
     */
    private val missionFragments = SparseArray<NBIMissionListWithoutTopFragment>()
    /**
     * Starts at 1, the today list. showCurrentMission forces it to 0 when the user's
     * personal_version equals AppUtils.defaultType.
     */
    private var currentTab = 1

    private val user = Cache.getUser()

    private fun newMissionFragment(type: Int): NBIMissionListWithoutTopFragment {
        val fragment = NBIMissionListWithoutTopFragment()
        fragment.arguments = bundleOf("FRAGMENT_KEY_MISSION_LIST_TYPE" to type)

        return fragment
    }

    /**
     * The personal version gets only key 0. In that case showCurrentMission with currentTab 1
     * hides child 0 and adds nothing, and the filter click finds no child. Other versions get keys
     * 0 through 3.
     */
    private fun createMissionFragments() {
        if (Cache.isPersonalVersion()) {
            missionFragments.put(0, newMissionFragment(0))
        } else {
            missionFragments.put(0, newMissionFragment(0))
            missionFragments.put(1, newMissionFragment(1))
            missionFragments.put(2, newMissionFragment(2))

            missionFragments.put(3, newMissionFragment(3))
        }
    }

    var binding by autoCleared<FragmentHomeFarmingBinding>()

    private fun setupTopTabs() {
        // The filter button is added by onViewReady, so its presence means the top bar is already
        // set up. The refresh observer removes the right views before calling this, which lets a
        // rebuild through.
        if (binding.topBar.findViewById<View>(R.id.filter_item) != null) {
            return
        }
        // Inflated without a parent and attached later through addLeftView.
        val customTab = LayoutInflater.from(appContext).inflate(R.layout.space_plan_top_tab, null)
        mTopTabSegment = customTab.findViewById(R.id.segment)

        var tabBuilder = mTopTabSegment.tabBuilder()
        tabBuilder.setText(getString(R.string.farming_plan))
        tabBuilder.setColor(
            ContextCompat.getColor(appContext, R.color.black),
            ContextCompat.getColor(appContext, R.color.ecf8ff_float)
        )
        val planTab = tabBuilder.build(appContext)

        // Both branches add plan at index 0 and personal mode at index 1, and the click listener
        // relies on that order. In the matching-version branch, the second tab has no text and the
        // segment is made non-clickable.
        if (AppUtils.defaultType == user?.personal_version) {
            val personalMode = mTopTabSegment.tabBuilder().build(appContext)
            mTopTabSegment.addTab(planTab)
            mTopTabSegment.addTab(personalMode)
            mTopTabSegment.isClickable = false
        }else{
            tabBuilder = mTopTabSegment.tabBuilder()
            tabBuilder.setText(getString(R.string.personal_mode))
            tabBuilder.setColor(
                ContextCompat.getColor(appContext, R.color.black),
                ContextCompat.getColor(appContext, R.color.ecf8ff_float)
            )
            val personalMode = tabBuilder.build(appContext)
            mTopTabSegment.isClickable = true
            mTopTabSegment.addTab(planTab)
            mTopTabSegment.addTab(personalMode)
        }

        mTopTabSegment.notifyDataChanged()
        // Index 1 (personal mode) hides the lower segment and selects child 0. Index 0 maps the
        // lower segment's selection onto lists 1 to 3.
        mTopTabSegment.setOnTabClickListener { _, i ->
            if (ignoreTabClick) {
                ignoreTabClick = false
                return@setOnTabClickListener false
            }

            when {
                i == 1 -> {
                    binding.tabSegment.visibility = View.GONE
                    currentTab = 0
                }
                else -> {
                    binding.tabSegment.visibility = View.VISIBLE

                    // For example, the lower segment on "later" (index 1) gives currentTab 2. Any
                    // other value leaves currentTab as it was.
                    when (binding.tabSegment.selectedTab) {
                        0 -> {
                            currentTab = 1
                        }
                        1 -> {
                            currentTab = 2
                        }
                        2 -> {
                            currentTab = 3
                        }
                    }
                }
            }

            showCurrentMission()

            false
        }
        // selectedTab is set by hand here because the selection listener is only registered
        // afterwards.
        mTopTabSegment.selectTab(0)
        selectedTab = mTopTabSegment.getTab(0)
        mTopTabSegment.addOnTabSelectedListener(object : QMUIBasicTabSegment.OnTabSelectedListener {
            override fun onDoubleTap(i: Int) {
            }

            override fun onTabReselected(i: Int) {
            }

            override fun onTabSelected(i: Int) {
                // The create button depends on the selected tab's text, so every selection
                // rebuilds the right-side buttons.
                selectedTab = mTopTabSegment.getTab(i)
                onViewReady()
            }

            override fun onTabUnselected(i: Int) {
            }

        })

        binding.topBar.addLeftView(customTab, R.id.segment)
    }


    private fun showCurrentMission() {
        kd("一次")
        if (AppUtils.defaultType == user?.personal_version) {
            currentTab  = 0
        }
        // Every child except currentTab is hidden if added. The current child is shown, or added
        // on first use with tag missionFragment<n>. Example: going from today to overdue hides
        // child 1 and adds child 3 as missionFragment3.
        val transaction = childFragmentManager.beginTransaction()

        for (i in missionFragments.keyIterator()) {
            val fragment = missionFragments[i]
            if (i != currentTab) {
                if (fragment.isAdded) {
                    transaction.hide(fragment)
                }
            } else {
                if (fragment.isAdded) {
                    transaction.show(fragment)
                } else {
                    transaction.add(R.id.content, fragment, "missionFragment$currentTab")
                }
            }
        }

        // commitAllowingStateLoss lets this commit even after the state has been saved, so the
        // change may not survive a restore.
        transaction.commitAllowingStateLoss()

        // Child 0 (personal mode) has no today/later/overdue split, so the lower segment is hidden
        // for it.
        binding.tabSegment.visibility = if (currentTab == 0) View.GONE else View.VISIBLE

        // Keeps the filter view pointed at whichever child is now visible.
        if (filterView != null) {
            filterView!!.showSimpleView(missionFragments[currentTab])
        }
    }

    /**
     * Removes all right views first so that repeated calls never stack duplicate filter or create
     * buttons. mTopTabSegment is lateinit, so setupTopTabs must have run before this.
     */
    public override fun onViewReady() {
        super.onViewReady()

        if (selectedTab == null) {
            selectedTab = mTopTabSegment.getTab(0)
        }

        binding.topBar.removeAllRightViews()

        binding.topBar.addRightImageButton(R.drawable.ic_filter_horizontal, R.id.filter_item)
            .setOnClickListener {
                when (it.id) {
                    R.id.filter_item -> {
                        // Opens the filter view with the visible list's type and its current
                        // greenhouse and category ids. Both ids are null when no child exists for
                        // currentTab.
                        val fragment = missionFragments[currentTab]
                        val filter = fragment?.getCurrentFilter()
                        kd("已经选择的："+filter?.greenHouseIds+','+currentTab)
                        filterView?.showItem(
                            currentTab, filter?.greenHouseIds,
                            filter?.farmingCateIds
                        )
                    }
                }
            }

        // The create button is shown for the plan tab, or for the personal mode tab when creating missions is allowed
        if ((getString(R.string.personal_mode) == selectedTab!!.getText().toString()
                    && Cache.hasAuth(Auth.AUTH_MISSION_CREATE))
            || getString(R.string.farming_plan) == selectedTab!!.getText().toString()
        ) {
            // The new mission's farming type is the visible list's key, so creating from the
            // overdue list passes 3.
            binding.topBar.addRightImageButton(R.drawable.ic_create_farming, R.id.create_farming)
                .setOnClickListener {
                    when (it.id) {
                        R.id.create_farming -> {
                            val fragment = CreateMissionFragment()
                            fragment.arguments =
                                bundleOf("FRAGMENT_KEY_MISSION_FARMING_TYPE" to currentTab)
                            startFragment(fragment)
                        }
                    }
                }
        }
    }

    /**
     * Optional. Without a filter view, the filter button does nothing and showCurrentMission skips
     * syncing it.
     */
    fun setFilterView(view: ItemView) {
        filterView = view
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated without a parent. The binding is kept through autoCleared.
        val itemBinding: FragmentHomeFarmingBinding = DataBindingUtil.inflate(
            LayoutInflater.from(appContext),
            R.layout.fragment_home_farming, null, false
        )
        binding = itemBinding
        return itemBinding.root
    }

    /**
     * The top tabs are built before the visibility check, so the top bar is set up even while
     * hidden. Everything after the check needs the fragment to have been visible.
     */
    override fun initView() {
        setupTopTabs()
        if (!userVisible) {
            return
        }
        createMissionFragments()
        binding.tabSegment.addTab(getString(R.string.today), R.id.tab_today)
        binding.tabSegment.addTab(getString(R.string.later), R.id.tab_later)
        binding.tabSegment.addTab(getString(R.string.overdue), R.id.tab_overdue)

        // Lower index 0, 1 and 2 map to lists 1, 2 and 3, since key 0 is reserved for personal
        // mode.
        binding.tabSegment.setTabSegmentListener { _, i ->
            when (i) {
                0 -> currentTab = 1
                1 -> currentTab = 2
                2 -> currentTab = 3
            }
            showCurrentMission()
        }
        // selectTab(0) is followed by an explicit showCurrentMission so the default list
        // (currentTab 1) is shown.
        binding.tabSegment.selectTab(0)
        showCurrentMission()

        // A null value is the cleared state, either the initial value or the one posted after
        // handling. A real event triggers a full reset: the top bar is emptied, the top tabs are
        // rebuilt, the today list is selected again, and onViewReady re-adds the buttons.
        val refreshObserver = object : Observer<Any?> {
            override fun onChanged(event: Any?) {
                if (event == null) {
                    return
                }
                event as EventRefreshFarming
                binding.tabSegment.selectTab(0)
                binding.topBar.removeAllLeftViews()
                binding.topBar.removeAllRightViews()
                binding.topBar.removeCenterViewAndTitleView()
                mTopTabSegment.reset()
                setupTopTabs()
                currentTab = 1
                showCurrentMission()

                onViewReady()

                // Clear the handled event so it is not delivered again
                if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshFarming::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventRefreshFarming::class.java] as MutableLiveData<Any?>?)
                        ?.postValue(null)
                } else {
                    // If no entry exists yet, a null-valued one is registered so later senders and
                    // observers share it.
                    val data = MutableLiveData<Any?>()
                    data.value = null
                    LiveDataRegistry.liveDataMap[EventRefreshFarming::class.java] = data
                }
            }
        }
        // The observer is bound to this fragment's lifecycle. LiveData delivers its latest value
        // when the observer becomes active, so an event stored before registration is still
        // handled once.
        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshFarming::class.java)) {
            (LiveDataRegistry.liveDataMap[EventRefreshFarming::class.java] as MutableLiveData<Any?>?)
                ?.observe(this, refreshObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, refreshObserver)
            LiveDataRegistry.liveDataMap[EventRefreshFarming::class.java] = data
        }

        // Only the visible child receives the filter, so the other lists keep their own filters.
        val filterObserver = object : Observer<Any?> {
            override fun onChanged(event: Any?) {
                if (event == null) {
                    return
                }

                event as EventFilter
                // missionFragments[currentTab] is null when no child has that key, and then the
                // event is only cleared.
                val fragment = missionFragments[currentTab]
                if (fragment != null) {
                    kd("更新:" + event.greenHouseIds)
                    fragment.applyFilter(event)
                }

                if (LiveDataRegistry.liveDataMap.containsKey(EventFilter::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventFilter::class.java] as MutableLiveData<Any?>?)
                        ?.postValue(null)
                } else {
                    val data = MutableLiveData<Any?>()
                    data.value = null
                    LiveDataRegistry.liveDataMap[EventFilter::class.java] = data
                }
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(EventFilter::class.java)) {
            (LiveDataRegistry.liveDataMap[EventFilter::class.java] as MutableLiveData<Any?>?)
                ?.observe(this, filterObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, filterObserver)
            LiveDataRegistry.liveDataMap[EventFilter::class.java] = data
        }

        // A push update refreshes only the visible child through refreshIfReady.
        val pushObserver = object : Observer<Any?> {
            override fun onChanged(event: Any?) {
                if (event == null) {
                    return
                }
                event as EventUpdatePushFarming

                val fragment = missionFragments[currentTab]
                if (fragment != null) {
                    kd("更新")
                    fragment.refreshIfReady()
                }

                if (LiveDataRegistry.liveDataMap.containsKey(EventUpdatePushFarming::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventUpdatePushFarming::class.java] as MutableLiveData<Any?>?)
                        ?.postValue(null)
                } else {
                    val data = MutableLiveData<Any?>()
                    data.value = null
                    LiveDataRegistry.liveDataMap[EventUpdatePushFarming::class.java] = data
                }
            }

        }
        // Registered the same way as the other two observers, so every event type has one shared
        // LiveData entry.
        if (LiveDataRegistry.liveDataMap.containsKey(EventUpdatePushFarming::class.java)) {
            (LiveDataRegistry.liveDataMap[EventUpdatePushFarming::class.java] as MutableLiveData<Any?>?)
                ?.observe(this, pushObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, pushObserver)
            LiveDataRegistry.liveDataMap[EventUpdatePushFarming::class.java] = data
        }
    }

    fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun loadData() {
    }

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    /**
     * Only the first switch to visible runs initView again. Later hints only reach super.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && !userVisible) {
            userVisible = true
            initView()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }
}
