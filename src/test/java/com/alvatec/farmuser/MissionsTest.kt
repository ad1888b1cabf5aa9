/*
 * Drives the app under Robolectric through plans and records: the farming tab's lists, the create
 * screen, the plan detail, comments with text and pictures, the offline upload worker and the
 * scanner. Test data is built over the API with Accounts.call and, for a second warehouse, a raw
 * HTTP POST; each test then logs in through start, which makes sure WorkManager is running first.
 * Screens are reached through the fragment tree (all, find, sheet) and rows by their model class
 * in the MultiSpanAdapter (positionOf, clickRow), and dialogs are answered by their shown text.
 * Most results are read back from the server and polled with TestApp.settle, because saves happen
 * asynchronously after the clicks.
 */
package com.alvatec.farmuser

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.worker.CreateMissionWorker
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeFarmingFragment
import com.alvatec.farmuser.data.CreateMissionInstruction
import com.alvatec.farmuser.data.CreateMissionType
import com.alvatec.farmuser.data.CreateMissionType3
import com.alvatec.farmuser.ui.fragment.mission.SelectTypeValueFragment
import com.alvatec.farmuser.ui.fragment.mission.InstructionsFragment
import com.alvatec.farmuser.ui.adapter.CreateMissionAdapter
import com.alvatec.farmuser.ui.fragment.mission.CreateMissionFragment
import com.alvatec.farmuser.ui.fragment.mission.FarmingTypeFragment
import com.alvatec.farmuser.ui.fragment.mission.MissionDetailFragment
import com.alvatec.farmuser.ui.fragment.mission.NBIMissionListWithoutTopFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Plans and records: the farming tab's lists, creating, viewing, editing and commenting, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MissionsTest {
    /**
     * Runs after every test so the next one logs in again.
     */
    @After
    fun tearDown() = TestApp.logOut()

    /**
     * Whole seconds since the epoch, the unit of start_time and end_time.
     */
    private val now get() = System.currentTimeMillis() / 1000

    /** The id of the owner's plot "Plot 1" in Greenhouse A (tomato), made on first use. */
    private fun subId(owner: Accounts.Owner): Int {
        // Makes the plot only when the greenhouse has none, so repeated calls in one test all give
        // the same id.
        if (plots(owner).isEmpty()) Accounts.call("addSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId, "name" to "Plot 1", "crop_id" to 1), owner.token)
        // The first plot of the first greenhouse, whether or not it was made just now.
        return (plots(owner).first()["id"] as Number).toInt()
    }

    /**
     * The first greenhouse in getGreenhouseList carries its plots under its own "list" key.
     */
    private fun plots(owner: Accounts.Owner): List<Map<*, *>> {
        val gh = ((Accounts.call("getGreenhouseList", token = owner.token) as Map<*, *>)["list"] as List<*>).first() as Map<*, *>
        return (gh["list"] as List<*>).map { it as Map<*, *> }
    }

    /**
     * Creates a plan, or with method "addRecord" a record, in Plot 1; subId makes the plot on the
     * first call.
     */
    private fun addPlan(owner: Accounts.Owner, cate: Int, start: Long, end: Long, method: String = "addOrdinaryPlan") =
        Accounts.call(method, mapOf("farming_cate_id" to cate, "start_time" to start, "end_time" to end,
            "perform_place_data" to listOf(mapOf("green_house_id" to owner.greenhouseId, "sub_green_house_id" to subId(owner)))), owner.token)

    /**
     * Only page 1 of the list; getRecordList can be passed for records.
     */
    private fun plans(owner: Accounts.Owner, method: String = "getOrdPlanList") =
        ((Accounts.call(method, mapOf("page" to 1), owner.token) as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }

    /** Logged in on home; the app's start-up provider has started WorkManager, as Android does when the process starts. */
    private fun start(owner: Accounts.Owner): NBIMainActivity {
        // WorkManager has to exist before the main activity starts, since the create screen's view
        // model takes it.
        startWorkManager()
        return TestApp.startLoggedIn(owner.phone, owner.password)
    }

    private fun startWorkManager() {
        // Set up only when no WorkManager instance exists yet, so calling this twice in a test
        // does not run the initializers again.
        if (androidx.work.impl.WorkManagerImpl.getInstance() == null)
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.alvatec.farmuser.androidx-startup")
    }

    /**
     * The home fragment sits directly in the activity's fragment manager, not nested.
     */
    private fun home(home: NBIMainActivity) = home.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    /**
     * Tab index 3 is the farming tab; the returned fragment is the one shown after a second's
     * idle.
     */
    private fun farmingTab(home: NBIMainActivity): NBIHomeFarmingFragment {
        home(home).mTabSegment.getTabAt(3)!!.select()
        TestApp.idleFor(1000)
        return find(home)
    }

    /** The fragment of type T the user sees last (searched through every fragment manager). */
    private inline fun <reified T : Fragment> find(home: NBIMainActivity): T = all(home.supportFragmentManager.fragments).last { it is T && it.isVisible } as T

    /**
     * Pre-order: each fragment comes before its child fragments, so last picks the most recently
     * added screen.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** The texts of the shown mission list's rows, once [name] is among them (or after 5 s). */
    private fun rows(home: NBIMainActivity, name: String): List<String> {
        // A lambda, so the list fragment and its rows are read again on each call.
        val texts = { TestApp.texts(find<NBIMissionListWithoutTopFragment>(home).binding.recyclerView) }
        // Waits up to settle's limit for name; if it never shows, the texts are still returned and
        // the caller's assertion reports them.
        TestApp.settle({ name in texts() })
        return texts()
    }

    /**
     * Pre-order walk of the view tree, the root first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    /**
     * Idles after the click so its effects run before the caller looks at the screen.
     */
    private fun click(v: View) {
        v.performClick()
        TestApp.idleFor(1000)
    }

    /** A finger's tap (QMUI's tab views take taps through a gesture detector, not clicks). */
    private fun tap(v: View) {
        // Both events share down time t and event time t + 50, at the view's centre.
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, action, v.width / 2f, v.height / 2f, 0))
        TestApp.idleFor(1000)
    }

    /** Clicks the list row that shows [text]. */
    private fun clickText(root: View, text: String) {
        // The first TextView whose whole text equals text; throws if none matches.
        var v: View = views(root).first { it is android.widget.TextView && it.text.toString() == text }
        // Climbs to the row's item view, the direct child of the RecyclerView, which takes the
        // row's click.
        while (v.parent !is RecyclerView) v = v.parent as View
        click(v)
    }

    /**
     * The view must exist under root; a missing id fails on the !!.
     */
    private fun click(root: View, id: Int) = click(root.findViewById<View>(id)!!)

    /**
     * Only rows that are laid out have a view holder; callers scroll to the position first.
     */
    private fun row(rv: RecyclerView, position: Int): View = rv.findViewHolderForAdapterPosition(position)!!.itemView

    private fun clickDialogAction(text: String) {
        // The latest dialog must be a QMUIDialog; any other kind fails the cast.
        val dialog = ShadowDialog.getLatestDialog() as QMUIDialog
        // Depth-first search for the first TextView with exactly this text.
        fun walk(v: View): View? = if (v is android.widget.TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        // If nothing matches, the error lists every text the dialog shows.
        var v = walk(dialog.window!!.decorView) ?: error("no $text in " + TestApp.texts(dialog.window!!.decorView))
        // a menu item takes the click itself; an action button through its click listener
        while (!v.hasOnClickListeners() && v !is com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView) v = v.parent as View
        // Idles after the click so the dialog's action can run.
        v.performClick()
        TestApp.idle()
    }

    /**
     * Four entries, each placed in one list only: Fertilize (64) spans now, Irrigate (1) starts in
     * 3 days, Patrol (300) ended 2 days ago, and Sowing (3) is a record rather than a plan.
     */
    @Test
    fun farmingTabListsTodayLaterOverdueAndRecordsAndFinishesAPlan() {
        val owner = Accounts.owner()
        addPlan(owner, 64, now - 3600, now + 600)
        addPlan(owner, 1, now + 3 * 86400, now + 4 * 86400)
        addPlan(owner, 300, now - 3 * 86400, now - 2 * 86400)
        addPlan(owner, 3, now - 3600, now, "addRecord")
        val home = start(owner)
        val farming = farmingTab(home)
        val names = listOf("Fertilize", "Irrigate", "Patrol", "Sowing")
        // Rows are filtered to the four names so other texts in the rows (dates, places) do not
        // count.
        assertEquals(listOf("Fertilize"), rows(home, "Fertilize").filter { it in names })
        click(farming.binding.tabSegment.findViewById<View>(R.id.tab_later)!!)
        assertEquals(listOf("Irrigate"), rows(home, "Irrigate").filter { it in names })
        click(farming.binding.tabSegment.findViewById<View>(R.id.tab_overdue)!!)
        assertEquals(listOf("Patrol"), rows(home, "Patrol").filter { it in names })
        // Top tab 1 shows records, so Sowing is listed there.
        tap(views(farming.mTopTabSegment).filter { it.javaClass.simpleName == "QMUITabView" }[1])
        assertEquals(listOf("Sowing"), rows(home, "Sowing").filter { it in names })

        // Back to top tab 0 and the today list before the plan is finished from its checkbox.
        tap(views(farming.mTopTabSegment).filter { it.javaClass.simpleName == "QMUITabView" }[0])
        click(farming.binding.tabSegment.findViewById<View>(R.id.tab_today)!!)
        val rv = find<NBIMissionListWithoutTopFragment>(home).binding.recyclerView
        rows(home, "Fertilize")
        // Row 0 is the Fertilize plan, the only row in today's list.
        row(rv, 0).findViewById<View>(R.id.checkbox)!!.performClick()
        TestApp.idleFor(1000)
        // The finish action of the dialog the checkbox opens, found by its localised text.
        clickDialogAction(home.getString(R.string.action_finish))
        // Status 3 is what the server reports once the plan is finished.
        TestApp.settle({ plans(owner).first { it["farming_cate_name"] == "Fertilize" }["status"] == 3.0 })
        assertEquals(3.0, plans(owner).first { it["farming_cate_name"] == "Fertilize" }["status"])
    }

    /** From the farming tab (today list) to the detail of the first plan. */
    private fun openFirstPlan(home: NBIMainActivity, name: String): MissionDetailFragment {
        // Today's list is shown first; row 0 is then assumed to be the plan named name.
        farmingTab(home)
        rows(home, name)
        click(row(find<NBIMissionListWithoutTopFragment>(home).binding.recyclerView, 0))
        val detail = find<MissionDetailFragment>(home)
        // The detail is ready once its list shows name.
        TestApp.settle({ name in TestApp.texts(detail.binding.recyclerView) })
        return detail
    }

    /**
     * Opens a plan's detail, checks what it shows, then finishes and deletes it through its
     * buttons and confirm dialogs.
     */
    @Test
    fun planDetailShowsThePlanFinishesAndDeletesIt() {
        val owner = Accounts.owner()
        addPlan(owner, 64, now - 3600, now + 600)
        val home = start(owner)
        val detail = openFirstPlan(home, "Fertilize")
        val texts = TestApp.texts(detail.binding.recyclerView)
        // "Greenhouse A" may be part of a longer text, hence the joined string; "Method" must be a
        // whole row text.
        assertTrue(texts.toString(), "Greenhouse A" in texts.joinToString() && "Method" in texts)
        // the plan's rows and the comment box lie in the window
        TestApp.assertInWindow(row(detail.binding.recyclerView, 0))
        TestApp.assertInWindow(detail.binding.inputEditText)
        // The floating button finishes the plan after confirmation.
        click(detail.binding.root, R.id.fab)
        clickDialogAction(home.getString(R.string.nbi_confirm))
        TestApp.settle({ plans(owner).first()["status"] == 3.0 })
        assertEquals(3.0, plans(owner).first()["status"])

        // The top bar's more button deletes the plan after confirmation, leaving the list empty.
        click(detail.binding.topBar, R.id.topbar_right_more_button)
        clickDialogAction(home.getString(R.string.nbi_confirm))
        TestApp.settle({ plans(owner).isEmpty() })
        assertTrue(plans(owner).isEmpty())
    }

    /** The texts of every row of a list, laid out or not (the create screen's list is longer than the window). */
    private fun allRows(rv: RecyclerView): List<String> = (0 until rv.adapter!!.itemCount).flatMap { i ->
        rv.scrollToPosition(i); TestApp.idle(); rv.findViewHolderForAdapterPosition(i)?.let { TestApp.texts(it.itemView) } ?: listOf() }

    /**
     * The position of the nth row (from 0) whose adapter item is a cls; throws
     * IndexOutOfBoundsException if there are fewer.
     */
    private fun positionOf(rv: RecyclerView, cls: Class<*>, nth: Int = 0): Int =
        (0 until rv.adapter!!.itemCount).filter { cls.isInstance((rv.adapter as cn.melsalin.adapter.MultiSpanAdapter).getItem(it)) }[nth]

    /** Scrolls the [nth] row of the given model class into view and clicks the view [id] in it (the row itself for 0). */
    private fun clickRow(rv: RecyclerView, cls: Class<*>, id: Int = 0, nth: Int = 0) {
        // Scrolls and idles once without polling, so the row must already be in the adapter when
        // this is called.
        val p = positionOf(rv, cls, nth)
        rv.scrollToPosition(p); TestApp.idle()
        val item = row(rv, p)
        click(if (id == 0) item else item.findViewById(id)!!)
    }

    /**
     * The last fragment of type T, visible or not; a bottom sheet can be found this way when
     * isVisible would miss it.
     */
    private inline fun <reified T : Fragment> sheet(home: NBIMainActivity): T = all(home.supportFragmentManager.fragments).last { it is T } as T

    /**
     * Checks that a farming type's attributes join the form only once a type is picked.
     */
    @Test
    fun createScreenPicksAFarmingTypeAndShowsItsAttributes() {
        val owner = Accounts.owner()
        val home = start(owner)
        val farming = farmingTab(home)
        // the tab's top bar is built before the user's rights arrive; choosing a top tab builds it again
        for (i in listOf(1, 0)) tap(views(farming.mTopTabSegment).filter { it.javaClass.simpleName == "QMUITabView" }[i])
        click(farming.binding.topBar, R.id.create_farming)
        val create = find<CreateMissionFragment>(home)
        val rv = create.binding.recyclerView
        TestApp.idleFor(1000)
        // Before a type is chosen the form has no Method attribute row.
        assertTrue("Method" !in allRows(rv))
        clickRow(rv, CreateMissionType::class.java, R.id.imgCategory)
        val types = sheet<FarmingTypeFragment>(home)
        TestApp.settle({ "Fertilize" in TestApp.texts(types.binding.root) })
        clickText(types.binding.root, "Fertilize")
        val rows = allRows(rv)
        // Fertilize brings its attributes Method and Note into the form.
        assertTrue(rows.toString(), "Fertilize" in rows && "Method" in rows && "Note" in rows)
    }

    /**
     * Opens the plot sheet, sends the activity through a background-and-return cycle, and checks
     * the sheet can still pick a plot.
     */
    @Test
    fun thePlotSheetStillPicksAPlotAfterTheAppComesBackToTheFront() {
        val owner = Accounts.owner()
        // The plot must exist before the sheet loads.
        subId(owner)
        // Needed here because the activity is built directly instead of through start.
        startWorkManager()
        val (main, binding) = TestApp.loginScreen()
        // The activity is built from the intent the login screen produces, so the test holds its
        // controller and can drive its lifecycle.
        val controller = Robolectric.buildActivity(NBIMainActivity::class.java, TestApp.logIn(main, binding, owner.phone, owner.password)).setup()
        val home = controller.get()
        TestApp.settle(millis = 300)
        val rv = openCreate(home, 0).binding.recyclerView
        clickRow(rv, com.alvatec.farmuser.data.CreateMissionPlot::class.java)
        val plots = sheet<com.alvatec.farmuser.ui.fragment.mission.SelectPlotFragment>(home)
        TestApp.settle({ "Plot 1" in TestApp.texts(plots.binding.recyclerView) })
        // the user leaves the app with the sheet open and comes back to it
        controller.pause().stop().restart().start().resume()
        TestApp.idleFor(1000)
        clickText(plots.binding.recyclerView, "Plot 1")
        click(plots.binding.secondTextView)
        // The plot row shows the greenhouse and plot names joined with " - ".
        val plotRow = row(rv, positionOf(rv, com.alvatec.farmuser.data.CreateMissionPlot::class.java)).findViewById<android.widget.TextView>(R.id.tv_mp_plots_display)
        assertEquals("Greenhouse A - Plot 1", plotRow.text.toString())
        // The activity the test built itself is torn down by the test.
        controller.pause().stop().destroy()
    }

    /**
     * Fills in a plan on the create screen (type, typed attribute, plot, repeat, instructions),
     * submits it and checks every field on the server.
     */
    @Test
    fun aPlanIsCreatedFromTheFarmingTabAndSubmitted() {
        val owner = Accounts.owner()
        // the plot's leader is the form's default leader
        Accounts.call("addSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId, "name" to "Plot 1", "crop_id" to 1,
            "leader_id" to (Accounts.call("getUser", token = owner.token) as Map<*, *>)["id"]), owner.token)
        val home = start(owner)
        val farming = farmingTab(home)
        for (i in listOf(1, 0)) tap(views(farming.mTopTabSegment).filter { it.javaClass.simpleName == "QMUITabView" }[i])
        click(farming.binding.topBar, R.id.create_farming)
        val create = find<CreateMissionFragment>(home)
        val rv = create.binding.recyclerView
        TestApp.idleFor(1000)
        clickRow(rv, CreateMissionType::class.java, R.id.imgCategory)
        val types = sheet<FarmingTypeFragment>(home)
        TestApp.settle({ "Fertilize" in TestApp.texts(types.binding.root) })
        clickText(types.binding.root, "Fertilize")
        // the type's typed attribute, "Note"
        val notePosition = positionOf(rv, com.alvatec.farmuser.data.CreateMissionType4::class.java)
        rv.scrollToPosition(notePosition); TestApp.idle()
        val note = row(rv, notePosition).findViewById<android.widget.EditText>(R.id.et_value)
        note.setText("Before rain")
        TestApp.assertInWindow(note)
        clickRow(rv, com.alvatec.farmuser.data.CreateMissionPlot::class.java)
        val plots = sheet<com.alvatec.farmuser.ui.fragment.mission.SelectPlotFragment>(home)
        TestApp.settle({ "Plot 1" in TestApp.texts(plots.binding.recyclerView) })
        clickText(plots.binding.recyclerView, "Plot 1")
        click(plots.binding.secondTextView)
        val plotRow = row(rv, positionOf(rv, com.alvatec.farmuser.data.CreateMissionPlot::class.java)).findViewById<android.widget.TextView>(R.id.tv_mp_plots_display)
        assertEquals("Greenhouse A - Plot 1", plotRow.text.toString())
        TestApp.assertInWindow(plotRow)
        // repeat every 3 days
        clickRow(rv, com.alvatec.farmuser.data.CreateMissionRepeat::class.java)
        val repeat = find<com.alvatec.farmuser.ui.fragment.mission.NBISetRepeatFragment>(home)
        click(repeat.repeat)
        TestApp.assertInWindow(repeat.mRlRepeatCountLayout)
        click(repeat.mRlRepeatCountLayout)
        // The value setter is enough here; the picker's confirm button follows.
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<android.widget.NumberPicker>().first().value = 3
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm))
        // The chosen count shows on the repeat screen before it is saved.
        assertEquals("3", repeat.mTvDayCount.text.toString())
        TestApp.assertInWindow(repeat.mTvDayCount)
        click(repeat.mTopBar.findViewById(R.id.btn_topbar_complete))
        // the instructions for the type and plot, switched on
        TestApp.settle({ create.viewModel.showInstructions })
        clickRow(rv, CreateMissionInstruction::class.java, R.id.sv_instruction_check)
        // The top bar's right button submits the form.
        click(create.binding.topBar, R.id.top_bar_right)
        // Both conditions: the plan exists and the submit's progress dialog has closed.
        TestApp.settle({ plans(owner).isNotEmpty() && ShadowDialog.getShownDialogs().none { it.isShowing } })
        // the submit's progress dialog is gone once the plan is made
        assertTrue(ShadowDialog.getShownDialogs().filter { it.isShowing }.toString(), ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(listOf("Fertilize"), plans(owner).map { it["farming_cate_name"] })
        val plan = Accounts.call("getOrdinaryPlanDetail", mapOf("id" to plans(owner).single()["plan_id"]), owner.token) as Map<*, *>
        // Expected: repeat on, every 3 days, instructions on (1).
        assertEquals(listOf(1.0, 3.0, 1.0), listOf(plan["is_repeat"], plan["interval_day"], plan["instruction_type"]))
        // The Note attribute carries the text typed into the form.
        assertEquals("Before rain", (plan["attr_list"] as List<*>).map { it as Map<*, *> }.first { it["cate_attr_name"] == "Note" }["value"])
    }

    /** The farming tab's "create", after choosing the top tab [tab] (0 farming plan: a plan, 1 personal mode: a record). */
    private fun openCreate(home: NBIMainActivity, tab: Int): CreateMissionFragment {
        // Opens the farming tab first; the create button is on its top bar.
        val farming = farmingTab(home)
        // the tab's top bar is built before the user's rights arrive; choosing a top tab builds it again
        for (i in listOf(1 - tab, tab)) tap(views(farming.mTopTabSegment).filter { it.javaClass.simpleName == "QMUITabView" }[i])
        click(farming.binding.topBar, R.id.create_farming)
        // Lets the create screen load before it is looked up.
        TestApp.idleFor(1000)
        return find(home)
    }

    /** Picks the farming type [type] and the plot "Plot 1" on the create screen. */
    private fun pickTypeAndPlot(home: NBIMainActivity, rv: RecyclerView, type: String) {
        // The type sheet must list type before it is clicked; choosing closes it.
        clickRow(rv, CreateMissionType::class.java, R.id.imgCategory)
        val types = sheet<FarmingTypeFragment>(home)
        TestApp.settle({ type in TestApp.texts(types.binding.root) })
        clickText(types.binding.root, type)
        clickRow(rv, com.alvatec.farmuser.data.CreateMissionPlot::class.java)
        val plots = sheet<com.alvatec.farmuser.ui.fragment.mission.SelectPlotFragment>(home)
        TestApp.settle({ "Plot 1" in TestApp.texts(plots.binding.recyclerView) })
        clickText(plots.binding.recyclerView, "Plot 1")
        // The sheet's second text view confirms the chosen plot.
        click(plots.binding.secondTextView)
    }

    /** Clicks the list row that shows [text] in the bottom sheet of type T, once it shows. */
    private fun <T : Fragment> pick(home: NBIMainActivity, cls: Class<T>, text: String, list: (T) -> View) {
        // The last fragment of class cls, visible or not, cast to T.
        val f = cls.cast(all(home.supportFragmentManager.fragments).last { cls.isInstance(it) })
        // Waits until the list shows text, since the sheet fills after a request.
        TestApp.settle({ views(list(f)).any { it is android.widget.TextView && it.text.toString() == text } })
        clickText(list(f), text)
    }

    /**
     * Some calls answer a map with the items under "list", others a bare list; either way it
     * becomes a map from key to id. Items with the same key keep the last id.
     */
    private fun ids(owner: Accounts.Owner, method: String, key: String = "name", id: String = "id") = (Accounts.call(method, token = owner.token).let {
        (it as? Map<*, *>)?.get("list") ?: it } as List<*>).associate { (it as Map<*, *>)[key] as String to (it[id] as Number).toInt() }

    /** A second warehouse, through the older backend path that adds one. */
    private fun addWarehouse(owner: Accounts.Owner, name: String) {
        // A POST with a JSON body {"name": name}, authorised with the owner's token.
        val c = java.net.URL(TestApp.server.apiUrl() + "Mobile/Warehouse/addStore").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json"); c.setRequestProperty("Authorization", owner.token)
        c.outputStream.use { it.write(com.google.gson.Gson().toJson(mapOf("name" to name)).toByteArray()) }
        // Reading the response stream sends the request; an error status makes getInputStream
        // throw, failing the test.
        c.inputStream.close()
    }

    /**
     * The binding is looked up from the fragment's root view through DataBindingUtil.
     */
    private fun staff(f: com.alvatec.farmuser.ui.fragment.mission.SelectStaffFragment) =
        androidx.databinding.DataBindingUtil.getBinding<com.alvatec.farmuser.databinding.FragmentSelectStaffBinding>(f.requireView())!!

    /**
     * Builds a record with two goods from different warehouses, a machine, a leader, a worker and
     * a remark, then checks the server's copy field by field.
     */
    @Test
    fun aRecordIsCreatedWithGoodsMachinesAndWorkersAndTheServerStoresEach() {
        val owner = Accounts.owner()
        // Shorthand for calls made with the owner's token.
        val call = { m: String, p: Map<String, Any?> -> Accounts.call(m, p, owner.token) }
        subId(owner)
        // Ann and Bob become the record's leader and worker later.
        for ((phone, name) in listOf("13900000011" to "Ann", "13900000012" to "Bob"))
            call("addStaff", mapOf("type" to 1, "phone" to phone, "phone_prefix" to "86", "role_id" to 3, "nickname" to name))
        call("addMachineType", mapOf("name" to "Tractor"))
        call("addMachine", mapOf("name" to "Blue tractor", "type_id" to ids(owner, "getMachineAllType")["Tractor"]))
        val fertilizer = ids(owner, "getAllGoodsType")["Fertilizer"]
        // Urea is tracked by batch and has one unit; Potash has no batches and a second unit, a 25
        // kg bag.
        call("addGoods", mapOf("name" to "Urea", "type_id" to fertilizer, "unit_name" to "kg", "batch_switch" to 1, "is_many_unit" to 0))
        call("addGoods", mapOf("name" to "Potash", "type_id" to fertilizer, "unit_name" to "kg", "batch_switch" to 0, "is_many_unit" to 1,
            "many_unit_data" to listOf(mapOf("unit_name" to "bag", "amount" to 25))))
        addWarehouse(owner, "Shed")
        // Goods are keyed by goods_name and goods_id, unlike the other lists.
        val goods = ids(owner, "getGoodsList", "goods_name", "goods_id")
        // associate keeps the server's order, so values.first() is the first warehouse, the one
        // shown as "Main warehouse" in the check at the end.
        val houses = ids(owner, "getWarehouse")
        val me = (call("getUser", mapOf()) as Map<*, *>)["id"]
        // Stock in: 50 kg of Urea in batch B-7 and 100 kg of Potash in the first warehouse, and
        // 100 kg of Potash in Shed.
        for ((house, item) in listOf(houses.values.first() to mapOf("goods_id" to goods["Urea"], "amount" to 50, "batch_no" to "B-7"),
            houses.values.first() to mapOf("goods_id" to goods["Potash"], "amount" to 100), houses["Shed"] to mapOf("goods_id" to goods["Potash"], "amount" to 100)))
            call("storage", mapOf("warehouse_id" to house, "method" to 1, "user_id" to me, "ctime" to now, "goods_info" to listOf(item)))
        val home = start(owner)
        // Top tab 1 makes the create screen build a record.
        val create = openCreate(home, 1)
        val rv = create.binding.recyclerView
        pickTypeAndPlot(home, rv, "Fertilize")
        // time: the start a year back
        clickRow(rv, com.alvatec.farmuser.data.CreateMissionTime::class.java, R.id.textStart)
        val year = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<android.widget.NumberPicker>().first()
        // The value setter does not call the picker's listener, so the listener is read by
        // reflection and called with the old value (one more) and the new one.
        year.value = year.value - 1
        (android.widget.NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }.get(year)
            as android.widget.NumberPicker.OnValueChangeListener).onValueChange(year, year.value + 1, year.value)
        // The dialog's OK button, found by its text.
        click(views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is android.widget.Button && it.text == "OK" })
        // goods: Urea from its batch (its only warehouse comes filled in), 2 kg; Potash from the shed, 1 bag
        clickRow(rv, com.alvatec.farmuser.data.CreateMissionAddButton::class.java)
        pick(home, com.alvatec.farmuser.ui.fragment.mission.SelectGoodsFragment::class.java, "Urea") { it.binding.list }
        clickText(sheet<com.alvatec.farmuser.ui.fragment.mission.SelectGoodsFragment>(home).binding.list, "Potash")
        // The sheet's title text confirms both goods.
        click(sheet<com.alvatec.farmuser.ui.fragment.mission.SelectGoodsFragment>(home).binding.tvTitle)
        val goodsRow = com.alvatec.farmuser.data.CreateMissionGoods::class.java
        // The goods rows are ready once a warehouse name appears in them.
        TestApp.settle({ "Main warehouse" in allRows(rv) })
        // Goods row 1 is Urea, and its buttonPicker view opens the batch sheet; row 0 is Potash.
        clickRow(rv, goodsRow, R.id.buttonPicker, 1)
        pick(home, com.alvatec.farmuser.ui.fragment.repository.SelectBatchFragment::class.java, "B-7") { it.binding.list }
        click(sheet<com.alvatec.farmuser.ui.fragment.repository.SelectBatchFragment>(home).binding.text3)
        // On the Potash row the buttonUnit view opens the list holding "Shed", and buttonGoods the
        // one holding "bag".
        clickRow(rv, goodsRow, R.id.buttonUnit)
        pick(home, com.alvatec.farmuser.ui.fragment.mission.SelectCommonFragment::class.java, "Shed") { it.binding.recyclerView }
        clickRow(rv, goodsRow, R.id.buttonGoods)
        pick(home, com.alvatec.farmuser.ui.fragment.mission.SelectCommonFragment::class.java, "bag") { it.binding.recyclerView }
        // Row 0 (Potash) gets 1 and row 1 (Urea) gets 2; each row is scrolled into view before its
        // EditText is set.
        for ((i, amount) in listOf("1", "2").withIndex()) {
            rv.scrollToPosition(positionOf(rv, goodsRow, i)); TestApp.idle()
            row(rv, positionOf(rv, goodsRow, i)).findViewById<android.widget.EditText>(R.id.etAmount).setText(amount)
        }
        // machines, then the plot's leader and workers
        clickRow(rv, com.alvatec.farmuser.data.CreateMissionAddButton::class.java, nth = 1)
        pick(home, com.alvatec.farmuser.ui.fragment.mission.SelectMachineFragment::class.java, "Blue tractor") { it.binding.machineList }
        click(sheet<com.alvatec.farmuser.ui.fragment.mission.SelectMachineFragment>(home).binding.titleText)
        val users = com.alvatec.farmuser.data.CreateMissionUser::class.java
        // In the user row, textName picks Ann and textUser picks Bob; the check at the end shows
        // Ann as leader and Bob as participant.
        clickRow(rv, users, R.id.textName)
        pick(home, com.alvatec.farmuser.ui.fragment.mission.SelectStaffFragment::class.java, "Ann") { staff(it).listView }
        clickRow(rv, users, R.id.textUser)
        pick(home, com.alvatec.farmuser.ui.fragment.mission.SelectStaffFragment::class.java, "Bob") { staff(it).listView }
        // view7 of the staff sheet confirms the choice.
        click(staff(sheet(home)).view7)
        rv.scrollToPosition(positionOf(rv, com.alvatec.farmuser.data.CreateMissionRemark::class.java)); TestApp.idle()
        // The remark EditText is found by id through the whole list once its row is in view.
        rv.findViewById<android.widget.EditText>(R.id.etTarget).setText("Spread before rain")
        click(create.binding.topBar, R.id.top_bar_right)

        TestApp.settle({ plans(owner, "getRecordList").isNotEmpty() })
        val record = Accounts.call("getOrdinaryPlanDetail", mapOf("id" to plans(owner, "getRecordList").single()["plan_id"]), owner.token) as Map<*, *>
        // A year back puts the start more than 300 days before now.
        assertTrue((record["start_time"] as Number).toLong() < now - 300 * 86400)
        assertEquals(listOf("Ann", listOf("Bob"), listOf("Blue tractor"), "Spread before rain"), listOf((record["leader_list"] as Map<*, *>)["farm_nickname"],
            (record["participant_list"] as List<*>).map { (it as Map<*, *>)["farm_nickname"] }, (record["machine_list"] as List<*>).map { (it as Map<*, *>)["name"] }, record["remark"]))
        // Each goods entry becomes "name amount unit warehouse batch"; Potash has no batch, so its
        // string ends in a space, e.g. "Potash 1 bag Shed ".
        assertEquals(listOf("Potash 1 bag Shed ", "Urea 2 kg Main warehouse B-7"), (record["goods_list"] as List<*>).map { it as Map<*, *> }.map {
            "${it["goods_name"]} ${it["amount"]} ${it["unit_name"]} ${it["warehouse_name"]} ${it["batch_no"] ?: ""}" })
    }

    /** Picks "Irrigate" and "Plot 1" on the create screen just opened and submits it. */
    private fun submitIrrigate(home: NBIMainActivity, more: (CreateMissionFragment) -> Unit = {}) {
        // Lets the create screen the caller opened load before it is looked up.
        TestApp.idleFor(1000)
        val create = find<CreateMissionFragment>(home)
        pickTypeAndPlot(home, create.binding.recyclerView, "Irrigate")
        // more runs after type and plot are picked and before the submit, e.g. to add a picture.
        more(create)
        click(create.binding.topBar, R.id.top_bar_right)
    }

    /**
     * Native graphics, so the bitmaps made and compressed here are real images.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPlanIsCreatedFromTheBoardsQuickChannelAndFromStaffDetail() {
        val owner = Accounts.owner()
        // the plot's leader is the form's default leader
        Accounts.call("addSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId, "name" to "Plot 1", "crop_id" to 1,
            "leader_id" to (Accounts.call("getUser", token = owner.token) as Map<*, *>)["id"]), owner.token)
        val home = start(owner)
        // The board is the page shown on home after login; its row 0 is a quick channel that opens
        // the create screen.
        val board = find<com.alvatec.farmuser.ui.fragment.home.NBIHomeBoardFragment>(home).binding.recyclerView
        TestApp.settle({ (board.adapter?.itemCount ?: 0) > 0 })
        TestApp.settle({ board.findViewHolderForAdapterPosition(0) != null })
        TestApp.assertInWindow(row(board, 0))
        click(row(board, 0))
        // with a picture from the album
        val photo = java.io.File(home.cacheDir, "bed.png")
        // An 8x8 PNG in the cache dir, the album picture.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        submitIrrigate(home) { create ->
            clickRow(create.binding.recyclerView, com.alvatec.farmuser.data.CreateMissionRemark::class.java, R.id.picture_7)
            clickDialogAction(home.getString(R.string.album))
            // Hands the photo's path to the app as the album's result.
            com.finalteam.rxgalleryfinal.RxGalleryFinal.pick(listOf(photo.absolutePath))
            TestApp.settle({ create.viewModel.getPictureSize() == 1 })
        }
        TestApp.settle({ plans(owner).isNotEmpty() })
        assertEquals(listOf("Irrigate"), plans(owner).map { it["farming_cate_name"] })
        // The server keeps uploaded pictures under /files/.
        val image = (Accounts.call("getOrdinaryPlanDetail", mapOf("id" to plans(owner).single()["plan_id"]), owner.token) as Map<*, *>)["image"].toString()
        assertTrue(image, image.startsWith("/files/"))

        // Page 4 of the home pager holds the more screen.
        home(home).mViewPager.currentItem = 4
        TestApp.idle()
        // The user's rights load after login; the staff entry is used only once the cache reports
        // this one.
        TestApp.settle({ com.alvatec.farmuser.data.Cache.hasAuth(27) })
        click(find<com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment>(home).binding.orderItem)
        val staff = find<com.alvatec.farmuser.ui.fragment.staff.NBIStaffFragment>(home).binding.listView
        TestApp.settle({ owner.phone in TestApp.texts(staff) })
        // The owner's own row, found by phone number.
        clickText(staff, owner.phone)
        val detail = find<com.alvatec.farmuser.ui.fragment.staff.NBIStaffDetailFragment>(home).binding.list
        // The detail's add button appears once the staff detail has loaded.
        TestApp.settle({ views(detail).any { it.id == R.id.button_add } })
        click(views(detail).first { it.id == R.id.button_add })
        submitIrrigate(home)
        // The second plan must exist next to the first.
        TestApp.settle({ plans(owner).size == 2 })
        assertEquals(listOf("Irrigate", "Irrigate"), plans(owner).map { it["farming_cate_name"] })
    }

    /**
     * The plan's comments as the server stores them, oldest first as the tests index them.
     */
    private fun comments(owner: Accounts.Owner, id: Any?) =
        ((Accounts.call("getOrdinaryPlanDetail", mapOf("id" to id), owner.token) as Map<*, *>)["comment_list"] as List<*>).map { it as Map<*, *> }

    /**
     * Comments three ways in turn, text, an album picture and a camera photo, then checks the last
     * one lies in the window.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun commentOnAPlanWithTextAndAPicture() {
        val owner = Accounts.owner()
        addPlan(owner, 64, now - 3600, now + 600)
        val id = plans(owner).first()["plan_id"]
        val home = start(owner)
        val detail = openFirstPlan(home, "Fertilize")
        detail.binding.inputEditText.setText("Leaves look yellow")
        // The send action of the keyboard submits the comment.
        detail.binding.inputEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
        TestApp.settle({ comments(owner, id).isNotEmpty() })
        assertEquals("Leaves look yellow", comments(owner, id).single()["content"])
        TestApp.settle({ "Leaves look yellow" in TestApp.texts(detail.binding.recyclerView) })

        val photo = java.io.File(home.cacheDir, "leaf.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The right icon opens the picture source dialog.
        click(detail.binding.rightIconView)
        clickDialogAction(home.getString(R.string.nbi_gallery))
        com.finalteam.rxgalleryfinal.RxGalleryFinal.pick(listOf(photo.absolutePath))
        TestApp.settle({ comments(owner, id).size == 2 })
        // The second comment is the picture; it has a non-empty image path.
        assertTrue(comments(owner, id)[1]["image"].toString().isNotEmpty())

        // a photo from the camera: the camera app writes it where the app asked (the media store's new row) and answers
        org.robolectric.Shadows.shadowOf(home.application).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(detail.binding.rightIconView)
        clickDialogAction(home.getString(R.string.nbi_camera))
        // The camera intent the app started; its EXTRA_OUTPUT is the URI the photo must be written
        // to.
        val camera = org.robolectric.Shadows.shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        home.contentResolver.openOutputStream(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)!!)!!.use {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The result carries no data, so the app has to read the photo from the URI it gave.
        org.robolectric.Shadows.shadowOf(home).receiveResult(camera, android.app.Activity.RESULT_OK, null)
        TestApp.settle({ comments(owner, id).size == 3 })
        // getOrNull keeps a missing third comment as "null", which fails the prefix check instead
        // of throwing.
        assertTrue(comments(owner, id).getOrNull(2)?.get("image").toString().startsWith("/files/"))
        // the comments lie in the window, below the plan
        val rv = detail.binding.recyclerView
        TestApp.settle(millis = 1000) // the list reloads and its pictures load
        // The last row is the newest comment.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        TestApp.idleFor(100)
        TestApp.assertInWindow(row(rv, rv.adapter!!.itemCount - 1))
    }

    /**
     * Opens the instructions from a plan's detail and checks they match the plan's plot crop and
     * type.
     */
    @Test
    fun planDetailOpensTheInstructionsForItsTypePlotAndTime() {
        val owner = Accounts.owner()
        // instruction_type 1 gives the plan an instruction row in its detail.
        Accounts.call("addOrdinaryPlan", mapOf("farming_cate_id" to 1, "start_time" to now - 3600, "end_time" to now + 600, "instruction_type" to 1,
            "perform_place_data" to listOf(mapOf("green_house_id" to owner.greenhouseId, "sub_green_house_id" to subId(owner)))), owner.token)
        val home = start(owner)
        val detail = openFirstPlan(home, "Irrigate")
        val rv = detail.binding.recyclerView
        TestApp.idleFor(1000)
        // The first row whose model is CreateMissionInstruction.
        val p = (0 until rv.adapter!!.itemCount).first { (rv.adapter as cn.melsalin.adapter.MultiSpanAdapter).getItem(it) is CreateMissionInstruction }
        rv.scrollToPosition(p); TestApp.idle()
        click(row(rv, p))
        val instructions = find<InstructionsFragment>(home)
        TestApp.idleFor(1000)
        val texts = allRows(instructions.binding.recyclerView)
        // Both texts may be parts of longer row texts, hence the substring checks.
        assertTrue(texts.toString(), texts.any { "Spring tomato" in it } && texts.any { "Keep the soil moist" in it })
    }

    /**
     * Changes the plan's Method attribute from its detail and checks the server marks the new
     * value selected.
     */
    @Test
    fun editAPlansAttributeFromItsDetail() {
        val owner = Accounts.owner()
        addPlan(owner, 64, now - 3600, now + 600)
        val id = plans(owner).first()["plan_id"]
        val home = start(owner)
        val detail = openFirstPlan(home, "Fertilize")
        val rv = detail.binding.recyclerView
        // CreateMissionType3 is the row of the attribute with set values; it opens
        // SelectTypeValueFragment.
        clickRow(rv, CreateMissionType3::class.java)
        val values = sheet<SelectTypeValueFragment>(home)
        TestApp.settle({ "Spray" in TestApp.texts(values.binding.root) })
        clickText(values.binding.root, "Spray")
        // The sheet's label text confirms the choice.
        click(values.binding.labelText)
        val attr = { ((Accounts.call("getOrdinaryPlanDetail", mapOf("id" to id), owner.token) as Map<*, *>)["attr_list"] as List<*>).map { it as Map<*, *> }.first { it["cate_attr_name"] == "Method" } }
        // Waits until some value of Method is selected, then checks that Spray is the only one.
        TestApp.settle({ (attr()["value_sel_list"] as List<*>).any { (it as Map<*, *>)["selected"] == true } })
        assertEquals(listOf("Spray"), (attr()["value_sel_list"] as List<*>).map { it as Map<*, *> }.filter { it["selected"] == true }.map { it["name"] })
    }

    /**
     * Runs the upload worker on two records left in the offline cache, one with a local picture,
     * and checks the server has both and the cache is empty.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun recordsSavedOfflineAreUploadedLaterByTheWorker() {
        val owner = Accounts.owner()
        val home = start(owner)
        val place = listOf(mapOf("green_house_id" to owner.greenhouseId, "sub_green_house_id" to subId(owner)))
        val photo = java.io.File(home.cacheDir, "field.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // records saved while the network was poor, pictures as local paths (CreateMissionViewModel's cache)
        Cache.saveMissionCache(hashMapOf("farming_cate_id" to 3, "start_time" to now, "end_time" to now, "perform_place_data" to place))
        // The second cached record points at a local file; the worker has to upload it and send
        // the server's path.
        Cache.saveMissionCache(hashMapOf("farming_cate_id" to 4, "start_time" to now, "end_time" to now, "perform_place_data" to place, "image" to photo.absolutePath))
        // The worker is enqueued directly instead of waiting for the app to schedule it.
        val work = androidx.work.OneTimeWorkRequest.from(CreateMissionWorker::class.java)
        androidx.work.WorkManager.getInstance(home).enqueue(work)
        val info = { androidx.work.WorkManager.getInstance(home).getWorkInfoById(work.id).get() }
        // Up to 30 s for the work to finish, since it makes several requests.
        TestApp.settle({ info().state.isFinished }, 30000)
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, info().state)
        val records = plans(owner, "getRecordList")
        // Category 3 is listed as Sowing and 4 as Weeding, in the order they were cached.
        assertEquals(listOf("Sowing", "Weeding"), records.map { it["farming_cate_name"] })
        // records[1] is the Weeding record, the one with the picture.
        val image = (Accounts.call("getOrdinaryPlanDetail", mapOf("id" to records[1]["plan_id"]), owner.token) as Map<*, *>)["image"].toString()
        assertTrue(image, image.startsWith("/files/"))
        // After a successful run the cache is null or empty.
        assertTrue(Cache.getMissionCache().isNullOrEmpty())
    }

    /** No button on the create screen starts the scanner, but the scanner routes codes for it: a device code is refused and scanning goes on; a plan code's plot is the one the plan is made for. */
    @Test
    fun aPlanCodeScannedForTheCreateScreenGivesThePlanItsPlotAndADeviceCodeIsRefused() {
        // Scans two codes into the scanner started for the create screen, then submits a plan and
        // checks its plot.
        val owner = Accounts.owner()
        Accounts.call("addSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId, "name" to "Plot 1", "crop_id" to 1,
            "leader_id" to (Accounts.call("getUser", token = owner.token) as Map<*, *>)["id"]), owner.token)
        // The plot's id goes into the plan code's pipe_id.
        val plot = subId(owner)
        val home = start(owner)
        val create = openCreate(home, 0)
        org.robolectric.Shadows.shadowOf(home.application).grantPermissions(android.Manifest.permission.CAMERA)
        // FRAGMENT_FROM tells the scanner which screen it scans for.
        create.startActivityWithBundle(NBIScanActivity::class.java, androidx.core.os.bundleOf("FRAGMENT_FROM" to "FRAGMENT_CREATE_MISSION"))
        // The activity the create screen tried to start is built from that intent so the test
        // controls it.
        val scanner = Robolectric.buildActivity(NBIScanActivity::class.java, org.robolectric.Shadows.shadowOf(home).nextStartedActivity).setup()
        val scan = scanner.get()
        // A device code: the scanner shows a refusal toast and keeps scanning.
        scan.mZXingView.onScanned("http://we.qq.com/d/AQ#{\"physical_sn\":\"SN-77\"}#")
        TestApp.settle({ ShadowToast.getLatestToast() != null })
        assertTrue(scan.getString(R.string.bu_neng_sao_miao_she_bei_ma) in TestApp.texts(ShadowToast.getLatestToast().view!!))
        assertFalse(scan.isFinishing)
        // The second code is fed only after 600 ms of idle time.
        TestApp.idleFor(600)
        // A plan code with pipe_id set to the plot's id; the scanner finishes and hands the plot
        // to the create screen.
        scan.mZXingView.onScanned("https://qrcode.example/?data_source=nbi_farm&code_type=create_plan&pipe_id=$plot")
        TestApp.settle({ scan.isFinishing })
        // The finished scanner is torn down so the create screen is in front again.
        scanner.pause().stop().destroy()
        TestApp.idleFor(1000)
        val rv = create.binding.recyclerView
        clickRow(rv, CreateMissionType::class.java, R.id.imgCategory)
        val types = sheet<FarmingTypeFragment>(home)
        TestApp.settle({ "Fertilize" in TestApp.texts(types.binding.root) })
        clickText(types.binding.root, "Fertilize")
        // Submitted with only the type picked; the plot comes from the scanned code.
        click(create.binding.topBar, R.id.top_bar_right)
        TestApp.settle({ plans(owner).isNotEmpty() })
        assertEquals(listOf("Fertilize"), plans(owner).map { it["farming_cate_name"] })
        val detail = Accounts.call("getOrdinaryPlanDetail", mapOf("id" to plans(owner)[0]["plan_id"]), owner.token).toString()
        // The plan's plot name shows somewhere in the detail's text.
        assertTrue(detail, "Plot 1" in detail)
    }
}
