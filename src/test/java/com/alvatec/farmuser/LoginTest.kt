/*
 * Logs an owner in through the login screen, first with a wrong password and then with the right
 * one, and builds the main activity from the intent that login starts. One test checks that home
 * appears. The other makes the stored token invalid first and expects the user to be cleared and
 * the launch screen started again.
 */
package com.alvatec.farmuser

import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.ui.activity.NBILaunchActivity
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Logging in from the login screen with phone and password, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginTest {
    @After
    fun tearDown() = TestApp.logOut()

    /**
     * Shared by both tests. It returns the intent the login screen started after the right
     * password.
     */
    private fun loggedInHomeIntent(): android.content.Intent {
        val owner = Accounts.owner()
        val (main, binding) = TestApp.loginScreen()
        // A null result means no activity was started, so a wrong password leaves the user on the
        // login screen.
        assertNull(TestApp.logIn(main, binding, owner.phone, "wrong-password"))
        assertFalse(Cache.isUserLogged())
        val next = TestApp.logIn(main, binding, owner.phone, owner.password)!!
        assertEquals(NBIMainActivity::class.java.name, next.component!!.className)
        assertTrue(Cache.isUserLogged())
        return next
    }

    @Test
    fun rightPasswordOpensHomeWrongOneKeepsTheLoginScreen() {
        // setup() runs the activity through create, start and resume.
        val home = Robolectric.buildActivity(NBIMainActivity::class.java, loggedInHomeIntent()).setup()
        TestApp.idle()
        assertTrue(home.get().supportFragmentManager.fragments.any { it is HomeFragment })
    }

    @Test
    fun anInvalidTokenClearsTheUserAndStartsAgain() {
        val next = loggedInHomeIntent()
        // The stored token is replaced after login, so the main screen's server calls are
        // rejected.
        Cache.setAuthorization("no-longer-valid")
        val home = Robolectric.buildActivity(NBIMainActivity::class.java, next).setup()
        // Waits up to 10000 ms for the rejected calls to clear the cached user.
        TestApp.settle({ Cache.getUser() == null }, 10000)
        assertFalse(Cache.isUserLogged())
        assertEquals(NBILaunchActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
    }
}
