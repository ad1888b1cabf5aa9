package com.alvatec.farmuser

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.ui.activity.NBIMainActivity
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Plans and records: the farming tab's lists, creating, viewing, editing and commenting, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MissionsTest {
    @After
    fun tearDown() = TestApp.logOut()

    private val now get() = System.currentTimeMillis() / 1000

    /** The id of the owner's plot "Plot 1" in Greenhouse A (tomato), made on first use. */
    private fun subId(owner: Accounts.Owner): Int {
        if (plots(owner).isEmpty()) Accounts.call("addSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId, "name" to "Plot 1", "crop_id" to 1), owner.token)
        return (plots(owner).first()["id"] as Number).toInt()
    }

    private fun plots(owner: Accounts.Owner): List<Map<*, *>> {
        val gh = ((Accounts.call("getGreenhouseList", token = owner.token) as Map<*, *>)["list"] as List<*>).first() as Map<*, *>
        return (gh["list"] as List<*>).map { it as Map<*, *> }
    }

    private fun addPlan(owner: Accounts.Owner, cate: Int, start: Long, end: Long, method: String = "addOrdinaryPlan") =
        Accounts.call(method, mapOf("farming_cate_id" to cate, "start_time" to start, "end_time" to end,
            "perform_place_data" to listOf(mapOf("green_house_id" to owner.greenhouseId, "sub_green_house_id" to subId(owner)))), owner.token)

    private fun plans(owner: Accounts.Owner, method: String = "getOrdPlanList") =
        ((Accounts.call(method, mapOf("page" to 1), owner.token) as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }

    /** Logged in on home; the app's start-up provider has started WorkManager, as Android does when the process starts. */
    private fun start(owner: Accounts.Owner): NBIMainActivity {
        if (androidx.work.impl.WorkManagerImpl.getInstance() == null)
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.alvatec.farmuser.androidx-startup")
        return TestApp.startLoggedIn(owner.phone, owner.password)
    }

    private fun home(home: NBIMainActivity) = home.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    private fun farmingTab(home: NBIMainActivity): NBIHomeFarmingFragment {
        home(home).mTabSegment.getTabAt(3)!!.select()
        TestApp.idleFor(1000)
        return find(home)
    }

    /** The fragment of type T the user sees last (searched through every fragment manager). */
    private inline fun <reified T : Fragment> find(home: NBIMainActivity): T = all(home.supportFragmentManager.fragments).last { it is T && it.isVisible } as T

    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** The texts of the shown mission list's rows, once [name] is among them (or after 5 s). */
    private fun rows(home: NBIMainActivity, name: String): List<String> {
        val texts = { TestApp.texts(find<NBIMissionListWithoutTopFragment>(home).binding.recyclerView) }
        TestApp.settle({ name in texts() })
        return texts()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    private fun click(v: View) {
        v.performClick()
        TestApp.idleFor(1000)
    }

    /** A finger's tap (QMUI's tab views take taps through a gesture detector, not clicks). */
    private fun tap(v: View) {
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, action, v.width / 2f, v.height / 2f, 0))
        TestApp.idleFor(1000)
    }

    /** Clicks the list row that shows [text]. */
    private fun clickText(root: View, text: String) {
        var v: View = views(root).first { it is android.widget.TextView && it.text.toString() == text }
        while (v.parent !is RecyclerView) v = v.parent as View
        click(v)
    }

    private fun click(root: View, id: Int) = click(root.findViewById<View>(id)!!)

    private fun row(rv: RecyclerView, position: Int): View = rv.findViewHolderForAdapterPosition(position)!!.itemView

    private fun clickDialogAction(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as QMUIDialog
        fun walk(v: View): View? = if (v is android.widget.TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        var v = walk(dialog.window!!.decorView) ?: error("no $text in " + TestApp.texts(dialog.window!!.decorView))
        // a menu item takes the click itself; an action button through its click listener
        while (!v.hasOnClickListeners() && v !is com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView) v = v.parent as View
        v.performClick()
        TestApp.idle()
    }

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
        assertEquals(listOf("Fertilize"), rows(home, "Fertilize").filter { it in names })
        click(farming.binding.tabSegment.findViewById<View>(R.id.tab_later)!!)
        assertEquals(listOf("Irrigate"), rows(home, "Irrigate").filter { it in names })
        click(farming.binding.tabSegment.findViewById<View>(R.id.tab_overdue)!!)
        assertEquals(listOf("Patrol"), rows(home, "Patrol").filter { it in names })
        tap(views(farming.mTopTabSegment).filter { it.javaClass.simpleName == "QMUITabView" }[1])
        assertEquals(listOf("Sowing"), rows(home, "Sowing").filter { it in names })

        tap(views(farming.mTopTabSegment).filter { it.javaClass.simpleName == "QMUITabView" }[0])
        click(farming.binding.tabSegment.findViewById<View>(R.id.tab_today)!!)
        val rv = find<NBIMissionListWithoutTopFragment>(home).binding.recyclerView
        rows(home, "Fertilize")
        row(rv, 0).findViewById<View>(R.id.checkbox)!!.performClick()
        TestApp.idleFor(1000)
        clickDialogAction(home.getString(R.string.action_finish))
        TestApp.settle({ plans(owner).first { it["farming_cate_name"] == "Fertilize" }["status"] == 3.0 })
        assertEquals(3.0, plans(owner).first { it["farming_cate_name"] == "Fertilize" }["status"])
    }

    /** From the farming tab (today list) to the detail of the first plan. */
    private fun openFirstPlan(home: NBIMainActivity, name: String): MissionDetailFragment {
        farmingTab(home)
        rows(home, name)
        click(row(find<NBIMissionListWithoutTopFragment>(home).binding.recyclerView, 0))
        val detail = find<MissionDetailFragment>(home)
        TestApp.settle({ name in TestApp.texts(detail.binding.recyclerView) })
        return detail
    }

    @Test
    fun planDetailShowsThePlanFinishesAndDeletesIt() {
        val owner = Accounts.owner()
        addPlan(owner, 64, now - 3600, now + 600)
        val home = start(owner)
        val detail = openFirstPlan(home, "Fertilize")
        val texts = TestApp.texts(detail.binding.recyclerView)
        assertTrue(texts.toString(), "Greenhouse A" in texts.joinToString() && "Method" in texts)
        click(detail.binding.root, R.id.fab)
        clickDialogAction(home.getString(R.string.nbi_confirm))
        TestApp.settle({ plans(owner).first()["status"] == 3.0 })
        assertEquals(3.0, plans(owner).first()["status"])

        click(detail.binding.topBar, R.id.topbar_right_more_button)
        clickDialogAction(home.getString(R.string.nbi_confirm))
        TestApp.settle({ plans(owner).isEmpty() })
        assertTrue(plans(owner).isEmpty())
    }

    /** The texts of every row of a list, laid out or not (the create screen's list is longer than the window). */
    private fun allRows(rv: RecyclerView): List<String> = (0 until rv.adapter!!.itemCount).flatMap { i ->
        rv.scrollToPosition(i); TestApp.idle(); rv.findViewHolderForAdapterPosition(i)?.let { TestApp.texts(it.itemView) } ?: listOf() }

    private fun positionOf(rv: RecyclerView, cls: Class<*>): Int =
        (0 until rv.adapter!!.itemCount).first { cls.isInstance((rv.adapter as cn.melsalin.adapter.MultiSpanAdapter).getItem(it)) }

    /** Scrolls the row of the given model class into view and clicks the view [id] in it (the row itself for 0). */
    private fun clickRow(rv: RecyclerView, cls: Class<*>, id: Int = 0) {
        val p = positionOf(rv, cls)
        rv.scrollToPosition(p); TestApp.idle()
        val item = row(rv, p)
        click(if (id == 0) item else item.findViewById(id)!!)
    }

    private inline fun <reified T : Fragment> sheet(home: NBIMainActivity): T = all(home.supportFragmentManager.fragments).last { it is T } as T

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
        assertTrue("Method" !in allRows(rv))
        clickRow(rv, CreateMissionType::class.java, R.id.imgCategory)
        val types = sheet<FarmingTypeFragment>(home)
        TestApp.settle({ "Fertilize" in TestApp.texts(types.binding.root) })
        clickText(types.binding.root, "Fertilize")
        val rows = allRows(rv)
        assertTrue(rows.toString(), "Fertilize" in rows && "Method" in rows && "Note" in rows)
    }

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
        clickRow(rv, com.alvatec.farmuser.data.CreateMissionPlot::class.java)
        val plots = sheet<com.alvatec.farmuser.ui.fragment.mission.SelectPlotFragment>(home)
        TestApp.settle({ "Plot 1" in TestApp.texts(plots.binding.recyclerView) })
        clickText(plots.binding.recyclerView, "Plot 1")
        click(plots.binding.secondTextView)
        click(create.binding.topBar, R.id.top_bar_right)
        TestApp.settle({ plans(owner).isNotEmpty() })
        assertEquals(listOf("Fertilize"), plans(owner).map { it["farming_cate_name"] })
    }

    private fun comments(owner: Accounts.Owner, id: Any?) =
        ((Accounts.call("getOrdinaryPlanDetail", mapOf("id" to id), owner.token) as Map<*, *>)["comment_list"] as List<*>).map { it as Map<*, *> }

    @Test
    fun commentOnAPlanWithTextAndAPicture() {
        val owner = Accounts.owner()
        addPlan(owner, 64, now - 3600, now + 600)
        val id = plans(owner).first()["plan_id"]
        val home = start(owner)
        val detail = openFirstPlan(home, "Fertilize")
        detail.binding.inputEditText.setText("Leaves look yellow")
        detail.binding.inputEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
        TestApp.settle({ comments(owner, id).isNotEmpty() })
        assertEquals("Leaves look yellow", comments(owner, id).single()["content"])
        TestApp.settle({ "Leaves look yellow" in TestApp.texts(detail.binding.recyclerView) })

        val photo = java.io.File(home.cacheDir, "leaf.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        click(detail.binding.rightIconView)
        clickDialogAction(home.getString(R.string.nbi_gallery))
        com.finalteam.rxgalleryfinal.RxGalleryFinal.pick(listOf(photo.absolutePath))
        TestApp.settle({ comments(owner, id).size == 2 })
        assertTrue(comments(owner, id)[1]["image"].toString().isNotEmpty())
    }

    @Test
    fun planDetailOpensTheInstructionsForItsTypePlotAndTime() {
        val owner = Accounts.owner()
        Accounts.call("addOrdinaryPlan", mapOf("farming_cate_id" to 1, "start_time" to now - 3600, "end_time" to now + 600, "instruction_type" to 1,
            "perform_place_data" to listOf(mapOf("green_house_id" to owner.greenhouseId, "sub_green_house_id" to subId(owner)))), owner.token)
        val home = start(owner)
        val detail = openFirstPlan(home, "Irrigate")
        val rv = detail.binding.recyclerView
        TestApp.idleFor(1000)
        val p = (0 until rv.adapter!!.itemCount).first { (rv.adapter as cn.melsalin.adapter.MultiSpanAdapter).getItem(it) is CreateMissionInstruction }
        rv.scrollToPosition(p); TestApp.idle()
        click(row(rv, p))
        val instructions = find<InstructionsFragment>(home)
        TestApp.idleFor(1000)
        val texts = allRows(instructions.binding.recyclerView)
        assertTrue(texts.toString(), texts.any { "Spring tomato" in it } && texts.any { "Keep the soil moist" in it })
    }

    @Test
    fun editAPlansAttributeFromItsDetail() {
        val owner = Accounts.owner()
        addPlan(owner, 64, now - 3600, now + 600)
        val id = plans(owner).first()["plan_id"]
        val home = start(owner)
        val detail = openFirstPlan(home, "Fertilize")
        val rv = detail.binding.recyclerView
        clickRow(rv, CreateMissionType3::class.java)
        val values = sheet<SelectTypeValueFragment>(home)
        TestApp.settle({ "Spray" in TestApp.texts(values.binding.root) })
        clickText(values.binding.root, "Spray")
        click(values.binding.labelText)
        val attr = { ((Accounts.call("getOrdinaryPlanDetail", mapOf("id" to id), owner.token) as Map<*, *>)["attr_list"] as List<*>).map { it as Map<*, *> }.first { it["cate_attr_name"] == "Method" } }
        TestApp.settle({ (attr()["value_sel_list"] as List<*>).any { (it as Map<*, *>)["selected"] == true } })
        assertEquals(listOf("Spray"), (attr()["value_sel_list"] as List<*>).map { it as Map<*, *> }.filter { it["selected"] == true }.map { it["name"] })
    }

    @Test
    fun recordsSavedOfflineAreUploadedLaterByTheWorker() {
        val owner = Accounts.owner()
        val home = start(owner)
        val place = listOf(mapOf("green_house_id" to owner.greenhouseId, "sub_green_house_id" to subId(owner)))
        val photo = java.io.File(home.cacheDir, "field.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // records saved while the network was poor, pictures as local paths (CreateMissionViewModel's cache)
        Cache.saveMissionCache(hashMapOf("farming_cate_id" to 3, "start_time" to now, "end_time" to now, "perform_place_data" to place))
        Cache.saveMissionCache(hashMapOf("farming_cate_id" to 4, "start_time" to now, "end_time" to now, "perform_place_data" to place, "image" to photo.absolutePath))
        val work = androidx.work.OneTimeWorkRequest.from(CreateMissionWorker::class.java)
        androidx.work.WorkManager.getInstance(home).enqueue(work)
        val info = { androidx.work.WorkManager.getInstance(home).getWorkInfoById(work.id).get() }
        TestApp.settle({ info().state.isFinished }, 30000)
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, info().state)
        val records = plans(owner, "getRecordList")
        assertEquals(listOf("Sowing", "Weeding"), records.map { it["farming_cate_name"] })
        val image = (Accounts.call("getOrdinaryPlanDetail", mapOf("id" to records[1]["plan_id"]), owner.token) as Map<*, *>)["image"].toString()
        assertTrue(image, image.startsWith("/files/"))
        assertTrue(Cache.getMissionCache().isNullOrEmpty())
    }
}
