/*
 * Drives the device and monitor screens under Robolectric. It seeds devices, greenhouses and
 * readings through Accounts and TestApp.server, then checks both the screens and server rows read
 * back through server. Tests enter through start, which logs in and selects a home tab, and then
 * follow the app by clicking and waiting in open, which settles until main.W() is the expected
 * resumed fragment. Numbers in the server maps come back as Double, so ids and zones are compared
 * as Double or cast before use. The handoff registry is cleared before and after each test, and
 * the account is logged out afterwards.
 */
package com.alvatec.farmuser

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.device.NBIControlDeviceDetailFragment
import com.alvatec.farmuser.ui.fragment.device.NBIDeviceListFragment
import com.alvatec.farmuser.ui.fragment.device.NBIMonitorDeviceDetailFragment
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMonitorFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment
import com.alvatec.farmuser.databinding.FragmentHomeMoreBinding
import androidx.databinding.DataBindingUtil
import android.Manifest
import androidx.appcompat.widget.SwitchCompat
import com.alvatec.farmuser.data.viewmodel.device.ControlDeviceViewModel
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.fragment.device.NBIAddDeviceFragment
import com.alvatec.farmuser.ui.fragment.device.NBISelectPlotFragment
import com.alvatec.farmuser.ui.fragment.device.NBIUnboundDeviceListFragment
import com.alvatec.farmuser.ui.fragment.monitor.NBIEditGreenRuleFragment
import com.alvatec.farmuser.ui.fragment.monitor.NBIGreenRuleFragment
import com.alvatec.farmuser.ui.fragment.monitor.NBIMonitorTabMonitorFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.activity.VideoActivity
import com.alvatec.farmuser.ui.adapter.DeviceNodeAdapter
import com.alvatec.farmuser.data.MetricEntry
import com.alvatec.farmuser.data.TIME13
import com.alvatec.farmuser.data.TIME8
import org.junit.Before
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Devices: the device list, adding, binding and rebinding, sensor detail, control devices and their log. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DevicesTest {
    /** Screens of earlier tests stay alive in the sandbox: their observers of the handoff registry must not see later tests' events. */
    @Before
    fun forgetEarlierScreens() = LiveDataRegistry.liveDataMap.clear()

    /**
     * Logs out, then clears the registry again.
     */
    @After
    fun tearDown() {
        TestApp.logOut()
        forgetEarlierScreens()
    }

    /**
     * Assigned by start; every screen lookup and string read in this file goes through it.
     */
    private lateinit var main: NBIMainActivity
    private val owner = Accounts.owner()

    /**
     * Tab 1 returns the monitor fragment; any other tab is looked up as the More fragment, and
     * this file passes only 1 and 4.
     */
    private fun start(tab: Int): Fragment {
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.mTabSegment.getTabAt(tab)!!.select()
        TestApp.settle(millis = 1500)
        return main.supportFragmentManager.fragments.first { if (tab == 1) it is NBIHomeMonitorFragment else it is NBIHomeMoreFragment }
    }

    /** The device list, opened from the More tab's device entry. */
    private fun deviceList(): NBIDeviceListFragment {
        val more = start(4)
        // farmItem on the More screen opens the device list.
        DataBindingUtil.getBinding<FragmentHomeMoreBinding>(more.requireView())!!.farmItem.performClick()
        return open()
    }

    private inline fun <reified T : Fragment> open(): T {
        // Settles until main.W() is a resumed T, then settles a further 800 ms before returning it
        // cast to T.
        TestApp.settle({ main.W() is T && main.W()!!.isResumed })
        TestApp.settle(millis = 800)
        return main.W() as T
    }

    /**
     * Pre-order walk that collects into out, so the recursion fills one shared list.
     */
    private fun views(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out)
        return out
    }

    /** The row of a list that shows [text]. */
    private fun row(list: RecyclerView, text: String): View {
        // First waits for the list to hold items and for an attached row to show text.
        TestApp.settle({ (list.adapter?.itemCount ?: 0) > 0 && (0 until list.childCount).any { text in TestApp.texts(list.getChildAt(it)) } })
        // If no attached row shows it yet, scrolls one position at a time from the top until one
        // does.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            if ((0 until list.childCount).any { text in TestApp.texts(list.getChildAt(it)) }) break
            list.scrollToPosition(i)
            TestApp.idle()
        }
        // Failing, reports the attached rows' texts, the item count and the list's size.
        val found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in TestApp.texts(it) }
            ?: throw AssertionError("no row '$text' in ${rows(list)} (${list.adapter?.itemCount} items, ${list.width}x${list.height})")
        // Brings a row the list shows only in part fully into view.
        list.scrollToPosition(list.getChildAdapterPosition(found))
        TestApp.idle()
        // Looked up again, because scrolling may rebind rows and leave found showing another item.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in TestApp.texts(it) }
    }

    /**
     * Unlike row, returns the flattened texts of the attached rows, for checks such as "Soil
     * probe" in rows(list).
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).flatMap { TestApp.texts(list.getChildAt(it)) }

    /**
     * The result of performClick is ignored here, unlike the click helpers in the other files.
     */
    private fun click(v: View) {
        TestApp.idleFor(1000)
        v.performClick()
        TestApp.idle()
    }

    /** Clicks the dialog's button or menu item that reads [text], after typing [input] into its field. */
    private fun dialog(text: String, input: String? = null) {
        // Only the latest dialog is searched.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        if (input != null) views(root).filterIsInstance<EditText>().first().setText(input)
        var v: View = views(root).first { it is TextView && it.text.toString() == text }
        // Climbs from the label to a view with a click listener, stopping early at a
        // QMUIDialogMenuItemView, which then gets the click itself.
        while (!v.hasOnClickListeners() && v !is QMUIDialogMenuItemView) v = v.parent as View
        click(v)
    }

    private fun s(id: Int) = main.getString(id)

    /** The monitor tab's plot detail of Greenhouse A. */
    private fun plotDetail(): NBIMonitorTabMonitorFragment {
        // Monitor tab, then Greenhouse A's row, which opens its plot detail.
        val monitor = start(1) as NBIHomeMonitorFragment
        click(row(monitor.mRecyclerView, "Greenhouse A"))
        return open()
    }

    private fun topBarButton(f: Fragment, id: Int) = click(f.requireView().findViewById(id))

    /**
     * A server call made with the owner's token.
     */
    private fun server(method: String, params: Map<String, Any?>) = Accounts.call(method, params, owner.token)

    /**
     * Null once no device has that serial, which the delete tests assert.
     */
    @Suppress("UNCHECKED_CAST")
    private fun deviceRow(sn: String) = (server("getDevices", emptyMap()) as List<Map<String, Any?>>).firstOrNull { it["sn"] == sn }

    @Test
    fun monitorTabListsPlotsByRegionAndSearches() {
        server("addGreenhouse", mapOf("name" to "Greenhouse B", "area" to "300", "category" to 1, "region_id" to owner.regionId))
        val monitor = start(1) as NBIHomeMonitorFragment
        // 300 mu shown in hectares
        assertTrue("20.00ha" in TestApp.texts(row(monitor.mRecyclerView, "Greenhouse B")))
        row(monitor.mRecyclerView, "Greenhouse A")
        // Lowercase b matches Greenhouse B and no letter of Greenhouse A, so the search ignores
        // case and filters A out.
        monitor.mEtSearch.setText("b")
        TestApp.settle(millis = 500)
        row(monitor.mRecyclerView, "Greenhouse B")
        assertFalse("Greenhouse A" in rows(monitor.mRecyclerView))
    }

    @Test
    fun plotDetailShowsAlarmsDevicesWithValuesAndSubGreenhouses() {
        val sn = Accounts.addDevice(owner, "MON-1001", "Soil probe")
        // A reading of 41.5 for the probe. The card must show it, and it lies above the upper
        // bound of 35 that the Air temperature rule starts with in the threshold test.
        TestApp.server.report(sn, 1, "1", 41.5)
        // A sub-greenhouse, which the plot detail lists in its farming container.
        server("addSubGreenhouse", mapOf("green_house_id" to owner.greenhouseId, "name" to "Bed 1", "area" to "50"))
        val detail = plotDetail()
        row(detail.mRvDeviceContainer, "Soil probe")
        assertTrue(rows(detail.mRvDeviceContainer).any { "41.5" in it })
        assertTrue(detail.mTvAlert.text.contains("Air temperature"))
        row(detail.mRvFarmingContainer, "Bed 1")
    }

    @Test
    fun thresholdRulesAreShownAndEditedByDayAndNight() {
        val detail = plotDetail()
        // Top-bar button that opens the rule list.
        topBarButton(detail, R.id.tx_item_green_rule)
        val rules = open<NBIGreenRuleFragment>()
        click(row(rules.mRecyclerView, "Air temperature"))
        val edit = open<NBIEditGreenRuleFragment>()
        // The Air temperature rule starts with an upper bound of 35.
        assertEquals("35", edit.mEtInputEnd.text.toString())
        edit.mEtInputStart.setText("5")
        edit.mEtInputEnd.setText("30")
        // Saves the rule and returns to the rule list.
        topBarButton(edit, R.id.greenhouse_detail_equip_bar_right)
        open<NBIGreenRuleFragment>()
        TestApp.settle({ rows(rules.mRecyclerView).any { "30" in it } })
        @Suppress("UNCHECKED_CAST")
        val day = ((server("getThresholds", mapOf("green_house_id" to owner.greenhouseId)) as Map<String, Any?>)["day"] as Map<String, Any?>)["list"] as List<Map<String, Any?>>
        assertEquals("30", day.first { it["metric_id"] == 1.0 }["max"])
    }

    @Test
    fun unboundDevicesAreBoundToAGreenhouseAndRemovedFromIt() {
        // The trailing 0 leaves the device unattached, which is why it appears in the unbound
        // list.
        val sn = Accounts.addDevice(owner, "MON-1001", "Spare probe", 0)
        val detail = plotDetail()
        click(detail.mBtnAddMachine)
        val unbound = open<NBIUnboundDeviceListFragment>()
        click(row(unbound.mRecyclerView, "Spare probe"))
        // Confirms the selection, which binds the device to the plot.
        click(unbound.mBtnConfirm)
        open<NBIMonitorTabMonitorFragment>()
        val card = row(detail.mRvDeviceContainer, "Spare probe")
        // zone_id holds the greenhouse the device belongs to, as a Double.
        assertEquals(owner.greenhouseId.toDouble(), deviceRow(sn)!!["zone_id"])
        click(card.findViewById(R.id.device_more))
        // The card's more menu deletes the device, which disappears from the server entirely, not
        // just from the plot.
        dialog(s(R.string.action_delete))
        TestApp.settle({ "Spare probe" !in rows(detail.mRvDeviceContainer) })
        assertFalse("Spare probe" in rows(detail.mRvDeviceContainer))
        assertEquals(null, deviceRow(sn))
    }

    @Test
    fun addDeviceByScanChecksTypeThenTakesNameAndGreenhouse() {
        // A device the server knows but the account has not yet added.
        val sn = TestApp.server.newFieldDevice("MON-1001")
        val list = deviceList()
        topBarButton(list, R.id.more_button)
        val add = open<NBIAddDeviceFragment>()
        // An unknown serial leaves the name field hidden.
        add.binding.snInput.setText("NOPE-1")
        click(add.binding.submitButton)
        TestApp.settle(millis = 1000)
        assertEquals(View.GONE, add.binding.nameInputLayout.visibility)
        click(add.binding.backButton)
        // The camera permission is granted before the scan activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Built from the intent the add screen started after the back button click.
        val scan = Robolectric.buildActivity(NBIScanActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // A scanned code carrying the serial fills snInput once the scanner closes.
        scan.mZXingView.onScanned("http://we.qq.com/d/AQ#{\"physical_sn\":\"$sn\"}#")
        TestApp.settle({ scan.isFinishing })
        TestApp.settle({ add.binding.snInput.text.toString() == sn })
        click(add.binding.submitButton)
        // A known serial shows the name and greenhouse fields.
        TestApp.settle({ add.binding.nameInputLayout.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, add.binding.greenHouseLayout.visibility)
        add.binding.nameInput.setText("New probe")
        // The greenhouse field opens the plot picker.
        click(add.binding.greenHouseLayout)
        val plots = open<NBISelectPlotFragment>()
        click(row(plots.mRecyclerView, "Greenhouse A"))
        click(plots.mBtnConfirm)
        open<NBIAddDeviceFragment>()
        TestApp.settle({ add.binding.greenHouseNameText.text.toString() == "Greenhouse A" })
        click(add.binding.submitButton)
        open<NBIDeviceListFragment>()
        row(list.binding.deviceList, "New probe")
        assertEquals(owner.greenhouseId.toDouble(), deviceRow(sn)!!["zone_id"])
    }

    @Test
    fun anUnattachedDeviceIsBoundToAGreenhouseFromTheList() {
        val sn = Accounts.addDevice(owner, "MON-1001", "Spare probe", 0)
        val list = deviceList()
        // current_plot on the device's row opens the plot picker for that device.
        click(row(list.binding.deviceList, "Spare probe").findViewById(R.id.current_plot))
        val plots = open<NBISelectPlotFragment>()
        click(row(plots.mRecyclerView, "Greenhouse A"))
        click(plots.mBtnConfirm)
        open<NBIDeviceListFragment>()
        TestApp.settle({ "Greenhouse A" in TestApp.texts(row(list.binding.deviceList, "Spare probe")) })
        assertEquals(owner.greenhouseId.toDouble(), deviceRow(sn)!!["zone_id"])
    }

    @Test
    fun sensorDetailShowsCurrentValuesAndADayWeekMonthChart() {
        val sn = Accounts.addDevice(owner, "MON-1001", "Soil probe")
        TestApp.server.report(sn, 1, "1", 41.5)
        val list = deviceList()
        click(row(list.binding.deviceList, "Soil probe"))
        val detail = open<NBIMonitorDeviceDetailFragment>()
        // One child per current value; the first must start with 41.5.
        TestApp.settle({ detail.mLlNowData.childCount > 0 })
        val now = detail.mLlNowData.getChildAt(0)
        assertTrue(TestApp.texts(now).toString(), TestApp.texts(now).any { it.startsWith("41.5") })
        TestApp.assertInWindow(now)
        TestApp.settle({ (detail.mLineChart.data?.entryCount ?: 0) > 0 })
        val day = detail.mTvDateFrom.text.toString()
        // The month tab must change the start date shown and reload the chart.
        click(views(detail.mTabSegment).first { it is TextView && it.text == s(R.string.nbi_device_detail_metric_tab_month) })
        TestApp.settle({ detail.mTvDateFrom.text.toString() != day && (detail.mLineChart.data?.entryCount ?: 0) > 0 })
        assertTrue(detail.mTvDateFrom.text.toString() != day)
    }

    @Test
    fun aSensorsTwoPortsAreChartedEachAtItsOwnTimes() {
        val sn = Accounts.addDevice(owner, "MON-1001", "Soil probe")
        // A reading on port "2", so the week chart holds more than one data set.
        TestApp.server.report(sn, 1, "2", 20.5)
        val list = deviceList()
        click(row(list.binding.deviceList, "Soil probe"))
        val detail = open<NBIMonitorDeviceDetailFragment>()
        TestApp.settle({ (detail.mLineChart.data?.entryCount ?: 0) > 0 })
        val day = detail.mTvDateFrom.text.toString()
        click(views(detail.mTabSegment).first { it is TextView && it.text == s(R.string.nbi_device_detail_metric_tab_week) })
        TestApp.settle({ detail.mTvDateFrom.text.toString() != day && (detail.mLineChart.data?.dataSetCount ?: 0) > 1 })
        // every point sits under the label of the time it was read
        val points = detail.mLineChart.data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it) as MetricEntry } }
        val xAxis = detail.mLineChart.xAxis
        // TIME8 parses each point's title and TIME13 formats it; the axis label at the point's x
        // must equal that text.
        assertEquals(points.map { TIME13.format(TIME8.parse(it.title)!!) }, points.map { xAxis.valueFormatter.getFormattedValue(it.x, xAxis) })
    }

    @Test
    fun aDeviceIsRenamedAndDeleted() {
        val sn = Accounts.addDevice(owner, "MON-1001", "Soil probe")
        val list = deviceList()
        click(row(list.binding.deviceList, "Soil probe"))
        val detail = open<NBIMonitorDeviceDetailFragment>()
        // The top-bar more button opens the edit and delete menu.
        topBarButton(detail, R.id.topbar_right_more_button)
        dialog(s(R.string.nbi_action_edit))
        // Confirms the rename with the new name typed in.
        dialog(s(R.string.nbi_action_confirm), "Bed probe")
        TestApp.settle({ deviceRow(sn)!!["name"] == "Bed probe" })
        assertEquals("Bed probe", deviceRow(sn)!!["name"])
        topBarButton(detail, R.id.topbar_right_more_button)
        // Deletion takes two clicks, the menu item and then the confirm button, both carrying the
        // same label.
        dialog(s(R.string.nbi_action_delete))
        dialog(s(R.string.nbi_action_delete))
        open<NBIDeviceListFragment>()
        TestApp.settle({ "Bed probe" !in rows(list.binding.deviceList) })
        assertEquals(null, deviceRow(sn))
    }

    private fun controlDetail(): NBIControlDeviceDetailFragment {
        val list = deviceList()
        click(row(list.binding.deviceList, "Vent box"))
        val control = open<NBIControlDeviceDetailFragment>()
        // The screen counts as ready once the view model marks its WebSocket open.
        TestApp.settle({ control.viewModel().openWebSocket.value == true })
        assertEquals(true, control.viewModel().openWebSocket.value)
        return control
    }

    /**
     * Reads the fragment's ControlDeviceViewModel by calling its non-public getViewModel method
     * reflectively.
     */
    private fun NBIControlDeviceDetailFragment.viewModel() =
        NBIControlDeviceDetailFragment::class.java.getDeclaredMethod("getViewModel").let { it.isAccessible = true; it.invoke(this) as ControlDeviceViewModel }

    @Test
    fun aControlDeviceIsOperatedAndFollowsTheHub() {
        val sn = Accounts.addDevice(owner, "CTL-4001", "Vent box")
        val control = controlDetail()
        val fan = row(control.mRecyclerView, "Fan 1")
        // The fan's switch starts off.
        val switch = fan.findViewById<SwitchCompat>(R.id.device_node_switch)
        assertFalse(switch.isChecked)
        click(switch)
        // Switching asks for confirmation first.
        dialog(s(R.string.label_dialog_ok))
        // The switch must be both checked and visible.
        TestApp.settle({ row(control.mRecyclerView, "Fan 1").findViewById<SwitchCompat>(R.id.device_node_switch).let { it.isChecked && it.visibility == View.VISIBLE } })
        assertTrue(row(control.mRecyclerView, "Fan 1").findViewById<SwitchCompat>(R.id.device_node_switch).isChecked)
        // Action 2, sent by this server call and not by the app, turns the fan off; the open
        // screen must follow the change.
        server("postNodeAction", mapOf("id" to deviceRow(sn)!!["id"], "node_id" to node(sn, "Fan 1"), "action" to 2))
        TestApp.settle({ !row(control.mRecyclerView, "Fan 1").findViewById<SwitchCompat>(R.id.device_node_switch).isChecked })
        assertFalse(row(control.mRecyclerView, "Fan 1").findViewById<SwitchCompat>(R.id.device_node_switch).isChecked)
    }

    @Test
    fun deviceListGroupsByTypeSearchesAndOpensEachTypesScreen() {
        Accounts.addDevice(owner, "MON-1001", "Soil probe")
        Accounts.addDevice(owner, "CTL-4001", "Vent box")
        Accounts.addDevice(owner, "CAM-5001", "Gate cam")
        val list = deviceList().binding.deviceList
        // Gate cam sits lowest and row scrolls down to it, so the list is scrolled back to the top
        // before the probe is looked for.
        TestApp.assertInWindow(row(list, "Gate cam"))
        list.scrollToPosition(0)
        TestApp.settle(millis = 300)
        val probe = row(list, "Soil probe")
        TestApp.assertInWindow(probe)
        // The group header drawn above the first row names its type and count.
        val header = headers(list).valueAt(0)
        // The type label farm_gateway with a count of 1 for the single probe.
        assertEquals(listOf(main.getString(R.string.device_category_desc, s(R.string.farm_gateway), "1")), TestApp.texts(header))
        // The first row starts below the header's height, so the header is not drawn over it.
        assertTrue(header.height > 0 && probe.top >= header.height)
        click(probe)
        open<NBIMonitorDeviceDetailFragment>()
        main.onBackPressed()
        // Search for vent, which must filter the probe out.
        open<NBIDeviceListFragment>().binding.searchInput.setText("vent")
        TestApp.settle(millis = 500)
        assertFalse("Soil probe" in rows(list))
        click(row(list, "Vent box"))
        open<NBIControlDeviceDetailFragment>()
        main.onBackPressed()
        // Clearing the search brings every type back.
        open<NBIDeviceListFragment>().binding.searchInput.setText("")
        click(row(list, "Gate cam"))
        // Cameras open as a separate activity, so only the started intent's target is checked.
        assertEquals(VideoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** The group headers the device list's decoration has built to draw above its rows. */
    @Suppress("UNCHECKED_CAST")
    private fun headers(list: RecyclerView) = list.getItemDecorationAt(0).let { d ->
        d.javaClass.getDeclaredField("headers").apply { isAccessible = true }.get(d) as androidx.collection.LongSparseArray<View>
    }

    /**
     * The device's nodes, fetched by its id converted from Double to Int; the first node with that
     * node_name is returned.
     */
    @Suppress("UNCHECKED_CAST")
    private fun nodeRow(sn: String, name: String) =
        (server("getDeviceNodes", mapOf("id" to (deviceRow(sn)!!["id"] as Double).toInt())) as List<Map<String, Any?>>).first { it["node_name"] == name }

    private fun node(sn: String, name: String) = (nodeRow(sn, name)["node_id"] as Double).toInt()

    private fun nodeStatus(sn: String, name: String) = (nodeRow(sn, name)["status"] as Double).toInt()

    @Test
    fun aControlDevicesNodesAreRenamedClosedAndRefreshed() {
        val sn = Accounts.addDevice(owner, "CTL-4001", "Vent box")
        val control = controlDetail()
        // The alarming button on Door sensor, once confirmed, sets status 4 in the view model.
        click(row(control.mRecyclerView, "Door sensor").findViewById(R.id.sensor_alarm_status_alarming))
        dialog(s(R.string.label_dialog_ok))
        TestApp.settle({ control.viewModel().status.value?.any { it.status == 4 } == true })
        // Exactly one node status is held, and it is 4.
        assertEquals(4, control.viewModel().status.value!!.single().status)
        // Opened, closed, stepped and closed again: the row and the server hold the code the app sent, and the node stays operable.
        val door = (control.mRecyclerView.adapter as DeviceNodeAdapter).data.first { it.node_name == "Door sensor" }
        for ((action, status) in listOf(R.id.sensor_control_alarm to 3, R.id.sensor_alarm_status_alarming to 4, R.id.sensor_control_manual to 5, R.id.sensor_alarm_status_alarming to 4)) {
            click(row(control.mRecyclerView, "Door sensor").findViewById(action))
            dialog(s(R.string.label_dialog_ok))
            // The app's item and the server row must both reach the pair's status, e.g. 5 after
            // sensor_control_manual.
            TestApp.settle({ door.status == status && nodeStatus(sn, "Door sensor") == status }, 3000)
            assertEquals(status to status, door.status to nodeStatus(sn, "Door sensor"))
        }
        click(row(control.mRecyclerView, "Fan 1").findViewById(R.id.sensor_edit))
        // Renames Fan 1 to Fan east through a text dialog.
        dialog(s(R.string.label_dialog_ok), "Fan east")
        row(control.mRecyclerView, "Fan east")
        // The renamed node keeps a positive node_id on the server.
        assertTrue(node(sn, "Fan east") > 0)
        topBarButton(control, R.id.kill_off)
        // kill_off followed by label_update_node reloads the nodes, after which Grow light must be
        // listed.
        dialog(s(R.string.label_update_node))
        row(control.mRecyclerView, "Grow light")
    }

    @Test
    fun aControlDevicesLogIsPaged() {
        val sn = Accounts.addDevice(owner, "CTL-4001", "Vent box")
        // The device id as Int, for the action calls.
        val id = (deviceRow(sn)!!["id"] as Double).toInt()
        val fan = node(sn, "Fan 1")
        // For i from 1 to 12, the action is 2 - i % 2: odd i gives 1 and even i gives 2, so six of
        // each alternate, starting with 1.
        for (i in 1..12) server("postNodeAction", mapOf("id" to id, "node_id" to fan, "action" to 2 - i % 2))
        val control = controlDetail()
        // Tab 1 shows the device log.
        control.mBottomTab.selectTab(1)
        // A first page of at least ten rows must load.
        TestApp.settle({ (control.mRecordRecyclerView.adapter?.itemCount ?: 0) >= 10 })
        assertEquals(View.VISIBLE, control.mRecordRefreshView.visibility)
        row(control.mRecordRecyclerView, "Switched off")
        // Each failed check scrolls to the last item. The check passes only once all 12 Switched
        // rows have loaded, which needs more than the first page.
        TestApp.settle({ rows(control.mRecordRecyclerView).count { it.startsWith("Switched") } >= 12 || run { control.mRecordRecyclerView.scrollToPosition(control.mRecordRecyclerView.adapter!!.itemCount - 1); false } })
    }

    @Test
    fun theMonitorTabListsControlDevices() {
        Accounts.addDevice(owner, "MON-1001", "Soil probe")
        Accounts.addDevice(owner, "IRR-3001", "Drip line")
        val monitor = start(1) as NBIHomeMonitorFragment
        // The top bar's second QMUITabView, matched by class name.
        val tab = views(monitor.mTopBar).filter { it.javaClass.simpleName == "QMUITabView" }[1]
        TestApp.idleFor(1000)
        // Touched down and up at its centre with MotionEvent.obtain(0, 0, action, x, y, 0), rather
        // than by performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, tab.width / 2f, tab.height / 2f, 0))
        click(row(monitor.mControlRecyclerView, "Drip line"))
        // Only control devices are listed on this tab, so the monitor probe must be absent.
        assertFalse("Soil probe" in rows(monitor.mControlRecyclerView))
        open<NBIControlDeviceDetailFragment>()
    }
}
