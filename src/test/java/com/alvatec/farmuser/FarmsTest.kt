/*
 * Drives the app's farm screens end to end under Robolectric and checks the results on the server.
 * Each test prepares an account through Accounts, logs in through TestApp, and then works through
 * the fragments, dialogs, date pickers and the picture picker the way a user would. It then reads
 * the stored farms, zones, greenhouses, plantings or reports straight from the server with the
 * owner's token. The helpers poll with TestApp.settle until a fragment is visible, a list holds
 * enough rows or a dialog shows a text. They also let a second pass before each tap. Every
 * fragment lookup goes through the activity in main, which restarted swaps for the new activity
 * when the app relaunches itself.
 */
package com.alvatec.farmuser

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateFarmFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateGreenhouseFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateOrEditChildHouseFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateOrEditReportFragment
import com.alvatec.farmuser.ui.fragment.farm.NBIManageFarmDetailFragment
import com.alvatec.farmuser.ui.fragment.farm.NBIManageFarmListFragment
import com.alvatec.farmuser.ui.fragment.farm.NBISelectCropFragment
import com.alvatec.farmuser.ui.fragment.farm.NBISelectFarmFragment
import com.alvatec.farmuser.ui.fragment.farm.NBISelectRegionFragment
import com.alvatec.farmuser.ui.fragment.farm.NBISelectVarietyFragment
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeBoardFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMonitorFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment
import com.alvatec.farmuser.ui.fragment.mission.NBIAddWorkerFragment
import com.alvatec.farmuser.ui.fragment.monitor.NBIMonitorTabMonitorFragment
import com.alvatec.farmuser.ui.fragment.quickchannel.QuickChannelFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Farms, greenhouses, regions, plantings, crops and assay reports, through the screens against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FarmsTest {
    /**
     * Set by start, by TestApp.startLoggedIn in a test, or by restarted. Every helper reads
     * fragments from its supportFragmentManager, so it must be assigned before any helper runs;
     * reading it earlier throws because it is lateinit.
     */
    private lateinit var main: NBIMainActivity

    /**
     * Runs after every test, whether it passed or failed, so a logged-in session does not carry
     * into the next test.
     */
    @After
    fun tearDown() = TestApp.logOut()

    /** Serves a picture file as the gallery would: the path is the uri's path, in the DATA column getPath reads. */
    class Pictures : ContentProvider() {
        // Returning true marks the provider as loaded, so Robolectric can register it.
        override fun onCreate() = true
        // Ignores projection, selection and order. Every query yields one row whose _data is the
        // uri's path, so the uri built in pickPicture gives back exactly the file.path it was made
        // from.
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(uri.path)) }
        // Every uri is reported as PNG, which matches the file pickPicture writes.
        override fun getType(uri: Uri) = "image/png"
        // Insert, delete and update do nothing: they return no uri and zero rows.
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Picks the last attached fragment of type T, so when the same screen type is pushed twice,
     * the newest one is used. It waits until that fragment is visible, then looks again, and fails
     * with the full fragment list if none is attached. Once the fragment exists, it is returned
     * even if it never became visible.
     */
    private inline fun <reified T : Fragment> shown(): T {
        val last = { main.supportFragmentManager.fragments.lastOrNull { it is T } as T? }
        TestApp.settle({ last()?.isVisible == true })
        return last() ?: error("${T::class.simpleName} not shown: ${main.supportFragmentManager.fragments}")
    }

    /**
     * Advances a second before tapping and idles afterwards, so work the click posts has run
     * before the caller reads any state.
     */
    private fun click(view: View) {
        TestApp.idleFor(1000)
        view.performClick()
        TestApp.idle()
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    /**
     * Throws ClassCastException when the id is not an EditText.
     */
    private fun Fragment.type(id: Int, text: String) = (view(id) as EditText).setText(text)

    /** The row at position of the fragment's list, once the list has at least count rows. */
    private fun Fragment.row(position: Int, count: Int = position + 1, list: Int = R.id.recyclerView): View {
        val rv = view(list) as RecyclerView
        TestApp.settle({ (rv.adapter?.itemCount ?: 0) >= count })
        // RecyclerView binds holders only for laid-out positions, and
        // findViewHolderForAdapterPosition returns null for the others, so the list is scrolled
        // first.
        rv.scrollToPosition(position)
        // Each poll advances 100 ms so the layout pass after the scroll can bind the holder.
        TestApp.settle({ TestApp.idleFor(100); rv.findViewHolderForAdapterPosition(position) != null })
        return rv.findViewHolderForAdapterPosition(position)?.itemView ?: error("no row $position of ${rv.adapter?.itemCount} in $this")
    }

    /** The first row of the list that shows text. */
    private fun Fragment.rowWith(text: String, list: Int = R.id.recyclerView): View {
        val rv = view(list) as RecyclerView
        // Each poll walks every position through row, which scrolls to it. A row that appears
        // after a reload is therefore found too.
        TestApp.settle({ (0 until (rv.adapter?.itemCount ?: 0)).any { text in TestApp.texts(row(it, list = list)) } })
        // Builds every row again and keeps the first one whose texts include text. When nothing
        // matches, the error lists the texts of all rows.
        return (0 until rv.adapter!!.itemCount).map { row(it, list = list) }.firstOrNull { text in TestApp.texts(it) }
            ?: error("no $text in ${(0 until rv.adapter!!.itemCount).map { TestApp.texts(row(it, list = list)) }}")
    }

    /** The row of the list that shows text, each row scrolled to in turn (some rows fill the list's height). */
    private fun rowOf(list: RecyclerView, text: String): View {
        // A lambda, so every settle poll reads the adapter afresh and sees a list that was
        // refilled after the tap.
        val row = {
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { p ->
                list.scrollToPosition(p)
                // Lets the layout after the scroll run before the holder is looked up. Only one
                // position is bound at a time, which handles rows as tall as the list.
                TestApp.idleFor(100)
                list.findViewHolderForAdapterPosition(p)?.itemView?.takeIf { text in TestApp.texts(it) }
            }
        }
        // Waits until some row shows text, then searches once more to return the view.
        TestApp.settle({ row() != null })
        return row() ?: error("no $text in ${TestApp.texts(list)}")
    }

    /** Taps the row of the list that shows text, found once the click throttle has passed (the list may have been refilled). */
    private fun tapRow(list: RecyclerView, text: String) {
        // The second passes before the search, so the row is located in whatever list is current
        // at tap time.
        TestApp.idleFor(1000)
        rowOf(list, text).performClick()
        TestApp.idle()
    }

    /**
     * Searches depth-first in child order and checks the view itself before its children. Only a
     * TextView whose whole text equals text matches, and the result is null when none does.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the dialog item or action with this text. */
    private fun dialog(text: String) {
        // Only the latest dialog is examined, so the text must be in the dialog opened most
        // recently, and that dialog must be showing.
        TestApp.settle({ ShadowDialog.getLatestDialog()?.let { it.isShowing && find(it.window!!.decorView, text) != null } == true })
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        var view = find(root, text) ?: error("no $text in ${TestApp.texts(root)}")
        // Climbs from the matching text to its nearest clickable ancestor, because a dialog item
        // may take its clicks on a container rather than on the label.
        while (!view.isClickable) view = view.parent as View
        click(view)
    }

    /**
     * The month is handed straight to DatePickerDialog.updateDate, which counts months from zero,
     * so date(year, 2, day) selects the third month.
     */
    private fun date(year: Int, month: Int, day: Int) {
        // The caller must have just opened a date picker; any other latest dialog fails this cast.
        val d = ShadowDialog.getLatestDialog() as DatePickerDialog
        d.updateDate(year, month, day)
        click(d.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** Answers the picture picker the screen started with a picture file. */
    private fun pickPicture(name: String) {
        // Registers the provider under the authority that the uri on the last line uses. Each call
        // registers it again.
        Robolectric.setupContentProvider(Pictures::class.java, "farms.test.pictures")
        val file = File(main.cacheDir, "$name.png")
        // Writes an 8x8 PNG filled entirely with green. The photo test later expects red 0 and
        // green 255 at the decoded centre, which shows that this file reached the screen.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Takes the activity start the screen queued for the picker. It must follow the tap that
        // opened the picker, because otherwise there is no request to answer.
        val request = shadowOf(main).nextStartedActivityForResult
        // The result uri is the test authority followed by file.path, and Pictures.query returns
        // that path as _data.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://farms.test.pictures" + file.path)))
    }

    private fun texts(f: Fragment) = TestApp.texts(f.requireView())

    /**
     * Waits until text is among the fragment's texts.
     */
    private fun settleOn(f: Fragment, text: String) = TestApp.settle({ text in texts(f) })

    /**
     * Calls the server with the owner's token and expects a list. Any other result type fails the
     * cast.
     */
    private fun list(method: String, owner: Accounts.Owner, params: Map<String, Any?> = emptyMap()) =
        Accounts.call(method, params, owner.token) as List<*>

    private fun start(owner: Accounts.Owner) {
        main = TestApp.startLoggedIn(owner.phone, owner.password)
    }

    /** Home's page at index (1 monitor, 4 more), as its tab does. */
    private inline fun <reified T : Fragment> tab(index: Int): T {
        val home = shown<HomeFragment>()
        home.mViewPager.currentItem = index
        TestApp.idle()
        return main.supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    /** More -> farm management -> the greenhouse named name. */
    private fun openGreenhouse(name: String): NBIManageFarmDetailFragment {
        click(tab<NBIHomeMoreFragment>(4).binding.settingsItem)
        val farms = shown<NBIManageFarmListFragment>()
        settleOn(farms, name)
        click(farms.rowWith(name))
        val detail = shown<NBIManageFarmDetailFragment>()
        settleOn(detail, name)
        return detail
    }

    /**
     * Waits until the app queues an activity start and builds a new NBIMainActivity from that
     * intent. It stores the result in main, so all later lookups use the relaunched activity;
     * settle then gives it 300 ms to load.
     */
    private fun restarted(): NBIMainActivity {
        TestApp.settle({ shadowOf(main).peekNextStartedActivity() != null })
        main = Robolectric.buildActivity(NBIMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestApp.settle(millis = 300)
        return main
    }

    @Test
    fun aNewUserCreatesAFarmPicksItAndLaterSwitchesToAFarmTheyJoined() {
        val phone = Accounts.register()
        main = TestApp.startLoggedIn(phone, "123456")
        val select = shown<NBISelectFarmFragment>()
        click(select.view(R.id.header_search))
        val form = shown<NBICreateFarmFragment>()
        form.binding.searchInput.setText("Hill Farm")
        click(form.binding.headerLayout)
        dialog(main.getString(R.string.country_cn))
        click(form.binding.contentLayout)
        dialog("Zhejiang"); dialog("Hangzhou"); dialog("Xihu")
        click(form.binding.actionButton)
        shown<NBISelectFarmFragment>()
        click(select.row(1, 2))
        restarted()
        shown<HomeFragment>()
        val farm = Cache.getUser()!!.farm_id
        // A fresh login supplies the token, because a registered phone has no Owner record. The
        // created farm's stored name, country, city, county and longitude are compared with what
        // the form chose.
        val created = (Accounts.call("getFarmInfo", mapOf("f_id" to farm), Accounts.login(phone, "123456")) as Map<*, *>)
        assertEquals(listOf("Hill Farm", "cn", "Hangzhou", "Xihu", "120.13"), listOf("name", "country_code", "city", "county", "longitude").map { created[it] })

        // Another owner adds this phone as staff, so the picker now offers a farm the user joined.
        // The test waits for four rows and takes position 3.
        val other = Accounts.owner()
        Accounts.call("addStaff", mapOf("phone" to phone, "type" to 1, "role_id" to 2), other.token)
        click(shown<HomeFragment>().view(R.id.swicth_farm))
        val switch = shown<NBISelectFarmFragment>()
        click(switch.row(3, 4))
        restarted()
        shown<HomeFragment>()
        // The cached user's farm and the cached farm both have to follow the switch.
        assertEquals(other.farmId, Cache.getUser()!!.farm_id)
        assertEquals(other.farmId, Cache.getCacheFarm()!!.id)
    }

    @Test
    fun aSecondFarmOnAPersonalAccountOffersTheUpgradeInstead() {
        val owner = Accounts.owner()
        start(owner)
        click(shown<HomeFragment>().view(R.id.swicth_farm))
        click(shown<NBISelectFarmFragment>().view(R.id.header_search))
        val form = shown<NBICreateFarmFragment>()
        form.binding.searchInput.setText("Second Farm")
        click(form.binding.headerLayout)
        dialog(main.getString(R.string.country_us))
        click(form.binding.contentLayout)
        dialog("Fresno, CA")
        click(form.binding.actionButton)
        val limit = main.getString(R.string.personal_version_limit)
        // The settle is followed by an assert on the same condition, so a timeout becomes a test
        // failure rather than passing silently.
        TestApp.settle({ ShadowDialog.getLatestDialog()?.let { it.isShowing && find(it.window!!.decorView, limit) != null } == true })
        assertTrue(ShadowDialog.getLatestDialog().isShowing && find(ShadowDialog.getLatestDialog().window!!.decorView, limit) != null)
        assertEquals(1, list("getFarms", owner).size)
    }

    @Test
    fun farmManagementListsGreenhousesOfEveryRegionAndSearchesThem() {
        val owner = Accounts.owner()
        // The newest region is taken as the last entry of getRegionList, and Greenhouse B is
        // placed in it. Greenhouse A comes with every Accounts.owner, as the assertions here rely
        // on.
        Accounts.call("addRegion", mapOf("name" to "North"), owner.token)
        val north = (list("getRegionList", owner).last() as Map<*, *>)["id"]
        Accounts.call("addGreenhouse", mapOf("name" to "Greenhouse B", "area" to "300", "category" to 1, "region_id" to north), owner.token)
        start(owner)
        click(tab<NBIHomeMoreFragment>(4).binding.settingsItem)
        val farms = shown<NBIManageFarmListFragment>()
        settleOn(farms, "Greenhouse B")
        assertTrue("Greenhouse A" in texts(farms))
        // The lowercase query "house b" is expected to keep Greenhouse B and drop Greenhouse A.
        farms.type(R.id.searchInput, "house b")
        TestApp.idle()
        assertEquals(listOf(false, true), listOf("Greenhouse A", "Greenhouse B").map { it in texts(farms) })
    }

    @Test
    fun greenhouseDetailShowsItsAreaAndReports() {
        val owner = Accounts.owner()
        // Adds a report through the server with assay_type 2 and no images. The detail screen is
        // expected to label that type "Water quality".
        Accounts.call("addReport", mapOf("green_house_id" to owner.greenhouseId, "assay_type" to 2, "assay_department" to "Lab",
            "assay_time" to 1767225600, "conclusion" to "Clean", "img_urls" to listOf<String>()), owner.token)
        start(owner)
        val detail = openGreenhouse("Greenhouse A")
        settleOn(detail, "Water quality")
        assertTrue("Area: 40.00ha" in texts(detail))
    }

    @Test
    fun aGreenhouseIsCreatedFromFarmManagementInANewRegion() {
        val owner = Accounts.owner()
        start(owner)
        click(tab<NBIHomeMoreFragment>(4).binding.settingsItem)
        val farms = shown<NBIManageFarmListFragment>()
        click(farms.view(R.id.header_search))
        val form = shown<NBICreateGreenhouseFragment>()
        form.binding.nameInput.setText("Greenhouse C")
        form.binding.addressInput.setText("450")
        click(form.binding.innerLayout)
        // The category at index 1 of the array is expected to be stored as 2. It compares as 2.0
        // because the server's number comes back as a Double.
        dialog(main.resources.getStringArray(R.array.green_house_category_name_array)[1])
        click(form.binding.headerLayout)
        val regions = shown<NBISelectRegionFragment>()
        click(regions.view(R.id.header_search))
        val edit = shown<NBICommonEditFragment>()
        edit.binding.passwordInput.setText("South")
        click(edit.view(2131297612))
        shown<NBISelectRegionFragment>()
        settleOn(regions, "South")
        // the list is loaded again after the add
        TestApp.settle({ !(regions.view(R.id.refreshLayout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).isRefreshing })
        click(regions.rowWith("South"))
        click(regions.view(R.id.confirm))
        shown<NBICreateGreenhouseFragment>()
        click(form.binding.quinary)
        shown<NBIManageFarmListFragment>()
        settleOn(farms, "Greenhouse C")
        val south = list("getZoneList", owner).map { it as Map<*, *> }.first { it["name"] == "South" }
        // The South zone must hold exactly one greenhouse. Otherwise the error reports the whole
        // zone list and the form's texts.
        val house = ((south["list"] as List<*>).singleOrNull() ?: error("" + list("getZoneList", owner) + TestApp.texts(form.requireView()))) as Map<*, *>
        assertEquals(listOf("Greenhouse C", "450", 2.0), listOf(house["name"], house["area"], house["category"]))
    }

    /** Fills the greenhouse form on top (name, area, the second type, the farm's default zone) and saves it. */
    private fun createGreenhouse(name: String) {
        val form = shown<NBICreateGreenhouseFragment>()
        form.binding.nameInput.setText(name)
        form.binding.addressInput.setText("80")
        click(form.binding.innerLayout)
        dialog(main.resources.getStringArray(R.array.green_house_category_name_array)[1])
        click(form.binding.headerLayout)
        val regions = shown<NBISelectRegionFragment>()
        click(regions.rowWith("Default zone"))
        click(regions.view(R.id.confirm))
        shown<NBICreateGreenhouseFragment>()
        click(form.binding.quinary)
        shown<HomeFragment>()
    }

    @Test
    fun aGreenhouseIsCreatedFromTheMonitorTabAndFromTheBoardsQuickChannel() {
        val owner = Accounts.owner()
        start(owner)
        // The monitor tab's add action opens the greenhouse form.
        click(tab<NBIHomeMonitorFragment>(1).mTopBar.findViewById(R.id.action_add_control_device))
        createGreenhouse("Greenhouse M")
        // The board's "All" tile opens the channels; "New greenhouse" is moved into the board's own and opened from there.
        val board = tab<NBIHomeBoardFragment>(0)
        tapRow(board.binding.recyclerView, main.getString(R.string.all))
        val quick = shown<QuickChannelFragment>()
        click(quick.binding.titleText)
        // The action icon is tapped on the Light row of the channel list.
        click(rowOf(quick.binding.listView, main.getString(R.string.light)).findViewById(R.id.iv_action))
        click(quick.binding.subtitleText)
        // Back closes the channel screen so the board's updated tiles are on Home again.
        main.onBackPressed()
        shown<HomeFragment>()
        tapRow(board.binding.recyclerView, main.getString(R.string.light))
        createGreenhouse("Greenhouse Q")
        // Flattens every zone's greenhouses into name to area, with areas stored as strings. The
        // fixture's Greenhouse A is expected at "600" and both new ones at "80".
        val houses = list("getZoneList", owner).flatMap { (it as Map<*, *>)["list"] as List<*> }.map { it as Map<*, *> }.associate { it["name"] to it["area"] }
        assertEquals(mapOf("Greenhouse A" to "600", "Greenhouse M" to "80", "Greenhouse Q" to "80"), houses)
    }

    @Test
    fun aGreenhouseIsEditedThenDeletedFromItsDetail() {
        val owner = Accounts.owner()
        start(owner)
        val detail = openGreenhouse("Greenhouse A")
        click(detail.row(0).findViewById(R.id.farm_detail_edit))
        val form = shown<NBICreateGreenhouseFragment>()
        // Waits for the form to fill with the saved name before typing, so that fill cannot
        // overwrite the new text.
        TestApp.settle({ form.binding.nameInput.text.toString() == "Greenhouse A" })
        form.binding.nameInput.setText("Greenhouse A2")
        click(form.binding.quinary)
        shown<NBIManageFarmDetailFragment>()
        settleOn(detail, "Greenhouse A2")
        click(detail.row(0).findViewById(R.id.farm_detail_edit))
        click(shown<NBICreateGreenhouseFragment>().view(R.id.action_delete))
        dialog(main.getString(R.string.delete))
        shown<NBIManageFarmListFragment>()
        // An empty getAllGreenhouse means the deleted greenhouse was the owner's only one.
        assertEquals(0, list("getAllGreenhouse", owner).size)
    }

    /**
     * Native graphics gives bitmaps real pixels, which the centre-pixel check needs.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun photosAreUploadedAndAddedToTheGreenhouse() {
        val owner = Accounts.owner()
        start(owner)
        val detail = openGreenhouse("Greenhouse A")
        click(detail.row(0).findViewById(R.id.farm_detail_add_image))
        pickPicture("field")
        // Allows ten seconds for the upload and the refreshed head row to show its image group.
        TestApp.settle({ detail.row(0).findViewById<View>(R.id.farm_detail_image_group).visibility == View.VISIBLE }, 10000)
        val info = Accounts.call("getGreenhouseBaseInfo", mapOf("green_house_id" to owner.greenhouseId), owner.token) as Map<*, *>
        val images = (info["info"] as Map<*, *>)["images"] as List<*>
        // The server must hold exactly one image, with a path under /files/image/2/.
        assertTrue(images.single().toString().startsWith("/files/image/2/"))
        // the photo comes back from the server into the head's pager, decoded by Glide
        val pager = detail.row(0).findViewById<ViewGroup>(R.id.farm_detail_top_pager)
        val photo = { ((pager.getChildAt(0) as? ImageView)?.drawable as? BitmapDrawable)?.bitmap }
        TestApp.settle({ photo() != null }, 10000)
        // Red 0 and green 255 at the centre match the all-green file that pickPicture wrote.
        assertEquals(listOf(0, 255), photo()!!.getPixel(photo()!!.width / 2, photo()!!.height / 2).let { listOf(Color.red(it), Color.green(it)) })
        TestApp.assertInWindow(pager.getChildAt(0))
    }

    @Test
    fun aPlantingIsCreatedWithCropANewVarietyAndALeaderThenEditedAndDeleted() {
        val owner = Accounts.owner()
        Accounts.call("addStaff", mapOf("type" to 1, "phone" to "13900000007", "role_id" to 2, "nickname" to "Lee Ann"), owner.token)
        start(owner)
        val monitor = tab<NBIHomeMonitorFragment>(1)
        click(monitor.rowWith("Greenhouse A"))
        val plot = shown<NBIMonitorTabMonitorFragment>()
        click(plot.view(R.id.addButton2))
        val form = shown<NBICreateOrEditChildHouseFragment>()
        form.type(R.id.nameInput, "Bed 1")
        form.type(R.id.areaInput, "120")
        click(form.view(R.id.cropText))
        val crops = shown<NBISelectCropFragment>()
        click(crops.rowWith("Tomato"))
        click(crops.view(R.id.confirm))
        shown<NBICreateOrEditChildHouseFragment>()
        click(form.view(R.id.varietyText))
        val varieties = shown<NBISelectVarietyFragment>()
        // Waits for an existing variety so the list has loaded before a new one is added.
        settleOn(varieties, "Cherry")
        click(varieties.view(R.id.header_search))
        val edit = shown<NBICommonEditFragment>()
        edit.binding.passwordInput.setText("Golden")
        click(edit.view(2131297612))
        shown<NBISelectVarietyFragment>()
        click(varieties.rowWith("Golden"))
        click(varieties.view(R.id.confirm))
        shown<NBICreateOrEditChildHouseFragment>()
        click(form.view(R.id.createdText)); date(2026, 2, 1)
        click(form.view(R.id.finishedText)); date(2026, 5, 30)
        click(form.view(R.id.leaderText))
        val workers = shown<NBIAddWorkerFragment>()
        tapRow(workers.mRecyclerView, "Lee Ann")
        click(workers.mBtnConfirm)
        shown<NBICreateOrEditChildHouseFragment>()
        // The form must show the three picked labels before it is saved.
        assertEquals(listOf("Tomato", "Golden", "Lee Ann"), listOf(R.id.cropText, R.id.varietyText, R.id.leaderText).map { (form.view(it) as TextView).text.toString() })
        click(form.view(R.id.saveButton))
        shown<NBIMonitorTabMonitorFragment>()
        // The greenhouse must have exactly one planting, with the fields typed and picked in the
        // form.
        val sub = list("getSubGreenhouse", owner, mapOf("green_house_id" to owner.greenhouseId)).single() as Map<*, *>
        assertEquals(listOf("Bed 1", "120", "Tomato", "Golden", "Lee Ann"), listOf("name", "area", "crop_name", "variety_name", "leader_name").map { sub[it] })

        // Plantings are rows of rvFarmingContainer, not of the default list.
        click(plot.rowWith("Bed 1", R.id.rvFarmingContainer))
        val again = shown<NBICreateOrEditChildHouseFragment>()
        // Waits for the saved name to load before changing the area.
        TestApp.settle({ (again.view(R.id.nameInput) as EditText).text.toString() == "Bed 1" })
        again.type(R.id.areaInput, "150")
        click(again.view(R.id.saveButton))
        shown<NBIMonitorTabMonitorFragment>()
        assertEquals("150", (list("getSubGreenhouse", owner, mapOf("green_house_id" to owner.greenhouseId)).single() as Map<*, *>)["area"])
        click(plot.rowWith("Bed 1", R.id.rvFarmingContainer))
        click(shown<NBICreateOrEditChildHouseFragment>().view(R.id.action_delete))
        dialog(main.getString(R.string.delete))
        shown<NBIMonitorTabMonitorFragment>()
        // After the delete the greenhouse has no plantings left.
        assertEquals(0, list("getSubGreenhouse", owner, mapOf("green_house_id" to owner.greenhouseId)).size)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun anAssayReportWithAPictureIsCreatedEditedAndDeleted() {
        val owner = Accounts.owner()
        start(owner)
        val detail = openGreenhouse("Greenhouse A")
        click(detail.row(0).findViewById(R.id.farm_detail_record_add))
        val form = shown<NBICreateOrEditReportFragment>()
        click(form.view(R.id.typeText))
        dialog("Soil test")
        click(form.view(R.id.timeText)); date(2026, 3, 2)
        form.type(R.id.departmentInput, "County lab")
        form.type(R.id.conclusionInput, "Fit for planting")
        // Row 0 of the form's picture list opens the picker. Once the picture is added the list
        // must hold two items.
        click(form.row(0, list = R.id.listView))
        pickPicture("assay")
        TestApp.settle({ (form.view(R.id.listView) as RecyclerView).adapter!!.itemCount == 2 }, 10000)
        // Tapping the title bar submits the report, and the detail screen is expected next.
        click(form.binding.titleText)
        shown<NBIManageFarmDetailFragment>()
        settleOn(detail, "Soil test")
        val report = list("getReportList", owner, mapOf("green_house_id" to owner.greenhouseId)).single() as Map<*, *>
        assertEquals(listOf("County lab", "Fit for planting"), listOf(report["assay_department"], report["conclusion"]))
        // img_urls comes back as a map whose list must hold the one uploaded picture.
        assertEquals(1, ((report["img_urls"] as Map<*, *>)["list"] as List<*>).size)

        // Row 0 of the detail list is the greenhouse head, so the single report is row 1.
        click(detail.row(1))
        val edit = shown<NBICreateOrEditReportFragment>()
        TestApp.settle({ (edit.view(R.id.departmentInput) as EditText).text.toString() == "County lab" })
        edit.type(R.id.conclusionInput, "Needs lime")
        click(edit.binding.titleText)
        shown<NBIManageFarmDetailFragment>()
        assertEquals("Needs lime", (list("getReportList", owner, mapOf("green_house_id" to owner.greenhouseId)).single() as Map<*, *>)["conclusion"])
        click(detail.row(1))
        val again = shown<NBICreateOrEditReportFragment>()
        click(again.view(R.id.action_delete))
        dialog(main.getString(R.string.delete))
        shown<NBIManageFarmDetailFragment>()
        // After the delete the greenhouse has no reports left.
        assertEquals(0, list("getReportList", owner, mapOf("green_house_id" to owner.greenhouseId)).size)
    }
}
