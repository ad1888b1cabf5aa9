/*
 * Runs the home screen: a five-page ViewPager kept in step with a bottom TabLayout of custom tab
 * views, a left menu drawer, and a right filter drawer. setupTabs fills textViews and iconViews in
 * tab order, and setupViewPager's highlighting reads those lists by page position, so initView
 * runs setupTabs first. Page changes select the matching tab, swap icons and colors, and post
 * refresh events through LiveDataRegistry's map of LiveData keyed by event class. showItem fills
 * the filter drawer from HomeViewModel; clicks on filter rows toggle choices in the view model,
 * and the drawer settling closed on page 3 sends them with postFilter.
 */
package com.alvatec.farmuser.ui.fragment.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.tabs.TabLayout
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.bean.NBISetFarmBean
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventClearFilter
import com.alvatec.farmuser.data.EventReceivePlan
import com.alvatec.farmuser.data.EventRefreshFarming
import com.alvatec.farmuser.data.EventRefreshMainMsg
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.FilterGreenHouse
import com.alvatec.farmuser.data.FilterGroup
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.home.HomeViewModel
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.PagerEvent
import com.alvatec.farmuser.pagesetup.ItemView
import com.alvatec.farmuser.pagesetup.SimpleView
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.FilterAdapter
import com.alvatec.farmuser.ui.base.ChartPagerAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.farm.NBISelectFarmFragment
import com.alvatec.farmuser.ui.fragment.message.NBIMessageMainFragment
import com.alvatec.farmuser.ui.fragment.message.NBINoticeMsgFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : NBIBaseFragment(), ItemView, NBIHomeBoardFragment.DrawableListener, MvpView {

    /**
     * Maps pager indexes to pages in the order setupViewPager adds fragments, so MASSAGE at index
     * 2 is the NBIMessageMainFragment page.
     */
    enum class Pager {
        BOARD, MONITOR, MASSAGE, FARMING, MORE;

        companion object {
            /**
             * Any index outside 1..4, negative ones included, falls back to BOARD; e.g.
             * fromIndex(7) gives BOARD, so toIndex(fromIndex(7)) is 0.
             */
            fun fromIndex(index: Int): Pager {
                return when (index) {
                    1 -> MONITOR
                    2 -> MASSAGE
                    3 -> FARMING
                    4 -> MORE
                    else -> BOARD
                }
            }

            /**
             * Inverse of fromIndex; the else branch is reached only by BOARD.
             */
            fun toIndex(pager: Pager): Int {
                return when (pager) {
                    MONITOR -> 1
                    MASSAGE -> 2
                    FARMING -> 3
                    MORE -> 4
                    else -> 0
                }
            }

            /**
             * Clamps a page position to a valid tab index: 3 stays 3, while 5 or -1 become 0.
             */
            fun toTabPosition(position: Int): Int {
                return when (position) {
                    in 1..4 -> position
                    else -> 0
                }
            }
        }

    }

    /**
     * Current page, written both by the tab listener and by the page listener.
     */
    private var pager = Pager.BOARD
    /**
     * textViews and iconViews are filled by setupTabs in tab order 0..4, so a list index equals
     * the tab and page index; highlightTab and onTabUnselected index them directly.
     */
    private val textViews: MutableList<TextView> = ArrayList()
    private val iconViews: MutableList<ImageView> = ArrayList()
    /**
     * Rows of the right filter drawer: FilterGroup headers plus FarmingCate and FilterGreenHouse
     * choices.
     */
    private val filterAdapter = FilterAdapter()
    private val viewModel by viewModel<HomeViewModel>()

    /**
     * True only while openFilterDrawer's openDrawer call runs, so state callbacks fired during
     * that call do not close the right drawer on page 3.
     */
    private var isOpeningDrawer = false
    @BindView(R.id.slMenuLayout)
    lateinit var mSlMenuLayout: ScrollView        //菜单布局
    @BindView(R.id.drawerLayout)
    lateinit var mDrawerLayout: DrawerLayout      //整个抽屉布局
    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager
    @BindView(R.id.rlDrawerLayoutRight)
    lateinit var mRlDrawerLayoutRight: RelativeLayout
    @BindView(R.id.recyclerView2)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.filter_close)
    lateinit var mBtnFinish: QMUIAlphaButton
    @BindView(R.id.filter_reset)
    lateinit var mBtnReset: QMUIAlphaButton
    @BindView(R.id.tabSegment)
    lateinit var mTabSegment: TabLayout
    @BindView(R.id.rl_notice_msg)
    lateinit var mFarmNotice: RelativeLayout
    @BindView(R.id.tvFarmName)
    lateinit var mTvFarmName: TextView

    /**
     * Set from the arguments bundle; bindFarmName shows its farm_name.
     */
    private var farmBean: NBISetFarmBean? = null

    /**
     * planRefreshPending is cleared the first time MORE is shown; farmingRefreshPending makes the
     * first FARMING selection skip EventRefreshFarming, and later selections post it.
     */
    private var planRefreshPending = true
    private var farmingRefreshPending = true

    override fun initView() {
        // Order matters: setupViewPager calls highlightTab, which reads the lists that setupTabs
        // fills.
        setupTabs()
        setupViewPager()
        bindFarmName()

        val user = Cache.getUser()
        // The notice entry is hidden when the cached user's personal_version equals
        // AppUtils.defaultType.
        if (AppUtils.defaultType == user?.personal_version) {
            mFarmNotice.visibility = View.GONE
        }

        // Top padding equal to the status bar height keeps the drawer content below the status
        // bar.
        mRlDrawerLayoutRight.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(appContext), 0, 0)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = filterAdapter
        // Group rows toggle expansion and return without a change notification; FarmingCate and
        // FilterGreenHouse rows flip checked and add or remove their id in the view model, keeping
        // the row state and the view-model selection paired. Other item types are ignored.
        filterAdapter.setOnItemClickListener { _, position ->
            val item = filterAdapter.getItem(position)
            if (item is FilterGroup) {
                if (item.expandable) {
                    filterAdapter.collapse(position)
                } else {
                    filterAdapter.expand(position)
                }
                return@setOnItemClickListener
            } else if (item is FarmingCate) {
                item.checked = !item.checked
                if (item.checked) viewModel.addType(item.id) else viewModel.removeType(item.id)
            } else if (item is FilterGreenHouse) {
                item.checked = !item.checked
                if (item.checked) viewModel.addGreenHouse(item.id) else viewModel.removeGreenHouse(item.id)
            } else {
                return@setOnItemClickListener
            }
            filterAdapter.doNotifyItemChanged(position)
        }
        // A non-null event clears the filter, then null is posted back so the handled event is not
        // acted on again when LiveData redelivers its last value; the null check skips that reset
        // value.
        val clearFilterObserver = androidx.lifecycle.Observer<EventClearFilter?> { event ->
            if (event == null) return@Observer
            viewModel.clearFilter()
            eventPost<EventClearFilter>(null)
        }
        // Reuses the registry's LiveData for EventClearFilter when another component already made
        // it; otherwise registers a new one, so later eventPost calls of that type reach this
        // observer.
        val events = LiveDataRegistry.liveDataMap
        if (events.containsKey(EventClearFilter::class.java)) {
            @Suppress("UNCHECKED_CAST")
            val data = events[EventClearFilter::class.java] as MutableLiveData<EventClearFilter?>?
            data?.observe(this, clearFilterObserver)
        } else {
            val data = MutableLiveData<EventClearFilter?>()
            data.observe(this, clearFilterObserver)
            events[EventClearFilter::class.java] = data
        }
    }

    // Posts the event to the shared LiveData of its type, creating that LiveData on first use
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> eventPost(event: T?) {
        // On first use the value is set synchronously with setValue, which must happen on the main
        // thread; an existing LiveData gets postValue, which delivers later on the main thread.
        val events = LiveDataRegistry.liveDataMap
        if (!events.containsKey(T::class.java)) {
            val data = MutableLiveData<T?>()
            data.value = event
            events[T::class.java] = data
        } else {
            (events[T::class.java] as MutableLiveData<T?>?)?.postValue(event)
        }
    }

    private fun setupViewPager() {
        // The add order fixes the page indexes used by Pager: board 0, monitor 1, message 2,
        // farming 3, more 4.
        val fragments = ArrayList<NBIBaseFragment>()
        val boardFragment = NBIHomeBoardFragment()
        // The board page calls back through the DrawableListener this fragment implements.
        boardFragment.bindDrawableListener(this)
        fragments.add(boardFragment)
        fragments.add(NBIHomeMonitorFragment())
        fragments.add(NBIMessageMainFragment())
        val farming = NBIHomeFarmingFragment()
        // The farming page gets this fragment as its ItemView, so it can call showItem to open the
        // filter drawer.
        farming.setFilterView(this)
        fragments.add(farming)
        fragments.add(NBIHomeMoreFragment())
        val chartPagerAdapter = ChartPagerAdapter(fragmentManager, fragments)
        // A limit of 5 keeps every other page alive, so each keeps its state and can react to
        // posted events while offscreen.
        mViewPager.offscreenPageLimit = 5
        mViewPager.adapter = chartPagerAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // On a swipe, the matching tab is selected and highlighted, pager is updated, then a
            // refresh event for the new page is posted.
            override fun onPageSelected(position: Int) {
                kd("position:$position")
                val titleTab = mTabSegment.getTabAt(Pager.toTabPosition(position))
                titleTab?.select()
                highlightTab(position)
                pager = Pager.fromIndex(Pager.toTabPosition(position))
                if (pager == Pager.MORE) {
                    if (planRefreshPending) {
                        planRefreshPending = false
                    }
                    // EventReceivePlan is posted on every MORE selection, whatever
                    // planRefreshPending was.
                    eventPost(EventReceivePlan())
                } else if (pager == Pager.FARMING) {
                    if (farmingRefreshPending) {
                        farmingRefreshPending = false
                    } else {
                        eventPost(EventRefreshFarming())
                    }
                } else if (pager == Pager.MASSAGE) {
                    eventPost(EventRefreshMainMsg())
                }
                // updateAuth runs on every page change.
                viewModel.updateAuth()
            }
        })
        mTabSegment.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // The round trip clamps the tab position into 0..4 before it indexes the lists;
                // e.g. 4 stays 4, anything unknown becomes 0.
                val position = Pager.toIndex(Pager.fromIndex(tab.position))

                val image = when (position) {
                    1 -> R.drawable.main_ic_bottom_normal_monitoring
                    2 -> R.drawable.main_ic_bottom_normal_tasks
                    3 -> R.drawable.main_ic_bottom_normal_farming
                    4 -> R.drawable.main_ic_bottom_normal_more
                    else -> R.drawable.main_ic_bottom_normal_home
                }
                // Restores the normal icon and title color of the tab being left; highlightTab
                // applies the selected versions.
                iconViews[position].setImageResource(image)
                textViews[position].setTextColor(ContextCompat.getColor(appContext, R.color.main_device_title))

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Tab taps drive the pager: the tab position becomes the current page.
            override fun onTabSelected(tab: TabLayout.Tab) {
                pager = Pager.fromIndex(tab.position)
                mViewPager.currentItem = Pager.toIndex(pager)
            }
        })
        // pager starts as BOARD, so tab 0 is selected and highlighted.
        mTabSegment.getTabAt(Pager.toTabPosition(Pager.toIndex(pager)))?.select()
        highlightTab(Pager.toTabPosition(Pager.toIndex(pager)))
    }

    @SuppressLint("InflateParams")
    private fun setupTabs() {
        // The first tab is added already selected; tab indexes 0..4 line up with the Pager
        // indexes.
        mTabSegment.addTab(mTabSegment.newTab(), true)
        mTabSegment.addTab(mTabSegment.newTab())
        mTabSegment.addTab(mTabSegment.newTab())
        mTabSegment.addTab(mTabSegment.newTab())
        mTabSegment.addTab(mTabSegment.newTab())

        // Each tab gets an inflated custom view. Only the home title starts in the selected color,
        // and its views go into the lists first so the list indexes match the tab positions.
        mTabSegment.getTabAt(0)?.let {
            val tabLayout: View = LayoutInflater.from(appContext)
                .inflate(R.layout.main_bottom_tabbar, null)
            val iconView: ImageView = tabLayout.findViewById(R.id.icon)
            iconView.setImageResource(R.drawable.main_ic_bottom_normal_home)
            val nameView: TextView = tabLayout.findViewById(R.id.name)
            nameView.setText(R.string.home_home)
            nameView.setTextColor(ContextCompat.getColor(appContext, R.color.main_fragment_title))
            textViews.add(tabLayout.findViewById(R.id.name))
            iconViews.add(tabLayout.findViewById(R.id.icon))
            it.customView = tabLayout
        }
        mTabSegment.getTabAt(1)?.let {
            val tabLayout: View = LayoutInflater.from(appContext)
                .inflate(R.layout.main_bottom_tabbar, null)
            val iconView: ImageView = tabLayout.findViewById(R.id.icon)
            iconView.setImageResource(R.drawable.main_ic_bottom_normal_monitoring)
            val nameView: TextView = tabLayout.findViewById(R.id.name)
            nameView.setText(R.string.home_monitor)
            textViews.add(tabLayout.findViewById(R.id.name))
            iconViews.add(tabLayout.findViewById(R.id.icon))
            it.customView = tabLayout
            // When isAmerica is true, the first tab's title is set to 10.2sp (unit 2 is scaled
            // pixels). The post waits for layout so lineCount is known when updateFirstTabText
            // runs.
            if(viewModel.isAmerica()) {
                textViews[0].setTextSize(2, 10.2f)
                textViews[0].post {
                    updateFirstTabText()
                }
            }
        }
        mTabSegment.getTabAt(2)?.let {
            val tabLayout: View = LayoutInflater.from(appContext)
                .inflate(R.layout.main_bottom_tabbar, null)
            val iconView: ImageView = tabLayout.findViewById(R.id.icon)
            iconView.setImageResource(R.drawable.main_ic_bottom_normal_tasks)
            val nameView: TextView = tabLayout.findViewById(R.id.name)
            nameView.setText(R.string.home_tasks)
            textViews.add(tabLayout.findViewById(R.id.name))
            iconViews.add(tabLayout.findViewById(R.id.icon))
            it.customView = tabLayout
        }
        mTabSegment.getTabAt(3)?.let {
            val tabLayout: View = LayoutInflater.from(appContext)
                .inflate(R.layout.main_bottom_tabbar, null)
            val iconView: ImageView = tabLayout.findViewById(R.id.icon)
            iconView.setImageResource(R.drawable.main_ic_bottom_normal_farming)
            val nameView: TextView = tabLayout.findViewById(R.id.name)
            nameView.setText(R.string.home_farming)
            textViews.add(tabLayout.findViewById(R.id.name))
            iconViews.add(tabLayout.findViewById(R.id.icon))
            it.customView = tabLayout
        }
        mTabSegment.getTabAt(4)?.let {
            val tabLayout: View = LayoutInflater.from(appContext)
                .inflate(R.layout.main_bottom_tabbar, null)
            val iconView: ImageView = tabLayout.findViewById(R.id.icon)
            iconView.setImageResource(R.drawable.main_ic_bottom_normal_more)
            val nameView: TextView = tabLayout.findViewById(R.id.name)
            nameView.setText(R.string.home_more)
            textViews.add(tabLayout.findViewById(R.id.name))
            iconViews.add(tabLayout.findViewById(R.id.icon))
            it.customView = tabLayout
        }
        // One listener governs both drawers: mSlMenuLayout on the left and the filter panel
        // mRlDrawerLayoutRight on the right.
        mDrawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerStateChanged(newState: Int) {
                // The left menu may stay open only on page 0; any drawer state change on another
                // page closes it.
                if (mViewPager.currentItem != 0) mDrawerLayout.closeDrawer(mSlMenuLayout)
                // The right drawer is closed on any non-idle state unless openFilterDrawer is
                // opening it while page 3 is shown.
                if (!isOpeningDrawer || mViewPager.currentItem != 3)
                //如果Drawer不是正在被打开的状态的话也可以隐藏
                    if (newState != DrawerLayout.STATE_IDLE) {
                        mDrawerLayout.closeDrawer(mRlDrawerLayoutRight)
                    }
                // 实现Drawer关闭后的回调
                if (mViewPager.currentItem == 3 && !mDrawerLayout.isDrawerOpen(
                        mRlDrawerLayoutRight
                    ) && newState == DrawerLayout.STATE_IDLE
                ) {
                    // Runs when the drawers settle idle on page 3 with the filter drawer closed,
                    // sending the current choices.
                    viewModel.postFilter()
                }
            }

            override fun onDrawerOpened(drawerView: View) {

            }


            override fun onDrawerClosed(drawerView: View) {
            }

        })
    }

    /**
     * After layout, a first-tab title that still wraps to more than one line at 10.2sp is shrunk
     * to 9.5sp.
     */
    private fun updateFirstTabText() {
        if(textViews[0].lineCount > 1) {
            textViews[0].setTextSize(2, 9.5f)
        }
    }

    /**
     * Sets the selected icon and title color for a tab; position must be 0..4 or the list lookups
     * throw.
     */
    private fun highlightTab(position: Int) {
        val image = when (position) {
            1 -> R.drawable.main_ic_bottom_selected_monitoring
            2 -> R.drawable.main_ic_bottom_selected_tasks
            3 -> R.drawable.main_ic_bottom_selected_farming
            4 -> R.drawable.main_ic_bottom_selected_more
            else -> R.drawable.main_ic_bottom_selected_home
        }
        iconViews[position].setImageResource(image)
        textViews[position].setTextColor(ContextCompat.getColor(appContext, R.color.main_fragment_title))
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.main_fragment_home, null)
        // ButterKnife fills the lateinit view fields from the root view, so they must not be read
        // before this runs.
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun loadData() {
    }

    fun isTitleBarVisible(): Boolean {
        return false
    }

    private fun bindFarmName() {
        // The farm name follows the user LiveData. Its observer fires once the lifecycle is at
        // least started, so a user's farm_name then replaces the name taken from farmBean below; a
        // null user clears the text.
        Cache.getDynamicUser().observe(this, androidx.lifecycle.Observer { user: User? ->
            this.onUserChanged(
                user
            )
        })
        farmBean?.let {
            mTvFarmName.text = it.farm_name
        }
    }

    private fun onUserChanged(user: User?) {
        mTvFarmName.text = user?.farm_name
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
        if (bundle != null) {
            // A bundle without this key gives null, which the nullable cast allows.
            farmBean = bundle.getSerializable("KEY_set_farm_obj") as NBISetFarmBean?
        }
    }

    /**
     * Called by the farming page: the filter scope is set first, then the filter is fetched, and
     * on success the rows are loaded into the adapter and the drawer is opened.
     */
    override fun showItem(position: Int, superId: String?, farmId: String?) {
        viewModel.initFilter(superId, farmId)
        viewModel.getFilter(Observer(fail = {
            kd("hide1")
            showLoading()
            false
        }, loading = {
            kd("hide2")
            showDefaultProgress()

        }, success = {
            kd("hide3")
            showLoading()
            filterAdapter.setList(it)
            openFilterDrawer()
        }))
    }

    @OnClick
    internal fun onClick(v: View) {
        // Dispatches clicks by view id; reset clears the adapter checks and the view-model
        // selection together, so the two stay in step.
        when(v.id) {
            R.id.filter_close -> mDrawerLayout.closeDrawer(mRlDrawerLayoutRight)
            R.id.filter_reset -> {
                filterAdapter.clearChecks()
                viewModel.reset()
            }
            R.id.swicth_farm -> {
                // Drawers are closed before navigating, so neither is still open when the user
                // comes back.
                mDrawerLayout.closeDrawers()
                startFragment(NBISelectFarmFragment(true))
            }
            R.id.rl_notice_msg -> {
                mDrawerLayout.closeDrawers()
                val fragment = NBINoticeMsgFragment()
                val bundle = Bundle()
                fragment.arguments = bundle
                startFragment(fragment)
            }
        }
    }

    fun openFilterDrawer() {
        // The flag is set only around the synchronous openDrawer call, so drawer callbacks fired
        // inside that call see it.
        isOpeningDrawer = true
        mDrawerLayout.openDrawer(mRlDrawerLayoutRight)
        isOpeningDrawer = false
    }

    override fun showSimpleView(view: SimpleView) {

    }

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        // A PagerEvent selects the requested tab and switches the pager to the same page directly.
        if (event is PagerEvent) {
            mTabSegment.getTabAt(Pager.toTabPosition(Pager.toIndex(event.mNeedToSelect)))?.select()
            mViewPager.currentItem = Pager.toIndex(event.mNeedToSelect)
        }
    }


}
