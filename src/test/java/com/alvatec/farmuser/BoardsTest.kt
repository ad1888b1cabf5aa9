/*
 * Drives the data-board screens end to end under Robolectric and checks each result twice: in the
 * views, and through server calls made with Accounts.call. Tests seed boards with addBoard, built
 * from chart and option maps whose value_api fields hold the stored values. Each test then logs in
 * through homeBoard, which must run first because it assigns main, and every view lookup reads
 * main. Navigation uses helpers that flatten the fragment tree, find list rows by scrolling, and
 * click dialog buttons by their label. Most steps are followed by TestApp.settle on the state they
 * should produce, and tearDown logs the account out after every test.
 */
package com.alvatec.farmuser

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.data.recordTime
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.adapter.ChartAdapter
import com.alvatec.farmuser.ui.fragment.board.NBIBoardFragment
import com.alvatec.farmuser.ui.fragment.board.NBIChartDetailFragment
import com.alvatec.farmuser.ui.fragment.board.NBIChartDetailRefreshFragment
import com.alvatec.farmuser.ui.fragment.board.NBICreateOrEditBoardFragment
import com.alvatec.farmuser.ui.fragment.board.NBIMyBoardListFragment
import com.alvatec.farmuser.ui.fragment.board.NBISelectChartFragment
import com.alvatec.farmuser.ui.fragment.device.NBIMonitorDeviceDetailFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeBoardFragment
import com.alvatec.farmuser.widget.chart.NBIExcelChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Data boards and charts: the home board, my boards, creating and editing boards, charts and their detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BoardsTest {
    /**
     * The owner account: its phone and password log the app in, and its token signs every server
     * call in this file.
     */
    private val owner = Accounts.owner()
    /**
     * Assigned by homeBoard; shown, the dialog string lookups and the tab checks all read it, so
     * it must be set before any of them runs.
     */
    private lateinit var main: NBIMainActivity

    @After
    fun tearDown() = TestApp.logOut()

    /**
     * An option entry in the shape the server stores. Title and field share one name, and value
     * and value_show share the display text, while value_api carries the machine value kept apart
     * from it, e.g. option("period", "Week", "2").
     */
    private fun option(field: String, value: String, api: String) = mapOf("title" to field, "title_show" to field, "field" to field, "value" to value, "value_show" to value, "value_api" to api)
    /**
     * The greenhouse option, with the owner's greenhouse id written as text in value_api.
     */
    private fun gh() = option("greenhouse_id", "Greenhouse A", "${owner.greenhouseId}")
    /**
     * Always displayed as Week; only value_api varies. The tests below expect picker index 0 to
     * store "1" and index 2 to store "3" for this option.
     */
    private fun period(api: String = "2") = option("period", "Week", api)
    /**
     * One chart_list entry: the catalogue chart id plus its options, kept in the order given.
     */
    private fun chart(id: Int, vararg options: Map<String, String>) = mapOf("chart_id" to id, "option" to options.toList())
    /**
     * Creates a board on the server with the remark "<name> remark"; the charts keep their vararg
     * order, which later position-based checks rely on.
     */
    private fun addBoard(name: String, vararg charts: Map<String, Any>) =
        Accounts.call("addUserBoard", mapOf("name" to name, "comment" to "$name remark", "chart_list" to charts.toList()), owner.token)

    /**
     * The owner's boards as the server lists them; tests read name, comment, board_id and
     * chart_num from each map.
     */
    @Suppress("UNCHECKED_CAST")
    private fun boards() = Accounts.call("getUserBoardList", token = owner.token) as List<Map<String, Any>>

    /**
     * Depth-first flattening of the fragment tree, with each fragment placed before its children,
     * so fragments nested in pagers and child managers are found too.
     */
    private fun all(f: List<Fragment>): List<Fragment> = f.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Settles until a resumed T with a view exists anywhere in the tree. It then returns the last
     * resumed T in flattening order, so a nested or later-added instance wins over an earlier one;
     * last throws if none is left.
     */
    private inline fun <reified T : Fragment> shown(): T {
        TestApp.settle({ all(main.supportFragmentManager.fragments).any { it is T && it.isResumed && it.view != null } })
        return all(main.supportFragmentManager.fragments).last { it is T && it.isResumed } as T
    }

    /**
     * Idles one second, then requires performClick to return true, which Android does only when an
     * OnClickListener ran, and finally runs the work the click queued.
     */
    private fun click(v: View) {
        TestApp.idleFor(1000)
        assertTrue(v.performClick())
        TestApp.idle()
    }

    /**
     * Pre-order list of a view and all its descendants, used to search dialog windows.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    /**
     * Only the rows currently attached to the list, not every adapter item.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The row at [position], scrolled into view. */
    private fun at(list: RecyclerView, position: Int): View {
        // The adapter must hold the position before scrolling, and a view holder exists for it
        // only after layout, hence the two settles around scrollToPosition.
        TestApp.settle({ (list.adapter?.itemCount ?: 0) > position })
        list.scrollToPosition(position)
        TestApp.settle({ list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The row that shows [text], scrolled to and seen whole in the window. */
    private fun row(list: RecyclerView, text: String): View {
        // Walks adapter positions in order through at, scrolling each into view, and stops at the
        // first row whose texts contain text; the lazy sequence means rows after a match are not
        // visited.
        val find = { (0 until (list.adapter?.itemCount ?: 0)).asSequence().map { at(list, it) }.firstOrNull { text in TestApp.texts(it) } }
        TestApp.settle({ find() != null })
        // The second call finds the row again after scrolling and checks that it lies fully inside
        // the window.
        return find()!!.also { TestApp.assertInWindow(it) }
    }

    /** The last dialog showing that holds a text [text]. */
    private fun shownDialog(text: String) = ShadowDialog.getShownDialogs().last { it.isShowing && views(it.window!!.decorView).any { v -> v is TextView && v.text.toString() == text } }.window!!.decorView

    /** Clicks the dialog's button that reads [text], after typing [input] into its field. */
    private fun dialog(text: String, input: String? = null) {
        // Only the dialog's first EditText receives the input.
        if (input != null) views(shownDialog(text)).filterIsInstance<EditText>().first().setText(input)
        // The label is often a plain TextView inside the clickable button, so the walk climbs
        // parents until it reaches a view that has a click listener.
        var v: View = views(shownDialog(text)).first { it is TextView && it.text.toString() == text }
        while (!v.hasOnClickListeners()) v = v.parent as View
        click(v)
    }

    /** Turns the picker's first wheel to [index] and confirms. */
    private fun pick(index: Int) {
        // Sets the value directly on the first NumberPicker, with no scrolling, then confirms
        // through the same dialog's OK button.
        views(shownDialog("OK")).filterIsInstance<NumberPicker>().first().value = index
        dialog("OK")
    }

    /**
     * Returns the view carrying id itself, not its row, and searches only attached rows.
     */
    private fun rowWith(list: RecyclerView, id: Int): View {
        TestApp.settle({ rows(list).any { it.findViewById<View>(id) != null } })
        return rows(list).first { it.findViewById<View>(id) != null }.findViewById(id)
    }

    /** The option row titled [title] under the chart named [chart]. */
    private fun optionRow(list: RecyclerView, chart: String, title: String): View {
        // The search starts one position past the chart's own row. With the chart at position 3,
        // option rows are looked for from 4 onward, and the first later row whose texts contain
        // title is returned.
        val from = list.getChildAdapterPosition(row(list, chart)) + 1
        return (from until list.adapter!!.itemCount).asSequence().map { at(list, it) }.first { title in TestApp.texts(it) }
    }

    /**
     * The charts stored for one board, each with its name and option list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun charts(boardId: Any?) = Accounts.call("getBoardChartList", mapOf("board_id" to boardId), owner.token) as List<Map<String, Any>>

    /**
     * Logs the owner in and waits for the home board; every test begins through this method or
     * openBoard.
     */
    private fun homeBoard(): NBIHomeBoardFragment {
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        return shown()
    }

    /**
     * Each tab's label is the first text of its custom view.
     */
    private fun tabs(home: NBIHomeBoardFragment) = (0 until home.binding.topBar2.tabCount).map { TestApp.texts(home.binding.topBar2.getTabAt(it)!!.customView!!).first() }

    private fun openBoard(home: NBIHomeBoardFragment, name: String): NBIBoardFragment {
        // Board tabs appear only after the board list loads, so this waits until the named tab
        // exists before looking up its index.
        TestApp.settle({ name in tabs(home) })
        // Clicks the tab view that holds the custom view, which selects that board's page.
        click(home.binding.topBar2.getTabAt(tabs(home).indexOf(name))!!.customView!!.parent as View)
        return shown()
    }

    @Test
    fun homeBoardShowsQuickActionsTheDeviceBoardAndOneTabPerBoard() {
        // A monitor device gives the device board a device name to show.
        Accounts.addDevice(owner, "MON-1001", "Soil probe")
        addBoard("Climate", chart(6, period()))
        val home = homeBoard()
        TestApp.settle({ "Soil probe" in TestApp.texts(home.requireView()) })
        // The fixed Device board tab comes first, then one tab for each board.
        assertEquals(listOf("Device board", "Climate"), tabs(home))
        assertTrue(home.binding.recyclerView.adapter!!.itemCount > 1)
        val board = openBoard(home, "Climate")
        // Chart 6 appears on the board under the title Alarm ranking.
        TestApp.settle({ "Alarm ranking" in TestApp.texts(board.requireView()) })
    }

    @Test
    fun myBoardsListsChartCountsAndDeletesABoard() {
        addBoard("Climate", chart(6, period()))
        // This board has two charts, so its row must show tab_num formatted with 2.
        addBoard("Farm work", chart(10, gh(), period("3")), chart(6, period()))
        val home = homeBoard()
        click(home.binding.icon3)
        val list = shown<NBIMyBoardListFragment>()
        val row = row(list.binding.recordList, "Farm work")
        assertTrue(main.getString(R.string.tab_num, 2) in TestApp.texts(row))
        // action_one on a board row starts deletion, which a confirm dialog guards.
        click(row.findViewById(R.id.action_one))
        dialog(main.getString(R.string.action_delete))
        TestApp.settle({ boards().size == 1 })
        assertEquals(listOf("Climate"), boards().map { it["name"] })
        // The home tabs drop the deleted board without the home screen being reopened.
        TestApp.settle({ tabs(home) == listOf(main.getString(R.string.device_board), "Climate") })
        assertEquals(listOf(main.getString(R.string.device_board), "Climate"), tabs(home))
    }

    @Test
    fun aChartFromTheCatalogueIsAddedToABoard() {
        addBoard("Climate", chart(6, period()))
        val board = openBoard(homeBoard(), "Climate")
        // One of the board's rows carries the add button that opens the chart catalogue.
        TestApp.settle({ rows(board.binding.recyclerView).any { it.findViewById<View>(R.id.add) != null } })
        click(rows(board.binding.recyclerView).first { it.findViewById<View>(R.id.add) != null }.findViewById(R.id.add))
        val select = shown<NBISelectChartFragment>()
        click(row(select.mRecyclerView, "Alarm statistics"))
        click(select.mBtnConfirm)
        // chart_num counts the board's charts: one from addBoard plus the one just added.
        TestApp.settle({ (boards().first()["chart_num"] as Number).toInt() == 2 })
        TestApp.settle({ "Alarm statistics" in TestApp.texts(board.requireView()) })
        assertTrue("Alarm statistics" in TestApp.texts(board.requireView()))
    }

    @Test
    fun eachChartTypeRequestsItsDataOnceItsOptionsAreSetAndShowsIt() {
        Accounts.addDevice(owner, "MON-1001", "Soil probe")
        // Seconds; the seeded farming record ran from two hours ago to one hour ago.
        val now = System.currentTimeMillis() / 1000
        Accounts.call("addRecord", mapOf("farming_cate_id" to 2, "green_house_id" to owner.greenhouseId, "start_time" to now - 7200, "end_time" to now - 3600), owner.token)
        // Six charts fill positions 0 to 5 in this order. Position 2 is chart 5 (alarm
        // statistics), position 4 is the table chart 10 with period "3", and position 5 is chart 1
        // with period "1".
        addBoard("All", chart(4, option("country", "China", "cn"), option("city", "Hangzhou", "120.15,30.28")), chart(2, option("device_type", "Monitor", "1"), gh()),
            chart(5, gh(), period()), chart(7, gh(), period()), chart(10, gh(), period("3")), chart(1, period("1")))
        val board = openBoard(homeBoard(), "All")
        val list = board.binding.recyclerView
        val adapter = list.adapter as ChartAdapter
        // Binds every row once, so that each chart can request its data.
        for (i in 0..5) at(list, i)
        // Positions 0 to 3 must have cached request params, while the last chart, chart 1, is
        // expected to have none.
        TestApp.settle({ (0..3).all { adapter.getCachedParams(it) != null } })
        for (i in 0..3) assertTrue("chart $i", adapter.getCachedParams(i) != null)
        assertNull(adapter.getCachedParams(5))
        // The alarm statistics show the change against the period before with one percent sign.
        val chain = at(list, 2).findViewById<TextView>(R.id.item_chain_value)
        TestApp.settle({ chain.text.endsWith("%") })
        assertTrue(chain.text.toString(), chain.text.matches(Regex("[0-9.]+%")))
        TestApp.assertInWindow(chain)
        // The table lists the farming records the server finds for its greenhouse and period.
        @Suppress("UNCHECKED_CAST")
        val records = (Accounts.call("getChartFarmingStatistic", mapOf("greenhouse_id" to owner.greenhouseId, "period" to 3, "page" to 1), owner.token) as Map<String, Any>)["list"] as List<Map<String, Any>>
        // Each record shows as its category name followed by its finish time formatted by
        // recordTime.
        val shown = records.flatMap { listOf(it["farming_cate_name"], recordTime((it["finish_time"] as Number).toLong())) }
        TestApp.settle({ TestApp.texts(at(list, 4) as NBIExcelChart).containsAll(shown) })
        assertEquals(listOf("Spray pesticide"), records.map { it["farming_cate_name"] })
        assertTrue(TestApp.texts(at(list, 4)).containsAll(shown))
    }

    @Test
    fun aBoardIsCreatedWithNameRemarkAndAChartWithItsOptions() {
        // The list's title text opens the create screen.
        click(homeBoard().binding.icon3)
        click(shown<NBIMyBoardListFragment>().binding.titleText)
        val edit = shown<NBICreateOrEditBoardFragment>()
        val list = edit.binding.listView
        // Name and remark each open a text dialog, and OK takes the typed text.
        click(rowWith(list, R.id.iv_name))
        dialog(main.getString(R.string.OK), "Sheds")
        click(rowWith(list, R.id.iv_remark))
        dialog(main.getString(R.string.OK), "Morning view")
        click(rowWith(list, R.id.iv_chart_add))
        val select = shown<NBISelectChartFragment>()
        click(row(select.mRecyclerView, "Alarm statistics"))
        click(select.mBtnConfirm)
        shown<NBICreateOrEditBoardFragment>()
        row(list, "Alarm statistics")
        // The row right after the chart's row is its first option row, and clicking it opens a
        // picker.
        click(at(list, list.getChildAdapterPosition(row(list, "Alarm statistics")) + 1))
        TestApp.settle({ ShadowDialog.getLatestDialog()?.isShowing == true && views(ShadowDialog.getLatestDialog().window!!.decorView).any { it is NumberPicker } })
        // Index 0; afterwards the stored greenhouse option carries the owner's greenhouse id.
        pick(0)
        // The title text saves the new board to the server.
        click(edit.binding.titleText)
        TestApp.settle({ boards().isNotEmpty() })
        val board = boards().single()
        assertEquals("Sheds", board["name"])
        assertEquals("Morning view", board["comment"])
        // The greenhouse option of the board's only chart, picked out by field.
        val option = (charts(board["board_id"]).single()["option"] as List<*>).map { it as Map<*, *> }.first { it["field"] == "greenhouse_id" }
        assertEquals("${owner.greenhouseId}", option["value_api"])
    }

    @Test
    fun aBoardIsRenamedItsChartsChangedDeletedAndAdded() {
        addBoard("Climate", chart(5, gh(), period()), chart(6, period()))
        click(homeBoard().binding.icon3)
        // action_two on the row opens the board for editing.
        click(row(shown<NBIMyBoardListFragment>().binding.recordList, "Climate").findViewById(R.id.action_two))
        val edit = shown<NBICreateOrEditBoardFragment>()
        val list = edit.binding.listView
        // Waits until the board's existing charts are listed.
        row(list, "Alarm ranking")
        click(rowWith(list, R.id.iv_name))
        dialog(main.getString(R.string.OK), "Weather")
        click(rowWith(list, R.id.iv_remark))
        dialog(main.getString(R.string.OK), "Rain and sun")
        // The name and the remark reach the server as soon as each dialog is confirmed, with no
        // save click.
        TestApp.settle({ boards().single()["comment"] == "Rain and sun" })
        assertEquals("Weather", boards().single()["name"])
        val id = boards().single()["board_id"]
        click(optionRow(list, "Alarm ranking", "period"))
        TestApp.settle({ ShadowDialog.getLatestDialog()?.isShowing == true && views(ShadowDialog.getLatestDialog().window!!.decorView).any { it is NumberPicker } })
        // Index 2 must become value_api "3" in the period option.
        pick(2)
        // The last chart on the server is Alarm ranking, the second one addBoard added.
        TestApp.settle({ (charts(id).last()["option"] as List<*>).any { (it as Map<*, *>)["value_api"] == "3" } })
        // The delete icon on the Alarm statistics row asks for confirmation before removing it.
        click(row(list, "Alarm statistics").findViewById(R.id.iv_delete))
        dialog(main.getString(R.string.delete))
        TestApp.settle({ charts(id).size == 1 })
        assertEquals(listOf("Alarm ranking"), charts(id).map { it["name"] })
        // A chart added in edit mode is stored on the server right away.
        click(rowWith(list, R.id.iv_chart_add))
        val select = shown<NBISelectChartFragment>()
        click(row(select.mRecyclerView, "Tasks"))
        click(select.mBtnConfirm)
        TestApp.settle({ charts(id).size == 2 })
        row(list, "Tasks")
    }

    @Test
    fun chartDetailShowsOptionTabsAndItsDeviceListWhoseDeviceOpensItsDetail() {
        Accounts.addDevice(owner, "MON-1001", "Soil probe")
        addBoard("Devices", chart(2, option("device_type", "Monitor", "1"), gh()))
        val board = openBoard(homeBoard(), "Devices")
        // Waits until chart 0 has cached its request params before its content is clicked.
        TestApp.settle({ (board.binding.recyclerView.adapter as ChartAdapter).getCachedParams(0) != null })
        click(rowWith(board.binding.recyclerView, R.id.chartContent))
        val detail = shown<NBIChartDetailFragment>()
        // Chart 2 has two options, device type and greenhouse, and the detail shows two tabs.
        assertEquals(2, detail.mTabLayout.tabCount)
        shown<NBIChartDetailRefreshFragment>()
        // The page currently shown in the pager, read back from its adapter.
        val page = (detail.mViewPager.adapter as FragmentPagerAdapter).getItem(detail.mViewPager.currentItem) as NBIChartDetailRefreshFragment
        // The probe reports, so it lists as normal.
        assertTrue(main.getString(R.string.device_status_normal) in TestApp.texts(row(page.binding.recyclerView, "Soil probe")))
        click(row(page.binding.recyclerView, "Soil probe"))
        TestApp.settle({ (shown<NBIMonitorDeviceDetailFragment>().mLineChart.data?.entryCount ?: 0) > 0 })
        // Back returns from the device detail to the chart detail.
        main.onBackPressed()
        shown<NBIChartDetailRefreshFragment>()
        // Selecting the first tab opens that option's picker.
        detail.mTabLayout.getTabAt(0)!!.select()
        TestApp.settle({ ShadowDialog.getLatestDialog()?.isShowing == true && views(ShadowDialog.getLatestDialog().window!!.decorView).any { it is NumberPicker } })
        pick(1)
        val id = boards().single()["board_id"]
        // After index 1 is picked, some option of the chart must store value_api "2".
        TestApp.settle({ (charts(id).single()["option"] as List<*>).any { (it as Map<*, *>)["value_api"] == "2" } })
        assertTrue((charts(id).single()["option"] as List<*>).any { (it as Map<*, *>)["value_api"] == "2" })
    }

    @Test
    fun aTasksChartsTabsLeaveOutItsTaskTypeAndEachOpensItsOwnOption() {
        // The chart has three options, but the detail shows tabs only for period and greenhouse.
        addBoard("Tasks", chart(11, option("task_type", "All", "1"), period(), gh()))
        val board = openBoard(homeBoard(), "Tasks")
        TestApp.settle({ (board.binding.recyclerView.adapter as ChartAdapter).getCachedParams(0) != null })
        click(rowWith(board.binding.recyclerView, R.id.chartContent))
        val detail = shown<NBIChartDetailFragment>()
        // The greenhouse label is cut short with an ellipsis.
        assertEquals(listOf("Week", "Greenhous…"), (0 until detail.mTabLayout.tabCount).map { TestApp.texts(detail.mTabLayout.getTabAt(it)!!.customView!!).first() })
        detail.mTabLayout.getTabAt(0)!!.select()
        TestApp.settle({ ShadowDialog.getLatestDialog()?.isShowing == true && views(ShadowDialog.getLatestDialog().window!!.decorView).any { it is NumberPicker } })
        // Index 0 moves the period's value_api from "2" to "1".
        pick(0)
        val id = boards().single()["board_id"]
        fun periodApi() = (charts(id).single()["option"] as List<*>).map { it as Map<*, *> }.single { it["field"] == "period" }["value_api"]
        TestApp.settle({ periodApi() == "1" })
        assertEquals("1", periodApi())
    }
}
