package com.alvatec.farmuser

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.databinding.FragmentMainLoginBinding
import com.alvatec.farmuser.server.FarmServer
import com.alvatec.farmuser.ui.activity.NBILaunchActivity
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.login.NBILoginFragment
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Test support: the replacement server on 127.0.0.1, the app pointed at it, and screen captures. */
object TestApp {
    val server: FarmServer by lazy {
        FarmServer.start(0).also {
            System.setProperty("farmuser.api.url", it.apiUrl())
            System.setProperty("farmuser.backend.url", it.backendUrl())
            System.setProperty("farmuser.hub.url", it.hubUrl())
        }
    }

    /** The program from its launcher (privacy agreed before) to the login screen. */
    fun loginScreen(): Pair<NBIMainActivity, FragmentMainLoginBinding> {
        server
        Cache.setPrivacy(true)
        val launch = Robolectric.buildActivity(NBILaunchActivity::class.java).setup()
        settle({ shadowOf(launch.get()).peekNextStartedActivity() != null })
        val main = Robolectric.buildActivity(NBIMainActivity::class.java, shadowOf(launch.get()).nextStartedActivity).setup().get()
        idle()
        val fragment = main.supportFragmentManager.fragments.first { it is NBILoginFragment }
        val binding: FragmentMainLoginBinding = DataBindingUtil.getBinding(fragment.requireView())!!
        binding.checkAgree.isChecked = true
        return main to binding
    }

    /** Logs in on the login screen; returns the intent the app starts next (null when it stays). */
    fun logIn(main: NBIMainActivity, binding: FragmentMainLoginBinding, account: String, password: String): android.content.Intent? {
        binding.phoneInput.editText.setText(account)
        binding.passwordInput.editText.setText(password)
        binding.passwordInput.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle({ shadowOf(main).peekNextStartedActivity() != null }, 5000)
        return shadowOf(main).nextStartedActivity
    }

    /** From the launcher through the login screen to the main activity the app opens for the logged-in user. */
    fun startLoggedIn(account: String, password: String): NBIMainActivity {
        val (main, binding) = loginScreen()
        val next = logIn(main, binding, account, password)!!
        val home = Robolectric.buildActivity(NBIMainActivity::class.java, next).setup().get()
        settle(millis = 300)
        return home
    }

    /** Logs out as the app does (Cache keeps the user in memory across tests in one sandbox) and stops Koin. */
    fun logOut() {
        Cache.setUser(null)
        Cache.setAuthorization(null)
        stopKoin()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets time pass on the main looper (QMUI's click handler ignores clicks that come too soon). */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

    /** Waits for the server's answers to reach the main thread. */
    fun settle(condition: () -> Boolean = { false }, millis: Long = 5000) {
        val end = System.currentTimeMillis() + millis
        do {
            idle()
            if (condition()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Draws the window frame by frame, as the screen would, so pagers and drawers slide. */
    fun frames(activity: Activity) = repeat(20) {
        idleFor(50)
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)))
    }

    /** Asserts that the view is shown whole, with a size, inside the window as the screen lays it out (no parent clips it). */
    fun assertInWindow(view: View) {
        idleFor(100)
        val seen = android.graphics.Rect()
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val root = view.rootView
        org.junit.Assert.assertTrue("$view not shown", view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen))
        org.junit.Assert.assertTrue("$view cut off: $seen", seen.width() == view.width && seen.height() == view.height)
        org.junit.Assert.assertTrue("$view outside the window", at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
    }

    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && !view.text.isNullOrBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** Draws the activity's window and any dialog on it into dir/screen.png and lists its texts in dir/texts.txt. */
    fun capture(activity: Activity, dir: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        val lines = texts(root).toMutableList()
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            val view = dialog.window!!.decorView
            canvas.save()
            canvas.translate(((root.width - view.width) / 2).toFloat(), ((root.height - view.height) / 2).toFloat())
            view.draw(canvas)
            canvas.restore()
            lines.add("-- dialog --")
            lines.addAll(texts(view))
        }
        File(dir).mkdirs()
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "texts.txt").writeText(lines.joinToString("\n"))
    }
}
