/*
 * Robolectric tests of the app's start: the launcher's privacy dialog, the public key fetched from
 * the server, the screen the main activity shows next, and two cases after login. They run on
 * their own Runner, which adds an interceptor so that System.exit in instrumented app classes
 * records its status in the "exit" system property instead of ending the JVM. The refusal test
 * reads that property. Other tests read TestApp.server before building activities, which, as the
 * refusal test's own comment notes, points the app's URLs at the server.
 */
package com.alvatec.farmuser

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.databinding.FragmentCreateFarmBinding
import com.alvatec.farmuser.ui.activity.NBILaunchActivity
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.activity.NBIPrivacyActivity
import com.alvatec.farmuser.ui.fragment.NBIProfessionFragment
import com.alvatec.farmuser.ui.fragment.farm.NBICreateFarmFragment
import com.alvatec.farmuser.ui.fragment.farm.NBISelectFarmFragment
import com.alvatec.farmuser.ui.fragment.login.NBILoginFragment
import com.alvatec.farmuser.ui.fragment.video.NBIGalleryFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.bytecode.Interceptor
import org.robolectric.internal.bytecode.MethodRef
import org.robolectric.internal.bytecode.MethodSignature
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.Function
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.net.ServerSocket

/** The program's start: launcher, privacy dialog, public key, main screen with the login screen. */
@RunWith(StartAppTest.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
    /** Robolectric, with System.exit in the instrumented app classes recorded in the "exit" property instead of ending the JVM. */
    class Runner(test: Class<*>) : RobolectricTestRunner(test) {
        /**
         * The exit interceptor is added to the ones Robolectric already finds.
         */
        override fun findInterceptors() = super.findInterceptors() + Exit()
    }

    /**
     * Calls to System.exit are matched by class name and method name.
     */
    class Exit : Interceptor(MethodRef(System::class.java.name, "exit")) {
        /**
         * The returned function receives the call's target and arguments. Its second argument is
         * the status, e.g. exit(0) arrives as args[0] == 0.
         */
        override fun handle(signature: MethodSignature) = Function<Any?, Any?> { _, _, args -> exit(args[0] as Int) }
        /**
         * The handle must match exit's type, int in and void out, so it targets the static exit
         * below with that exact signature.
         */
        override fun getMethodHandle(name: String, type: MethodType): MethodHandle =
            MethodHandles.lookup().findStatic(Exit::class.java, "exit", MethodType.methodType(Void.TYPE, Int::class.java))

        companion object {
            @JvmStatic
            fun exit(status: Int) {
                // The status is stored as text, e.g. exit(0) leaves "0", which is what the refusal
                // test compares.
                System.setProperty("exit", "$status")
            }
        }
    }

    @After
    fun tearDown() = TestApp.logOut()

    /**
     * The search is depth-first in child order and returns the first TextView whose whole text
     * equals the given text, or null.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun dialogButton(text: String): View =
        findText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!

    @Test
    fun firstLaunchAsksForPrivacyThenOpensLoginWithTheServersKey() {
        // Reading the server first makes sure it is in place before the launcher starts.
        TestApp.server
        val launch = Robolectric.buildActivity(NBILaunchActivity::class.java).setup()
        TestApp.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        TestApp.capture(launch.get(), "out/start/launch")

        dialogButton(launch.get().getString(R.string.agree)).performClick()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        val started = TestApp.settle({ shadowOf(launch.get()).peekNextStartedActivity() != null })
        assertTrue(Cache.getPrivacy())
        // The PEM armour lines and newlines are stripped, so the cache is expected to hold only
        // the key's base64 body.
        assertEquals(TestApp.server.publicKeyPem().replace(Regex("-----[A-Z ]+-----|\n"), ""), Cache.getPublicKey())
        val next: Intent = shadowOf(launch.get()).nextStartedActivity
        assertEquals(NBIMainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(NBIMainActivity::class.java, next).setup()
        TestApp.idle()
        // There is no session yet, so the main screen must contain the login fragment.
        assertTrue(main.get().supportFragmentManager.fragments.any { it is NBILoginFragment })
        TestApp.capture(main.get(), "out/start/main")
    }

    @Test
    fun laterLaunchSkipsTheDialogAndPrivacyPagesOpenFromIt() {
        TestApp.server
        // With privacy already agreed, the launcher must go straight on, with no dialog or only
        // one that is not showing.
        Cache.setPrivacy(true)
        val later = Robolectric.buildActivity(NBILaunchActivity::class.java).setup()
        TestApp.settle({ shadowOf(later.get()).peekNextStartedActivity() != null })
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        assertEquals(NBIMainActivity::class.java.name, shadowOf(later.get()).nextStartedActivity.component!!.className)

        // Privacy is reset so that this launch shows the dialog, whose service-rule link is then
        // tapped.
        Cache.setPrivacy(false)
        val launch = Robolectric.buildActivity(NBILaunchActivity::class.java).setup()
        TestApp.idleFor(1000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnServiceRule).performClick()
        val page = shadowOf(launch.get()).nextStartedActivity
        assertEquals(NBIPrivacyActivity::class.java.name, page.component!!.className)
        assertEquals("service", page.getStringExtra("type"))
        assertNotNull(Robolectric.buildActivity(NBIPrivacyActivity::class.java, page).setup().get())
    }

    /** Runs in a sandbox of its own (instrumented activities), where it starts no server: that would point the app's URLs at it. */
    @Test
    @Config(instrumentedPackages = ["com.alvatec.farmuser.ui.activity"])
    fun refusingThePrivacyDialogEndsTheApp() {
        // Any earlier value is cleared, so only an exit during this test can set "0".
        System.clearProperty("exit")
        val launch = Robolectric.buildActivity(NBILaunchActivity::class.java).setup()
        TestApp.idle()
        // Intercepted exit returns, so the code after it keeps running and may throw. The
        // throwable serves only as the assertion's message.
        val error = runCatching { dialogButton(launch.get().getString(R.string.refuse)).performClick() }.exceptionOrNull()
        assertEquals(error.toString(), "0", System.getProperty("exit"))
        assertFalse(Cache.getPrivacy())
        assertNull(shadowOf(launch.get()).nextStartedActivity)
    }

    @Test
    fun aFailedKeyRequestStillOpensTheMainScreen() {
        TestApp.server
        // The socket binds a free port and is closed again by use, so this URL points at a port
        // where nothing listens.
        val closed = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        // setProperty returns the earlier value, which the finally block puts back.
        val url = System.setProperty("farmuser.api.url", closed)
        try {
            // The key cached before launch must be unchanged after the failed request.
            val key = Cache.getPublicKey()
            Cache.setPrivacy(true)
            val launch = Robolectric.buildActivity(NBILaunchActivity::class.java).setup()
            TestApp.settle({ shadowOf(launch.get()).peekNextStartedActivity() != null })
            assertEquals(NBIMainActivity::class.java.name, shadowOf(launch.get()).nextStartedActivity.component!!.className)
            assertEquals(key, Cache.getPublicKey())
        } finally {
            System.setProperty("farmuser.api.url", url)
        }
    }

    /**
     * A freshly registered account has no farm, so login ends on farm selection.
     */
    @Test
    fun anAccountWithoutAFarmSeesFarmSelectionAndTheGalleryOpensOnRequest() {
        val phone = Accounts.register()
        val home = TestApp.startLoggedIn(phone, "123456")
        assertTrue(home.supportFragmentManager.fragments.any { it is NBISelectFarmFragment })

        // These extras ask the main activity to open the gallery fragment for device 1 directly.
        val gallery = Intent(home, NBIMainActivity::class.java).putExtra("FRAGMENT", "FRAGMENT_GALLERY").putExtra("DEVICE_ID", 1).putExtra("DEVICE_NAME", "Cam")
        val main = Robolectric.buildActivity(NBIMainActivity::class.java, gallery).setup().get()
        TestApp.idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is NBIGalleryFragment })
    }

    /** Whether the window draws an opaque background under the view, so the screen behind does not show through its text. */
    private fun onItsOwnBackground(view: View): Boolean {
        // The whole window is drawn into a bitmap, which needs the class's native graphics mode.
        val bitmap = Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)
        view.rootView.draw(Canvas(bitmap))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // One pixel is sampled just inside the view's top-left corner in window coordinates. An
        // alpha of 255 means nothing behind it shows through.
        return Color.alpha(bitmap.getPixel(at[0] + 1, at[1] + 1)) == 255
    }

    private fun clickItem(root: View, text: String) {
        var view: View = findText(root, text)!!
        // The climb goes up to the QMUI menu item view, since that item takes the tap and not its
        // text. Past the root, the cast throws.
        while (view !is QMUIDialogMenuItemView) view = view.parent as View
        view.performClick()
        TestApp.idle()
    }

    /**
     * This drives the create-farm form, with a name, a country and a town, for an owner who
     * already has a farm. Saving must show the limit dialog, whose add button leads to
     * NBIProfessionFragment.
     */
    @Test
    fun aSecondFarmOnThePersonalVersionShowsTheLimitDialog() {
        val owner = Accounts.owner()
        val home = TestApp.startLoggedIn(owner.phone, owner.password)
        // This returns the newest fragment of the given class, or null when there is none.
        val shown = { type: Class<*> -> home.supportFragmentManager.fragments.lastOrNull { type.isInstance(it) } }
        home.findViewById<View>(R.id.swicth_farm).performClick()
        TestApp.settle({ shown(NBISelectFarmFragment::class.java) != null })
        shown(NBISelectFarmFragment::class.java)!!.requireView().findViewById<View>(R.id.header_search).performClick()
        TestApp.settle({ shown(NBICreateFarmFragment::class.java) != null })
        val form: FragmentCreateFarmBinding = DataBindingUtil.getBinding(shown(NBICreateFarmFragment::class.java)!!.requireView())!!
        form.searchInput.setText("Second farm")
        form.headerLayout.performClick()
        val countries = ShadowDialog.getLatestDialog()
        clickItem(countries.window!!.decorView, home.getString(R.string.country_jp))
        TestApp.idleFor(1000)
        form.contentLayout.performClick()
        // The wait is for a dialog other than the country one, compared by identity, to know that
        // the town list has opened.
        TestApp.settle({ ShadowDialog.getLatestDialog() !== countries })
        val towns = ShadowDialog.getLatestDialog().window!!.decorView
        // The first text in the town dialog is chosen, whatever town it names.
        TestApp.texts(towns).first().let { clickItem(towns, it) }
        TestApp.idleFor(1000)
        form.actionButton.performClick()
        // The limit message is formatted with "1" and read through Html.fromHtml, so it compares
        // as plain text.
        val limit = Html.fromHtml(home.getString(R.string.personal_version_limit_farm, "1")).toString()
        TestApp.settle({ TestApp.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(limit) })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(TestApp.texts(dialog.window!!.decorView).contains(limit))
        for (id in listOf(R.id.tvNotice1, R.id.tvNotice2, R.id.tvNotice3, R.id.tvCancel, R.id.tvAdd)) TestApp.assertInWindow(dialog.findViewById(id))
        // The dialog's first notice must sit on an opaque background.
        assertTrue(onItsOwnBackground(dialog.findViewById(R.id.tvNotice1)))
        dialog.findViewById<View>(R.id.tvAdd).performClick()
        TestApp.idle()
        assertTrue(shown(NBIProfessionFragment::class.java) != null)
    }
}
