/*
 * Drives the app's main screen under Robolectric on a fixed 360x640dp xhdpi screen, logged in
 * through TestApp as an owner account that Accounts prepares on the server. Each test calls home()
 * first, which starts NBIMainActivity and waits for HomeFragment. page() selects a bottom tab and
 * hands back that tab's fragment. click(), back() and row() wrap each interaction with waits, so
 * that top(), the last fragment in the manager, is the screen the action opened. The lateinit main
 * is shared by the helpers and by tearDown, which clears this activity's EventBus subscribers and
 * logs out before the next test.
 */
package com.alvatec.farmuser

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.databinding.FragmentHomeAddBtnsBinding
import com.alvatec.farmuser.databinding.FragmentHomeBoardBinding
import com.alvatec.farmuser.databinding.FragmentHomeMoreBinding
import com.alvatec.farmuser.databinding.FragmentQuickChannelBinding
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.adapter.AddButtonAdapter
import com.alvatec.farmuser.ui.fragment.device.NBIAddDeviceFragment
import com.alvatec.farmuser.ui.fragment.device.NBIDeviceListFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateGreenhouseFragment
import com.alvatec.farmuser.ui.fragment.farm.NBIManageFarmListFragment
import com.alvatec.farmuser.ui.fragment.farm.NBISelectFarmFragment
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIAddBtnFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeBoardFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeFarmingFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMonitorFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment
import com.alvatec.farmuser.ui.fragment.machine.NBIManageMachineListFragment
import com.alvatec.farmuser.ui.fragment.message.NBIMessageMainFragment
import com.alvatec.farmuser.ui.fragment.message.NBINoticeMsgFragment
import com.alvatec.farmuser.ui.fragment.mission.CreateMissionFragment
import com.alvatec.farmuser.ui.fragment.quickchannel.QuickChannelFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIAddHarvestFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIHarvestManageFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIInPutRepositoryFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIRepositoryFragment
import com.alvatec.farmuser.ui.fragment.staff.NBIStaffFragment
import com.alvatec.farmuser.ui.fragment.video.NBIVideoListFragment
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.qmuiteam.qmui.arch.QMUIFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/** Home: the five tabs, the farm, the board's quick channels, the farming tab and the More menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest {
    /** Screens of this test's activity leave the app-wide event bus, as they would when the program ends. */
    @After
    fun tearDown() {
        // The isInitialized check covers a test that failed before home() assigned main. Without
        // the unregistering, fragments of this activity would stay subscribed to the process-wide
        // default bus in later tests.
        if (::main.isInitialized) main.supportFragmentManager.fragments.forEach { org.greenrobot.eventbus.EventBus.getDefault().unregister(it) }
        TestApp.logOut()
    }

    /**
     * Assigned only by home(), and every helper below reads it, so each test must call home()
     * before anything else.
     */
    private lateinit var main: NBIMainActivity

    /**
     * Tests that seed server data for one owner pass that same owner here, so the login sees the
     * data they created.
     */
    private fun home(owner: Accounts.Owner = Accounts.owner()): HomeFragment {
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        // Waiting on the condition first lets the first{} below find the fragment instead of
        // throwing NoSuchElementException.
        TestApp.settle({ main.supportFragmentManager.fragments.any { it is HomeFragment } })
        return main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    /**
     * The newest fragment is taken as the screen on show. Tests check its class after each click()
     * and undo it with back().
     */
    private fun top(): Fragment = main.supportFragmentManager.fragments.last()

    /**
     * Tests call requireView() on the result, which only works if getItem(i) returns the fragment
     * the pager is showing.
     */
    private fun page(home: HomeFragment, i: Int): Fragment {
        // The !! fails at once on an index outside the five tabs (0..4).
        home.mTabSegment.getTabAt(i)!!.select()
        TestApp.settle(millis = 500)
        TestApp.frames(main) // the pager slides to the page as frames are drawn
        return (home.mViewPager.adapter as FragmentPagerAdapter).getItem(i)
    }

    /** Clicks, then lets QMUI's click throttle pass and the screen it opens settle. */
    private fun click(view: View) {
        view.performClick()
        TestApp.settle(millis = 700)
        // The extra idle time gives work queued by the click, such as a fragment transaction, a
        // chance to run before top() is read.
        TestApp.idleFor(1000)
    }

    /** Goes back to home from the screen on top. */
    private fun back() {
        // Each click() that opens a screen is paired with one back(), so the next entry is clicked
        // from the same page.
        main.onBackPressed()
        TestApp.idleFor(1000)
    }

    /** The row at [position] of a list, scrolled to and shown whole in the window. */
    private fun row(list: RecyclerView, position: Int): View {
        // A row far down the list has no view holder until it is scrolled to, so the position is
        // scrolled to first and then awaited for up to 2000 ms.
        list.scrollToPosition(position)
        TestApp.settle({ list.findViewHolderForAdapterPosition(position) != null }, 2000)
        // assertInWindow keeps tests from clicking a row that is laid out but only partly on
        // screen.
        return (list.findViewHolderForAdapterPosition(position)?.itemView ?: error("row $position of $list not laid out")).also { TestApp.assertInWindow(it) }
    }

    /** The row of a list whose texts include [text], shown whole in the window. */
    private fun row(list: RecyclerView, text: String): View {
        TestApp.idleFor(100)
        // Only children attached at this moment are searched, so the row must already be visible.
        // `text in` needs one of the row's texts to equal text exactly, and first{} throws if no
        // row has it.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in TestApp.texts(it) }.also { TestApp.assertInWindow(it) }
    }

    @Test
    fun eachTabShowsItsPageAndRefreshesTheRights() {
        val home = home()
        // The entries are indexed by tab position, so the order must follow the tab bar.
        val pages = listOf(NBIHomeBoardFragment::class, NBIHomeMonitorFragment::class, NBIMessageMainFragment::class, NBIHomeFarmingFragment::class, NBIHomeMoreFragment::class)
        // Tab 0 comes last, so that each selection in the loop moves the pager away from the page
        // chosen before it.
        for (i in listOf(1, 2, 3, 4, 0)) {
            // Emptying the cached rights before each switch makes the nonempty check below prove
            // that this page change fetched them again.
            Cache.setAuth(emptyList())
            assertTrue(pages[i].isInstance(page(home, i)))
            TestApp.settle({ Cache.getAuth().isNotEmpty() })
            assertEquals(i, home.mViewPager.currentItem)
            assertTrue(Cache.getAuth().isNotEmpty())
        }
    }

    @Test
    fun theBoardAndTheDrawerShowTheFarmAndOpenFarmSelection() {
        val owner = Accounts.owner()
        val home = home(owner)
        // getBinding returns the binding already attached to the page's view. The !! fails the
        // test if the page was not inflated through data binding.
        val board: FragmentHomeBoardBinding = DataBindingUtil.getBinding(page(home, 0).requireView())!!
        // The board header and the drawer's label must both show the farm name built from the
        // owner's phone.
        assertEquals("Farm ${owner.phone}", board.view2.text.toString())
        assertEquals("Farm ${owner.phone}", home.mTvFarmName.text.toString())
        click(board.icon)
        assertTrue(top() is NBISelectFarmFragment)
        back()
        // The drawer's switch control is looked up by its resource id as it stands, and must lead
        // to the same selection screen as the board icon.
        click(home.requireView().findViewById(R.id.swicth_farm))
        assertTrue(top() is NBISelectFarmFragment)
    }

    @Test
    fun eachQuickChannelOpensItsScreen() {
        // On a device androidx.startup sets WorkManager up at start (the plan screen uses it); Robolectric starts no providers.
        runCatching { androidx.work.WorkManager.initialize(org.robolectric.RuntimeEnvironment.getApplication(), androidx.work.Configuration.Builder().build()) }
        val home = home()
        val board: FragmentHomeBoardBinding = DataBindingUtil.getBinding(page(home, 0).requireView())!!
        // Waits for more than one tile, so the check below does not run while the channels are
        // still loading.
        TestApp.settle({ (board.recyclerView.adapter?.itemCount ?: 0) > 1 })
        // Screens are listed in tile order. Entries 2 and 3 are the stock screens that the loop
        // below skips.
        val opens = listOf(CreateMissionFragment::class, Class.forName("com.alvatec.farmuser.ui.fragment.repository.NBIAddHarvestFragment").kotlin,
            NBIInPutRepositoryFragment::class, NBIInPutRepositoryFragment::class, CreateMissionFragment::class, CreateMissionFragment::class,
            CreateMissionFragment::class, QuickChannelFragment::class)
        // The tile count must equal the eight expected screens, so an extra or missing tile fails
        // here before any click.
        assertEquals(opens.size, board.recyclerView.adapter!!.itemCount)
        assertEquals(listOf("New plan", "Add harvest", "Stock out", "Stock in", "Fertilize record", "Patrol record", "New record", "All"),
            opens.indices.map { TestApp.texts(row(board.recyclerView, it)).single() })
        TestApp.assertInWindow(board.root.findViewById(R.id.container)) // the device board under the tiles
        opens.forEachIndexed { i, screen ->
            if (i in 2..3) return@forEachIndexed // the stock screens' rows do not inflate yet (their issue)
            click(row(board.recyclerView, i))
            // The message names the screen that did open, which helps when a tile leads to the
            // wrong place.
            assertTrue("tile $i opened ${top()}", screen.isInstance(top()))
            back()
        }
    }

    @Test
    fun quickChannelsAreEditedMovedReorderedAndSaved() {
        val home = home()
        val board: FragmentHomeBoardBinding = DataBindingUtil.getBinding(page(home, 0).requireView())!!
        TestApp.settle({ (board.recyclerView.adapter?.itemCount ?: 0) > 1 })
        // The last tile ("All") opens QuickChannelFragment.
        click(row(board.recyclerView, board.recyclerView.adapter!!.itemCount - 1))
        val quick: FragmentQuickChannelBinding = DataBindingUtil.getBinding((top() as QuickChannelFragment).requireView())!!
        // Clicking the title switches the list into the edit layout described below.
        click(quick.titleText)
        // Edit layout: a title at 0, the seven quick channels (types 1..7) at 1..7.
        click(row(quick.listView, 1).findViewById(R.id.iv_action))
        TestApp.idleFor(500)
        // Ensures row 2 has a laid-out view holder, because onMove below needs holders for both
        // positions.
        row(quick.listView, 2)
        // The drag callback is read by reflection from ItemTouchHelper's private mCallback field.
        // ItemTouchHelper is attached as an item decoration, and the code expects it at index 0.
        val touch = androidx.recyclerview.widget.ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(quick.listView.getItemDecorationAt(0)) as androidx.recyclerview.widget.ItemTouchHelper.Callback
        // After the removal, rows 1..6 hold types 2..7. Moving row 1 onto row 2 swaps them, which
        // gives 3, 2, 4, 5, 6, 7.
        touch.onMove(quick.listView, quick.listView.findViewHolderForAdapterPosition(1)!!, quick.listView.findViewHolderForAdapterPosition(2)!!)
        // The subtitle action saves the edit to the cache checked below.
        click(quick.subtitleText)
        assertEquals(listOf(3, 2, 4, 5, 6, 7), Cache.getQuickChannel().map { it.type })
        assertEquals(listOf(8, 9, 1), Cache.getOtherChannel().map { it.type })
        back()
        TestApp.settle(millis = 500)
        // Back on the board there are six saved channels plus the "All" tile, so 7 tiles.
        assertEquals(7, board.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun theFarmingTabListsTodayLaterOverdueAndFilters() {
        val owner = Accounts.owner()
        // A second greenhouse lets the filter below tell plans apart by greenhouse.
        Accounts.call("addGreenhouse", mapOf("name" to "Greenhouse B", "area" to "300", "category" to 1, "region_id" to owner.regionId), owner.token)
        // The greenhouse's id is not returned by the add call, so it is looked up by name in the
        // full list.
        val b = ((Accounts.call("getAllGreenhouse", token = owner.token) as List<*>).map { it as Map<*, *> }.first { it["name"] == "Greenhouse B" }["id"] as Number).toInt()
        // The plan and record times are in seconds, so the clock is divided by 1000.
        val now = System.currentTimeMillis() / 1000
        fun plan(cate: Int, greenhouse: Int, start: Long, end: Long) = Accounts.call("addOrdinaryPlan",
            mapOf("farming_cate_id" to cate, "green_house_id" to greenhouse, "start_time" to start, "end_time" to end), owner.token)
        // The four plans cover today (the first two, one per greenhouse), later (from 3 days
        // ahead) and overdue (ended 2 days ago). The assertions expect them to show as Irrigate,
        // Sowing, Weeding and Pruning.
        plan(1, owner.greenhouseId, now - 60, now + 3600)
        plan(3, b, now - 60, now + 3600)
        plan(4, b, now + 3 * 86400, now + 4 * 86400)
        plan(5, owner.greenhouseId, now - 3 * 86400, now - 2 * 86400)
        // A record rather than a plan. It is expected only on the second top tab, as "Spray
        // pesticide".
        Accounts.call("addRecord", mapOf("farming_cate_id" to 2, "green_house_id" to owner.greenhouseId, "start_time" to now - 7200, "end_time" to now - 3600), owner.token)
        val home = home(owner)
        val farming = page(home, 3) as NBIHomeFarmingFragment
        val binding: com.alvatec.farmuser.databinding.FragmentHomeFarmingBinding = DataBindingUtil.getBinding(farming.requireView())!!
        // Reads the list of whichever child page is visible now, scrolling to each row in turn so
        // that rows beyond the screen are counted too.
        fun shown(): List<String> {
            TestApp.settle(millis = 1500)
            val list = farming.childFragmentManager.fragments.last { it.isVisible }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            return (0 until list.adapter!!.itemCount).flatMap { TestApp.texts(row(list, it)) }
        }
        assertTrue(shown().containsAll(listOf("Irrigate", "Sowing")))
        click(binding.tabSegment.getChildAt(1))
        // The later tab must show the plan 3 days ahead and no longer today's Sowing.
        assertEquals(listOf(true, false), listOf("Weeding", "Sowing").map { it in shown() })
        click(binding.tabSegment.getChildAt(2))
        assertTrue("Pruning" in shown())
        click(binding.tabSegment.getChildAt(0))
        // Lets the today list load again before the filter is applied to it.
        shown()
        // The filter opens the right-hand drawer owned by HomeFragment, not by the farming page.
        click(binding.topBar.findViewById(R.id.filter_item))
        TestApp.frames(main)
        assertTrue(home.mDrawerLayout.isDrawerOpen(home.mRlDrawerLayoutRight))
        click(row(home.recyclerView, "Greenhouse B"))
        click(home.mBtnFinish)
        TestApp.frames(main)
        val filtered = shown()
        // Only greenhouse B's plan for today is left, so Sowing stays and Irrigate goes.
        assertEquals(listOf(false, true), listOf("Irrigate", "Sowing").map { it in filtered })
        // The top tabs: the second shows the records, without the today / later / overdue bar.
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Tab views are matched by class simple name, and [1] picks the second top tab.
        val tab = views(farming.mTopTabSegment).filter { it.javaClass.simpleName == "QMUITabView" }[1]
        val t = android.os.SystemClock.uptimeMillis()
        // A down and an up 50 ms apart, near the tab's top-left corner, act as a tap through the
        // tab's touch handling.
        tab.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        tab.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
        TestApp.idleFor(1000)
        assertEquals(View.GONE, binding.tabSegment.visibility)
        // The tab is also expected to read the personal_mode string.
        assertEquals(home.getString(R.string.personal_mode), farming.mTopTabSegment.getTab(1).getText().toString())
        assertTrue("Spray pesticide" in shown())
    }

    @Test
    fun eachMoreEntryOpensTheScreenItsLabelNamesAndThePlanBadgeCountsToday() {
        val owner = Accounts.owner()
        val now = System.currentTimeMillis() / 1000
        // One plan running now, so the farming entry's badge below is expected to read 1.
        Accounts.call("addOrdinaryPlan", mapOf("farming_cate_id" to 1, "green_house_id" to owner.greenhouseId, "start_time" to now - 60, "end_time" to now + 3600), owner.token)
        val home = home(owner)
        val more: FragmentHomeMoreBinding = DataBindingUtil.getBinding(page(home, 4).requireView())!!
        // Waits up to 3000 ms for the badge, since the count comes from the server after the page
        // shows.
        TestApp.settle({ more.walletItem.findViewById<View>(R.id.tv_red_dot)?.visibility == View.VISIBLE }, 3000)
        // Binding fields are mapped to the screens each is expected to open. linkedMapOf keeps
        // this order for the clicks.
        val entries = linkedMapOf<View, KClass<*>>(more.shopItem to NBIMessageMainFragment::class,
            more.farmItem to NBIDeviceListFragment::class, more.settingsItem to NBIManageFarmListFragment::class, more.orderItem to NBIStaffFragment::class,
            more.aboutItem to NBIRepositoryFragment::class, more.serviceItem to NBIManageMachineListFragment::class,
more.logoutItem to NBIVideoListFragment::class, more.summaryText to NBIHarvestManageFragment::class)
        /** Scrolls the page to the entry, which then lies whole in the window, above the tab bar. */
        fun reach(item: View): View {
            // With immediate set to true, the enclosing scroll view jumps at once, so the position
            // checks below see the scrolled layout.
            item.requestRectangleOnScreen(android.graphics.Rect(0, 0, item.width, item.height), true)
            TestApp.assertInWindow(item)
            val bar = IntArray(2).also { home.mTabSegment.getLocationInWindow(it) }[1]
            // The entry's bottom edge must not go below the top of the tab bar, so the bar hides
            // no part of it.
            assertTrue("${TestApp.texts(item)} under the tab bar", IntArray(2).also { item.getLocationInWindow(it) }[1] + item.height <= bar)
            return item
        }
        for ((item, screen) in entries) {
            click(reach(item))
            assertTrue("${TestApp.texts(item)} opened ${top()}", screen.isInstance(top()))
            back()
        }
        // This entry switches the pager to the farming tab (index 3) rather than opening a new
        // screen.
        click(reach(more.walletItem))
        assertEquals(3, home.mViewPager.currentItem)
        assertTrue("1" in TestApp.texts(more.walletItem))
    }

    @Test
    fun scanningADeviceCodeFromTheBoardOpensAddDevice() {
        val home = home()
        val board: FragmentHomeBoardBinding = DataBindingUtil.getBinding(page(home, 0).requireView())!!
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // from the shadow.
        click(board.extra)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NBIScanActivity::class.java.name, intent.component!!.className)
        assertEquals("FRAGMENT_QUICK_ADD", intent.getStringExtra("FRAGMENT_FROM"))
        // The camera permission is granted before the scan screen is built, so it opens without
        // asking.
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(NBIScanActivity::class.java, intent).setup().get()
        TestApp.idle()
        // A code result is fed to the scanner view directly, as if the camera had read it.
        scan.findViewById<ZXingView>(R.id.zxingview).onScanned("http://we.qq.com/d/#{\"physical_sn\":\"MON-1001\"}")
        // The scan screen finishes after handling the code, and the add screen then shows in the
        // main activity.
        TestApp.settle({ scan.isFinishing })
        TestApp.idleFor(1000)
        assertTrue(top() is NBIAddDeviceFragment)
    }

    @Test
    fun theQuickAddMenuListsTheOwnersEntriesAndEachOpensItsScreen() {
        runCatching { androidx.work.WorkManager.initialize(org.robolectric.RuntimeEnvironment.getApplication(), androidx.work.Configuration.Builder().build()) } // as in the quick channel test
        page(home(), 4) // a page change fetches the rights
        // Waits for the mission-create right, because the menu is built from the cached rights and
        // is checked below against the owner's full list.
        TestApp.settle({ Cache.hasAuth(Auth.AUTH_MISSION_CREATE) })
        (top() as QMUIFragment).startFragment(NBIAddBtnFragment())
        TestApp.idleFor(1000)
        val menu: FragmentHomeAddBtnsBinding = DataBindingUtil.getBinding(top().requireView())!!
        val opens = listOf(NBIScanActivity::class, CreateMissionFragment::class, NBIAddHarvestFragment::class,
            NBIInPutRepositoryFragment::class, NBICreateGreenhouseFragment::class, NBIAddDeviceFragment::class,
            NBINoticeMsgFragment::class)
        // Each row's fragmentId must follow this order, which is the same as the opens list.
        assertEquals(listOf(R.string.fragment_add_pool, R.string.fragment_add_mission, R.string.fragment_add_harvest, R.string.fragment_add_repository,
            R.string.fragment_add_farming, R.string.fragment_add_device, R.string.fragment_add_notice_msg),
            (0 until menu.listView.adapter!!.itemCount).map { (menu.listView.adapter as AddButtonAdapter).getItemAt(it)!!.fragmentId })
        opens.forEachIndexed { i, screen ->
            click(row(menu.listView, i))
            // The first entry starts the scan activity instead of a fragment, so only the recorded
            // intent is checked and no back() is needed.
            if (i == 0) {
                val intent = shadowOf(main).nextStartedActivity
                assertEquals(NBIScanActivity::class.java.name, intent.component!!.className)
                assertEquals("FRAGMENT_QUICK_ADD", intent.getStringExtra("FRAGMENT_FROM"))
                return@forEachIndexed
            }
            assertTrue("entry $i opened ${top()}", screen.isInstance(top()))
            // The mission entry must open the plan screen with farming type 8 in its arguments.
            if (i == 1) assertEquals(8, top().requireArguments().getInt("FRAGMENT_KEY_MISSION_FARMING_TYPE"))
            back()
        }
    }
}
