/*
 * Drives the login screens of the app under Robolectric against a test server. Each test opens the
 * login screen through TestApp, taps and types into the views of the data bindings, and waits with
 * shows until the expected fragment is on top. It checks the toasts, the cached user and the
 * activities started. Codes come from TestApp.server.lastCode. Accounts creates users straight on
 * the server, and newPhone gives each test a phone number of its own. tearDown clears the WeChat
 * answer entry and logs out so tests don't leak state into each other.
 */
package com.alvatec.farmuser

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.databinding.FragmentCommonRegisterOrFindPswBinding
import com.alvatec.farmuser.databinding.FragmentInputCodeBinding
import com.alvatec.farmuser.databinding.FragmentMainLoginBinding
import com.alvatec.farmuser.databinding.FragmentSetPasswordBinding
import com.alvatec.farmuser.databinding.FragmentWechatLoginBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.ClauseWebFragment
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.login.NBIInputCodeFragment
import com.alvatec.farmuser.ui.fragment.login.NBILoginByWeChatFragment
import com.alvatec.farmuser.ui.fragment.login.NBILoginFragment
import com.alvatec.farmuser.ui.fragment.login.NBIRegisterOrFindPswBaseFragment
import com.alvatec.farmuser.ui.fragment.login.NBISetPasswordFragment
import com.alvatec.farmuser.widget.NBICodeTextView
import com.alvatec.farmuser.wxapi.WXEntryActivity
import com.qmuiteam.qmui.arch.QMUIFragment
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Log in, first-login password change, language, register, find password, terms and WeChat sign-in from the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountTest {
    /**
     * Shared by every test in the run and never reset: the first call gives 13300000001, the next
     * 13300000002, a range apart from the 1370000 numbers of Accounts.register.
     */
    companion object {
        private var serial = 0
        /** A phone number no other test uses. */
        fun newPhone() = "1330000%04d".format(++serial)
    }

    /** The WeChat answer of a later test goes to a registry entry of its own, so it reaches its own login screen, not those of earlier tests. */
    @After
    fun tearDown() {
        // Removing the entry for AuthResult drops every observer an earlier test's login screen
        // left on it.
        LiveDataRegistry.liveDataMap.remove(WXEntryActivity.AuthResult::class.java)
        TestApp.logOut()
    }

    /**
     * The last QMUIFragment the manager holds is the screen the user sees; other fragments are
     * skipped.
     */
    private fun NBIMainActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it is QMUIFragment }

    /** Waits until the screen of type T is on top and returns its binding. */
    private inline fun <reified T : Fragment, B : ViewDataBinding> NBIMainActivity.shows(): B {
        // Waits through TestApp.settle until T is on top, then asserts it, so a timeout fails with
        // the name of the screen actually shown.
        TestApp.settle({ top() is T })
        assertTrue("${top()} is no ${T::class.simpleName}", top() is T)
        // The binding comes from the fragment's root view; B is whatever the caller asks for, and
        // the !! fails when that view has no binding.
        return DataBindingUtil.getBinding(top()!!.requireView())!!
    }

    /** The text of the toast the action shows (null when none). */
    private fun toastOf(action: () -> Unit): String? {
        // Clearing the earlier toasts means only one shown by this action can match.
        ShadowToast.reset()
        action()
        TestApp.settle({ ShadowToast.getLatestToast() != null }, 3000)
        // The toast view must hold exactly one text, or single() fails.
        return ShadowToast.getLatestToast()?.view?.let { TestApp.texts(it).single() }
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun tap(view: android.view.View) {
        // Advancing 1000 of test time first keeps every two taps at least that far apart.
        TestApp.idleFor(1000)
        view.performClick()
    }

    /** Types the digits one key at a time into the code field, after deleting what it holds. */
    private fun enter(field: NBICodeTextView, digits: String) {
        // Deletes with key events one character at a time, then sets each digit separately. "1234"
        // becomes four setText calls, so the field handles each digit as typed.
        while (field.code.isNotEmpty()) field.editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        for (digit in digits) field.editText.setText("$digit")
    }

    private fun submitLogin(b: FragmentMainLoginBinding, account: String, password: String) {
        b.phoneInput.editText.setText(account)
        b.passwordInput.editText.setText(password)
        // Login is submitted through the keyboard's Done action on the password field, not a
        // button.
        b.passwordInput.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** On the code screen: enters the code the server sent to the account and goes on to the password screen, where it sets the password. */
    private fun enterCodeAndPassword(main: NBIMainActivity, account: String, password: String) {
        val code: FragmentInputCodeBinding = main.shows<NBIInputCodeFragment, FragmentInputCodeBinding>()
        enter(code.codeInput, TestApp.server.lastCode(account))
        tap(code.confirmButton)
        val set: FragmentSetPasswordBinding = main.shows<NBISetPasswordFragment, FragmentSetPasswordBinding>()
        set.passwordInput.editText.setText(password)
        set.confirmInput.editText.setText(password)
        tap(set.submitButton)
        // Ends only once the login screen is back on top.
        main.shows<NBILoginFragment, FragmentMainLoginBinding>()
    }

    /** What the WeChat app does when its user allows the sign-in: it answers the app's WXEntryActivity with a code. */
    private fun weChatAnswers(code: String) {
        val app = RuntimeEnvironment.getApplication()
        // Takes the launch the login screen made from the queue; it has to target the WeChat
        // package.
        val request = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", request.component!!.packageName)
        // The state is copied from the request, so the answer matches what the app sent.
        val resp = SendAuth.Resp().apply { this.code = code; state = SendAuth.Req(request.extras).state; errCode = BaseResp.ErrCode.ERR_OK }
        val extras = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; content = "weixin://"; bundle = extras })
        // The WXEntryActivity is built from the intent that send started, so the app handles the
        // answer as it would from WeChat.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    @Test
    fun registerByEmailThenLogIn() {
        // nanoTime keeps the address new on each run against the same server.
        val email = "grower${System.nanoTime()}@farm.example"
        val (main, b) = TestApp.loginScreen()
        tap(b.passwordDivider)
        val reg: FragmentCommonRegisterOrFindPswBinding = main.shows<NBIRegisterOrFindPswBaseFragment, FragmentCommonRegisterOrFindPswBinding>()
        // Switches the register form from phone to email before the address is typed.
        tap(reg.emailSwitchText)
        reg.phoneInput.editText.setText(email)
        tap(reg.submitButton)
        // The toast is caught across the whole code and password flow, since it shows only after
        // the password is set.
        assertEquals(text(R.string.register_success), toastOf { enterCodeAndPassword(main, email, "abc12345") })

        assertNotNull(TestApp.logIn(main, main.shows<NBILoginFragment, FragmentMainLoginBinding>(), email, "abc12345"))
        assertEquals(email, Cache.getUser()!!.email)
    }

    @Test
    fun registerByPhoneCountsDownAndResendsTheCode() {
        val phone = newPhone()
        val (main, b) = TestApp.loginScreen()
        tap(b.passwordDivider)
        val reg: FragmentCommonRegisterOrFindPswBinding = main.shows<NBIRegisterOrFindPswBaseFragment, FragmentCommonRegisterOrFindPswBinding>()
        reg.phoneInput.editText.setText(phone)
        tap(reg.submitButton)
        val code: FragmentInputCodeBinding = main.shows<NBIInputCodeFragment, FragmentInputCodeBinding>()
        val first = TestApp.server.lastCode(phone)
        // The resend text is disabled right after the first code is sent.
        assertFalse(code.messageText.isEnabled)
        // 61 000 of test time must outlast the countdown, or the check that follows fails.
        TestApp.idleFor(61_000)
        assertTrue(code.messageText.isEnabled)
        assertEquals(text(R.string.re_access_time_tips), code.messageText.text.toString())
        code.messageText.performClick()
        // Waits until the server holds a new code and the resend text is disabled again.
        TestApp.settle({ TestApp.server.lastCode(phone) != first && !code.messageText.isEnabled })
        assertNotEquals(first, TestApp.server.lastCode(phone))
        assertFalse(code.messageText.isEnabled)

        enterCodeAndPassword(main, phone, "abc12345")
        assertNotNull(TestApp.logIn(main, main.shows<NBILoginFragment, FragmentMainLoginBinding>(), phone, "abc12345"))
    }

    @Test
    fun loginChecksAgreementNameAndPasswordAndShowsTheServersMessage() {
        val phone = Accounts.register("abc12345")
        val (main, b) = TestApp.loginScreen()
        // With the agreement unchecked, login stops at the first toast, before the account is
        // checked.
        b.checkAgree.isChecked = false
        assertEquals(text(2131755684), toastOf { submitLogin(b, phone, "abc12345") })
        b.checkAgree.isChecked = true
        assertEquals(text(R.string.hint_username), toastOf { submitLogin(b, "", "abc12345") })
        // A 5-character password gets the password hint toast without reaching the server.
        assertEquals(text(R.string.hint_password), toastOf { submitLogin(b, phone, "abc12") })
        // Only this wrong password reaches the server, whose message is shown as it is.
        assertEquals("Wrong account or password", toastOf { submitLogin(b, phone, "abc123456") })
        // None of the four tries logged in.
        assertFalse(Cache.isUserLogged())
    }

    @Test
    fun firstLoginAsksForANewPasswordThenLogsInWithIt() {
        val owner = Accounts.owner()
        val phone = newPhone()
        // addStaff answers with a password the server made; logging in with it for the first time
        // leads to the set-password screen.
        val given = (Accounts.call("addStaff", mapOf("phone" to phone, "type" to 1, "role_id" to 3, "nickname" to "W"), owner.token) as Map<*, *>)["password"] as String
        val (main, b) = TestApp.loginScreen()
        submitLogin(b, phone, given)
        val set: FragmentSetPasswordBinding = main.shows<NBISetPasswordFragment, FragmentSetPasswordBinding>()
        set.passwordInput.editText.setText("new12345")
        set.confirmInput.editText.setText("new12345")
        assertEquals(text(R.string.reset_password_success), toastOf { tap(set.submitButton) })
        val login: FragmentMainLoginBinding = main.shows<NBILoginFragment, FragmentMainLoginBinding>()
        val next = TestApp.logIn(main, login, phone, "new12345")!!
        // logIn returns the intent that opens the main activity; starting it shows the home
        // screen.
        val home = Robolectric.buildActivity(NBIMainActivity::class.java, next).setup().get()
        TestApp.idle()
        assertTrue(home.supportFragmentManager.fragments.any { it is HomeFragment })
    }

    @Test
    fun languageButtonsRelabelTheLoginScreen() {
        val (main, b) = TestApp.loginScreen()
        val labels = main.resources.getStringArray(R.array.login_button_text)
        val marked = ContextCompat.getDrawable(main, R.mipmap.ic_lang_button_selected)!!.constantState
        val buttons = listOf(b.qqLogin to R.string.language_zh_cn, b.wechatLogin to R.string.language_en, b.phoneLogin to R.string.language_jp)
        // Tapped in the order 2, 1, 0, so each tap changes the language and index 0 is in effect
        // after the loop.
        for (i in listOf(2, 1, 0)) {
            val (button, name) = buttons[i]
            tap(button)
            assertEquals(main.getString(name), button.text.toString())
            assertEquals(labels[i], b.forgotPassword.text.toString())
            // Compares constantState because the button's drawable and the one loaded here are
            // separate instances.
            assertEquals(marked, button.background.constantState)
            TestApp.assertInWindow(button)
        }
        // The register text is checked once, after the loop, against entry 0 of its array, the one
        // matching the language tapped last.
        assertEquals(main.resources.getStringArray(R.array.login_register_text)[0], b.passwordDivider.text.toString())
    }

    @Test
    fun findPasswordSetsANewOneAndTheOldStopsWorking() {
        val phone = Accounts.register("abc12345")
        val (main, b) = TestApp.loginScreen()
        // backText opens the same register-or-find form as passwordDivider, here for a password
        // reset.
        tap(b.backText)
        val find: FragmentCommonRegisterOrFindPswBinding = main.shows<NBIRegisterOrFindPswBaseFragment, FragmentCommonRegisterOrFindPswBinding>()
        find.phoneInput.editText.setText(phone)
        tap(find.submitButton)
        assertEquals(text(R.string.reset_password_success), toastOf { enterCodeAndPassword(main, phone, "xyz98765") })
        val login: FragmentMainLoginBinding = main.shows<NBILoginFragment, FragmentMainLoginBinding>()
        // The old password now gets the server's rejection.
        assertEquals("Wrong account or password", toastOf { submitLogin(login, phone, "abc12345") })
        assertNotNull(TestApp.logIn(main, login, phone, "xyz98765"))
    }

    @Test
    fun termsOpenFromTheRegisterScreen() {
        val (main, b) = TestApp.loginScreen()
        tap(b.passwordDivider)
        val reg: FragmentCommonRegisterOrFindPswBinding = main.shows<NBIRegisterOrFindPswBaseFragment, FragmentCommonRegisterOrFindPswBinding>()
        assertEquals(android.view.View.VISIBLE, reg.termsText.visibility)
        val text = reg.termsText.text as android.text.Spanned
        // The terms text must hold exactly one clickable span; clicking it opens
        // ClauseWebFragment.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(reg.termsText)
        main.shows<ClauseWebFragment, ViewDataBinding>()
        assertEquals("file:///android_asset/clause.html", shadowOf((main.top() as ClauseWebFragment).binding.webView).lastLoadedUrl)
    }

    @Test
    fun weChatLinksToAnAccountThenSignsInDirectly() {
        val owner = Accounts.owner()
        // A new WeChat code each run, so the first sign-in has no linked account and asks for one.
        val weChat = "wx${System.nanoTime()}"
        val (main, b) = TestApp.loginScreen()
        tap(b.labelIconDivider)
        weChatAnswers(weChat)
        val bind: FragmentWechatLoginBinding = main.shows<NBILoginByWeChatFragment, FragmentWechatLoginBinding>()
        bind.inputAccount.editText.setText(owner.phone)
        tap(bind.phoneCode)
        // Waits until the server has issued the SMS code to the owner's phone.
        TestApp.settle({ TestApp.server.lastCode(owner.phone) != null })
        bind.inputCode.editText.setText(TestApp.server.lastCode(owner.phone))
        tap(bind.bt)
        TestApp.settle({ shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(NBIMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(owner.phone, Cache.getUser()!!.phone)

        // Clears only the user and authorization, keeping the link on the server, and opens a
        // fresh login screen.
        Cache.setUser(null)
        Cache.setAuthorization(null)
        val (again, b2) = TestApp.loginScreen()
        tap(b2.labelIconDivider)
        weChatAnswers(weChat)
        // The same WeChat code now goes straight to the main activity with no linking screen.
        TestApp.settle({ shadowOf(again).peekNextStartedActivity() != null })
        assertNotNull(shadowOf(again).nextStartedActivity)
        assertEquals(owner.phone, Cache.getUser()!!.phone)
    }

    @Test
    fun weChatWithANewAccountSetsItsPassword() {
        val phone = newPhone()
        val (main, b) = TestApp.loginScreen()
        tap(b.labelIconDivider)
        weChatAnswers("wx${System.nanoTime()}")
        val bind: FragmentWechatLoginBinding = main.shows<NBILoginByWeChatFragment, FragmentWechatLoginBinding>()
        bind.inputAccount.editText.setText(phone)
        tap(bind.phoneCode)
        TestApp.settle({ TestApp.server.lastCode(phone) != null })
        bind.inputCode.editText.setText(TestApp.server.lastCode(phone))
        tap(bind.bt)
        val set: FragmentSetPasswordBinding = main.shows<NBISetPasswordFragment, FragmentSetPasswordBinding>()
        set.passwordInput.editText.setText("abc12345")
        set.confirmInput.editText.setText("abc12345")
        tap(set.submitButton)
        TestApp.settle({ shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(phone, Cache.getUser()!!.phone)
        // The new account accepts the password directly on the server.
        assertNotNull(Accounts.login(phone, "abc12345"))
    }

    /** The rules under register and reset: a 4-digit code the server checks, a password of letters and digits, both entries alike. */
    @Test
    fun codeAndPasswordRules() {
        val phone = newPhone()
        val (main, b) = TestApp.loginScreen()
        tap(b.passwordDivider)
        val reg: FragmentCommonRegisterOrFindPswBinding = main.shows<NBIRegisterOrFindPswBaseFragment, FragmentCommonRegisterOrFindPswBinding>()
        assertEquals(text(R.string.pleaseInputPhoneNumber), toastOf { tap(reg.submitButton) })
        reg.phoneInput.editText.setText(phone)
        tap(reg.submitButton)
        val code: FragmentInputCodeBinding = main.shows<NBIInputCodeFragment, FragmentInputCodeBinding>()
        enter(code.codeInput, "123")
        assertEquals(text(R.string.sms_warning), toastOf { tap(code.confirmButton) })
        // Picks a code sure to be wrong: "0000", or "0001" when the server issued "0000".
        enter(code.codeInput, if (TestApp.server.lastCode(phone) == "0000") "0001" else "0000")
        assertEquals("Wrong verification code", toastOf { tap(code.confirmButton) })
        enter(code.codeInput, TestApp.server.lastCode(phone))
        tap(code.confirmButton)
        val set: FragmentSetPasswordBinding = main.shows<NBISetPasswordFragment, FragmentSetPasswordBinding>()
        // All-digit, all-letter, all-symbol and a 3-character password; each shows the format
        // toast.
        for (weak in listOf("12345678", "abcdefgh", "!@#$%^&*", "ab1")) {
            set.passwordInput.editText.setText(weak)
            set.confirmInput.editText.setText(weak)
            assertEquals(weak, text(R.string.message_password_format_error), toastOf { tap(set.submitButton) })
        }
        set.passwordInput.editText.setText("abc12345")
        set.confirmInput.editText.setText("abc12346")
        assertEquals(text(R.string.message_password_error), toastOf { tap(set.submitButton) })
        // After the mismatch the set-password screen stays on top.
        assertTrue(main.top() is NBISetPasswordFragment)
        // No password was set, so logging in with it fails.
        assertTrue(runCatching { Accounts.login(phone, "abc12345") }.isFailure)
    }
}
