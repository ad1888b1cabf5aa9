/*
 * Robolectric tests for the stock-in and stock-out form reached from the home board's
 * quick-channel tiles, with every result checked against server stock through Accounts.call. Each
 * test creates its goods on the server before logging in, so the app's lists include them. fill()
 * walks the form's header and one goods row through picker screens, and shown<T>() waits after
 * each pick until the form is back on top. The form's tabView submits it. Lists are RecyclerViews,
 * so helpers scroll each position into view before reading it, since only rows that are laid out
 * have views. owner and main are lateinit and are set at the start of each test.
 */
package com.alvatec.farmuser

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.databinding.FragmentHomeBoardBinding
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.mission.NBIAddWorkerFragment
import com.alvatec.farmuser.ui.fragment.mission.NBISelectGoodsMultiFragment
import com.alvatec.farmuser.ui.fragment.repository.EditBatchFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIInPutRepositoryFragment
import com.alvatec.farmuser.ui.fragment.repository.NBISelectInOutTypeFragment
import com.alvatec.farmuser.ui.fragment.repository.SelectBatchFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Stock in and out, from the board's quick channels, with batches, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StockTest {
    private lateinit var main: NBIMainActivity
    private lateinit var owner: Accounts.Owner

    @After
    fun tearDown() = TestApp.logOut()

    /**
     * The call uses the owner's token, so owner must be assigned first.
     */
    private fun call(method: String, params: Map<String, Any?> = emptyMap()) = Accounts.call(method, params, owner.token)

    /**
     * The server's list of records becomes a map from name to id, e.g. "Fertilizer" to its type
     * id. If a name repeats, the last record wins.
     */
    private fun ids(method: String) = (call(method) as List<*>).associate { (it as Map<*, *>)["name"] as String to (it["id"] as Number).toInt() }

    /**
     * This creates goods of type Fertilizer counted in kg, with batch as the batch switch, and
     * returns the new goods' id by looking it up by name in the goods list. The first goods with
     * that name wins.
     */
    private fun addGoods(name: String, batch: Int = 0, barcode: String = ""): Int {
        call("addGoods", mapOf("name" to name, "type_id" to ids("getAllGoodsType")["Fertilizer"], "unit_name" to "kg", "batch_switch" to batch, "is_many_unit" to 0, "barcode" to barcode))
        return ((call("getGoodsList") as Map<*, *>)["list"] as List<*>).map { it as Map<*, *> }.first { it["goods_name"] == name }["goods_id"].let { (it as Number).toInt() }
    }

    /** The goods' stock in a warehouse as the server keeps it. */
    private fun stock(goods: Int) = ((call("getGoodsInfo", mapOf("goods_id" to goods)) as Map<*, *>)["list"] as Map<*, *>)["all"].toString().toDouble()

    private inline fun <reified T : Fragment> shown(): T {
        // The wait is for the newest fragment to be T, not merely present.
        TestApp.settle({ main.supportFragmentManager.fragments.lastOrNull() is T })
        return main.supportFragmentManager.fragments.last() as T
    }

    private fun click(view: View) {
        // The looper runs for 1000 ms before the tap, so the screen has finished loading and
        // settling. It is idled again afterwards.
        TestApp.idleFor(1000)
        view.performClick()
        TestApp.idle()
    }

    private fun texts(view: View) = TestApp.texts(view)

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tappable(view: View): View {
        var v = view
        // This climbs until a view that is clickable and has a listener is found, since the text
        // itself is often not the tap target. Past the root, the cast throws.
        while (!v.isClickable || !v.hasOnClickListeners()) v = v.parent as View
        return v
    }

    /** Row position of a list, scrolled into view (null while the list has no such row). */
    private fun shown(list: RecyclerView, position: Int): View? {
        // A position past the adapter's count gives null, which lets the callers' settle loops
        // retry until the list has loaded.
        if (position >= (list.adapter?.itemCount ?: 0)) return null
        list.scrollToPosition(position)
        // The 100 ms let the scrolled row be laid out, so its view holder exists.
        TestApp.idleFor(100)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The row of a list holding this text, each row scrolled to in turn. */
    private fun row(list: RecyclerView, text: String): View {
        // Every position is scrolled to in turn and searched for the text. settle retries the
        // whole scan until a loaded row holds it.
        val hit = { (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { p -> shown(list, p)?.let { find(it, text) } } }
        TestApp.settle({ hit() != null })
        return tappable(hit()!!)
    }

    /** The view with this id in row position of the stock screen's list. */
    private fun item(form: NBIInPutRepositoryFragment, position: Int, id: Int): View {
        val list = form.binding.table
        // The form's list keeps the header at position 0 and goods rows from position 1.
        TestApp.settle({ shown(list, position) != null })
        return shown(list, position)!!.findViewById(id)
    }

    /** Taps the button with this text in the dialog on top. */
    private fun dialog(text: String) {
        // The wait is for a showing dialog that contains the text, then the text's tappable
        // ancestor is tapped.
        TestApp.settle({ ShadowDialog.getLatestDialog()?.isShowing == true && find(ShadowDialog.getLatestDialog().window!!.decorView, text) != null })
        click(tappable(find(ShadowDialog.getLatestDialog().window!!.decorView, text)!!))
    }

    /** Home board quick channel tile (2 stock in, 3 stock out). */
    private fun tile(position: Int): NBIInPutRepositoryFragment {
        // The board is page 0 of the home pager, and its binding is read from that page's view.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val board: FragmentHomeBoardBinding = DataBindingUtil.getBinding(
            (home.mViewPager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0).requireView())!!
        TestApp.settle({ shown(board.recyclerView, position) != null })
        click(shown(board.recyclerView, position)!!)
        return shown()
    }

    /** Fills the header (warehouse, type, time, operator) and one goods row with amount and unit; returns the form. */
    private fun fill(form: NBIInPutRepositoryFragment, goods: String, amount: String): NBIInPutRepositoryFragment {
        // The warehouse picker is opened from the header, and "Main warehouse" is chosen.
        click(item(form, 0, R.id.store_container))
        var pick = shown<NBISelectInOutTypeFragment>()
        click(row(pick.mRecyclerView, "Main warehouse"))
        click(pick.mBtnConfirm)
        // This only waits for the form to be back on top, so the form passed in can go on being
        // used.
        shown<NBIInPutRepositoryFragment>()
        // The type picker reuses NBISelectInOutTypeFragment, and its first row is taken.
        click(item(form, 0, R.id.input_store_btn))
        pick = shown()
        TestApp.settle({ shown(pick.mRecyclerView, 0) != null })
        click(shown(pick.mRecyclerView, 0)!!)
        click(pick.mBtnConfirm)
        shown<NBIInPutRepositoryFragment>()
        // The time picker is accepted as offered, with OK.
        click(item(form, 0, R.id.input_time_container))
        dialog(main.getString(android.R.string.ok))
        click(item(form, 0, R.id.input_user_container))
        val workers = shown<NBIAddWorkerFragment>()
        // The operator is the row with the owner's nickname as the server reports it.
        click(row(workers.mRecyclerView, (call("getUser") as Map<*, *>)["nickname"] as String))
        click(workers.mBtnConfirm)
        shown<NBIInPutRepositoryFragment>()
        // Goods are added through the multi-select screen, which adds goods row 1, whose amount
        // and unit are set next.
        click(item(form, 0, R.id.input_item_add))
        val select = shown<NBISelectGoodsMultiFragment>()
        click(row(select.mRecyclerView, goods))
        click(select.mBtnConfirm)
        shown<NBIInPutRepositoryFragment>()
        (item(form, 1, R.id.item_goods_amount_edit).findViewById<EditText>(R.id.input_text)).setText(amount)
        click(item(form, 1, R.id.item_goods_unit))
        dialog(main.getString(android.R.string.ok))
        return form
    }

    /** The toast on screen's texts. */
    private fun toast(): List<String> = ShadowToast.getLatestToast()?.view?.let { texts(it) } ?: emptyList()

    /** Batch number to stock of the goods in the main warehouse, as the server keeps them. */
    private fun batches(goods: Int) = ((call("getGoodsBatchList", mapOf("warehouse_id" to ids("getWarehouse")["Main warehouse"], "goods_id" to goods)) as Map<*, *>)["list"] as List<*>)
        .associate { (it as Map<*, *>)["batch_no"] to (it["stock_amount"] as Number).toDouble() }

    private inline fun <reified T : Fragment> sheet(form: NBIInPutRepositoryFragment): T {
        // The sheet is a child fragment of the form, and the wait lasts until its view exists.
        TestApp.settle({ form.childFragmentManager.fragments.any { it is T && it.view != null } })
        return form.childFragmentManager.fragments.first { it is T } as T
    }

    /** Tile 3 (quick channel type 4) opens the screen on its in tab, tile 2 (type 3) on its out tab: KeyKt.IN_HOUSE 0 / OUT_HOUSE 1. */
    @Test
    fun goodsPutInAndTakenOutChangeTheStockAndTakingOutMoreThanStockIsRefused() {
        // Owner is assigned before addGoods, which needs its token.
        owner = Accounts.owner()
        val urea = addGoods("Urea")
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        click(fill(tile(3), "Urea", "12").binding.tabView)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is HomeFragment })
        assertEquals(12.0, stock(urea), 1e-9)

        // Taking out 50 of the 12 in stock is refused with a toast, the form stays open, and the
        // stock stays 12.
        val out = fill(tile(2), "Urea", "50")
        click(out.binding.tabView)
        TestApp.settle({ toast().any { it.startsWith("Not enough stock") } })
        assertTrue(toast().toString(), toast().any { it.startsWith("Not enough stock") })
        assertTrue(main.supportFragmentManager.fragments.last() is NBIInPutRepositoryFragment)
        assertEquals(12.0, stock(urea), 1e-9)
        (item(out, 1, R.id.item_goods_amount_edit).findViewById<EditText>(R.id.input_text)).setText("5")
        // The same form is resubmitted with 5, so the stock becomes 12 - 5 = 7.
        click(out.binding.tabView)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is HomeFragment })
        assertEquals(7.0, stock(urea), 1e-9)
    }

    /** An in-house batch edited on the sheet goes in with the goods; a stock batch chosen on taking out is the one taken from. */
    @Test
    fun anEditedBatchIsStoredAndAChosenStockBatchIsTheOneTakenFrom() {
        owner = Accounts.owner()
        val seed = addGoods("Seed", batch = 1)
        // This puts 5 of Seed into "Main warehouse" under batch B-2 directly on the server, with
        // ctime in seconds.
        call("storage", mapOf("warehouse_id" to ids("getWarehouse")["Main warehouse"], "method" to 1, "user_id" to (call("getUser") as Map<*, *>)["id"],
            "ctime" to System.currentTimeMillis() / 1000, "goods_info" to listOf(mapOf("goods_id" to seed, "amount" to 5, "batch_no" to "B-2"))))
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        val into = fill(tile(3), "Seed", "8")
        // For goods with batches switched on, tapping the amount opens EditBatchFragment as a
        // sheet on the form.
        click(item(into, 1, R.id.item_goods_amount))
        val edit = sheet<EditBatchFragment>(into)
        edit.binding.nameEdit.setText("B-1")
        click(edit.binding.actionButton)
        TestApp.settle({ ShadowDialog.getLatestDialog() is android.app.DatePickerDialog })
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The server check below expects B-1 to hold 8, the row's amount, not the 30 typed here.
        edit.binding.countEdit.setText("30")
        click(edit.binding.subtitleText)
        // A selected amount view marks the row as having its batch set.
        TestApp.settle({ item(into, 1, R.id.item_goods_amount).isSelected })
        assertTrue(item(into, 1, R.id.item_goods_amount).isSelected)
        click(into.binding.tabView)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is HomeFragment })
        // B-2 keeps the 5 stored directly, and B-1 receives the form's 8.
        assertEquals(mapOf("B-2" to 5.0, "B-1" to 8.0), batches(seed))

        val out = fill(tile(2), "Seed", "3")
        // Tapping the amount on the out form opens SelectBatchFragment instead, where B-1 is
        // chosen.
        click(item(out, 1, R.id.item_goods_amount))
        val pick = sheet<SelectBatchFragment>(out)
        click(row(pick.binding.list, "B-1"))
        click(pick.binding.text3)
        TestApp.settle({ item(out, 1, R.id.item_goods_amount).isSelected })
        assertTrue(item(out, 1, R.id.item_goods_amount).isSelected)
        click(out.binding.tabView)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is HomeFragment })
        // Taking out 3 from B-1 leaves 8 - 3 = 5 there, and B-2 is untouched.
        assertEquals(mapOf("B-2" to 5.0, "B-1" to 5.0), batches(seed))
    }

    /** Issue 10 job 4: a goods barcode scanned from the stock screen adds that goods to the list. */
    @Test
    fun aGoodsBarcodeScannedOnTheStockScreenAddsTheGoods() {
        owner = Accounts.owner()
        addGoods("Urea", barcode = "6901234567892")
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        val form = tile(3)
        TestApp.settle(millis = 1000)
        // The camera permission is granted before the scan button is tapped, and the scan activity
        // is then built from the intent it started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        click(item(form, 0, R.id.input_manager_scan))
        TestApp.settle({ shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        val scan = Robolectric.buildActivity(NBIScanActivity::class.java, intent).setup().get()
        TestApp.settle(millis = 500)
        // The barcode matches the goods created above. Once the scan activity finishes, the form's
        // list must grow to 2, the header plus the goods row.
        scan.mZXingView.onScanned("6901234567892")
        TestApp.settle({ scan.isFinishing })
        TestApp.settle({ form.binding.table.adapter!!.itemCount == 2 })
        assertEquals(listOf("Urea"), listOf(item(form, 1, R.id.item_goods_desc)).map { (it as TextView).text.toString() })
    }
}
