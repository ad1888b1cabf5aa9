/*
 * Tests the message centre on the main screen's third tab. ownerWithMessages() registers a staff
 * member on the owner's farm, who creates plans led by the owner and posts a notice, and adds a
 * sensor reading high enough to raise an alarm. open() logs the owner in and keeps the activity,
 * HomeFragment and the centre page's binding in the lateinit fields that the helpers and tests
 * share. Each test then opens one kind of message and checks unread counts, paging and the move
 * from the unread to the read list. tearDown clears EventBus subscribers and logs out.
 */
package com.alvatec.farmuser

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.databinding.FragmentHomeMoreBinding
import com.alvatec.farmuser.databinding.FragmentNoticeMsgBinding
import com.alvatec.farmuser.databinding.FragmentHomeMessageBinding
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.message.NBIMessageMainFragment
import com.alvatec.farmuser.ui.fragment.message.NBIMissionMessageFragment
import com.alvatec.farmuser.ui.fragment.message.NBIMissionMsgListFragment
import com.alvatec.farmuser.ui.fragment.message.NBINoticeMsgFragment
import com.alvatec.farmuser.ui.fragment.mission.MissionDetailFragment
import com.alvatec.farmuser.ui.fragment.monitor.NBIMonitorTabMonitorFragment
import com.alvatec.farmuser.widget.NBIItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The message centre: overview with unread counts, plan and alarm messages, the farm notice board. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MessagesTest {
    /** Screens of this test's activity leave the app-wide event bus, as they would when the program ends. */
    @After
    fun tearDown() {
        if (::main.isInitialized) main.supportFragmentManager.fragments.forEach { org.greenrobot.eventbus.EventBus.getDefault().unregister(it) }
        TestApp.logOut()
    }

    private lateinit var main: NBIMainActivity
    private lateinit var home: HomeFragment
    private lateinit var centre: FragmentHomeMessageBinding

    /** A second member of the owner's farm: it plans for the owner, posts notices; a sensor reading too high raises an alarm. */
    private fun ownerWithMessages(plans: Int = 1): Accounts.Owner {
        val owner = Accounts.owner()
        val phone = Accounts.register()
        Accounts.call("addStaff", mapOf("phone" to phone, "type" to 1, "role_id" to 2, "nickname" to "Li"), owner.token)
        val staff = Accounts.login(phone, "123456")
        // The owner's user id is read from the server, so each plan names the owner as its leader.
        val me = ((Accounts.call("getUser", token = owner.token) as Map<*, *>)["id"] as Number).toInt()
        val now = System.currentTimeMillis() / 1000
        repeat(plans) {
            // Each plan's end time is offset by the loop index, so no two plans are identical.
            Accounts.call("addOrdinaryPlan", mapOf("farming_cate_id" to 1, "green_house_id" to owner.greenhouseId, "leader_user_id" to me,
                "start_time" to now, "end_time" to now + 3600 + it), staff)
        }
        Accounts.call("addFarmNoticeMsg", mapOf("notice_content" to "The well pump is off on Monday"), staff)
        TestApp.server.report(Accounts.addDevice(owner, "MON-1001", "Sensor 1"), 1, "1", 48.0)
        return owner
    }

    /**
     * Sets main, home and centre; every test calls it before using them.
     */
    private fun open(owner: Accounts.Owner) {
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        TestApp.settle({ main.supportFragmentManager.fragments.any { it is HomeFragment } })
        home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.mTabSegment.getTabAt(2)!!.select()
        val page = (home.mViewPager.adapter as FragmentPagerAdapter).getItem(2)
        centre = DataBindingUtil.getBinding(page.requireView())!!
        // Lets the centre fetch its unread counts before tests read the badges.
        TestApp.settle(millis = 1000)
    }

    private fun top(): Fragment = main.supportFragmentManager.fragments.last()

    private fun click(view: View) {
        view.performClick()
        TestApp.settle(millis = 700)
        TestApp.idleFor(1000)
    }

    private fun back() {
        main.onBackPressed()
        TestApp.idleFor(1000)
        // The further wait, beyond HomeTest's back(), lets the centre refresh its counts before a
        // test reads a badge.
        TestApp.settle(millis = 700)
    }

    /** The first row the list shows with a text holding [text]. */
    private fun find(list: RecyclerView, text: String = ""): View? {
        TestApp.idleFor(100)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> TestApp.texts(row).any { text in it } }
    }

    /** That row, shown whole in the window. */
    private fun row(list: RecyclerView, text: String = ""): View = (find(list, text) ?: error("no row with \"$text\" shown")).also { TestApp.assertInWindow(it) }

    /**
     * Looks for either badge id that item layouts use. It returns null when there is no badge or
     * the badge is hidden, so "no unread" reads as null.
     */
    private fun badge(item: View): String? =
        (item.findViewById<android.widget.TextView>(R.id.red_dot) ?: item.findViewById<android.widget.TextView>(R.id.tv_red_dot))?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /** The unread (0) or read (1) list of the plan or alarm screen on top. */
    private fun list(read: Int): NBIMissionMsgListFragment {
        val screen = top() as NBIMissionMessageFragment
        screen.mTabSegment.selectTab(read)
        TestApp.settle(millis = 1500)
        return (screen.mViewPager.adapter as FragmentPagerAdapter).getItem(read) as NBIMissionMsgListFragment
    }

    /**
     * Counts the adapter's loaded data items, which grows as later pages arrive.
     */
    private fun count(list: NBIMissionMsgListFragment) = (list.mRecyclerView.adapter as cn.melsalin.adapter.MultiSpanAdapter).data.size

    @Test
    fun theCentreShowsEachKindWithItsUnreadCount() {
        open(ownerWithMessages())
        // One plan, one alarm and one notice give a count of 1 on each of the three kinds.
        assertEquals(listOf("1", "1", "1"), listOf(centre.itemOne, centre.itemTwo, centre.itemThree).map { badge(it) })
        home.mTabSegment.getTabAt(4)!!.select()
        TestApp.frames(main)
        val more: FragmentHomeMoreBinding = DataBindingUtil.getBinding((home.mViewPager.adapter as FragmentPagerAdapter).getItem(4).requireView())!!
        // The More tab's entry is expected to add the three kinds, 1 + 1 + 1 = 3.
        TestApp.settle({ badge(more.shopItem) == "3" })
        assertEquals("3", badge(more.shopItem))
        more.shopItem.requestRectangleOnScreen(android.graphics.Rect(0, 0, more.shopItem.width, more.shopItem.height), true)
        TestApp.assertInWindow(more.shopItem)
        click(more.shopItem)
        assertTrue(top() is NBIMessageMainFragment)
    }

    @Test
    fun planMessagesComePagedAndOneOpensThePlanAndMovesToRead() {
        // Eleven plans are more than one page of ten, so one plan is left for the second page.
        open(ownerWithMessages(plans = 11))
        click(centre.itemOne)
        val unread = list(0)
        assertEquals(10, count(unread))
        // Scrolling to the last loaded row is what triggers loading the next page.
        unread.mRecyclerView.scrollToPosition(unread.mRecyclerView.adapter!!.itemCount - 1) // the list's end comes into view: the next page loads
        TestApp.settle({ count(unread) == 11 })
        assertEquals(11, count(unread))
        unread.mRecyclerView.scrollToPosition(0)
        click(row(unread.mRecyclerView))
        assertTrue(top() is MissionDetailFragment)
        back()
        // Opening one message moves it to the read list, which now holds 1.
        assertEquals(1, count(list(1)))
        // That leaves 11 - 1 = 10 unread, as shown on the centre's plan entry.
        assertEquals("10", badge(centre.itemOne))
    }

    @Test
    fun alarmsAreReadOneByOneOrAllAtOnce() {
        open(ownerWithMessages())
        click(centre.itemTwo)
        val unread = list(0)
        row(unread.mRecyclerView, "Sensor 1")
        // Marks all unread alarms as read, after confirming the dialog below.
        click(unread.mBtnRead)
        val dialog = ShadowDialog.getLatestDialog()
        // Uses the dialog's standard positive button if it has one; otherwise it searches the
        // dialog's views for the OK text.
        click(dialog.findViewById<View>(android.R.id.button1) ?: TestApp.run { dialogButton(dialog.window!!.decorView, main.getString(R.string.Custom_OK)) })
        TestApp.settle(millis = 1000)
        assertEquals(0, count(unread))
        assertEquals(1, count(list(1)))
        click(row(list(1).mRecyclerView))
        // A read alarm opens the monitor screen.
        assertTrue(top() is NBIMonitorTabMonitorFragment)
    }

    /**
     * Searches depth-first for a TextView showing exactly text. runCatching drops the error thrown
     * by a child branch with no match and moves on to the next child, so the error is only thrown
     * when the whole tree has no match.
     */
    private fun dialogButton(root: View, text: String): View {
        if (root is android.widget.TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) runCatching { return dialogButton(root.getChildAt(i), text) }
        error("no $text")
    }

    @Test
    fun theNoticeBoardShowsPostsAndMarksRead() {
        open(ownerWithMessages())
        click(centre.itemThree)
        val notice: FragmentNoticeMsgBinding = DataBindingUtil.getBinding((top() as NBINoticeMsgFragment).requireView())!!
        TestApp.settle(millis = 1000)
        // The staff member's notice must already be on the board before anything is sent.
        row(notice.msgList, "The well pump is off on Monday")
        notice.inputEdit.setText("Harvest starts Friday")
        click(notice.sendButton)
        // A sent notice shows only after the list reloads, so the test waits for it before
        // checking it.
        TestApp.settle({ find(notice.msgList, "Harvest starts Friday") != null })
        row(notice.msgList, "Harvest starts Friday")
        // The input box is emptied once the notice has been sent.
        assertEquals("", notice.inputEdit.text.toString())
        click(row(notice.msgList, "The well pump is off on Monday"))
        back()
        // Opening the notice marks it read, so the board's badge is hidden and badge() returns
        // null.
        assertEquals(null, badge(centre.itemThree))
    }
}
