/*
 * Drives the app under Robolectric through a plan's detail screen, the voice-comment recorder and
 * the farming type pickers. Each test builds its data first over the API with Accounts.call (a
 * plot, a plan, staff, machines), logs in through TestApp.startLoggedIn, and reaches the screen it
 * needs by walking the fragment tree with all, find and sheet. It clicks views found by id, by row
 * model class or by shown text. Saving and loading are asynchronous, so most checks poll with
 * TestApp.settle until the server's copy of the plan, or the list on screen, shows the expected
 * state.
 */
package com.alvatec.farmuser

import android.Manifest
import android.media.MediaRecorder
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.CreateMissionAddButton
import com.alvatec.farmuser.data.CreateMissionInstruction
import com.alvatec.farmuser.data.CreateMissionType
import com.alvatec.farmuser.data.CreateMissionUser
import com.alvatec.farmuser.data.FarmingCate
import com.alvatec.farmuser.data.ItemQuickAddChannel
import com.alvatec.farmuser.data.MissionDetailRepeat
import com.alvatec.farmuser.data.MissionDetailTime
import com.alvatec.farmuser.databinding.FragmentHomeBoardBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeFarmingFragment
import com.alvatec.farmuser.ui.fragment.mission.CreateMissionFragment
import com.alvatec.farmuser.ui.fragment.mission.FarmingTypeFragment
import com.alvatec.farmuser.ui.fragment.mission.MissionDetailFragment
import com.alvatec.farmuser.ui.fragment.mission.NBIAddWorkerFragment
import com.alvatec.farmuser.ui.fragment.mission.NBIMissionListWithoutTopFragment
import com.alvatec.farmuser.ui.fragment.mission.NBISelectFarmingTypeFragment
import com.alvatec.farmuser.ui.fragment.mission.NBISetRepeatFragment
import com.alvatec.farmuser.ui.fragment.mission.RecorderFragment
import com.alvatec.farmuser.ui.fragment.mission.SelectMachineFragment
import com.alvatec.farmuser.ui.fragment.quickchannel.QuickChannelFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder

/** A plan's detail (editing it, a voice comment) and the farming type picker, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MissionDetailTest {
    /**
     * Runs after every test so the next one logs in again through its own account.
     */
    @After
    fun tearDown() = TestApp.logOut()

    /** Stands in for the microphone: the recorder leaves a short clip in its file when it stops. */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        // Registered only by the test that lists this class in @Config(shadows); other tests keep
        // Robolectric's plain recorder.
        @Implementation
        override fun stop() {
            // The shadow's own stop bookkeeping runs first; the bytes are written afterwards to
            // outputPath, the path the app gave the recorder, so the app finds a non-empty file
            // when it uploads the clip.
            super.stop()
            File(outputPath).writeBytes(ByteArray(256) { it.toByte() })
        }
    }

    /**
     * Whole seconds since the epoch, the unit the plan API's start_time and end_time take, e.g.
     * now - 3600 is one hour ago.
     */
    private val now get() = System.currentTimeMillis() / 1000

    /** A plan of [cate] now, in a new plot "Plot 1" (tomato) of Greenhouse A; gives its id. */
    private fun addPlan(owner: Accounts.Owner, cate: Int, extra: Map<String, Any> = emptyMap()): Any? {
        // Steps run in order: make the plot, read back the first greenhouse's first plot id,
        // create the plan there, then take plan_id from the first entry on page 1. That last step
        // relies on the new plan being listed first.
        Accounts.call("addSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId, "name" to "Plot 1", "crop_id" to 1), owner.token)
        val gh = ((Accounts.call("getGreenhouseList", token = owner.token) as Map<*, *>)["list"] as List<*>).first() as Map<*, *>
        val sub = ((gh["list"] as List<*>).first() as Map<*, *>)["id"]
        // The plan runs from an hour ago to ten minutes ahead, so it falls in the today list;
        // extra entries are merged over these keys, e.g. instruction_type.
        Accounts.call("addOrdinaryPlan", mapOf("farming_cate_id" to cate, "start_time" to now - 3600, "end_time" to now + 600,
            "perform_place_data" to listOf(mapOf("green_house_id" to owner.greenhouseId, "sub_green_house_id" to sub))) + extra, owner.token)
        return ((Accounts.call("getOrdPlanList", mapOf("page" to 1), owner.token) as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }.first()["plan_id"]
    }

    /**
     * Reads the plan back from the server; the tests poll this inside settle to see when a change
     * made on screen has been saved.
     */
    private fun detail(owner: Accounts.Owner, id: Any?) = Accounts.call("getOrdinaryPlanDetail", mapOf("id" to id), owner.token) as Map<*, *>

    /**
     * Adds the staff member with role_id 3, then finds the user id by nickname in getAllUser;
     * first throws if no user has that nickname.
     */
    private fun staff(owner: Accounts.Owner, phone: String, nickname: String): Int {
        Accounts.call("addStaff", mapOf("phone" to phone, "type" to 1, "role_id" to 3, "nickname" to nickname), owner.token)
        return ((Accounts.call("getAllUser", token = owner.token) as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }
            .first { it["farm_nickname"] == nickname }["user_id"].let { (it as Number).toInt() }
    }

    /**
     * Of the visible fragments of type T, the last one in all's order, i.e. the most recently
     * added screen; throws NoSuchElementException if none is visible.
     */
    private inline fun <reified T : Fragment> find(home: NBIMainActivity): T = all(home.supportFragmentManager.fragments).last { it is T && it.isVisible } as T

    /** A dialog fragment of type T, shown last. */
    private inline fun <reified T : Fragment> sheet(home: NBIMainActivity): T = all(home.supportFragmentManager.fragments).last { it is T } as T

    /**
     * Pre-order flattening: each fragment comes before its child fragments, so fragments nested
     * inside a screen follow it in the list.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Pre-order walk of the view tree, the root first; non-ViewGroup views end the recursion.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    /**
     * Idles through TestApp.idleFor after the click, so the click's effects can run before the
     * caller looks at the screen.
     */
    private fun click(v: View) {
        v.performClick()
        TestApp.idleFor(1000)
    }

    /** Clicks the list row that shows [text]. */
    private fun clickText(root: View, text: String) {
        // The first TextView whose whole text equals text; throws if none matches.
        var v: View = views(root).first { it is TextView && it.text.toString() == text }
        // Climbs to the direct child of the RecyclerView, the row's item view, which is what the
        // row's click goes to; a text view outside any list would climb until the cast fails.
        while (v.parent !is RecyclerView) v = v.parent as View
        click(v)
    }

    /** Scrolls the row of the given model class into view and clicks the view [id] in it (the row itself for 0). */
    private fun clickRow(rv: RecyclerView, cls: Class<*>, id: Int = 0) {
        // A lambda, so the position is looked up again on each call and follows the adapter as it
        // changes.
        val position = { (0 until rv.adapter!!.itemCount).firstOrNull { cls.isInstance((rv.adapter as MultiSpanAdapter).getItem(it)) } }
        // Rows off screen have no view holder, so the predicate scrolls to the position and idles
        // briefly until one is bound.
        TestApp.settle({ position()?.let { rv.scrollToPosition(it); TestApp.idleFor(20); rv.findViewHolderForAdapterPosition(it) } != null })
        val item = rv.findViewHolderForAdapterPosition(position()!!)!!.itemView
        // An id of 0 clicks the whole row; otherwise the row's child with that id, which must
        // exist.
        click(if (id == 0) item else item.findViewById(id)!!)
    }

    /** Turns a picker's wheel as a finger would: the picker hears the change. */
    private fun turn(wheel: NumberPicker, value: Int) = NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
        .apply { isAccessible = true }.invoke(wheel, value, true)

    /** The shown dialog's view that reads [text]. */
    private fun dialogText(text: String): View =
        ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView.let { d -> views(d).first { it is TextView && it.text.toString() == text } }

    /** Logged in, from the farming tab (today list) to the detail of the first plan. */
    private fun openFirstPlan(owner: Accounts.Owner, name: String): Pair<NBIMainActivity, MissionDetailFragment> {
        // Tab index 3 of the home tab bar is the farming tab; its default list shows today's
        // plans.
        val home = TestApp.startLoggedIn(owner.phone, owner.password)
        (home.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).mTabSegment.getTabAt(3)!!.select()
        TestApp.idleFor(1000)
        val list = { find<NBIMissionListWithoutTopFragment>(home).binding.recyclerView }
        // Waits until the list has loaded a row with name; the first row is then assumed to be
        // that plan.
        TestApp.settle({ name in TestApp.texts(list()) })
        click(list().findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = find<MissionDetailFragment>(home)
        TestApp.settle({ name in TestApp.texts(detail.binding.recyclerView) })
        return home to detail
    }

    /**
     * Edits six things in turn from the detail screen and waits after each for the server to hold
     * the change, then checks all of them together at the end.
     */
    @Test
    fun editAPlansTimeRepeatMachinesWorkersAndInstructionsFromItsDetail() {
        val owner = Accounts.owner()
        // Created with instruction_type 1 so that switching the instructions off later can be seen
        // as 2.
        val id = addPlan(owner, 1, mapOf("instruction_type" to 1))
        Accounts.call("addMachineType", mapOf("name" to "Tractor"), owner.token)
        // getMachineAllType answers a bare list, not a map with "list".
        val tractor = (Accounts.call("getMachineAllType", token = owner.token) as List<*>).map { it as Map<*, *> }.first { it["name"] == "Tractor" }["id"]
        Accounts.call("addMachine", mapOf("name" to "Blue tractor", "type_id" to tractor), owner.token)
        val eve = staff(owner, "13911110001", "Eve Ng")
        val li = staff(owner, "13911110002", "Li Wu")
        // The server's start time before any edit, the baseline for the year check.
        val start = (detail(owner, id)["start_time"] as Number).toLong()
        val (home, detail) = openFirstPlan(owner, "Irrigate")
        val rv = detail.binding.recyclerView

        // the start a year earlier
        clickRow(rv, MissionDetailTime::class.java, R.id.item_time_start_time)
        // The first NumberPicker in the date dialog is taken as the year wheel. turn is used
        // rather than the value setter because only setValueInternal with notify true calls the
        // picker's change listener.
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<NumberPicker>().first().let { turn(it, it.value - 1) }
        click(dialogText("OK"))
        // A year back removes about 365 days; the check asks for more than 360 days (360 * 86400
        // s) below the old start, which a smaller change would not pass.
        TestApp.settle({ (detail(owner, id)["start_time"] as Number).toLong() < start - 360 * 86400 })

        // repeat every 3 days
        clickRow(rv, MissionDetailRepeat::class.java)
        val repeat = find<NBISetRepeatFragment>(home)
        // The repeat switch comes first; the count row is then clicked and its picker dialog set
        // to 3 and confirmed, and the top bar's complete button saves.
        click(repeat.repeat)
        click(repeat.mRlRepeatCountLayout)
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<NumberPicker>().first().value = 3
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm))
        click(repeat.mTopBar.findViewById(R.id.btn_topbar_complete))
        // Numbers in the decoded response are compared as Doubles, so is_repeat 1 reads as 1.0.
        TestApp.settle({ detail(owner, id)["is_repeat"] == 1.0 })

        // a machine
        clickRow(rv, CreateMissionAddButton::class.java)
        val machines = sheet<SelectMachineFragment>(home)
        TestApp.settle({ "Blue tractor" in TestApp.texts(machines.binding.machineList) })
        clickText(machines.binding.machineList, "Blue tractor")
        // After the title text is clicked, the server is polled until machine_list is non-empty.
        click(machines.binding.titleText)
        TestApp.settle({ (detail(owner, id)["machine_list"] as List<*>).isNotEmpty() })

        // the workers, then the leader
        for ((edit, name) in listOf(R.id.item_worker_edit to "Eve Ng", R.id.item_worker_leader_edit to "Li Wu")) {
            // Each round first waits until the detail screen is again the last visible fragment,
            // so the worker picker of the previous round has closed before the next row is
            // clicked.
            TestApp.settle({ all(home.supportFragmentManager.fragments).last { it.isVisible } === detail })
            clickRow(rv, CreateMissionUser::class.java, edit)
            val workers = find<NBIAddWorkerFragment>(home)
            TestApp.settle({ name in TestApp.texts(workers.mRecyclerView) })
            clickText(workers.mRecyclerView, name)
            click(workers.mBtnConfirm)
        }
        // leader_list is one map, not a list.
        TestApp.settle({ (detail(owner, id)["leader_list"] as Map<*, *>)["user_id"] == li.toDouble() })

        // instructions off, once the detail has reloaded
        val adapter = rv.adapter as MultiSpanAdapter
        // The reload is detected through the model behind the user row (its leader's nickname)
        // rather than through on-screen text.
        TestApp.settle({ (0 until adapter.itemCount).any { (adapter.getItem(it) as? CreateMissionUser)?.leader?.farm_nickname == "Li Wu" } })
        clickRow(rv, CreateMissionInstruction::class.java, R.id.sv_instruction_check)
        TestApp.settle({ detail(owner, id)["instruction_type"] == 2.0 })

        val plan = detail(owner, id)
        // Expected, in order: repeat on, every 3 days, the one machine's name, Eve as the only
        // participant, Li as leader, instructions off (2).
        assertEquals(listOf(1.0, 3.0, listOf("Blue tractor"), listOf(eve.toDouble()), li.toDouble(), 2.0),
            listOf(plan["is_repeat"], plan["interval_day"], (plan["machine_list"] as List<*>).map { (it as Map<*, *>)["name"] },
                (plan["participant_list"] as List<*>).map { (it as Map<*, *>)["user_id"] }, (plan["leader_list"] as Map<*, *>)["user_id"], plan["instruction_type"]))
        assertTrue((plan["start_time"] as Number).toLong() < start - 360 * 86400)
    }

    /**
     * Uses the Microphone shadow so stopping the recorder leaves bytes to upload.
     */
    @Test
    @Config(shadows = [Microphone::class])
    fun commentOnAPlanWithAVoiceNote() {
        val owner = Accounts.owner()
        val id = addPlan(owner, 64)
        val (home, detail) = openFirstPlan(owner, "Fertilize")
        // Granted before the recorder is opened, so no permission prompt stands in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The left icon of the detail screen opens the recorder sheet.
        click(detail.binding.leftIconView)
        val recorder = sheet<RecorderFragment>(home)
        // The first click on the record icon starts recording, the second one stops it; countView
        // then sends the clip as a comment.
        click(recorder.binding.recordIcon)
        Thread.sleep(1100) // a clip of over a second
        click(recorder.binding.recordIcon)
        click(recorder.binding.countView)
        val comments = { (detail(owner, id)["comment_list"] as List<*>).map { it as Map<*, *> } }
        TestApp.settle({ comments().isNotEmpty() })
        val voice = comments().single()
        // voice.toString() is the failure message; audio_time must be at least 1 after the wait.
        assertTrue(voice.toString(), voice["audio"].toString().startsWith("/files/") && (voice["audio_time"] as Number).toInt() >= 1)
    }

    /** The system interrupts the microphone prompt (empty result): the page still answers, with what recording needs. */
    @Test
    fun anInterruptedPermissionPromptStillAnswers() {
        // The plan is created only so the farming list has a row to open.
        val owner = Accounts.owner()
        addPlan(owner, 64)
        val (home, detail) = openFirstPlan(owner, "Fertilize")
        click(detail.binding.leftIconView)
        // Answers the last request with its own request code but empty permission and result
        // arrays, as when the system cancels the prompt.
        home.onRequestPermissionsResult(shadowOf(home).lastRequestedPermission.requestCode, arrayOf(), IntArray(0))
        val tip = home.getString(R.string.nbi_record_and_storage)
        // The text of nbi_record_and_storage is looked up so the check holds in any locale the
        // test runs in.
        TestApp.settle({ views(home.window.decorView).any { it is TextView && it.text.toString() == tip } })
        assertTrue(views(home.window.decorView).any { it is TextView && it.text.toString() == tip })
    }

    /** A finger's tap (QMUI's tab views take taps through a gesture detector, not clicks). */
    private fun tap(v: View) {
        // Both events share down time t and event time t + 50, at the view's centre.
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, action, v.width / 2f, v.height / 2f, 0))
        // Gives the tap's effects time to run before the next step.
        TestApp.idleFor(1000)
    }

    /** The texts of every row of a list, laid out or not. */
    private fun allRows(rv: RecyclerView): List<String> = (0 until rv.adapter!!.itemCount).flatMap { i ->
        rv.scrollToPosition(i); TestApp.idle(); rv.findViewHolderForAdapterPosition(i)?.let { TestApp.texts(it.itemView) } ?: listOf() }

    /**
     * Names of every farming category the server holds for the owner.
     */
    private fun cates(owner: Accounts.Owner) = (Accounts.call("getAllFarmingCate", token = owner.token) as List<*>).map { (it as Map<*, *>)["name"] }

    /**
     * Adds a new type through the picker's search box and checks it reaches the server and the
     * create form.
     */
    @Test
    fun aFarmingTypeIsAddedAndPickedOnTheCreateScreen() {
        val owner = Accounts.owner()
        // the app's start-up provider starts WorkManager, as Android does when the process starts (the create screen's view model takes it)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.alvatec.farmuser.androidx-startup")
        val home = TestApp.startLoggedIn(owner.phone, owner.password)
        (home.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).mTabSegment.getTabAt(3)!!.select()
        TestApp.idleFor(1000)
        val farming = find<NBIHomeFarmingFragment>(home)
        // the tab's top bar is built before the user's rights arrive; choosing a top tab builds it again
        for (i in listOf(1, 0)) tap(views(farming.mTopTabSegment).filter { it.javaClass.simpleName == "QMUITabView" }[i])
        // The top bar's create button opens CreateMissionFragment.
        click(farming.binding.topBar.findViewById(R.id.create_farming))
        val rv = find<CreateMissionFragment>(home).binding.recyclerView
        TestApp.idleFor(1000)
        // The category image on the type row opens the FarmingTypeFragment sheet.
        clickRow(rv, CreateMissionType::class.java, R.id.imgCategory)
        val types = sheet<FarmingTypeFragment>(home)
        TestApp.settle({ "Fertilize" in TestApp.texts(types.binding.listView) })
        // The search button opens the input; after typing, clicking the subtitle text is what
        // makes the list show the new name.
        click(types.binding.searchButton)
        types.binding.inputEdit.setText("Mulching")
        click(types.binding.subtitleText)
        TestApp.settle({ "Mulching" in TestApp.texts(types.binding.listView) })
        // The new type must exist on the server, not only in the sheet.
        assertTrue("Mulching" in cates(owner))
        // Picking it closes the sheet; allRows then scrolls through the form because it is longer
        // than the window.
        clickText(types.binding.listView, "Mulching")
        assertTrue("Mulching" in allRows(rv))
    }

    /**
     * Adds a farming type as a quick channel from the board tab and checks the local cache keeps
     * it.
     */
    @Test
    fun aFarmingTypeChannelIsAddedFromTheBoardsQuickChannels() {
        val owner = Accounts.owner()
        val home = TestApp.startLoggedIn(owner.phone, owner.password)
        val tabs = home.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        // Tab 0 is the board.
        tabs.mTabSegment.getTabAt(0)!!.select()
        TestApp.settle(millis = 500)
        // The board's binding is fetched from the root view of the pager's first page.
        val board: FragmentHomeBoardBinding = DataBindingUtil.getBinding((tabs.mViewPager.adapter as FragmentPagerAdapter).getItem(0).requireView())!!
        // More than one row, so the last row is the "all" entry and not the only row.
        TestApp.settle({ (board.recyclerView.adapter?.itemCount ?: 0) > 1 })
        // The last row of the board list, re-read each time because the list can rebind.
        val all = { board.recyclerView.findViewHolderForAdapterPosition(board.recyclerView.adapter!!.itemCount - 1)?.itemView }
        TestApp.settle({ all() != null })
        TestApp.assertInWindow(all()!!)
        click(all()!!)
        val list = find<QuickChannelFragment>(home).binding.listView
        // The add-channel row of the quick channel list opens the type sheet.
        clickRow(list, ItemQuickAddChannel::class.java)
        val types = sheet<FarmingTypeFragment>(home)
        TestApp.settle({ "Irrigate" in TestApp.texts(types.binding.listView) })
        clickText(types.binding.listView, "Irrigate")
        // After Irrigate is picked, the sheet's empty text is clicked to confirm.
        click(types.binding.emptyText)
        // Quick channels are checked in the local Cache, not on the server.
        TestApp.settle({ Cache.getOtherChannel().any { it.name == "Irrigate" } })
        assertTrue(Cache.getOtherChannel().any { it.name == "Irrigate" })
    }

    @Test
    fun aFarmingTypeIsAddedAndPickedInTheFarmingTypeList() {
        val owner = Accounts.owner()
        val home = TestApp.startLoggedIn(owner.phone, owner.password)
        // no screen of the app opens this list: start it on top of home as a host screen would
        (home.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).startFragment(NBISelectFarmingTypeFragment())
        // Lets the new screen load before it is looked up.
        TestApp.idleFor(1000)
        val types = find<NBISelectFarmingTypeFragment>(home)
        TestApp.settle({ "Fertilize" in TestApp.texts(types.mRecyclerView) })
        // addView opens NBICommonEditFragment for the new type's name.
        click(types.addView)
        val edit = find<NBICommonEditFragment>(home)
        // passwordInput is this edit screen's text field.
        edit.binding.passwordInput.setText("Mulching")
        click(edit.binding.topBar.findViewById(2131297612))
        // The edit screen closes once the server has taken the new type.
        TestApp.settle({ !edit.isVisible })
        // the list reloads on the edit screen's event; the new type is its last row
        val rv = find<NBISelectFarmingTypeFragment>(home).mRecyclerView
        // Scrolls to the last row on every poll, since rows off screen are not bound and their
        // texts are not read.
        TestApp.settle({ rv.scrollToPosition(rv.adapter!!.itemCount - 1); TestApp.idle(); "Mulching" in TestApp.texts(rv) })
        assertTrue("Mulching" in cates(owner))
        clickText(rv, "Mulching")
        // The confirm button publishes the chosen type through LiveDataRegistry, keyed by
        // FarmingCate's class.
        click(types.mBtnConfirm)
        assertEquals("Mulching", (LiveDataRegistry.liveDataMap[FarmingCate::class.java]!!.value as FarmingCate).name)
    }
}
