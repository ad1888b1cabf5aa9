/*
 * Drives the harvest, machine and staff screens in Robolectric the way a finger would, then checks
 * both what the lists show and what the server stores. Each test first creates a fresh owner with
 * Accounts.owner() and seeds records through call(), which uses that owner's session. It then logs
 * in with TestApp.startLoggedIn, keeps the activity in main, and walks from the More page or the
 * home board to the screen under test. Every step that depends on loaded data is gated by
 * TestApp.settle on a condition, so owner must be assigned before staffList, harvests, addHarvest,
 * beds or member run. The private helpers below find rows, wheels and dialog fields by their text
 * or item type rather than by position.
 */
package com.alvatec.farmuser

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.data.AddHarvestItem
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.adapter.AddHarvestAdapter
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIAddHarvestFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIHarvestDetailFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIHarvestManageFragment
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.alvatec.farmuser.ui.fragment.machine.NBICreateMachineFragment
import com.alvatec.farmuser.ui.fragment.repository.NBISelectGoodsTypeFragment
import com.alvatec.farmuser.ui.fragment.machine.NBIMachineDetailFragment
import com.alvatec.farmuser.ui.fragment.machine.NBIManageMachineListFragment
import com.alvatec.farmuser.ui.fragment.staff.NBIEditStaffInfoFragment
import com.alvatec.farmuser.ui.fragment.staff.NBISelectRoleFragment
import com.alvatec.farmuser.ui.fragment.staff.NBIStaffDetailFragment
import com.alvatec.farmuser.ui.fragment.staff.NBIStaffFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Harvest, machines, staff and roles, and the single-field edit screen, through the screens against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HarvestStaffTest : ScreenTest() {
    /**
     * Logs the owner in, opens the staff list from the More page, and returns it once at least one
     * row is bound, which is the owner's own row. Callers must assign owner first, because its
     * phone and password are read here.
     */
    private fun staffList(): NBIStaffFragment {
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        val more = more()
        // the add button shows only once the rights from getAuth are in, as a user would wait for them
        TestApp.settle({ com.alvatec.farmuser.data.Cache.hasAuth(27) })
        click(more.binding.orderItem)
        val list = shown<NBIStaffFragment>()
        TestApp.settle({ list.binding.listView.adapter!!.itemCount > 0 })
        return list
    }

    /**
     * Creates a farm member through the server's addStaff endpoint with prefix 86 and role_id 3 by
     * default. Tests that use the default role later expect "Worker" on the member's detail, and
     * member() finds the new member by nickname.
     */
    private fun addMember(phone: String, nickname: String, role: Int = 3) =
        call("addStaff", mapOf("type" to 1, "phone" to phone, "phone_prefix" to "86", "role_id" to role, "nickname" to nickname))

    @Test
    fun staffListShowsTheFarmsMembersAndSearchesByName() {
        owner = Accounts.owner()
        // Both members are added before the list is opened, so the first load already holds them.
        addMember("13900000001", "Ann Lee"); addMember("13900000002", "Bob Wu")
        val list = staffList()
        // Three rows are the owner plus the two added members, so the wait does not stop on a list
        // that is still filling.
        TestApp.settle({ list.binding.listView.adapter!!.itemCount == 3 })
        assertTrue(listOf("Ann Lee", "Bob Wu").all { n -> all(list.binding.listView).contains(n) })
        // The lowercase query is expected to match the capitalised nickname, so the search ignores
        // case.
        list.binding.searchInput.setText("bob")
        // The wait is for the other member to drop out, because the matching row was already shown
        // before the filter ran.
        TestApp.settle({ "Ann Lee" !in all(list.binding.listView) })
        val shown = all(list.binding.listView)
        assertTrue("Bob Wu" in shown)
        assertFalse("Ann Lee" in shown)
    }

    @Test
    fun anAddedMemberLogsInWithTheShownPasswordAndIsEditedAndDeleted() {
        owner = Accounts.owner()
        val list = staffList()
        // The header_search view is looked up in the top bar only after it exists. Tapping it
        // opens the member form rather than a search.
        TestApp.settle({ list.binding.topBar.findViewById<View>(R.id.header_search) != null })
        click(list.binding.topBar.findViewById(R.id.header_search))
        val form = shown<NBIEditStaffInfoFragment>()
        // The field bound as strname takes the phone number and strphone takes the nickname. The
        // lookups below by "Cara" and by the number rely on this pairing.
        form.binding.strname.setText("13900000009")
        form.binding.strphone.setText("Cara")
        click(form.binding.positionHere)
        val roles = shown<NBISelectRoleFragment>()
        val rv = roles.mRecyclerView
        TestApp.settle({ (rv.adapter?.itemCount ?: 0) >= 3 })
        // Role rows are found by their "Worker" text, because their order comes from the server.
        click((0 until rv.adapter!!.itemCount).map { row(rv, it) }.first { "Worker" in texts(it) })
        // Both conditions are needed: the form must be back on top, and its view model must hold
        // the picked role, before the save tap can send role_id.
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBIEditStaffInfoFragment && form.binding.viewModel!!.role.value?.name == "Worker" })
        click(form.binding.topBackground)
        // Re-reads the latest dialog on each call and returns the first run of eight digits among
        // its texts, which is the generated password. It is null until the dialog with it is
        // shown.
        val password = { texts(ShadowDialog.getLatestDialog().window!!.decorView).firstNotNullOfOrNull { Regex("\\d{8}").find(it)?.value } }
        TestApp.settle({ password() != null })
        // the shown password is the member's: the server asks only for a new one at first login
        assertEquals("login: Please change your password on first login", runCatching { Accounts.login("13900000009", password()!!) }.exceptionOrNull()?.message)
        // Confirming the copy button closes the password dialog, and the flow then returns to the
        // staff list.
        dialog(main.getString(R.string.copy))
        TestApp.settle({ "Cara" in all(shown<NBIStaffFragment>().binding.listView) })
        assertTrue("Cara" in all(list.binding.listView))

        // The row index is found by text, because the new member's position in the list is not
        // fixed.
        click(row(list.binding.listView, (0 until list.binding.listView.adapter!!.itemCount).first { "Cara" in texts(row(list.binding.listView, it)) }))
        val detail = shown<NBIStaffDetailFragment>()
        TestApp.settle({ "Cara" in all(detail.binding.list) })
        // The edit button sits in the detail's first row, which holds the member's own info.
        click(row(detail.binding.list, 0).findViewById(R.id.staff_info_edit))
        var edit = shown<NBIEditStaffInfoFragment>()
        // The wait is on isEdit, so the name change below is saved as an edit of this member and
        // not as a new one.
        TestApp.settle({ edit.binding.viewModel!!.isEdit })
        edit.binding.strphone.setText("Cara Li")
        click(edit.binding.topBackground)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBIStaffDetailFragment && "Cara Li" in all(detail.binding.list) })
        assertTrue("Cara Li" in all(detail.binding.list))

        click(row(detail.binding.list, 0).findViewById(R.id.staff_info_edit))
        edit = shown<NBIEditStaffInfoFragment>()
        TestApp.settle({ edit.binding.viewModel!!.isEdit })
        // Deleting goes through the form's more button and its dialog, not through the detail
        // screen.
        click(edit.binding.topbar.findViewById(R.id.base_more_btn))
        dialog(main.getString(R.string.delete))
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBIStaffFragment && "Cara Li" !in all(list.binding.listView) })
        assertFalse("Cara Li" in all(list.binding.listView))
        // This checks the server directly, so a list that only hid the row would not pass.
        assertFalse(((call("getAllUser") as Map<*, *>)["list"] as List<*>).any { (it as Map<*, *>)["farm_nickname"] == "Cara Li" })
    }

    @Test
    fun machinesByTypeAndSearchOpenTheirDetailAndAreDeleted() {
        owner = Accounts.owner()
        // Two types are created, so that picking one tab has something to filter out.
        call("addMachineType", mapOf("name" to "Tractor")); call("addMachineType", mapOf("name" to "Sprayer"))
        // ids() is used as a map from name to id. Each machine is tied to its type by that id.
        val types = ids("getMachineAllType")
        call("addMachine", mapOf("name" to "Blue tractor", "model" to "T-100", "fee" to "1200", "type_id" to types["Tractor"]))
        call("addMachine", mapOf("name" to "Red tractor", "model" to "T-200", "fee" to "900", "type_id" to types["Tractor"]))
        call("addMachine", mapOf("name" to "Boom sprayer", "model" to "S-1", "fee" to "300", "type_id" to types["Sprayer"]))
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        click(more().binding.serviceItem)
        val list = shown<NBIManageMachineListFragment>()
        // The wait is for at least three rows, because the list may also hold rows that are not
        // machines.
        TestApp.settle({ list.mRecyclerView.adapter!!.itemCount >= 3 })
        assertTrue(listOf("Blue tractor", "Red tractor", "Boom sprayer").all { it in all(list.mRecyclerView) })
        // The tab is found by its text among the children of the tab strip.
        click((0 until list.mTabScrollContent.childCount).map { list.mTabScrollContent.getChildAt(it) }.first { "Sprayer" in texts(it) })
        // Keeps only texts that contain a lowercase "tractor" or "sprayer". The tab labels
        // "Tractor" and "Sprayer" are capitalised, so they are left out, and only machine names
        // such as "Boom sprayer" remain.
        val machines = { all(list.mRecyclerView).filter { "tractor" in it || "sprayer" in it } }
        TestApp.settle({ machines() == listOf("Boom sprayer") })
        assertEquals(listOf("Boom sprayer"), machines())
        // Selects the tab tagged -1 under mter_type_id. With it selected, the search below is
        // expected to find a tractor, so the Sprayer filter no longer applies.
        click((0 until list.mTabScrollContent.childCount).map { list.mTabScrollContent.getChildAt(it) }.first { it.getTag(R.id.mter_type_id) == -1 })
        list.mEtSearch.setText("Red")
        // The idle pass lets the text change reach the search before the wait starts.
        TestApp.idle()
        TestApp.settle({ machines() == listOf("Red tractor") })
        assertEquals(listOf("Red tractor"), machines())

        click(row(list.mRecyclerView, (0 until list.mRecyclerView.adapter!!.itemCount).first { "Red tractor" in texts(row(list.mRecyclerView, it)) }))
        val detail = shown<NBIMachineDetailFragment>()
        // The detail counts as loaded once the model T-200 shows, because the name may already be
        // known from the list.
        TestApp.settle({ "T-200" in all(detail.binding.listView) })
        assertTrue("Red tractor" in all(detail.binding.listView))
        TestApp.assertInWindow(row(detail.binding.listView, 0))
        click(detail.binding.topBar.findViewById(R.id.top_bar_right_id))
        // Deleting shows two dialogs with the same label, and both must be confirmed before the
        // machine is removed.
        dialog(main.getString(R.string.deleting))
        dialog(main.getString(R.string.deleting))
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBIManageMachineListFragment && "Red tractor" !in all(list.mRecyclerView) })
        assertFalse("Red tractor" in all(list.mRecyclerView))
        // Only the two other machines stay on the server, out of the three created.
        assertEquals(setOf("Blue tractor", "Boom sprayer"), ids("getAllMachine").keys)
    }

    /** Two harvests of "Bed 1" (a planting in Greenhouse A) in spec "Crate", then More -> harvest records. */
    private fun harvests(): NBIHarvestManageFragment {
        owner = Accounts.owner()
        // The first crop the server lists is used, because the tests do not depend on which crop
        // it is.
        val crop = (ids("getAllCrop").values.first())
        call("addSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId, "name" to "Bed 1", "crop_id" to crop, "created" to System.currentTimeMillis() / 1000))
        // The new bed is the greenhouse's first sub-greenhouse. Its plant_id is used below both as
        // the planting and as the sub-greenhouse.
        val bed = ((call("getSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId)) as List<*>).first() as Map<*, *>)["plant_id"]
        call("addSpec", mapOf("spec_name" to "Crate"))
        val spec = ids("getAllSpec")["Crate"]
        // Calendar subtracts one calendar year from now, giving a Unix-seconds timestamp outside
        // the current range.
        val yearAgo = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -1) }.timeInMillis / 1000
        // Three records are added: 12.5 and 7.5 now, which sum to 20 in the current range, and 4.0
        // a year back, which shows only when last year is picked.
        for ((amount, time) in listOf(12.5 to System.currentTimeMillis() / 1000, 7.5 to System.currentTimeMillis() / 1000, 4.0 to yearAgo))
            call("addRecovery", mapOf("plant_id" to bed, "green_house_id" to owner.greenhouseId, "sub_green_house_id" to bed,
                "recovery_time" to time, "spec_id" to spec, "amount" to amount, "crop_level" to 1, "fresh_day" to 3))
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        // The harvest records are reached through the More page's summaryText item.
        click(more().binding.summaryText)
        val harvest = shown<NBIHarvestManageFragment>()
        // The fragment is returned once a row with the spec "Crate" is bound.
        TestApp.settle({ "Crate" in all(harvest.binding.recyclerView) })
        return harvest
    }

    @Test
    fun harvestStatisticsSumTheRecordsOfTheRange() {
        val harvest = harvests()
        val shown = all(harvest.binding.recyclerView)
        // the range's total in the head, and one row for the bed, spec and grade with its sum
        assertEquals(2, shown.count { it == "20" })
        assertTrue(listOf("Crate", "Greenhouse A-Bed 1").all { it in shown })
        // the head's range control picks the year, its date control last year: the totals are the server's for that range
        val rv = harvest.binding.recyclerView
        // Row 0 is the head, and its tvSort view opens the range wheel.
        click(row(rv, 0).findViewById(R.id.tvSort))
        // The wheel is turned to the position of "Year" among its displayed values.
        wheel { it.displayedValues.indexOf("Year") }
        // With the range set to the year, the total is still 20, because the year-old record falls
        // in the previous year.
        TestApp.settle({ "Year" in texts(row(rv, 0)) && "20" in texts(row(rv, 0)) })
        TestApp.settle(millis = 1000) // the list's next page for this range comes too, with the range's total
        click(row(rv, 0).findViewById(R.id.tvDate))
        // The date wheel is turned back by one, from the current year to the previous one.
        wheel { it.value - 1 }
        TestApp.settle({ "4" in texts(row(rv, 0)) })
        // The head now shows "Year", last year's number and the total 4, read from its tvSort,
        // tvDate and filter views in that order.
        assertEquals(listOf("Year", (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1).toString(), "4"),
            listOf(R.id.tvSort, R.id.tvDate, R.id.filter).map { row(rv, 0).findViewById<TextView>(it).text.toString() })
        // As before, the head total and the single row each show 4.
        assertEquals(2, all(rv).count { it == "4" })
        for (i in 0..1) TestApp.assertInWindow(row(rv, i))
    }

    /** Turns the first wheel of the picker on top to the index chosen, as a finger would, and confirms. */
    private fun wheel(index: (android.widget.NumberPicker) -> Int) {
        // Waits until the latest dialog is actually showing, because it is created asynchronously
        // after the tap.
        TestApp.settle({ ShadowDialog.getLatestDialog()?.isShowing == true })
        val decor = ShadowDialog.getLatestDialog().window!!.decorView
        // Takes the first NumberPicker in the dialog in depth-first order, which is the leftmost
        // wheel.
        val wheel = views(decor).filterIsInstance<android.widget.NumberPicker>().first()
        // Calls NumberPicker's hidden setValueInternal with notify set to true, so the
        // value-change listener fires as it would after a scroll. The public setValue does not
        // notify listeners.
        android.widget.NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(wheel, index(wheel), true)
        // The OK button is found by the platform's "OK" string, not by an id.
        click(find(decor, main.getString(android.R.string.ok))!!)
    }

    /**
     * Flattens a view tree in depth-first order with the parent before its children. A leaf view
     * gives a list of one.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aStatisticsRowOpensItsHarvestRecords() {
        val harvest = harvests()
        val rv = harvest.binding.recyclerView
        // Tapping the statistics row for "Crate" opens that row's individual records.
        click(row(rv, (0 until rv.adapter!!.itemCount).first { "Crate" in texts(row(rv, it)) }))
        val detail = shown<NBIHarvestDetailFragment>()
        val list = detail.mRecyclerView
        // The 12.5 record is waited for and the 7.5 one is asserted. Both belong to the current
        // range.
        TestApp.settle({ all(list).any { "12.5" in it } })
        assertTrue(all(list).any { "12.5" in it } && all(list).any { "7.5" in it })
    }

    @Test
    fun aMachineTypeAddedOnTheSingleFieldScreenIsPickedForANewMachine() {
        owner = Accounts.owner()
        call("addMachineType", mapOf("name" to "Tractor"))
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        click(more().binding.serviceItem)
        val list = shown<NBIManageMachineListFragment>()
        // The top-right add button exists only after the top bar is built, so the test waits for
        // it before tapping.
        TestApp.settle({ list.mTopBar.findViewById<View>(R.id.mter_top_right) != null })
        click(list.mTopBar.findViewById(R.id.mter_top_right))
        val form = shown<NBICreateMachineFragment>()
        click(form.mItemMachineType)
        val types = shown<NBISelectGoodsTypeFragment>()
        TestApp.settle({ "Tractor" in all(types.mRecyclerView) })
        // The add view on the type picker opens the shared single-field edit screen.
        click(types.addView)
        val edit = shown<NBICommonEditFragment>()
        // The single-field screen's input is bound as passwordInput, even though here it holds a
        // type name.
        edit.binding.passwordInput.setText("Harvester")
        // Taps the view with this numeric id on the single-field screen. After the tap, the type
        // list is expected back on top with the new name.
        click(edit.requireView().findViewById(2131297612))
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBISelectGoodsTypeFragment && "Harvester" in all(types.mRecyclerView) })
        // The new type must exist on the server as well as in the list.
        assertTrue("Harvester" in ids("getMachineAllType"))
        click(row(types.mRecyclerView, (0 until types.mRecyclerView.adapter!!.itemCount).first { "Harvester" in texts(row(types.mRecyclerView, it)) }))
        click(types.mBtnConfirm)
        // The form is considered updated only when the machine-type row's detail text shows the
        // picked name.
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBICreateMachineFragment && form.mItemMachineType.detailText == "Harvester" })
        assertEquals("Harvester", form.mItemMachineType.detailText.toString())
    }

    /** More -> machines -> "+": name, model and yearly cost on the input page, type picked, picture from the gallery, saved. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aNewMachineIsSavedWithEachFieldEnteredAndItsPicture() {
        owner = Accounts.owner()
        call("addMachineType", mapOf("name" to "Tractor"))
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        click(more().binding.serviceItem)
        val list = shown<NBIManageMachineListFragment>()
        TestApp.settle({ list.mTopBar.findViewById<View>(R.id.mter_top_right) != null })
        click(list.mTopBar.findViewById(R.id.mter_top_right))
        val form = shown<NBICreateMachineFragment>()
        // Each of the three rows opens the same one-input page. Its next-step button returns to
        // the form, and the form is awaited before the next row is tapped.
        for ((row, value) in listOf(form.mItemMachineName to "Harvester", form.mItemMachineModel to "T-100", form.mItemMachineCoast to "1200")) {
            click(row)
            val input = shown<com.alvatec.farmuser.ui.fragment.mission.NBICreateFarmingTypeFragment>()
            input.mEtInput.setText(value)
            click(input.mTopBar.findViewById(R.id.mTvNextStep))
            shown<NBICreateMachineFragment>()
        }
        click(form.mItemMachineType)
        val types = shown<NBISelectGoodsTypeFragment>()
        TestApp.settle({ "Tractor" in all(types.mRecyclerView) })
        // tappable() is applied to the text view that holds "Tractor", so the tap lands on the
        // part of the row that handles clicks.
        click(tappable(find(types.mRecyclerView, "Tractor")!!))
        click(types.mBtnConfirm)
        shown<NBICreateMachineFragment>()
        click(form.mBtnUpload)
        // Choosing the gallery option in the source dialog comes before the pick is delivered.
        dialog(main.getString(R.string.nbi_gallery))
        // A 64-byte file is written into the cache directory and its path is handed to the gallery
        // as the picked item. The form then shows its picture.
        com.finalteam.rxgalleryfinal.RxGalleryFinal.pick(listOf(java.io.File(main.cacheDir, "tractor.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }.path))
        TestApp.settle({ form.mImgAvatar.visibility == View.VISIBLE })
        // The btn_take_photo view is what saves the form here. The test then expects the machine
        // list on top.
        click(form.requireView().findViewById(R.id.btn_take_photo))
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBIManageMachineListFragment && "Harvester" in all(list.mRecyclerView) })
        // The saved machine is read back by the id that ids() maps its name to.
        val saved = call("getMachineDetail", mapOf("id" to ids("getAllMachine")["Harvester"])) as Map<*, *>
        assertEquals(listOf("Harvester", "T-100", 1200.0, "Tractor"), listOf(saved["name"], saved["model"], saved["fee"].toString().toDouble(), saved["type_name"]))
        // The stored image path must contain this segment, which shows the upload reached the
        // server.
        assertTrue("/files/image/3/" in saved["image"].toString())
    }

    /** Machine detail -> edit: the form comes filled in, and a changed model is saved on the same machine. */
    @Test
    fun anEditedMachineKeepsItsFieldsAndSavesTheChangedOne() {
        owner = Accounts.owner()
        call("addMachineType", mapOf("name" to "Tractor"))
        // The machine's type id is read back by name, in the same way as in the machine list test.
        call("addMachine", mapOf("name" to "Blue tractor", "model" to "T-100", "fee" to "1200", "type_id" to ids("getMachineAllType")["Tractor"]))
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        click(more().binding.serviceItem)
        val list = shown<NBIManageMachineListFragment>()
        TestApp.settle({ "Blue tractor" in all(list.mRecyclerView) })
        click(row(list.mRecyclerView, (0 until list.mRecyclerView.adapter!!.itemCount).first { "Blue tractor" in texts(row(list.mRecyclerView, it)) }))
        val detail = shown<NBIMachineDetailFragment>()
        TestApp.settle({ all(detail.binding.listView).any { "T-100" in it } })
        click(detail.binding.topBar.findViewById(R.id.top_bar_right_id))
        // The detail's top-right button opens a menu, and its edit entry opens the same form used
        // for creating.
        dialog(main.getString(R.string.edit))
        val form = shown<NBICreateMachineFragment>()
        // The wait is for the saved model to appear in the form, because it is filled in
        // asynchronously.
        TestApp.settle({ form.mItemMachineModel.detailText == "T-100" })
        click(form.mItemMachineModel)
        val input = shown<com.alvatec.farmuser.ui.fragment.mission.NBICreateFarmingTypeFragment>()
        // The one-input page opens with the current value, so an unchanged field is not cleared.
        assertEquals("T-100", input.mEtInput.text.toString())
        input.mEtInput.setText("T-300")
        click(input.mTopBar.findViewById(R.id.mTvNextStep))
        shown<NBICreateMachineFragment>()
        // Saving returns to the detail, not the list, and the detail is expected to show the new
        // model.
        click(form.requireView().findViewById(R.id.btn_take_photo))
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBIMachineDetailFragment && all(detail.binding.listView).any { "T-300" in it } })
        assertTrue(all(detail.binding.listView).any { "T-300" in it })
        val saved = call("getMachineDetail", mapOf("id" to ids("getAllMachine")["Blue tractor"])) as Map<*, *>
        // The name, fee and type stay as they were, and only the model changes, on the machine
        // with the same name.
        assertEquals(listOf("Blue tractor", "T-300", 1200.0, "Tractor"), listOf(saved["name"], saved["model"], saved["fee"].toString().toDouble(), saved["type_name"]))
    }

    @Test
    fun staffDetailShowsTheMembersInfoAndPlansAndOpensAPlan() {
        owner = Accounts.owner()
        addMember("13900000003", "Dan Ho")
        // The member's user_id is looked up by nickname, so the plan below can be led by that
        // member.
        val dan = ((call("getAllUser") as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }.first { it["farm_nickname"] == "Dan Ho" }["user_id"]
        // The first farming category is used, and its name is what the staff detail must later
        // show.
        val cate = (call("getAllFarmingCate") as List<*>).map { it as Map<*, *> }.first()
        val now = System.currentTimeMillis() / 1000
        // A plan that runs for one hour from now, 3600 seconds, led by the new member.
        call("addOrdinaryPlan", mapOf("farming_cate_id" to cate["id"], "green_house_id" to owner.greenhouseId, "leader_user_id" to dan, "start_time" to now, "end_time" to now + 3600))
        val list = staffList()
        TestApp.settle({ "Dan Ho" in all(list.binding.listView) })
        click(row(list.binding.listView, (0 until list.binding.listView.adapter!!.itemCount).first { "Dan Ho" in texts(row(list.binding.listView, it)) }))
        val detail = shown<NBIStaffDetailFragment>()
        // The detail is loaded once the plan's category name is among its texts.
        TestApp.settle({ cate["name"] in all(detail.binding.list) })
        val shown = all(detail.binding.list)
        // The detail is expected to show "Worker", the role a member gets when added with role_id
        // 3 by default.
        assertTrue("Dan Ho" in shown && cate["name"] in shown && shown.any { "Worker" in it })
        click(row(detail.binding.list, (0 until detail.binding.list.adapter!!.itemCount).first { cate["name"] in texts(row(detail.binding.list, it)) }))
        // Tapping the plan row must open the mission detail.
        shown<com.alvatec.farmuser.ui.fragment.mission.MissionDetailFragment>()
    }

    /** Board quick channel "Add harvest", by plot: plot, date, spec (added on the spec list), amount, level, shelf, pickers. */
    @Test
    fun aHarvestAddedOnTheBoardForOnePlotIsStoredWithItsPickers() {
        owner = Accounts.owner()
        call("addSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId, "name" to "Bed 1", "crop_id" to ids("getAllCrop").values.first(), "created" to System.currentTimeMillis() / 1000))
        // The added member is the one later picked as picker on the form.
        addMember("13900000004", "Eve Ng")
        val form = addHarvest()
        val rv = form.binding.recyclerView
        val adapter = rv.adapter as AddHarvestAdapter
        // Type 0 is the plot row. It opens the plot picker.
        item(form, 0)
        val plots = shown<com.alvatec.farmuser.ui.fragment.mission.NBISelectGreenFragment>()
        // the greenhouse's group comes open, with its beds
        TestApp.settle({ "Bed 1" in all(plots.binding.recyclerView) })
        // The bed row is checked to be within the window before it is tapped, so the tap is one a
        // user could make.
        val bed = tappable(find(plots.binding.recyclerView, "Bed 1")!!)
        TestApp.assertInWindow(bed)
        click(bed)
        click(plots.binding.actionButton)
        shown<NBIAddHarvestFragment>()
        // Type 1 is the date row. Its date picker is confirmed with the default date, which is
        // today.
        item(form, 1)
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        item(form, 2)
        // job 4: the spec list, a spec added on the single-field screen, then picked
        val specs = shown<com.alvatec.farmuser.ui.fragment.repository.NBIHarvestSpecificationListFragment>()
        // The top_menu button on the spec list adds a spec through the single-field screen.
        click(specs.binding.topBar.findViewById(R.id.top_menu))
        val edit = shown<NBICommonEditFragment>()
        edit.binding.passwordInput.setText("Crate")
        click(edit.requireView().findViewById(2131297612))
        // The identity check with === makes sure the same spec list instance is back on top, now
        // listing the new spec.
        TestApp.settle({ main.supportFragmentManager.fragments.last() === specs && "Crate" in all(specs.binding.listView) })
        click(tappable(find(specs.binding.listView, "Crate")!!))
        shown<NBIAddHarvestFragment>()
        // Type 3 takes 4.5 and type 5 takes "3", each through the input dialog of its row.
        for ((t, v) in listOf(3 to "4.5", 5 to "3")) input(form, t, v) // volume and shelf days
        item(form, 4)
        // The first crop level name is picked in the level dialog.
        dialog(main.resources.getStringArray(R.array.crop_level_name_array)[0])
        // The picker button row is found by its item class, AddHarvestWorkerBtn, not by a type
        // number.
        click(row(rv, (0 until adapter.itemCount).first { adapter.getItem(it) is com.alvatec.farmuser.data.AddHarvestWorkerBtn }))
        val pickers = shown<com.alvatec.farmuser.ui.fragment.mission.NBIAddWorkerFragment>()
        TestApp.settle({ "Eve Ng" in all(pickers.mRecyclerView) })
        click(tappable(find(pickers.mRecyclerView, "Eve Ng")!!))
        click(pickers.mBtnConfirm)
        shown<NBIAddHarvestFragment>()
        // Confirming the form returns to the home screen. The stored record is then checked on the
        // server.
        click(form.binding.confirm)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is HomeFragment })
        // One record for Bed 1 with spec Crate, amount 4.5 and the one picker.
        assertEquals(listOf(listOf("Bed 1", "Crate", 4.5, listOf("Eve Ng"))), stored())
    }

    /** Logged in, the board's quick channel "Add harvest". */
    private fun addHarvest(): NBIAddHarvestFragment {
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        // The home fragment is the first HomeFragment among the activity's fragments after login.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // The board's binding is recovered from the view of the pager's first page by
        // DataBindingUtil.getBinding.
        val board: com.alvatec.farmuser.databinding.FragmentHomeBoardBinding = androidx.databinding.DataBindingUtil.getBinding(
            (home.mViewPager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0).requireView())!!
        // The quick channel for adding a harvest is the board list's second row, at index 1.
        click(row(board.recyclerView, 1))
        return shown()
    }

    /** Taps the add-harvest row of this type (0 plot, 1 time, 2 spec, 3 volume, 4 level, 5 shelf, 201 leader). */
    private fun item(form: NBIAddHarvestFragment, type: Int) {
        val adapter = form.binding.recyclerView.adapter as AddHarvestAdapter
        // Rows whose item is not an AddHarvestItem are skipped by the safe cast. The call throws
        // if no row has this type.
        click(row(form.binding.recyclerView, (0 until adapter.itemCount).first { (adapter.getItem(it) as? AddHarvestItem)?.type == type }))
    }

    /**
     * Collects EditTexts in depth-first order. The search does not descend into an EditText, and a
     * view that is neither an EditText nor a ViewGroup gives nothing.
     */
    private fun edits(v: View): List<EditText> = (v as? EditText)?.let { listOf(it) } ?: ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { edits(g.getChildAt(it)) } } ?: emptyList())

    /** Enters value in the input dialog of the row of this type. */
    private fun input(form: NBIAddHarvestFragment, type: Int, value: String) {
        item(form, type)
        // The first EditText in the latest dialog receives the value, so the dialog must already
        // be open from the tap above.
        edits(ShadowDialog.getLatestDialog().window!!.decorView).first().setText(value)
        dialog(main.getString(R.string.confirm))
    }

    /** The stored harvests as rows of plot, spec, amount and pickers. */
    private fun stored() = ((call("getRecoveryStatisticsList", mapOf("page" to 1, "start_time" to 0, "end_time" to System.currentTimeMillis() / 1000 + 86400)) as Map<*, *>)["list"] as List<*>)
        .map { it as Map<*, *> }.map { listOf(it["sub_green_house_name"], it["spec_name"], it["amount"].toString().toDouble(), (it["user"] as List<*>).map { u -> (u as Map<*, *>)["name"] }) }
        .sortedBy { it[0].toString() }

    /**
     * Finds the first member whose nickname matches and returns the user_id as an Int. It throws
     * if no member has that name.
     */
    private fun member(name: String) = ((call("getAllUser") as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }.first { it["farm_nickname"] == name }["user_id"].let { (it as Number).toInt() }

    /** Beds 1 and 2 of Greenhouse A under this leader. */
    private fun beds(leader: Int) {
        // Both beds are created with the given leader_id, which is how the by-worker form and the
        // scan find them as that leader's plots.
        for (bed in listOf("Bed 1", "Bed 2")) call("addSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId, "name" to bed,
            "crop_id" to ids("getAllCrop").values.first(), "leader_id" to leader, "created" to System.currentTimeMillis() / 1000))
    }

    /** Board quick channel "Add harvest", by worker: the leader brings his plots, each takes its amount. */
    @Test
    fun aHarvestAddedByWorkerStoresEachOfTheLeadersPlotsWithItsAmount() {
        owner = Accounts.owner()
        addMember("13900000005", "Finn Yu")
        beds(member("Finn Yu"))
        call("addSpec", mapOf("spec_name" to "Crate"))
        val form = addHarvest()
        // The tap on editMessage comes before the leader row of type 201 is looked for.
        click(form.binding.editMessage)
        item(form, 201)
        val leaders = shown<com.alvatec.farmuser.ui.fragment.mission.NBIAddWorkerFragment>()
        TestApp.settle({ "Finn Yu" in all(leaders.mRecyclerView) })
        click(tappable(find(leaders.mRecyclerView, "Finn Yu")!!))
        click(leaders.mBtnConfirm)
        val rv = form.binding.recyclerView
        // Recomputes on each call the adapter positions that hold AddHarvestPlotItem rows, so it
        // reflects the list after the leader is set.
        val plots = { (0 until rv.adapter!!.itemCount).filter { (rv.adapter as AddHarvestAdapter).getItem(it) is com.alvatec.farmuser.data.AddHarvestPlotItem } }
        // The two plot rows are the leader's two beds.
        TestApp.settle({ plots().size == 2 })
        // Amounts go to the plot rows in adapter order, 6 then 4. The assertion below expects Bed
        // 1 with 6 and Bed 2 with 4.
        for ((p, amount) in plots().zip(listOf("6", "4"))) row(rv, p).findViewById<EditText>(R.id.edit_volume).setText(amount)
        item(form, 1)
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        item(form, 2)
        val specs = shown<com.alvatec.farmuser.ui.fragment.repository.NBIHarvestSpecificationListFragment>()
        TestApp.settle({ "Crate" in all(specs.binding.listView) })
        click(tappable(find(specs.binding.listView, "Crate")!!))
        shown<NBIAddHarvestFragment>()
        item(form, 4)
        dialog(main.resources.getStringArray(R.array.crop_level_name_array)[0])
        // Type 5 takes "3" through its input dialog. No amount row of type 3 is filled here,
        // because each plot carries its own amount.
        input(form, 5, "3")
        click(form.binding.confirm)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is HomeFragment })
        // One record per plot, each with its own amount and the leader as picker, sorted by plot
        // name.
        assertEquals(listOf(listOf("Bed 1", "Crate", 6.0, listOf("Finn Yu")), listOf("Bed 2", "Crate", 4.0, listOf("Finn Yu"))), stored())
    }

    /** Issue 10, job 4: the scan the add-harvest screen offers; a harvest code names the leader, whose plots come with him. */
    @Test
    fun aHarvestCodeScannedOnTheAddHarvestScreenSetsTheLeaderAndHisPlots() {
        owner = Accounts.owner()
        addMember("13900000006", "Gus Ma")
        beds(member("Gus Ma"))
        val form = addHarvest()
        // The camera permission is granted first, so the scan button starts the scan screen
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        click(form.binding.topBar.findViewById(R.id.top_bar_right_id))
        // Under Robolectric the intent is recorded, not launched. The scan activity is built from
        // it below.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NBIScanActivity::class.java.name, intent.component!!.className)
        // setup() takes the scan activity through create, start and resume.
        val controller = Robolectric.buildActivity(NBIScanActivity::class.java, intent).setup()
        TestApp.settle(millis = 500)
        // A scanned result is fed straight to the scanner view. Its query gives the data source,
        // the code type and the member's user_id.
        controller.get().mZXingView.onScanned("https://qrcode.example/?data_source=nbi_farm&code_type=create_harvest_by_people&user_id=${member("Gus Ma")}")
        // The scan screen finishes after handling the code, and the wait is for that.
        TestApp.settle({ controller.get().isFinishing })
        // The finished activity is taken through pause, stop and destroy, so the form can receive
        // the result.
        controller.pause().stop().destroy()
        TestApp.settle({ listOf("Gus Ma", "Greenhouse A - Bed 1", "Greenhouse A - Bed 2").all { it in all(form.binding.recyclerView) } })
        // by worker: the leader's row, no plot row
        val adapter = form.binding.recyclerView.adapter as AddHarvestAdapter
        // The row types sorted are 1, 2, 4, 5 and 201. Type 0 (plot) and type 3 (volume) are
        // missing, because the leader's plots each bring their own amount.
        assertEquals(listOf(1, 2, 4, 5, 201), (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? AddHarvestItem)?.type }.sorted())
    }
}
