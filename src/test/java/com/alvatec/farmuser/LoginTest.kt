package com.alvatec.farmuser

import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.databinding.FragmentMainLoginBinding
import com.alvatec.farmuser.ui.activity.NBILaunchActivity
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.login.NBILoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Logging in from the login screen with phone and password, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginTest {
    init {
        TestApp.server
    }

    @After
    fun tearDown() {
        // Cache keeps the user in memory across tests in one sandbox: log out as the app does.
        Cache.setUser(null)
        Cache.setAuthorization(null)
        stopKoin()
    }

    private fun loggedInHomeIntent(): android.content.Intent {
        Cache.setPrivacy(true)
        val launch = Robolectric.buildActivity(NBILaunchActivity::class.java).setup()
        TestApp.settle({ shadowOf(launch.get()).peekNextStartedActivity() != null })
        val main = Robolectric.buildActivity(NBIMainActivity::class.java, shadowOf(launch.get()).nextStartedActivity).setup().get()
        TestApp.idle()
        val fragment = main.supportFragmentManager.fragments.first { it is NBILoginFragment }
        val binding: FragmentMainLoginBinding = DataBindingUtil.getBinding(fragment.requireView())!!
        binding.checkAgree.isChecked = true

        binding.phoneInput.editText.setText("13800000000")
        binding.passwordInput.editText.setText("wrong-password")
        binding.passwordInput.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        TestApp.settle(millis = 1500)
        assertFalse(Cache.isUserLogged())
        return login(main, binding)
    }

    private fun login(main: NBIMainActivity, binding: FragmentMainLoginBinding): android.content.Intent {
        binding.passwordInput.editText.setText("123456")
        binding.passwordInput.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        TestApp.settle({ shadowOf(main).peekNextStartedActivity() != null }, 10000)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(NBIMainActivity::class.java.name, next.component!!.className)
        assertTrue(Cache.isUserLogged())
        return next
    }

    @Test
    fun rightPasswordOpensHomeWrongOneKeepsTheLoginScreen() {
        val home = Robolectric.buildActivity(NBIMainActivity::class.java, loggedInHomeIntent()).setup()
        TestApp.idle()
        assertTrue(home.get().supportFragmentManager.fragments.any { it is HomeFragment })
    }

    @Test
    fun anInvalidTokenClearsTheUserAndStartsAgain() {
        val next = loggedInHomeIntent()
        Cache.setAuthorization("no-longer-valid")
        val home = Robolectric.buildActivity(NBIMainActivity::class.java, next).setup()
        TestApp.settle({ Cache.getUser() == null }, 10000)
        assertFalse(Cache.isUserLogged())
        assertEquals(NBILaunchActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
    }
}
