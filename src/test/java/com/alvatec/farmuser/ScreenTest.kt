package com.alvatec.farmuser

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment
import org.junit.After
import org.robolectric.shadows.ShadowDialog

/** What the harvest/staff and store tests share: the owner, the server, and taps and lists on the screens shown. */
abstract class ScreenTest {
    lateinit var main: NBIMainActivity
    lateinit var owner: Accounts.Owner

    @After
    fun tearDown() = TestApp.logOut()

    fun call(method: String, params: Map<String, Any?> = emptyMap()) = Accounts.call(method, params, owner.token)

    fun ids(method: String, params: Map<String, Any?> = emptyMap()) =
        (call(method, params) as List<*>).associate { (it as Map<*, *>)["name"] as String to (it["id"] as Number).toInt() }

    fun uid() = ((call("getUser") as Map<*, *>)["id"] as Number).toInt()

    inline fun <reified T : Fragment> shown(): T {
        TestApp.settle({ main.supportFragmentManager.fragments.lastOrNull() is T })
        return main.supportFragmentManager.fragments.last() as T
    }

    fun click(view: View) {
        TestApp.idleFor(1000)
        view.performClick()
        TestApp.idle()
    }

    fun more(): NBIHomeMoreFragment {
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        home.mViewPager.currentItem = 4
        TestApp.idle()
        return main.supportFragmentManager.fragments.filterIsInstance<NBIHomeMoreFragment>().first()
    }

    /** The row at position of a list, once the list has at least count rows. */
    fun row(list: RecyclerView, position: Int, count: Int = position + 1): View {
        TestApp.settle({ (list.adapter?.itemCount ?: 0) >= count })
        list.scrollToPosition(position)
        TestApp.settle({ list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Every text of a list, each row scrolled to in turn (a list refilled meanwhile ends where it ends). */
    fun all(list: RecyclerView): List<String> = generateSequence(0) { it + 1 }.takeWhile { it < (list.adapter?.itemCount ?: 0) }
        .flatMap { runCatching { texts(row(list, it)) }.getOrDefault(emptyList()) }.toList()

    /** Drags a finger down from the top of the list, as a user pulls a list to refresh it. */
    fun pull(list: View) {
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] + list.width / 2f
        val y = at[1] + 10f
        val t = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            list.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, x, y + i * 50f, 0))
        }
        TestApp.idleFor(100)
    }

    fun rows(list: RecyclerView, count: Int = 1) = (0 until count).map { row(list, it, count) }

    fun texts(view: View) = TestApp.texts(view)

    fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the item or action with this text in the dialog on top. */
    fun dialog(text: String) {
        TestApp.idle()
        click(tappable(find(ShadowDialog.getLatestDialog().window!!.decorView, text)!!))
    }

    fun tappable(view: View): View = if (view.isClickable) view else tappable(view.parent as View)
}
