package com.alvatec.farmuser

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.alvatec.farmuser.databinding.FragmentHomeMoreBinding
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment
import com.alvatec.farmuser.ui.fragment.mine.NBIPersonalSettingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Personal settings, from the More tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest {
    @After
    fun tearDown() = TestApp.logOut()

    private lateinit var owner: Accounts.Owner
    private lateinit var main: NBIMainActivity

    private inline fun <reified T : Fragment> top(): T = main.supportFragmentManager.fragments.last { it is T } as T

    /** Logs in, opens the More tab and its personal-settings entry. */
    private fun settings(): NBIPersonalSettingFragment {
        owner = Accounts.owner()
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        val home = top<HomeFragment>()
        home.mTabSegment.getTabAt(4)!!.select()
        TestApp.idleFor(1000)
        val more = top<NBIHomeMoreFragment>()
        DataBindingUtil.getBinding<FragmentHomeMoreBinding>(more.requireView())!!.moneyItem.performClick()
        TestApp.settle({ main.supportFragmentManager.fragments.any { it is NBIPersonalSettingFragment } })
        TestApp.idleFor(1000)
        return top()
    }

    @Test
    fun profile() {
        val s = settings()
        TestApp.settle(millis = 1000)
        TestApp.capture(main, "target/shots/profile")
        println(TestApp.texts(s.requireView()))
    }
}
