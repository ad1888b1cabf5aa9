package com.alvatec.farmuser

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.ui.activity.NBILaunchActivity
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.activity.NBIPrivacyActivity
import com.alvatec.farmuser.ui.fragment.login.NBILoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The program's start: launcher, privacy dialog, public key, main screen with the login screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
    init {
        TestApp.server
    }

    @After
    fun tearDown() = stopKoin()

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun dialogButton(text: String): View =
        findText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!

    @Test
    fun firstLaunchAsksForPrivacyThenOpensLoginWithTheServersKey() {
        val launch = Robolectric.buildActivity(NBILaunchActivity::class.java).setup()
        TestApp.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        TestApp.capture(launch.get(), "out/start/launch")

        dialogButton(launch.get().getString(R.string.agree)).performClick()
        val started = TestApp.settle({ shadowOf(launch.get()).peekNextStartedActivity() != null })
        assertTrue(Cache.getPrivacy())
        assertEquals(TestApp.server.publicKeyPem().replace(Regex("-----[A-Z ]+-----|\n"), ""), Cache.getPublicKey())
        val next: Intent = shadowOf(launch.get()).nextStartedActivity
        assertEquals(NBIMainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(NBIMainActivity::class.java, next).setup()
        TestApp.idle()
        assertTrue(main.get().supportFragmentManager.fragments.any { it is NBILoginFragment })
        TestApp.capture(main.get(), "out/start/main")
    }

    @Test
    fun laterLaunchSkipsTheDialogAndPrivacyPagesOpenFromIt() {
        Cache.setPrivacy(true)
        val later = Robolectric.buildActivity(NBILaunchActivity::class.java).setup()
        TestApp.settle({ shadowOf(later.get()).peekNextStartedActivity() != null })
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        assertEquals(NBIMainActivity::class.java.name, shadowOf(later.get()).nextStartedActivity.component!!.className)

        Cache.setPrivacy(false)
        val launch = Robolectric.buildActivity(NBILaunchActivity::class.java).setup()
        TestApp.idleFor(1000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnServiceRule).performClick()
        val page = shadowOf(launch.get()).nextStartedActivity
        assertEquals(NBIPrivacyActivity::class.java.name, page.component!!.className)
        assertEquals("service", page.getStringExtra("type"))
        assertNotNull(Robolectric.buildActivity(NBIPrivacyActivity::class.java, page).setup().get())
    }
}
