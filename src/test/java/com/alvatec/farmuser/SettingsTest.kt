package com.alvatec.farmuser

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.databinding.FragmentChangeBundMobileBinding
import com.alvatec.farmuser.databinding.FragmentChangePasswordBinding
import com.alvatec.farmuser.databinding.FragmentCommonEditBinding
import com.alvatec.farmuser.databinding.FragmentHomeMoreBinding
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment
import com.alvatec.farmuser.ui.fragment.mine.NBIBindMobileFragment
import com.alvatec.farmuser.ui.fragment.mine.NBIChangePasswordFragment
import com.alvatec.farmuser.ui.fragment.mine.NBIPersonalSettingFragment
import com.finalteam.rxgalleryfinal.RxGalleryFinal
import com.garvadex.source_view.image_view.ImageViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Personal settings (More -> personal settings) against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest {
    @After
    fun tearDown() = TestApp.logOut()

    private val owner = Accounts.owner()
    private lateinit var main: NBIMainActivity

    private inline fun <reified T : Fragment> top(): T = main.supportFragmentManager.fragments.last { it is T } as T
    private fun <B : ViewDataBinding> binding(f: Fragment): B = DataBindingUtil.getBinding(f.requireView())!!
    private fun user() = Accounts.call("getUser", token = owner.token) as Map<*, *>

    private fun click(view: View) {
        view.performClick()
        TestApp.idleFor(1000)
    }

    /** Logs in, opens the More tab and its personal-settings entry; the profile as loaded from the server. */
    private fun settings(): NBIPersonalSettingFragment {
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        top<HomeFragment>().mTabSegment.getTabAt(4)!!.select()
        TestApp.idleFor(1000)
        click(binding<FragmentHomeMoreBinding>(top<NBIHomeMoreFragment>()).moneyItem)
        TestApp.settle({ main.supportFragmentManager.fragments.any { it is NBIPersonalSettingFragment } && Cache.getUser()?.nickname != null })
        return top()
    }

    /** Taps a personal-settings row and waits for the screen it opens. */
    private inline fun <reified T : Fragment> open(s: NBIPersonalSettingFragment, row: Int): T {
        click(s.requireView().findViewById(row))
        TestApp.settle({ main.supportFragmentManager.fragments.last() is T })
        return top()
    }

    private fun shown(s: Fragment, text: String) = TestApp.texts(s.requireView()).contains(text)

    @Test
    fun profileShowsTheAccountFromTheServer() {
        val s = settings()
        assertTrue(shown(s, owner.phone))
        assertTrue(shown(s, user()["nickname"].toString()))
    }

    @Test
    fun avatarPickedFromTheGalleryIsUploadedSavedAndViewed() {
        val s = settings()
        val picture = File(main.cacheDir, "me.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        click(s.requireView().findViewById(R.id.nbi_layoutPersonalSettingItemIconTextView))
        RxGalleryFinal.pick(listOf(picture.path))
        TestApp.settle({ Cache.getUser()?.image?.contains("/files/image/1/") == true })
        assertEquals(Cache.getUser()!!.image, user()["image"])
        click(s.requireView().findViewById(R.id.nbi_layoutPersonalSettingAvatarView))
        val viewer = shadowOf(main).nextStartedActivity
        assertEquals(ImageViewActivity::class.java.name, viewer.component!!.className)
    }

    @Test
    fun nicknameAndCompanyAreSavedUnderTheirOwnFields() {
        val s = settings()
        for ((row, value) in listOf(R.id.nbi_layoutPersonalSettingNicknameTextView to "Grower Li", R.id.nbi_layoutPersonalSettingCompanyNameIconTextView to "Li Farms")) {
            val edit = open<NBICommonEditFragment>(s, row)
            binding<FragmentCommonEditBinding>(edit).passwordInput.setText(value)
            click(binding<FragmentCommonEditBinding>(edit).actionButton)
            TestApp.settle({ shown(s, value) && main.supportFragmentManager.fragments.last() is NBIPersonalSettingFragment })
        }
        assertEquals("Grower Li", user()["nickname"])
        assertEquals("Li Farms", user()["company"])
        assertTrue(shown(s, "Grower Li") && shown(s, "Li Farms"))
    }

    @Test
    fun phoneIsChangedAndEmailBoundWithTheServersCodes() {
        val s = settings()
        var b = binding<FragmentChangeBundMobileBinding>(open<NBIBindMobileFragment>(s, R.id.nbi_bindMobileView))
        click(b.submitButton)                       // code to the current phone
        TestApp.settle({ TestApp.server.lastCode(owner.phone) != null })
        b.codeInput.editText.setText(TestApp.server.lastCode(owner.phone))
        click(b.submitButton)                       // checked: now the new phone
        TestApp.settle(millis = 500)
        val phone = "1390000" + owner.phone.takeLast(4)
        b.verifyInput.setText(phone)
        click(b.actionButton)
        TestApp.settle({ TestApp.server.lastCode(phone) != null })
        b.accountInput.setText(TestApp.server.lastCode(phone))
        click(b.submitButton)
        TestApp.settle({ user()["phone"] == phone })
        assertEquals(phone, user()["phone"])

        main.onBackPressed()
        TestApp.settle(millis = 500)
        b = binding(open<NBIBindMobileFragment>(s, R.id.nbi_bindEmailView))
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
        val b = binding<FragmentChangePasswordBinding>(open<NBIChangePasswordFragment>(s, R.id.nbi_layoutPersonalSettingModifyPasswordTextView))
        b.oldPasswordInput.setText(owner.password)
        b.newPasswordInput.setText("abc12345")
        b.confirmPasswordInput.setText("abc12345")
        click(b.topBar.findViewById(R.id.top_bar_right_button))
        TestApp.settle({ shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(true, shadowOf(main).nextStartedActivity.extras!!.get("KEY_need_open_login"))
        Accounts.login(owner.phone, "abc12345")
    }
}
