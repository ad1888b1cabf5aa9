/*
 * Drives the warehouse screens in Robolectric against the test server, checking both what the
 * screens show and what the server stores. Each test sets owner, seeds data through direct
 * requests (addWarehouse, addGoods, stockIn), then logs in and works through lists, popups,
 * pickers and dialogs. The helpers chain in a fixed order: openStore logs in and waits for the
 * goods list, createGoods opens the form from that list, and pickType, setUnits and pickUnit
 * expect the form or its picker to be on top. Server answers arrive asynchronously, so each step
 * that depends on one is followed by TestApp.settle with a condition.
 */
package com.alvatec.farmuser

import android.Manifest
import android.view.View
import android.widget.NumberPicker
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.databinding.ItemCreateGoodsFootBinding
import com.alvatec.farmuser.databinding.ItemCreateGoodsHeadBinding
import com.alvatec.farmuser.databinding.FragmentGoodsSetUnitBinding
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment
import com.alvatec.farmuser.ui.fragment.mission.SelectTypeValueFragment
import com.alvatec.farmuser.ui.fragment.repository.NBICreateGoodsFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIGoodsDetailFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIRepositoryFragment
import com.alvatec.farmuser.ui.fragment.repository.NBISelectGoodsTypeFragment
import com.alvatec.farmuser.ui.fragment.repository.NBISetUnitFragment
import com.finalteam.rxgalleryfinal.RxGalleryFinal
import com.google.gson.Gson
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
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The warehouse: goods, types, units, stock in and out and batches, through the screens against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StoreTest : ScreenTest() {
    /** A second warehouse, through the older backend path that adds one. */
    private fun addWarehouse(name: String) {
        // Bypasses the call helper and posts JSON straight to the API URL, with the owner's token
        // as the Authorization header, so owner must be set first.
        val c = URL(TestApp.server.apiUrl() + "Mobile/Warehouse/addStore").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json"); c.setRequestProperty("Authorization", owner.token)
        c.outputStream.use { it.write(Gson().toJson(mapOf("name" to name)).toByteArray()) }
        // Reading the response is what completes the request, and HttpURLConnection throws here on
        // an error status, so a failed add stops the test; the body itself is discarded.
        c.inputStream.close()
    }

    /**
     * Creates single-unit goods (is_many_unit 0), then finds its id by exact name in the whole
     * goods list; first throws if the name is missing, and with duplicate names the first listed
     * wins.
     */
    private fun addGoods(name: String, type: Int, unit: String = "kg", batch: Int = 0): Int {
        call("addGoods", mapOf("name" to name, "type_id" to type, "unit_name" to unit, "batch_switch" to batch, "is_many_unit" to 0))
        return ((call("getGoodsList") as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }.first { it["goods_name"] == name }["goods_id"].let { (it as Number).toInt() }
    }

    /**
     * Posts one goods line to storage with method 1 and ctime in whole seconds (milliseconds
     * divided by 1000).
     */
    private fun stockIn(warehouse: Int, goods: Int, amount: Number) = call("storage", mapOf("warehouse_id" to warehouse, "method" to 1,
        "user_id" to uid(), "ctime" to System.currentTimeMillis() / 1000, "goods_info" to listOf(mapOf("goods_id" to goods, "amount" to amount))))

    /** More -> warehouse, with its goods list loaded (count rows). */
    private fun openStore(count: Int): NBIRepositoryFragment {
        // Logs in from the launcher on every call and replaces main, so earlier fragment
        // references belong to the old activity.
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        click(more().binding.aboutItem)
        val store = shown<NBIRepositoryFragment>()
        // settle does not fail on timeout, so a count that never matches only surfaces at a later
        // assertion.
        TestApp.settle({ store.binding.resultList.adapter!!.itemCount == count })
        return store
    }

    /**
     * Searches depth first for the first ListView; a leaf that is not a ViewGroup throws on the
     * cast, which runCatching turns into null so that branch is skipped, and firstNotNullOf throws
     * if no ListView exists at all.
     */
    private fun firstList(v: View): ListView = v as? ListView ?: (0 until (v as ViewGroup).childCount).firstNotNullOf { runCatching { firstList(v.getChildAt(it)) }.getOrNull() }

    @Test
    fun goodsOfAWarehouseByTypeSwitchWarehouseAndSearch() {
        owner = Accounts.owner()
        addWarehouse("Cold store")
        val types = ids("getAllGoodsType")
        val warehouses = ids("getWarehouse")
        val urea = addGoods("Urea", types["Fertilizer"]!!)
        val potash = addGoods("Potash", types["Fertilizer"]!!)
        val corn = addGoods("Corn seed", types["Seeds"]!!)
        stockIn(warehouses["Main warehouse"]!!, urea, 40)
        stockIn(warehouses["Cold store"]!!, urea, 7)
        stockIn(warehouses["Cold store"]!!, corn, 3)
        val store = openStore(3)
        val goods = store.binding.resultList
        // With every warehouse shown, stock adds up across warehouses: Urea 40 + 7 = 47, Potash
        // was never stocked and shows 0, Corn seed shows 3.
        assertEquals(listOf("Stock: 47 kg", "Stock: 0 kg", "Stock: 3 kg"), rows(goods, 3).map { texts(it).first { t -> t.startsWith("Stock") } })

        // Row 3 of the secondary list leaves only Corn seed, the one goods of type Seeds.
        click(row(store.binding.secondaryList, 3))
        TestApp.settle({ goods.adapter!!.itemCount == 1 })
        assertEquals(listOf("Corn seed"), rows(goods).map { texts(it).last() })

        // Row 1 of the secondary list combined with the search text "pot" narrows the list to
        // Potash alone.
        click(row(store.binding.secondaryList, 1))
        store.binding.searchInput.setText("pot")
        TestApp.idle()
        TestApp.settle({ goods.adapter!!.itemCount == 1 && "Potash" in texts(row(goods, 0)) })
        assertEquals(listOf("Potash"), rows(goods).map { texts(it).last() })
        // Clears the search and returns to row 0 so all three goods are listed again before the
        // warehouse changes.
        store.binding.searchInput.setText("")
        click(row(store.binding.secondaryList, 0))
        click(find(store.binding.topBar, "All")!!)
        val popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
        TestApp.settle({ popup.isShowing })
        // The item at position 2 of the popup list switches to the Cold store, as the top bar
        // check below confirms.
        firstList(popup.contentView).performItemClick(null, 2, 0)
        val cold = listOf("Stock: 7 kg", "Stock: 0 kg", "Stock: 3 kg")
        // runCatching absorbs failures from rows while the list is still reloading; polling stops
        // once the per-warehouse stocks 7, 0 and 3 appear.
        TestApp.settle({ runCatching { rows(goods, 3).map { texts(it).first { t -> t.startsWith("Stock") } } }.getOrNull() == cold })
        assertEquals(cold, rows(goods, 3).map { texts(it).first { t -> t.startsWith("Stock") } })
        assertTrue("Cold store" in texts(store.binding.topBar))
        // Each of the three rows must be laid out whole inside the window.
        for (i in 0..2) TestApp.assertInWindow(row(goods, i))
        // pulling the goods list down starts the refresh that reloads it (the host never runs the spinner's animation to the end where the reload starts)
        pull(goods)
        assertTrue(store.binding.swipeWrapper.isRefreshing)
    }

    @Test
    fun goodsDetailShowsItsStockAndGoodsWithoutStockAreDeleted() {
        owner = Accounts.owner()
        val fertilizer = ids("getAllGoodsType")["Fertilizer"]!!
        // Only Urea gets stock (12 kg in the main warehouse); Potash gets none.
        stockIn(ids("getWarehouse")["Main warehouse"]!!, addGoods("Urea", fertilizer), 12)
        addGoods("Potash", fertilizer)
        val store = openStore(2)
        click(row(store.binding.resultList, 0))
        var detail = shown<NBIGoodsDetailFragment>()
        TestApp.settle({ "Urea" in texts(detail.requireView()) })
        val shown = all(detail.binding.recyclerView)
        // The tip string is formatted with "12" and "kg", the amount and unit stocked above.
        assertTrue(main.getString(R.string.tips_warehouse_info, "12", "kg") in shown)
        assertTrue("Fertilizer" in shown)
        assertTrue(listOf("Main warehouse", "12kg").all { it in shown })

        main.onBackPressedDispatcher.onBackPressed()
        // Row 1 is Potash, the goods without stock.
        click(row(shown<NBIRepositoryFragment>().binding.resultList, 1))
        detail = shown<NBIGoodsDetailFragment>()
        TestApp.settle({ "Potash" in texts(detail.requireView()) })
        click(detail.binding.topBar.findViewById(R.id.action_more))
        // The first dialog picks delete from the more menu and the second confirms it.
        dialog(main.getString(R.string.delete))
        dialog(main.getString(R.string.delete))
        // Waits until the warehouse list is on top again and has reloaded down to one row.
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBIRepositoryFragment && store.binding.resultList.adapter!!.itemCount == 1 })
        // The server list confirms that only Urea is left after the delete.
        assertEquals(listOf("Urea"), ((call("getGoodsList") as Map<*, *>)["list"] as List<*>).map { (it as Map<*, *>)["goods_name"] })
        assertEquals(listOf("Urea"), rows(store.binding.resultList).map { texts(it).last() })
    }

    /** The form's first row (name, type, picture) and last row (barcode, units, price). */
    private fun head(form: NBICreateGoodsFragment) = DataBindingUtil.getBinding<ItemCreateGoodsHeadBinding>(row(form.binding2.listView, 0))!!

    /**
     * The last row is at itemCount - 1, so with four rows this binds row 3.
     */
    private fun foot(form: NBICreateGoodsFragment) = form.binding2.listView.let { DataBindingUtil.getBinding<ItemCreateGoodsFootBinding>(row(it, it.adapter!!.itemCount - 1))!! }

    /** More -> warehouse -> "+". */
    private fun createGoods(): NBICreateGoodsFragment {
        // A fresh owner has no goods, so openStore waits for an empty list before "+" is pressed.
        click(openStore(0).binding.topBar.findViewById(R.id.repository_topbar_el_right_add_button))
        return shown()
    }

    /** The type row -> the type list -> the type named name, confirmed. */
    private fun pickType(form: NBICreateGoodsFragment, name: String, add: Boolean = false) {
        click(head(form).unitItem)
        val types = shown<NBISelectGoodsTypeFragment>()
        // "Seeds" appearing shows that the type list has loaded.
        TestApp.settle({ "Seeds" in all(types.mRecyclerView) })
        if (add) {
            click(types.addView)
            val edit = shown<NBICommonEditFragment>()
            edit.binding.passwordInput.setText(name)
            click(edit.requireView().findViewById(2131297612))
            TestApp.settle({ main.supportFragmentManager.fragments.last() is NBISelectGoodsTypeFragment && name in all(types.mRecyclerView) })
        }
        // Picks the first row whose texts include name exactly; first throws if no row does.
        click(row(types.mRecyclerView, (0 until types.mRecyclerView.adapter!!.itemCount).first { name in texts(row(types.mRecyclerView, it)) }))
        click(types.mBtnConfirm)
        // The form's type row showing name confirms the choice reached the form.
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBICreateGoodsFragment && head(form).unitItem.detailText == name })
    }

    /** Turns the open unit picker to the unit named name and confirms. */
    private fun pickUnit(name: String) {
        // Needs a picker dialog already open; the wheel used is the first NumberPicker found in
        // its window.
        TestApp.settle({ ShadowDialog.getLatestDialog()?.isShowing == true })
        val decor = ShadowDialog.getLatestDialog().window!!.decorView
        val wheel = views(decor).filterIsInstance<NumberPicker>().first()
        // Sets the wheel to the index of name among its displayed values, e.g. "bag" in kg, bag, t
        // gives 1.
        wheel.value = wheel.displayedValues.indexOf(name)
        click(find(decor, main.getString(R.string.complete))!!)
    }

    /**
     * Flattens the view tree in pre-order, the root first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The units row -> the unit screen: a base unit and the conversion units (name to amount), saved. */
    private fun setUnits(form: NBICreateGoodsFragment, base: String, vararg more: Pair<String, String>) {
        click(foot(form).layoutSecondary)
        val units = DataBindingUtil.getBinding<FragmentGoodsSetUnitBinding>(shown<NBISetUnitFragment>().requireView())!!
        click(units.unitTwoText)
        pickUnit(base)
        if (more.isNotEmpty()) click(units.baseUnitItem)
        for ((i, unit) in more.withIndex()) {
            click(if (i == 0) units.unitTipsText else units.unitOneText)
            pickUnit(unit.first)
            (if (i == 0) units.amountOneInput else units.amountTwoInput).setText(unit.second)
        }
        // containerThree saves the units; settle waits until the form is back on top.
        click(units.containerThree)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBICreateGoodsFragment })
    }

    /**
     * Returns null when no goods has that exact name, unlike addGoods, which throws.
     */
    private fun goods(name: String) = ((call("getGoodsList") as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }.firstOrNull { it["goods_name"] == name }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun goodsAreCreatedWithAScannedBarcodeAndPictureAndEdited() {
        owner = Accounts.owner()
        // Camera permission is granted before the barcode scan step below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val form = createGoods()
        head(form).remarkInput.setText("Urea")
        pickType(form, "Fertilizer")
        val list = form.binding2.listView
        click(row(list, 1, 4))
        // The attribute value chooser is a child fragment of the form, found by its tag.
        val values = form.childFragmentManager.findFragmentByTag("SelectTypeValueFragment") as SelectTypeValueFragment
        TestApp.settle({ "Granular" in texts(values.binding.root) })
        var granular = find(values.binding.root, "Granular")!!
        // Climbs from the matched text to the RecyclerView's direct child, so the click lands on
        // the item view.
        while (granular.parent !is RecyclerView) granular = granular.parent as View
        click(granular)
        click(values.binding.labelText)
        TestApp.settle({ "Granular" in texts(row(list, 1)) })
        // The second attribute's value is typed straight into its attr_value view.
        row(list, 2).findViewById<TextView>(R.id.attr_value).text = "46-0-0"
        click(foot(form).listItem)
        val code = shown<NBICommonEditFragment>()
        click(code.requireView().findViewById(2131297612))
        // Builds the scan activity from the intent main started, then feeds the scanner a code;
        // the scan screen finishes and the code shows on the edit screen.
        val scan = Robolectric.buildActivity(NBIScanActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        scan.mZXingView.onScanned("6901234567892")
        TestApp.settle({ scan.isFinishing })
        TestApp.settle({ "6901234567892" in texts(code.requireView()) })
        click(code.binding.actionButton)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBICreateGoodsFragment && foot(form).listItem.detailText == "6901234567892" })
        setUnits(form, "kg")
        // The foot's nameInput is the price field (its hint is the goods price), hence 12.5 stored
        // as price.
        foot(form).nameInput.setText("12.5")
        click(head(form).layout)
        dialog(main.getString(R.string.choose))
        // A small file written to the cache directory is handed to the gallery pick as the chosen
        // picture.
        RxGalleryFinal.pick(listOf(File(main.cacheDir, "urea.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }.path))
        click(form.binding2.titleButton)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBIRepositoryFragment && goods("Urea") != null })
        val urea = goods("Urea")!!
        assertEquals(listOf("6901234567892", "kg", 12.5), listOf(urea["barcode"], urea["little_unit_name"], urea["price"]))
        // The stored picture path contains "/files/image/", which shows the upload reached the
        // server.
        assertTrue(urea["image"].toString().contains("/files/image/"))
        val attrs = ((call("getEditGoodsInfo", mapOf("id" to urea["goods_id"])) as Map<*, *>)["attr_data"] as List<*>).map { it as Map<*, *> }
        // Of the first attribute's values, only Granular is marked selected.
        assertEquals(listOf("Granular"), (attrs[0]["value_sel_list"] as List<*>).map { it as Map<*, *> }.filter { it["selected"] == true }.map { it["name"] })
        assertEquals("46-0-0", attrs[1]["value"])

        val store = shown<NBIRepositoryFragment>()
        click(row(store.binding.resultList, 0, 1))
        val detail = shown<NBIGoodsDetailFragment>()
        TestApp.settle({ "Urea" in texts(detail.requireView()) })
        click(detail.binding.topBar.findViewById(R.id.action_more))
        dialog(main.getString(R.string.update_goods))
        val edit = shown<NBICreateGoodsFragment>()
        // The edit form opens already filled with the saved name and barcode.
        TestApp.settle({ head(edit).remarkInput.text.toString() == "Urea" && foot(edit).listItem.detailText == "6901234567892" })
        head(edit).remarkInput.setText("Urea 46%")
        click(foot(edit).listItem)
        val typed = shown<NBICommonEditFragment>()
        // This time the barcode is typed into accountInput instead of being scanned.
        typed.binding.accountInput.setText("4006381333931")
        click(typed.binding.actionButton)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBICreateGoodsFragment && foot(edit).listItem.detailText == "4006381333931" })
        click(edit.binding2.titleButton)
        TestApp.settle({ main.supportFragmentManager.fragments.last() !is NBICreateGoodsFragment && goods("Urea 46%") != null })
        // Editing changes the name and barcode but leaves the unit and picture as they were.
        assertEquals(listOf("4006381333931", "kg", urea["image"]), goods("Urea 46%")!!.let { listOf(it["barcode"], it["little_unit_name"], it["image"]) })
        main.onBackPressedDispatcher.onBackPressed()
        TestApp.settle({ "Urea 46%" in texts(row(shown<NBIRepositoryFragment>().binding.resultList, 0)) })
        // After going back, the list shows the renamed goods as its only row.
        assertEquals(listOf("Urea 46%"), rows(store.binding.resultList).map { texts(it).last() })
    }

    @Test
    fun aGoodsTypeAddedOnTheSingleFieldScreenIsPickedForNewGoods() {
        owner = Accounts.owner()
        val form = createGoods()
        pickType(form, "Mulch", add = true)
        // The new type exists on the server as well as in the form.
        assertTrue("Mulch" in ids("getAllGoodsType"))
        click(form.binding2.topBar.findViewById(R.id.back))
        shown<NBIRepositoryFragment>()
    }

    @Test
    fun goodsAreCreatedWithABaseUnitAndTwoConversionUnits() {
        owner = Accounts.owner()
        val form = createGoods()
        head(form).remarkInput.setText("Potash")
        pickType(form, "Fertilizer")
        setUnits(form, "kg", "bag" to "25", "t" to "1000")
        // The foot lists the three units joined by "、".
        TestApp.settle({ "kg、bag、t" in texts(foot(form).root) })
        // each field's hint names that field
        assertEquals(listOf(R.string.goods_name_hint, R.string.hint_brand, R.string.hint_goods_no, R.string.hint_company).map(main::getString),
            head(form).let { listOf(it.remarkInput, it.nameInput, it.descriptionInput, it.priceInput) }.map { it.hint.toString() })
        // Each field's hint names the field below it.
        assertEquals(listOf(R.string.hint_goods_price, R.string.hint_shelf_life, R.string.hint_remarks, R.string.goods_batch_item).map(main::getString),
            foot(form).let { listOf(it.nameInput.hint, it.descriptionInput.hint, it.priceInput.hint, it.switchView.text) }.map { it.toString() })
        TestApp.assertInWindow(head(form).remarkInput)
        TestApp.assertInWindow(foot(form).nameInput)
        foot(form).nameInput.setText("3")
        click(form.binding2.titleButton)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBIRepositoryFragment && goods("Potash") != null })
        val info = call("getEditGoodsInfo", mapOf("id" to goods("Potash")!!["goods_id"])) as Map<*, *>
        // Numbers come back as doubles, so is_many_unit reads 1.0 for goods with conversion units.
        assertEquals(listOf("kg", 1.0), listOf(info["unit_name"], info["is_many_unit"]))
        assertEquals(listOf("bag" to 25.0, "t" to 1000.0), (info["many_unit_data"] as List<*>).map { (it as Map<*, *>)["unit_name"] to it["amount"].toString().toDouble() })
    }
}
