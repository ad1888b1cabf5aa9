/*
 * Robolectric tests that drive the personal-settings screens of the main activity and check each
 * change against the account as the test server returns it through Accounts.call. Every test
 * starts with settings(), which logs in and reaches the screen through the home tab bar. Rows are
 * then tapped with click(), which also runs the looper for 1000 ms so the screen's requests can
 * finish. Helpers find views by exact text through a depth-first walk, and top() picks the newest
 * fragment of a type. restarted() collects started activities until the main activity is launched
 * again, and tearDown resets the language, the WeChat result registry entry and the session that
 * tests share.
 */
package com.alvatec.farmuser

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.callback.LogoffDialogFragment
import com.alvatec.farmuser.databinding.DialogLogoffBinding
import com.alvatec.farmuser.databinding.FragmentChangeBundMobileBinding
import com.alvatec.farmuser.databinding.FragmentChangeLanguageBinding
import com.alvatec.farmuser.databinding.FragmentChangePasswordBinding
import com.alvatec.farmuser.databinding.FragmentCommonEditBinding
import com.alvatec.farmuser.databinding.FragmentLogoffBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.activity.NBIPrivacyActivity
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment
import com.alvatec.farmuser.ui.fragment.mine.NBIBindMobileFragment
import com.alvatec.farmuser.ui.fragment.mine.NBIChangeLanguageFragment
import com.alvatec.farmuser.ui.fragment.mine.NBIChangePasswordFragment
import com.alvatec.farmuser.ui.fragment.mine.NBILogoffFragment
import com.alvatec.farmuser.ui.fragment.mine.NBIPersonalSettingFragment
import com.finalteam.rxgalleryfinal.RxGalleryFinal
import com.garvadex.source_view.image_view.ImageViewActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.alvatec.farmuser.widget.NBIMoreItemView
import com.alvatec.farmuser.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Personal settings (More -> personal settings) against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest {
    /** The WeChat answer of a later test goes to a registry entry of its own, so it reaches its own screen, not those of earlier tests. */
    @After
    fun tearDown() {
        TestApp.settle(millis = 400)      // screens load 300 ms after they show: in this test's session, not in the next test's
        // Sets the stored language back to null, undoing what languageSwitchRestartsTheAppInIt
        // stored, so the next test does not start in that language.
        Cache.setLanguage(null)
        LiveDataRegistry.liveDataMap.remove(WXEntryActivity.AuthResult::class.java)
        TestApp.logOut()
    }

    /**
     * JUnit builds a new instance for each test method, so each test reads Accounts.owner()
     * afresh.
     */
    private val owner = Accounts.owner()
    /**
     * This is set by settings(), or again by the language test. Every helper that reads it needs
     * that call first.
     */
    private lateinit var main: NBIMainActivity

    /**
     * This is the most recently added fragment of type T. last throws NoSuchElementException when
     * the activity holds none.
     */
    private inline fun <reified T : Fragment> top(): T = main.supportFragmentManager.fragments.last { it is T } as T
    /**
     * The !! fails when the fragment's root view was not inflated through data binding.
     */
    private fun <B : ViewDataBinding> binding(f: Fragment): B = DataBindingUtil.getBinding(f.requireView())!!
    /**
     * The account is read from the server on each call, so assertions check what the server
     * stores, not the app's cache. Numbers in the map compare as Double, as in is_bind_wx against
     * 1.0.
     */
    private fun user() = Accounts.call("getUser", token = owner.token) as Map<*, *>

    private fun click(view: View) {
        view.performClick()
        TestApp.idleFor(1000)
    }

    /** Logs in, opens the More tab and its personal-settings entry; the profile as loaded from the server. */
    private fun settings(): NBIPersonalSettingFragment {
        // This assigns main before personal() and every later helper read it.
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        return personal()
    }

    /** From home, as the app opens it, through the More tab to personal settings. */
    private fun personal(): NBIPersonalSettingFragment {
        TestApp.settle({ main.supportFragmentManager.fragments.any { it is HomeFragment } })
        // Index 4 is the fifth tab, the one the language test expects to be labelled with the More
        // tab's text.
        top<HomeFragment>().mTabSegment.getTabAt(4)!!.select()
        TestApp.settle({ main.supportFragmentManager.fragments.any { it is NBIHomeMoreFragment && it.view != null } })
        TestApp.idleFor(1000)
        // The label is found first. The loop below then climbs to the NBIMoreItemView that holds
        // it, because that row view is what gets tapped. If no ancestor is one, the cast of the
        // root's parent throws ClassCastException.
        var entry = find(top<NBIHomeMoreFragment>().requireView(), main.getString(R.string.nbi_personal_setting))!!
        while (entry !is NBIMoreItemView) entry = entry.parent as View
        // The check is whether the personal-settings fragment is present anywhere, which the retry
        // loop below tests before each extra tap.
        val opened = { main.supportFragmentManager.fragments.any { it is NBIPersonalSettingFragment } }
        // a tap that comes while home is still busy may be dropped: tap again
        for (i in 1..3) if (!opened()) { click(entry); TestApp.settle(opened) }
        // A cached nickname shows that the profile request has answered. Until then, the rows
        // still hold their empty values.
        TestApp.settle({ Cache.getUser()?.nickname != null })
        // T is inferred from the return type, so this returns the newest
        // NBIPersonalSettingFragment.
        return top()
    }

    /** Taps a personal-settings row and waits for the screen it opens. */
    private inline fun <reified T : Fragment> open(s: NBIPersonalSettingFragment, row: Int): T {
        click(s.requireView().findViewById(row))
        // The wait is for the newest fragment to be T, so the opened screen must be on top, not
        // merely somewhere in the stack.
        TestApp.settle({ main.supportFragmentManager.fragments.last() is T })
        return top()
    }

    /**
     * This is an exact match against every text the fragment's view tree shows. A partial string
     * never counts.
     */
    private fun shown(s: Fragment, text: String) = TestApp.texts(s.requireView()).contains(text)

    /**
     * The walk is depth-first in child order and returns the first TextView whose whole text
     * equals the given text, or null when none does.
     */
    private fun find(v: View, text: String): View? =
        if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /** Taps the button of the dialog on screen that reads [text]. */
    private fun tapDialog(text: Int) = click(find(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(text))!!)

    /** The main activity the app starts again, asking for login or not (a poll that meets the ended session may start the launcher too). */
    private fun restarted(login: Boolean): android.content.Intent {
        // nextStartedActivity removes each intent it returns, so intents are kept in this list.
        // That way a launcher started first does not hide the main activity started after it.
        val started = mutableListOf<android.content.Intent>()
        TestApp.settle({ shadowOf(main).nextStartedActivity?.let { started.add(it) }; started.any { it.component!!.className == NBIMainActivity::class.java.name } })
        val next = started.first { it.component!!.className == NBIMainActivity::class.java.name }
        // The flag is read from the relaunch intent's extras. The !! fails when the intent carries
        // no extras.
        assertEquals(login, next.extras!!.getBoolean("KEY_need_open_login"))
        return next
    }

    /**
     * The fields are edited on the server before logging in, so the values can only come from the
     * profile the app loads.
     */
    @Test
    fun profileShowsTheAccountFromTheServer() {
        Accounts.call("edit", mapOf("nickname" to "Grower Li", "company" to "Li Farms"), owner.token)
        val s = settings()
        assertTrue(listOf(owner.phone, "Grower Li", "Li Farms").all { shown(s, it) })
    }

    @Test
    fun openingPersonalSettingsWithCameraAllowedStartsNoCamera() {
        // The camera permission is granted before the screen opens. The check then drains every
        // started activity and looks for the image-capture action among them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        settings()
        TestApp.idleFor(1000)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.action }.toList()
        assertFalse(started.toString(), android.provider.MediaStore.ACTION_IMAGE_CAPTURE in started)
    }

    /**
     * This test runs with native graphics, so the 8x8 bitmap below is encoded as a real PNG file
     * in the cache folder.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarPickedFromTheGalleryIsUploadedSavedAndViewed() {
        val s = settings()
        val picture = File(main.cacheDir, "me.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        click(s.requireView().findViewById(R.id.nbi_layoutPersonalSettingItemIconTextView))
        // The picture's path goes to RxGalleryFinal.pick as the chosen image, after the avatar row
        // has been tapped.
        RxGalleryFinal.pick(listOf(picture.path))
        // The wait ends once the cached image URL contains the server's upload path. The assertion
        // then requires that the server stores the same URL.
        TestApp.settle({ Cache.getUser()?.image?.contains("/files/image/1/") == true })
        assertEquals(Cache.getUser()!!.image, user()["image"])
        // Tapping the avatar itself, not the row, starts ImageViewActivity to view the picture.
        click(s.requireView().findViewById(R.id.nbi_layoutPersonalSettingAvatarView))
        val viewer = shadowOf(main).nextStartedActivity
        assertEquals(ImageViewActivity::class.java.name, viewer.component!!.className)
    }

    @Test
    fun nicknameAndCompanyAreSavedUnderTheirOwnFields() {
        val s = settings()
        // Both rows open the same common edit screen, and the value is typed into its
        // passwordInput field. The server checks below show that each value landed under its own
        // field and not under the other one.
        for ((row, value) in listOf(R.id.nbi_layoutPersonalSettingNicknameTextView to "Grower Li", R.id.nbi_layoutPersonalSettingCompanyNameIconTextView to "Li Farms")) {
            val edit = open<NBICommonEditFragment>(s, row)
            binding<FragmentCommonEditBinding>(edit).passwordInput.setText(value)
            click(binding<FragmentCommonEditBinding>(edit).actionButton)
            // The loop waits until the value shows on settings and the edit screen has closed, so
            // the second row is tapped from the settings screen.
            TestApp.settle({ shown(s, value) && main.supportFragmentManager.fragments.last() is NBIPersonalSettingFragment })
        }
        assertEquals("Grower Li", user()["nickname"])
        assertEquals("Li Farms", user()["company"])
        assertTrue(shown(s, "Grower Li") && shown(s, "Li Farms"))
    }

    @Test
    fun phoneIsChangedAndEmailBoundWithTheServersCodes() {
        val s = settings()
        // The bind screen moves through viewModel states. It reaches 1 once a code has gone to the
        // current phone and 2 once that code is accepted, which is when the new phone can be
        // entered.
        var b = binding<FragmentChangeBundMobileBinding>(open<NBIBindMobileFragment>(s, R.id.nbi_bindMobileView))
        // This is the server's last code for the current phone before asking. The wait below
        // accepts only a different one, so a code from logging in does not count.
        val registered = TestApp.server.lastCode(owner.phone)
        click(b.submitButton)                       // code to the current phone
        TestApp.settle({ b.viewModel!!.state.value == 1 && TestApp.server.lastCode(owner.phone) != registered })
        b.codeInput.editText.setText(TestApp.server.lastCode(owner.phone))
        click(b.submitButton)                       // checked: now the new phone
        TestApp.settle({ b.viewModel!!.state.value == 2 })
        // The new number keeps the owner's last four digits, so each account gets its own number.
        val phone = "1390000" + owner.phone.takeLast(4)
        b.verifyInput.setText(phone)
        click(b.actionButton)
        TestApp.settle({ TestApp.server.lastCode(phone) != null })
        b.accountInput.setText(TestApp.server.lastCode(phone))
        click(b.submitButton)
        // The wait allows up to 10000 ms for two things: the server storing the new phone, and a
        // showing dialog with the confirm button.
        TestApp.settle({ user()["phone"] == phone && ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { find(it.window!!.decorView, main.getString(R.string.confirm)) } != null }, 10000)
        assertEquals(phone, user()["phone"])

        tapDialog(R.string.confirm)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBIPersonalSettingFragment })
        // The same NBIBindMobileFragment screen opens from the email row. It needs only the
        // address and its code, with no check of the current phone.
        b = binding(open<NBIBindMobileFragment>(s, R.id.nbi_bindEmailView))
        // The address is built from the owner's phone, so it differs for each account.
        val email = "grower${owner.phone}@farm.example"
        b.verifyInput.setText(email)
        click(b.actionButton)
        TestApp.settle({ TestApp.server.lastCode(email) != null })
        b.accountInput.setText(TestApp.server.lastCode(email))
        click(b.submitButton)
        TestApp.settle({ user()["email"] == email })
        assertEquals(email, user()["email"])
    }

    @Test
    fun passwordChangeTakesEffectAndReturnsToLogin() {
        val s = settings()
        // Old, new and repeat passwords are filled in, and the top bar's right button submits
        // them.
        val b = binding<FragmentChangePasswordBinding>(open<NBIChangePasswordFragment>(s, R.id.nbi_layoutPersonalSettingModifyPasswordTextView))
        b.oldPasswordInput.setText(owner.password)
        b.newPasswordInput.setText("abc12345")
        b.confirmPasswordInput.setText("abc12345")
        click(b.topBar.findViewById(R.id.top_bar_right_button))
        restarted(login = true)
        // Logging in with the new password throws when the server refuses it, and that fails the
        // test.
        Accounts.login(owner.phone, "abc12345")
    }

    @Test
    fun passwordIsKeptWhenTheOldOneIsWrongOrTheRepeatDiffers() {
        val s = settings()
        val b = binding<FragmentChangePasswordBinding>(open<NBIChangePasswordFragment>(s, R.id.nbi_layoutPersonalSettingModifyPasswordTextView))
        // There are two refused cases: a wrong old password with a matching repeat, and the right
        // old password with a repeat that differs by one character.
        for ((old, repeat) in listOf("wrong1" to "abc12345", owner.password to "abc12346")) {
            b.oldPasswordInput.setText(old)
            b.newPasswordInput.setText("abc12345")
            b.confirmPasswordInput.setText(repeat)
            click(b.topBar.findViewById(R.id.top_bar_right_button))
            TestApp.settle(millis = 1000)
        }
        // No activity was started, so the app did not return to login. The old password must still
        // log in.
        assertNull(shadowOf(main).nextStartedActivity)
        Accounts.login(owner.phone, owner.password)
    }

    /** What the WeChat app does when its user allows the request: it answers the app's WXEntryActivity with a code. */
    private fun weChatAnswers(code: String) {
        val app = RuntimeEnvironment.getApplication()
        var request: android.content.Intent? = null       // the camera the screen opens may come first
        // Started activities are drained until one targets the com.tencent.mm package, because the
        // screen may start others first. settle repeats this until such an intent appears.
        TestApp.settle({ request = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" }; request != null })
        // The state is copied from the SendAuth.Req in the request's extras, so the answer carries
        // the same state the app sent, with an OK error code.
        val resp = SendAuth.Resp().apply { this.code = code; state = SendAuth.Req(request!!.extras).state; errCode = BaseResp.ErrCode.ERR_OK }
        val extras = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        // This delivers the bundle to the app's own package. Robolectric records the activity that
        // call starts, and that activity is then built as WXEntryActivity from that intent.
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; content = "weixin://"; bundle = extras })
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun weChatIsBoundThroughTheWeChatAppAndUnbound() {
        val s = settings()
        val button = s.requireView().findViewById<TextView>(R.id.nbi_weChatView)
        // The wait lasts until the button shows the unbound text, so the first tap binds.
        TestApp.settle({ button.text.toString() == main.getString(R.string.nbi_pesonal_setting_wechat_no) })
        click(button)
        // The code is built from the owner's phone, so each account sends its own.
        weChatAnswers("wx${owner.phone}")
        TestApp.settle({ user()["is_bind_wx"] == 1.0 && shown(s, main.getString(R.string.nbi_pesonal_setting_wechat_yes)) })
        // The WeChat nickname the server reports must be shown on the settings screen.
        assertTrue(shown(s, user()["weixin_nickname"].toString()))
        click(button)
        // Unbinding asks for confirmation first, and the yes button is tapped.
        tapDialog(R.string.nbi_common_yes_)
        TestApp.settle({ user()["is_bind_wx"] == 0.0 && shown(s, main.getString(R.string.nbi_pesonal_setting_wechat_no)) })
        assertEquals(0.0, user()["is_bind_wx"])
    }

    @Test
    fun languageSwitchRestartsTheAppInIt() {
        val s = settings()
        val b = binding<FragmentChangeLanguageBinding>(open<NBIChangeLanguageFragment>(s, R.id.nbi_layoutPersonalSettingLanguageSettingTextView))
        // Row 1 of the language list is chosen. The stored language is then expected to be ZH_CN.
        click(b.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
        click(b.topBar.findViewById(R.id.top_bar_right_button))
        // The session is kept, so the relaunch does not ask for login.
        val next = restarted(login = false)
        assertEquals("ZH_CN", Cache.getLanguage())
        // The nickname changes on the server only after the switch, so seeing it below shows that
        // the profile was reloaded.
        Accounts.call("edit", mapOf("nickname" to "李农"), owner.token)
        // The app is rebuilt from the relaunch intent, and main is replaced, so that personal()
        // below works on it.
        main = Robolectric.buildActivity(NBIMainActivity::class.java, next).setup().get()
        TestApp.settle({ main.supportFragmentManager.fragments.any { it is HomeFragment } })
        val tabs = top<HomeFragment>().mTabSegment
        // Each tab must show its label in order, inside the window.
        for ((i, label) in listOf("首页", "监测", "任务", "农事", "更多").withIndex()) TestApp.assertInWindow(find(tabs.getTabAt(i)!!.customView!!, label)!!)
        top<HomeFragment>().mViewPager.setCurrentItem(4, false)      // no smooth scroll: nothing draws the frames that move it
        TestApp.settle({ main.supportFragmentManager.fragments.any { it is NBIHomeMoreFragment && it.view != null } })
        for (label in listOf("消息", "设备", "个人设置")) TestApp.assertInWindow(find(top<NBIHomeMoreFragment>().requireView(), label)!!)
        val p = personal()
        TestApp.settle({ shown(p, "李农") })
        assertTrue("the profile is loaded from the server", shown(p, "李农"))
        // The row labels and the language name are checked as well, each found by exact text and
        // required to lie inside the window.
        for (label in listOf("李农", "名字", "语言设置", "简体中文")) TestApp.assertInWindow(find(p.requireView(), label)!!)
    }

    /**
     * The file is written after the screen has opened. The row's click runs the looper for 1000
     * ms, after which the file must be gone.
     */
    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        val s = settings()
        val cached = File(main.cacheDir, "old.bin").apply { writeText("x") }
        click(s.requireView().findViewById(R.id.nbi_layoutPersonalSettingClearCacheTextView))
        assertFalse(cached.exists())
    }

    @Test
    fun logOutEndsTheSessionAfterConfirming() {
        val s = settings()
        // The token is kept from before logging out. The server must refuse it afterwards.
        val token = Cache.getAuthorization()
        click(s.requireView().findViewById(R.id.nbi_layoutPersonalSettingSignOutTextView))
        tapDialog(R.string.nbi_common_yes_)
        restarted(login = true)
        assertNull(Cache.getUser())
        assertTrue(runCatching { Accounts.call("getUser", token = token) }.isFailure)
    }

    @Test
    fun deletedAccountCannotLogInAgain() {
        val s = settings()
        click(s.requireView().findViewById(R.id.nbi_layoutPersonalSettingCancellationTextView))
        // The confirmation dialog is found by its class's simple name as the fragment tag.
        val dialog = binding<DialogLogoffBinding>(main.supportFragmentManager.findFragmentByTag(LogoffDialogFragment::class.java.simpleName)!!)
        // The secondary button must read cancel and the primary confirm, and all three buttons
        // must lie inside the window.
        assertEquals(listOf(R.string.cancel, R.string.confirm).map(main::getString), listOf(dialog.secondary, dialog.primary).map { it.text.toString() })
        for (v in listOf(dialog.tertiary, dialog.secondary, dialog.primary)) TestApp.assertInWindow(v)
        click(dialog.primary)
        TestApp.settle({ main.supportFragmentManager.fragments.last() is NBILogoffFragment })
        val b = binding<FragmentLogoffBinding>(top<NBILogoffFragment>())
        TestApp.assertInWindow(find(b.root, main.getString(R.string.logoff))!!)
        // Text other than the logoff string leaves the submit text disabled. Only the exact string
        // enables it.
        b.inputText.setText("yes")
        assertFalse(b.titleText.isEnabled)
        b.inputText.setText(main.getString(R.string.logoff))
        click(b.titleText)
        restarted(login = true)
        // After deletion, logging in with the unchanged password must fail.
        assertTrue(runCatching { Accounts.login(owner.phone, owner.password) }.isFailure)
    }

    /**
     * Each row must start NBIPrivacyActivity, which is then built from that intent to read what
     * its WebView last loaded from the app's assets.
     */
    @Test
    fun privacyAndServicePagesOpen() {
        val s = settings()
        for ((row, page) in listOf(R.id.nbi_layoutPersonalSettingUserProtocolTextView to "privacy.html", R.id.nbi_layoutPersonalSettingServiceProtocolTextView to "service.html")) {
            click(s.requireView().findViewById(row))
            val next = shadowOf(main).nextStartedActivity
            assertEquals(NBIPrivacyActivity::class.java.name, next.component!!.className)
            val web = Robolectric.buildActivity(NBIPrivacyActivity::class.java, next).setup().get().webview
            assertEquals("file:///android_asset/$page", shadowOf(web).lastLoadedUrl)
        }
    }
}
