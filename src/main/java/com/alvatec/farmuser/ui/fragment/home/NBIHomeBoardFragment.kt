/*
 * Drives the home board screen: a four-column grid of quick-channel shortcuts above a tab strip
 * whose first tab is a fixed device board and whose other tabs each hold one board fragment per
 * user board. loadUserBoards asks the view model for the board list, populateTabs rebuilds the
 * tabs and the tabFragments map from it, and showTab then swaps the visible child fragment by
 * title. Events arriving through LiveDataRegistry trigger reloads, targeted board refreshes or
 * navigation, and the hand-written observers reset their entry to null once done.
 * viewModel.needUpdateTab carries a pending refresh that refreshNeedUpdateTab applies only when
 * the named tab is visible, and hasLoaded blocks loadData until the fragment has been shown once.
 */
package com.alvatec.farmuser.ui.fragment.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import cn.melsalin.adapter.MultiSpanAdapter
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.BoardTab
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventCreateHarvest
import com.alvatec.farmuser.data.EventCreatePlan
import com.alvatec.farmuser.data.EventQRCodeResult
import com.alvatec.farmuser.data.EventQuickCreateHarvest
import com.alvatec.farmuser.data.EventQuickCreatePlan
import com.alvatec.farmuser.data.EventQuickQRCodeResult
import com.alvatec.farmuser.data.EventRefreshBoard
import com.alvatec.farmuser.data.EventRefreshBoardList2
import com.alvatec.farmuser.data.EventRefreshHomeBoard
import com.alvatec.farmuser.data.EventRefreshHomeBoardQuickChannel
import com.alvatec.farmuser.data.EventUpdateFarming
import com.alvatec.farmuser.data.ItemQuickChannel
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.home.BoardViewModel
import com.alvatec.farmuser.databinding.FragmentHomeBoardBinding
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.SwitchEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.board.DeviceBoardFragment
import com.alvatec.farmuser.ui.fragment.board.NBIBoardFragment
import com.alvatec.farmuser.ui.fragment.board.NBIMyBoardListFragment
import com.alvatec.farmuser.ui.fragment.device.NBIAddDeviceFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateGreenhouseFragment
import com.alvatec.farmuser.ui.fragment.farm.NBISelectFarmFragment
import com.alvatec.farmuser.ui.fragment.farm.observeRegistry
import com.alvatec.farmuser.ui.fragment.farm.postRegistry
import com.alvatec.farmuser.ui.fragment.mission.CreateMissionFragment
import com.alvatec.farmuser.ui.fragment.quickchannel.QuickChannelFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIAddHarvestFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIInPutRepositoryFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIHomeBoardFragment : NBIBaseFragment() {

    interface DrawableListener

    /**
     * Implemented by board fragments that can reload in place; notifyBoardChanged and
     * refreshNeedUpdateTab call refresh only on fragments that implement it and skip the rest
     * without a call.
     */
    interface Refreshable { fun refresh() }



    private var drawableListener: DrawableListener? = null
    /**
     * Stays false until setUserVisibleHint first reports the fragment visible; until then loadData
     * does nothing, so reloads from the refresh button or a SwitchEvent wait for the first
     * showing.
     */
    private var hasLoaded: Boolean = false
    /**
     * The child fragment last chosen by showTab; refreshNeedUpdateTab compares against it to
     * decide whether a pending refresh can run now.
     */
    private var currentTabFragment: NBIBaseFragment? = null
    /**
     * Maps tab title to its child fragment, and the same title is the fragment tag and what
     * showTab matches. Two boards with the same name leave only the later fragment in the map, and
     * a board with a null name is stored under the empty string.
     */
    private val tabFragments = HashMap<String, NBIBaseFragment>()
    /**
     * Created once per home fragment and kept across populateTabs calls, which remove every other
     * child but this one, so the device board keeps its state when the board list reloads.
     */
    private val deviceBoardFragment = DeviceBoardFragment()

    private val boardAdapter = MultiSpanAdapter().apply {
        // Maps a tapped quick-channel item to a screen by its type. Types 5, 6, 10 and 11 carry
        // the item's id and a name, start their screen inside their own branch and return. The
        // other types yield a fragment in next, which is started after the when. Items that are
        // not ItemQuickChannel, and any type outside 0 to 11, do nothing.
        setOnItemClickCallback { view: View, position: Int ->
            val item = this.getItem(position) as? ItemQuickChannel ?: return@setOnItemClickCallback

            val next: NBIBaseFragment = when (item.type) {
                0 -> QuickChannelFragment()
                1 -> {
                    val fragment = CreateMissionFragment()

                    // Type 1 and type 10 both pass farming type 8, but only type 10 also passes an
                    // id and a name.
                    fragment.arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 8
                    )
                    fragment
                }
                2 -> {
                    val fragment = NBIAddHarvestFragment()

                    fragment
                }
                3 -> {
                    val fragment = NBIInPutRepositoryFragment()

                    // Types 3 and 4 open the same repository screen and differ only in
                    // IN_OUT_HOUSE_TYPE, which is 1 for type 3 and 0 for type 4.
                    fragment.arguments = bundleOf(
                        "IN_OUT_HOUSE_TYPE" to 1
                    )

                    fragment
                }
                4 -> {
                    val fragment = NBIInPutRepositoryFragment()

                    fragment.arguments = bundleOf(
                        "IN_OUT_HOUSE_TYPE" to 0
                    )
                    fragment
                }
                5 -> {
                    val fragment = CreateMissionFragment()

                    // Here the name comes from a string resource, read through the clicked view's
                    // resources, whereas types 10 and 11 take item.name.
                    fragment.arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 9,
                        "FRAGMENT_KEY_MISSION_FARMING_ID" to item.id,
                        "FRAGMENT_KEY_MISSION_FARMING_NAME" to view.resources.getString(
                            R.string.farming_fertilize,
                        ),
                    )
                    // Started here and returned early, so the shared startFragment after the when
                    // is skipped and the screen opens only once.
                    this@NBIHomeBoardFragment.startFragment(fragment)

                    return@setOnItemClickCallback
                }
                6 -> {
                    val fragment = CreateMissionFragment()
                    fragment.arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 9,
                        "FRAGMENT_KEY_MISSION_FARMING_ID" to item.id,
                        "FRAGMENT_KEY_MISSION_FARMING_NAME" to view.resources.getString(
                            R.string.farming_spraying,
                        ),
                    )
                    this@NBIHomeBoardFragment.startFragment(fragment)

                    return@setOnItemClickCallback
                }
                7 -> {
                    val fragment = CreateMissionFragment()
                    fragment.arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 9
                    )
                    fragment
                }
                8 -> NBICreateGreenhouseFragment()
                9 -> NBIAddDeviceFragment()
                10 -> {
                    val fragment = CreateMissionFragment()

                    fragment.arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 8,
                        "FRAGMENT_KEY_MISSION_FARMING_ID" to item.id,
                        "FRAGMENT_KEY_MISSION_FARMING_NAME" to item.name,
                    )

                    this@NBIHomeBoardFragment.startFragment(fragment)

                    return@setOnItemClickCallback
                }
                11 -> {
                    val fragment = CreateMissionFragment()

                    fragment.arguments = bundleOf(
                        "FRAGMENT_KEY_MISSION_FARMING_TYPE" to 9,
                        "FRAGMENT_KEY_MISSION_FARMING_ID" to item.id,
                        "FRAGMENT_KEY_MISSION_FARMING_NAME" to item.name,
                    )
                    this@NBIHomeBoardFragment.startFragment(fragment)

                    return@setOnItemClickCallback
                }

                else -> return@setOnItemClickCallback
            }

            this@NBIHomeBoardFragment.startFragment(next)
        }
    }

    /**
     * Resolved through Koin's viewModel delegate. It supplies the quick-channel list through data
     * and the user board list, and it holds the needUpdateTab mark that the refresh methods share.
     */
    private val viewModel: BoardViewModel by viewModel()

    var binding: FragmentHomeBoardBinding by autoCleared()

    /**
     * Inflates the custom view for one tab with no parent, so the layout's root params are not
     * applied, and writes the title into its text view. The caller uses the same string as the
     * tabFragments key.
     */
    private fun createTabView(title: String?): View {
        // tab item layout
        val tab = LayoutInflater.from(this.context).inflate(
            R.layout.home_board_tab,
            null,
        )

        val txtTitle = tab.findViewById<TextView>(R.id.harvest_table_title)
        txtTitle.text = title

        return tab
    }

    /**
     * Re-initialises the quick-channel data, then requests the board list with three callbacks.
     * The third callback receives the list and passes it to populateTabs, which rebuilds every
     * tab.
     */
    private fun loadUserBoards() {
        viewModel.initChannel()
        viewModel.getUserBoardList(
            Observer(
                {
                    showLoading()
                    false
                },
                {
                    showProgress(null, false)
                },
                {
                    showLoading()
                    populateTabs(it)
                },
            ),
        )
    }

    /**
     * Used by the quick-channel refresh event, which updates the shortcut grid without touching
     * the board tabs.
     */
    private fun reloadChannelData() {
        viewModel.updateChannel()
    }

    /**
     * Sets the listener on the tab's container view, the parent of its custom view, so a click
     * selects the tab, shows its fragment by title and applies any pending refresh. A null tab, or
     * a tab with no custom view, gets no listener.
     */
    private fun bindTabClick(tab: TabLayout.Tab?, title: String?) {
        if (tab == null) return
        val view = tab.customView
        if (view != null) {
            val tabView = view.parent as View
            tabView.setOnClickListener {
                tab.select()
                showTab(title)
                refreshNeedUpdateTab()
            }
        }
    }

    /**
     * Walks every entry in one transaction. The fragment whose title matches is shown, or added to
     * R.id.container with the title as its tag on first use, and every other added fragment is
     * hidden. With tabs Device, A and B and only Device added, showTab("A") adds A and hides
     * Device, and B stays unadded. A title with no match hides everything and leaves
     * currentTabFragment unchanged.
     */
    private fun showTab(title: String?) {
        val transaction = childFragmentManager.beginTransaction()

        tabFragments.entries.forEach {
            val tabTitle = it.key
            val tabFragment = it.value

            kd("($tabTitle,$tabFragment)")
            if (tabTitle == title) {
                if (tabFragment.isAdded) {
                    transaction.show(tabFragment)
                } else {
                    transaction.add(
                        R.id.container,
                        tabFragment,
                        tabTitle,
                    )
                }
                currentTabFragment = tabFragment
            } else {
                if (tabFragment.isAdded) {
                    transaction.hide(tabFragment)
                }
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the host's state has been
        // saved, where commit would throw.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Finds the first child whose BOARD_ID argument equals boardId and refreshes it if it is
     * Refreshable, whether or not it is visible. The device board has no arguments, so it never
     * matches, and when nothing matches nothing happens.
     */
    private fun notifyBoardChanged(boardId: Int, boardName: String?) {
        val matchByBoardId = tabFragments.values.firstOrNull { it.arguments?.getInt("BOARD_ID") == boardId }
        val candidate = matchByBoardId
        if (candidate is Refreshable) {
            candidate.refresh()
        }
    }

    /**
     * Rebuilds the tab strip and tabFragments from the board list. Tab 0 is always the device
     * board, and board i goes to tab i + 1 with an NBIBoardFragment that carries its id and name,
     * so two boards give tabs 0, 1 and 2. A null or empty list leaves only the device tab. Either
     * way the device board is shown at the end, and board fragments join the container only when
     * first shown.
     */
    private fun populateTabs(res: List<BoardTab>?) {

        val deviceFragmentTitle: String = this.getString(
            R.string.device_board,
        )

        if (res.isNullOrEmpty()) {
            binding.refreshing = true

            if (tabFragments.isNotEmpty()) {
                // remove board fragments, keeping the device board
                val transaction = childFragmentManager.beginTransaction()
                tabFragments.values.forEach {
                    if (it != deviceBoardFragment)
                        transaction.remove(it)
                }
                transaction.commitAllowingStateLoss()

                tabFragments.clear()
            }
            // Re-inserted after the clear so the device board is always in the map and can be the
            // target of showTab below.
            tabFragments[deviceFragmentTitle] = deviceBoardFragment
            binding.loading = false
            binding.empty = false

            binding.topBar2.removeAllTabs()

            // Adding a TabItem to the TabLayout creates a new tab, so after removeAllTabs
            // getTabAt(0) is the tab just added.
            binding.topBar2.addView(TabItem(this.context))
            binding.topBar2.getTabAt(0)?.setCustomView(createTabView(deviceFragmentTitle))
            bindTabClick(binding.topBar2.getTabAt(0), deviceFragmentTitle)
            showTab(deviceFragmentTitle)

            return
        }

        binding.refreshing = true
        binding.loading = false
        binding.empty = false

        // The tabs are removed before being re-created, so indices restart at 0 and the device tab
        // sits at 0, ahead of the boards at index + 1.
        binding.topBar2.removeAllTabs()

        if (tabFragments.isNotEmpty()) {
            // remove board fragments, keeping the device board
            val transaction = childFragmentManager.beginTransaction()
            tabFragments.values.forEach {
                if (it != deviceBoardFragment)
                    transaction.remove(it)
            }
            transaction.commitAllowingStateLoss()

            tabFragments.clear()
        }
        tabFragments[deviceFragmentTitle] = deviceBoardFragment
        binding.topBar2.addView(TabItem(this.context))
        binding.topBar2.getTabAt(0)?.setCustomView(createTabView(deviceFragmentTitle))
        bindTabClick(binding.topBar2.getTabAt(0), deviceFragmentTitle)

        // Each board's tab and fragment are created together. The fragment only goes into the map
        // here and is added to the container the first time showTab selects it.
        res.forEachIndexed { index, board ->

            binding.topBar2.addView(TabItem(this.context))
            binding.topBar2.getTabAt(index + 1)?.setCustomView(createTabView(board.name))
            bindTabClick(binding.topBar2.getTabAt(index + 1), board.name)

            tabFragments[board.name ?: ""] =
                NBIBoardFragment().apply {
                    this.arguments = bundleOf(
                        "BOARD_ID" to board.board_id,
                        "BOARD_NAME" to board.name,
                    )
                }

        }

        showTab(deviceFragmentTitle)
    }

    // Refreshes the tab marked for update once it is the visible tab, then clears the mark.
    private fun refreshNeedUpdateTab() {
        val needUpdateTab = viewModel.needUpdateTab
        if (needUpdateTab.isNullOrEmpty()) return

        // The mark is a tab title. If no tab has that title, the mark stays set. If the tab exists
        // but is not visible, the mark also stays set until a later switch makes that tab current.
        // For example, a refresh for A sent while Device is shown waits until A is selected.
        val target = tabFragments[needUpdateTab.toString()]
        if (target != null) {
            if (target == currentTabFragment) {
                if (target is Refreshable) {
                    target.refresh()
                }
                // Cleared even when the fragment is not Refreshable, so the mark is consumed as
                // soon as its tab is the current one.
                viewModel.needUpdateTab = null
            }
        }
    }

    fun bindDrawableListener(drawable: DrawableListener) {
        drawableListener = drawable
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with the application context and no parent, and stored in the binding that
        // every other method reads, so those methods depend on this having run first.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(appContext),
            R.layout.fragment_home_board,
            null,
            false,
        )

        return binding.root
    }

    override fun initView() {

        binding.currentTap = Tap {
            startActivityWithBundle(
                NBIScanActivity::class.java,
                bundleOf(
                    Pair(
                        "FRAGMENT_FROM",
                        "FRAGMENT_QUICK_ADD",
                    ),
                ),
            )
        }

        binding.detailTap = Tap {
            startFragment(NBISelectFarmFragment(true))
        }

        binding.firstTap = Tap {
            startFragment(NBIMyBoardListFragment())
        }


        // Four columns for the quick-channel grid that viewModel.data feeds.
        binding.recyclerView.layoutManager = GridLayoutManager(this.context, 4)

        binding.recyclerView.adapter = boardAdapter

        // Switches the child fragment by the tab's text, which must equal a tabFragments key for
        // anything to show. tab.select() in bindTabClick also lands here when it changes the
        // selection.
        binding.topBar2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val title = tab.text
                showTab("$title")
                // After switching tab, refresh the targeted update tab only when its tab becomes visible
                refreshNeedUpdateTab()
            }
        })

        // Manual reload, still subject to the hasLoaded check in loadData.
        binding.selectedTap = Tap {
            loadData()
        }

        // Shows the device-only tab strip straight away, before any board list has arrived.
        populateTabs(null)

        // Each event below follows one pattern. The registry's LiveData for the event class is
        // reused if present, or else created and stored, and is then observed with this fragment
        // as owner. Each handler ignores null and, after acting, posts null back, so the LiveData
        // no longer holds the event and a new observer is not handed it again.
        val bus = LiveDataRegistry

        // refresh quick channel
        val quickChannelObserver = androidx.lifecycle.Observer<EventRefreshHomeBoardQuickChannel?> {
            it ?: return@Observer

            reloadChannelData()

            // Posted rather than set, so the null arrives on a later main-thread pass, where the
            // null guard above drops it.
            if (bus.liveDataMap.containsKey(EventRefreshHomeBoardQuickChannel::class.java)) {
                (bus.liveDataMap[EventRefreshHomeBoardQuickChannel::class.java] as MutableLiveData<Any?>?)
                    ?.postValue(null)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = null
                bus.liveDataMap[EventRefreshHomeBoardQuickChannel::class.java] = liveData
            }
        }
        if (bus.liveDataMap.containsKey(EventRefreshHomeBoardQuickChannel::class.java)) {
            (bus.liveDataMap[EventRefreshHomeBoardQuickChannel::class.java] as MutableLiveData<EventRefreshHomeBoardQuickChannel?>?)
                ?.observe(this, quickChannelObserver)
        } else {
            val liveData = MutableLiveData<EventRefreshHomeBoardQuickChannel?>()
            liveData.observe(this, quickChannelObserver)
            bus.liveDataMap[EventRefreshHomeBoardQuickChannel::class.java] = liveData
        }

        // refresh board list
        val homeBoardObserver = androidx.lifecycle.Observer<EventRefreshHomeBoard?> {
            it ?: return@Observer

            loadUserBoards()

            if (bus.liveDataMap.containsKey(EventRefreshHomeBoard::class.java)) {
                (bus.liveDataMap[EventRefreshHomeBoard::class.java] as MutableLiveData<Any?>?)
                    ?.postValue(null)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = null
                bus.liveDataMap[EventRefreshHomeBoard::class.java] = liveData
            }
        }
        if (bus.liveDataMap.containsKey(EventRefreshHomeBoard::class.java)) {
            (bus.liveDataMap[EventRefreshHomeBoard::class.java] as MutableLiveData<EventRefreshHomeBoard?>?)
                ?.observe(this, homeBoardObserver)
        } else {
            val liveData = MutableLiveData<EventRefreshHomeBoard?>()
            liveData.observe(this, homeBoardObserver)
            bus.liveDataMap[EventRefreshHomeBoard::class.java] = liveData
        }

        // specified refresh board list
        val boardObserver = androidx.lifecycle.Observer<EventRefreshBoard?> {
            it ?: return@Observer

            // Stores the board title as the pending mark and tries it at once; it runs now only if
            // that tab is the visible one.
            viewModel.needUpdateTab = it.name
            refreshNeedUpdateTab()

            if (bus.liveDataMap.containsKey(EventRefreshBoard::class.java)) {
                (bus.liveDataMap[EventRefreshBoard::class.java] as MutableLiveData<Any?>?)
                    ?.postValue(null)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = null
                bus.liveDataMap[EventRefreshBoard::class.java] = liveData
            }
        }
        if (bus.liveDataMap.containsKey(EventRefreshBoard::class.java)) {
            (bus.liveDataMap[EventRefreshBoard::class.java] as MutableLiveData<EventRefreshBoard?>?)
                ?.observe(this, boardObserver)
        } else {
            val liveData = MutableLiveData<EventRefreshBoard?>()
            liveData.observe(this, boardObserver)
            bus.liveDataMap[EventRefreshBoard::class.java] = liveData
        }

        // refresh board on board tab
        val boardListObserver = androidx.lifecycle.Observer<EventRefreshBoardList2?> {
            it ?: return@Observer

            notifyBoardChanged(it.boardId, it.boardName)

            if (bus.liveDataMap.containsKey(EventRefreshBoardList2::class.java)) {
                (bus.liveDataMap[EventRefreshBoardList2::class.java] as MutableLiveData<Any?>?)
                    ?.postValue(null)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = null
                bus.liveDataMap[EventRefreshBoardList2::class.java] = liveData
            }
        }
        if (bus.liveDataMap.containsKey(EventRefreshBoardList2::class.java)) {
            (bus.liveDataMap[EventRefreshBoardList2::class.java] as MutableLiveData<EventRefreshBoardList2?>?)
                ?.observe(this, boardListObserver)
        } else {
            val liveData = MutableLiveData<EventRefreshBoardList2?>()
            liveData.observe(this, boardListObserver)
            bus.liveDataMap[EventRefreshBoardList2::class.java] = liveData
        }

        // update farming
        val farmingObserver = androidx.lifecycle.Observer<EventUpdateFarming?> {
            it ?: return@Observer

            // A farming change reloads the whole board list, the same as EventRefreshHomeBoard
            // does.
            loadUserBoards()

            if (bus.liveDataMap.containsKey(EventUpdateFarming::class.java)) {
                (bus.liveDataMap[EventUpdateFarming::class.java] as MutableLiveData<Any?>?)
                    ?.postValue(null)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = null
                bus.liveDataMap[EventUpdateFarming::class.java] = liveData
            }
        }
        if (bus.liveDataMap.containsKey(EventUpdateFarming::class.java)) {
            (bus.liveDataMap[EventUpdateFarming::class.java] as MutableLiveData<EventUpdateFarming?>?)
                ?.observe(this, farmingObserver)
        } else {
            val liveData = MutableLiveData<EventUpdateFarming?>()
            liveData.observe(this, farmingObserver)
            bus.liveDataMap[EventUpdateFarming::class.java] = liveData
        }

        //quick qr scan
        val quickQRCodeObserver = androidx.lifecycle.Observer<EventQuickQRCodeResult?> {
            it ?: return@Observer

            // The scanned code is passed on as an EventQRCodeResult before the device screen
            // opens. It is either posted to the existing LiveData or stored as the first value of
            // a new one, so an observer that registers later still receives the code.
            val qrCodeBundle = EventQRCodeResult(it.code)
            if (bus.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
                (bus.liveDataMap[EventQRCodeResult::class.java] as MutableLiveData<Any?>?)
                    ?.postValue(qrCodeBundle)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = qrCodeBundle
                bus.liveDataMap[EventQRCodeResult::class.java] = liveData
            }

            startFragment(NBIAddDeviceFragment())

            if (bus.liveDataMap.containsKey(EventQuickQRCodeResult::class.java)) {
                (bus.liveDataMap[EventQuickQRCodeResult::class.java] as MutableLiveData<Any?>?)
                    ?.postValue(null)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = null
                bus.liveDataMap[EventQuickQRCodeResult::class.java] = liveData
            }
        }
        if (bus.liveDataMap.containsKey(EventQuickQRCodeResult::class.java)) {
            (bus.liveDataMap[EventQuickQRCodeResult::class.java] as MutableLiveData<EventQuickQRCodeResult?>?)
                ?.observe(this, quickQRCodeObserver)
        } else {
            val liveData = MutableLiveData<EventQuickQRCodeResult?>()
            liveData.observe(this, quickQRCodeObserver)
            bus.liveDataMap[EventQuickQRCodeResult::class.java] = liveData
        }

        // A plan or harvest code scanned from quick add opens the screen that takes it, as a device code does.
        observeRegistry(this, EventQuickCreatePlan::class.java) {
            // Posted before the screen starts, in the same order as the device-code path above.
            postRegistry(EventCreatePlan(it.typeId, it.pipeId))
            startFragment(CreateMissionFragment().apply { arguments = bundleOf("FRAGMENT_KEY_MISSION_FARMING_TYPE" to 8) })
        }
        observeRegistry(this, EventQuickCreateHarvest::class.java) {
            postRegistry(EventCreateHarvest(it.userId))
            startFragment(NBIAddHarvestFragment())
        }

        // Keeps the farm name label in step with the cached user, and a null user or name clears
        // it. This observer is bound to the view lifecycle, unlike the registry observers above,
        // which use the fragment itself.
        Cache.getDynamicUser().observe(
            this.getViewLifecycleOwner(),
            androidx.lifecycle.Observer {
                binding.view2.text = it?.farm_name
            },
        )


        // Each new quick-channel list replaces the grid's items as a whole.
        viewModel.data.observe(
            viewLifecycleOwner,
        ) {
            boardAdapter.setList(it)
        }
    }

    /**
     * Refreshes the board list only once hasLoaded is set; calls made before the first showing
     * return with nothing loaded.
     */
    override fun loadData() {
        if (!hasLoaded) {
            return
        }
        // refresh user board list
        loadUserBoards()

    }

    override fun onArgumentsReceived(bundle: Bundle?) {
    }


    fun isAutoRefresh(): Boolean {
        return false
    }

    /**
     * A SwitchEvent with open false triggers loadData, so the board list reloads once the fragment
     * has been shown.
     */
    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        if (event is SwitchEvent) {
            if (!event.open) {
                loadData()
            }
        }
    }

    /**
     * Sets hasLoaded to true the first time the fragment becomes visible and never back, so later
     * hides leave loadData enabled. This method does not load anything itself.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && !hasLoaded) {
            hasLoaded = true
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

}
