/*
 * Runs the login screen. It sets up password entry, language buttons and action taps, and sends
 * credentials or a WeChat auth code through LoginViewModel. After a login succeeds, updateToken,
 * getUser, chooseFarm and startMainActivity run as one chain of callbacks: a cached token is
 * refreshed, the user is fetched, a previous farm is rejoined when getOldFarmId is non-zero,
 * rights are fetched, and the main activity opens. mCurrentBtnLan is the shared language state;
 * initView must set it before updateLanguageUi runs, and every localized text is read from a
 * string array by its index. WeChat results arrive through a MutableLiveData kept in
 * LiveDataRegistry under the AuthResult class key.
 */
package com.alvatec.farmuser.ui.fragment.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.alvatec.farmuser.BooleanFlags
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.viewmodel.login.LoginViewModel
import com.alvatec.farmuser.databinding.FragmentMainLoginBinding
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.UserInfoEvent
import com.alvatec.farmuser.event.WeChatTokenEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.wxapi.WXAccessTokenBean
import com.alvatec.farmuser.wxapi.WXEntryActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBILoginFragment : NBIBaseFragment() {

    enum class TabType {
        LOGIN, REGISTER, USE, WECHAT;

        companion object
    }

    /**
     * The language button now marked selected. updateLanguageUi maps it to an array index and a
     * language code, and handleButtonClick maps it to the LANGUAGE_TYPE argument. It is lateinit,
     * so any read before initView assigns it throws.
     */
    private lateinit var mCurrentBtnLan: TextView
    private val loginViewModel: LoginViewModel by viewModel()
    var binding: FragmentMainLoginBinding by autoCleared()
    private fun getViewModel() = loginViewModel

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with no parent and attachToRoot false, so the root is returned unattached.
        val b: FragmentMainLoginBinding = DataBindingUtil.inflate(
            LayoutInflater.from(appContext), R.layout.fragment_main_login, null, false
        )
        binding = b
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        hideKeyboard()
        // The password field takes at most 20 characters and is masked. Its keyboard action key is
        // Done with the login label, which onEditorAction treats as a login request.
        binding.passwordInput.setMaxLength(20)
        binding.passwordInput.setBtnImage(R.mipmap.ic_password_hidden)
        binding.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.passwordInput.editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.passwordInput.editText.setImeActionLabel(getString(R.string.login_ime_action),
            EditorInfo.IME_ACTION_DONE)
        binding.passwordInput.editText.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(
                view,
                actionId,
                event
            )
        }

        val currentAppLanMsg = context?.getString(R.string.language)
        // Picks the first language button by matching the app's R.string.language value against
        // the three language names. For example, a value equal to language_english selects
        // wechatLogin, which updateLanguageUi turns into index 1 and code EN. Any unmatched value
        // falls back to qqLogin.
        mCurrentBtnLan = if (currentAppLanMsg == context?.getString(R.string.language_chinese)) {
            binding.qqLogin
        } else if (currentAppLanMsg == context?.getString(R.string.language_english)) {
            binding.wechatLogin
        } else if (currentAppLanMsg == context?.getString(R.string.language_japanese)) {
            binding.phoneLogin
        } else {
            binding.qqLogin
        }

        // false only relabels the screen here and sends no language code to the view model.
        updateLanguageUi(false)
        binding.isAgreeChecked = BooleanFlags.checked
        binding.isRememberChecked = BooleanFlags.enabled
        binding.isAutoLoginChecked = BooleanFlags.visible

        // The language taps map qqTap to lan_jp, loginTap to lan_cn and registerTap to lan_en.
        // selectLanguage then picks phoneLogin, qqLogin and wechatLogin, in that order.
        binding.qqTap = Tap {
            selectLanguage(R.id.lan_jp)
        }
        binding.loginTap = Tap {
            selectLanguage(R.id.lan_cn)
        }
        binding.registerTap = Tap {
            selectLanguage(R.id.lan_en)
        }

        // Action taps route through handleButtonClick by view id. wechatTap submits the login,
        // forgotTap opens password recovery, phoneTap opens registration and agreementTap starts
        // WeChat authorization.
        binding.wechatTap = Tap {
            handleButtonClick(R.id.login_button)
        }
        binding.forgotTap = Tap {
            handleButtonClick(R.id.forgot_text)
        }
        binding.phoneTap = Tap {
            handleButtonClick(R.id.register_text)
        }
        binding.agreementTap = Tap {
            handleButtonClick(R.id.wechat_text)
        }

        binding.viewModel = loginViewModel
        // Lets the layout's bound LiveData follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        // 监听微信授权结果
        val authObserver = androidx.lifecycle.Observer<Any?> { value ->
            if (value == null) {
                // null marks a result that was already handled. The handler below resets the value
                // to null, and a LiveData hands its last value to each new observer, so without
                // this check a stale code would be sent again.
                return@Observer
            }
            // Any non-null value is cast, so only an AuthResult may be posted under this key;
            // anything else throws ClassCastException.
            val result = value as WXEntryActivity.AuthResult
            getViewModel().loginByWeChat(result.code,
                Observer(fail = {
                    showLoading()
                    false
                }, loading = {
                    showProgress(null, false)
                }, success = {
                    showLoading()
                    it?.let {
                        // 已登录
                        if (it.token.isNullOrEmpty().not()) {
                            // A non-empty token is stored as the authorization, and the usual
                            // post-login chain continues. Otherwise a non-empty bind_token is
                            // passed as TOKEN to NBILoginByWeChatFragment. With neither, nothing
                            // happens.
                            Cache.setAuthorization(it.token)
                            updateToken()
                        } else if (it.bind_token.isNullOrEmpty().not()) {
                            // 重新绑定
                            startFragment(NBILoginByWeChatFragment().apply {
                                arguments = bundleOf(
                                    "TOKEN" to it.bind_token,
                                )
                            })
                        }
                    }
                }))
            // 清空已处理的授权结果
            if (LiveDataRegistry.liveDataMap.containsKey(WXEntryActivity.AuthResult::class.java)) {
                (LiveDataRegistry.liveDataMap[WXEntryActivity.AuthResult::class.java] as MutableLiveData<Any?>?)
                    ?.postValue(null)
            } else {
                // If the key is gone, a fresh holder with a null value is registered so later
                // posts have a target.
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[WXEntryActivity.AuthResult::class.java] = data
            }
        }
        // Reuses the shared holder when one exists, so a result posted before this view was
        // created is still delivered; otherwise it creates and registers one. observe(this) ties
        // the observer to the fragment's lifecycle.
        if (LiveDataRegistry.liveDataMap.containsKey(WXEntryActivity.AuthResult::class.java)) {
            (LiveDataRegistry.liveDataMap[WXEntryActivity.AuthResult::class.java] as MutableLiveData<Any?>?)
                ?.observe(this, authObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, authObserver)
            LiveDataRegistry.liveDataMap[WXEntryActivity.AuthResult::class.java] = data
        }
    }

    fun needsToolbar() = false

    /**
     * Only asks the view model for an update check; success does nothing here.
     */
    override fun loadData() {
        // 检查更新
        getViewModel().checkUpdate(Observer(success = {}))
    }

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
        when (event) {
            is WeChatTokenEvent -> {
                // The access bean goes to the view model with no callback from this fragment.
                loginByWechat2(event.accessBean)
            }

            is UserInfoEvent -> {
                // Forwards the account details to NBISetPasswordFragment, with userId passed as
                // type. Type 1 sends userName as phone and nickName as phone_prefix; any other
                // value sends userName as email. secretKey is passed in both cases.
                startFragment(NBISetPasswordFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "KEY_from_fragment_name",
                            NBILoginFragment::class.java.simpleName
                        )
                        putInt(
                            "type", event.userId
                        )
                        if (event.userId == 1) {
                            putString("phone", event.userName)
                            putString("phone_prefix", event.nickName)
                        } else {
                            putString("email", event.userName)
                        }
                        putString("secretKey", event.secretKey)
                    }
                })
            }
        }
    }

    private fun login(username: String, password: String) {
        // On success the response is cached under the username, its accessToken becomes the
        // authorization, and updateToken continues the chain.
        getViewModel().login(
            username, password, Observer(
                fail = {
                    showLoading()
                    if (it == 440006) {
                        // 提示登录密码
                        val nbiSetPasswordFragment = NBISetPasswordFragment()
                        // Error code 440006 opens NBISetPasswordFragment for a first login,
                        // carrying the entered username and password. Other failures only call
                        // showLoading, and the fail callback returns false in every case.
                        nbiSetPasswordFragment.arguments = bundleOf(
                            "FRAGMENT_FROM" to "FRAGMENT_FIRST_LOGIN",
                            "USERNAME" to username,
                            "PASSWORD" to password,
                        )
                        startFragmentForResult(nbiSetPasswordFragment)
                    }
                    false
                },
                loading = { showProgress(null, false) },
                success = {
                    // 保存缓存
                    Cache.saveUserCache(it, username)
                    Cache.setAuthorization(it?.tokenData?.accessToken)
                    updateToken()
                },
            )
        )
    }

    private fun loginByWechat2(token: WXAccessTokenBean) {
        getViewModel().loginByWechat(token)
    }

    private fun getUser() {
        getViewModel().getUser(
            Observer(fail = {
                showLoading()
                false
            }, success = { user ->
                getViewModel().getOldFarmId(user).let {
                    // getOldFarmId returning 0 means there is no farm to rejoin, so the user is
                    // saved and home opens. Any other id is rejoined first through chooseFarm.
                    if (it == 0) {
                        showLoading()
                        getViewModel().saveUser(user)
                        startMainActivity()
                    } else {
                        chooseFarm(user, it)
                    }
                }
            })
        )
    }

    private fun startMainActivity() {
        // The rights are saved before home opens, as its pages show their actions by them. Home
        // opens without them when they cannot be had.
        val start = {
        startActivityAndFinishHost(
            NBIMainActivity::class.java,
            bundleOf(
                "KEY_need_open_login" to false, "KEY_from_fragment_name" to "LOGIN"
            )
        )
        }
        // The trailing lambda is the success callback. Both it and the fail callback end in start,
        // so home opens whichever way getAuth ends.
        getViewModel().getAuth(Observer(fail = { start(); true }) { getViewModel().saveAuth(it); start() })
    }

    private fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        // Only the Done action is handled. Returning true consumes it even when the agreement box
        // is unchecked and only a toast is shown; false leaves other actions to the default
        // handling.
        if (i == EditorInfo.IME_ACTION_DONE) {
            if (binding.checkAgree.isChecked) {
                // 改国际化三语言
                updateLanguageUi(true)
                // The chosen language code is sent just before the login request.
                login(binding.phoneInput.text.toString(), binding.passwordInput.text.toString())
            } else {
                ToastUtils.showShort(R.string.login_agree_first)
            }
            return true
        }
        return false
    }

    private fun updateToken() {
        // The token is read after setAuthorization in both login paths. An empty or null token
        // goes straight to getUser. Otherwise the token is first refreshed through the view
        // model's updateToken, and getUser runs only if that succeeds.
        Cache.getToken().let {
            if (it.isNullOrEmpty()) {
                // 检查农场
                getUser()
            } else {
                // 走自动登录
                getViewModel().updateToken(it, Observer(fail = {
                    showLoading()
                    false
                }, success = {
                    // 检查农场
                    getUser()
                },))
            }
        }
    }


    private fun handleButtonClick(id: Int) {
        // Every click first passes the language choice to the view model through
        // updateLanguageUi(true).
        updateLanguageUi(true)
        val bundle = Bundle()
        var fragment: NBIRegisterOrFindPswBaseFragment? = null
        // Numbers the language differently from updateLanguageUi: here qqLogin or an unmatched
        // button is 1, wechatLogin is 2 and phoneLogin is 3, against 0, 1 and 2 there. For
        // example, with phoneLogin selected, a registration screen gets LANGUAGE_TYPE 3.
        val languageType = if (mCurrentBtnLan === binding.wechatLogin) {
            2
        } else if (mCurrentBtnLan === binding.phoneLogin) {
            3
        } else {
            1
        }
        when (id) {
            // The login and WeChat branches leave fragment null, so the code after the when opens
            // nothing for them.
            R.id.login_button -> if (binding.checkAgree.isChecked) {
                // 国际化3语言
                updateLanguageUi(true)
                login(binding.phoneInput.text.toString(), binding.passwordInput.text.toString())
            } else {
                ToastUtils.showShort(R.string.login_agree_first)
            }

            R.id.wechat_text -> {
                updateLanguageUi(true)
                // Starts WeChat authorization with the view model's api. The result returns
                // through the AuthResult LiveData observed in initView.
                WXEntryActivity.sendAuth(getViewModel().api, "Sherlock")
            }

            R.id.forgot_text -> {
                // Recovery and registration share NBIRegisterOrFindPswBaseFragment and are told
                // apart by FRAGMENT_FIND_PASSWORD.
                fragment = NBIRegisterOrFindPswBaseFragment()
                bundle.putBoolean("FRAGMENT_FIND_PASSWORD", true)
                bundle.putInt("LANGUAGE_TYPE", languageType)
            }

            R.id.register_text -> {
                fragment = NBIRegisterOrFindPswBaseFragment()
                bundle.putBoolean("FRAGMENT_FIND_PASSWORD", false)
                bundle.putInt("LANGUAGE_TYPE", languageType)
            }
        }
        if (fragment != null) {
            fragment.arguments = bundle
            startFragmentForResult(fragment)
        }
    }

    private fun chooseFarm(user: User?, oldFarmId: Int) {
        // Both outcomes open home. A failed rejoin saves the user with false as the second
        // argument, a successful one saves it as getUser does, and each then calls
        // startMainActivity.
        getViewModel().loginFarm(oldFarmId,
            Observer(fail = {
                showLoading()
                getViewModel().saveUser(user, false)
                startMainActivity()
                true
            }, loading = {
            }, success = {
                showLoading()
                getViewModel().saveUser(user)
                startMainActivity()
            })
        )
    }

    private fun selectLanguage(id: Int) {
        // The old button is reset to the normal image before the switch, so only the new one stays
        // marked. An id other than the three language ids keeps the same button, which
        // updateLanguageUi marks selected again.
        mCurrentBtnLan.background =
            ContextCompat.getDrawable(appContext, R.mipmap.ic_lang_button_normal)
        when (id) {
            R.id.lan_cn -> mCurrentBtnLan = binding.qqLogin
            R.id.lan_en -> mCurrentBtnLan = binding.wechatLogin
            R.id.lan_jp -> mCurrentBtnLan = binding.phoneLogin
        }
        // false only relabels the screen. The language code is sent later, when handleButtonClick
        // or the Done key runs.
        updateLanguageUi(false)
        mCurrentBtnLan.background =
            ContextCompat.getDrawable(appContext, R.mipmap.ic_lang_button_selected)
    }

    private fun updateLanguageUi(updateLanguageExtra: Boolean) {
        mCurrentBtnLan.background =
            ContextCompat.getDrawable(appContext, R.mipmap.ic_lang_button_selected)

        val strLan: String
        val languageType: Int

        // when compares the current button with each bound view by equals. A button that matches
        // none gives DEFAULT and index 0.
        when (mCurrentBtnLan) {
            binding.qqLogin -> {
                // 中
                strLan = "ZH_CN"
                languageType = 0
            }

            binding.wechatLogin -> {
                // 英
                strLan = "EN"
                languageType = 1
            }

            binding.phoneLogin -> {
                // 日
                strLan = "JP"
                languageType = 2
            }

            else -> {
                strLan = "DEFAULT"
                languageType = 0
            }
        }

        // Only calls with true pass the code to the view model.
        if (updateLanguageExtra) {
            getViewModel().updateLanguage(strLan)
        }

        // Each array must hold at least three entries, because index 2 is read for phoneLogin.
        binding.btnLogin.text = getLocalizedString(R.array.login_back_text, languageType)
        binding.phoneInput.setHintText(getLocalizedString(R.array.login_phone_hint, languageType))
        binding.passwordInput.setHintText(getLocalizedString(R.array.login_password_hint, languageType))
        binding.privacyText.text = getLocalizedString(R.array.login_tip_text, languageType)
        binding.provision.text = getLocalizedString(R.array.login_agreement_text, languageType)
        binding.backText.text = getLocalizedString(R.array.login_forgot_text, languageType)
        binding.passwordDivider.text = getLocalizedString(R.array.login_register_text, languageType)
        binding.forgotPassword.text = getLocalizedString(R.array.login_button_text, languageType)
        binding.version.text = getLocalizedString(R.array.login_version_text, languageType)

        // A non-empty login_logo string replaces the localized privacy text and hides provision.
        // While it is set, the language buttons no longer change privacyText.
        val disclaimer = getString(R.string.login_logo)
        if (!TextUtils.isEmpty(disclaimer)) {
            binding.privacyText.text = disclaimer
            binding.provision.visibility = View.GONE
        }
    }

    private fun getLocalizedString(@ArrayRes arrayId: Int, language: Int): String {
        // Reads the whole array on each call and indexes it directly. An index past its end throws
        // ArrayIndexOutOfBoundsException.
        return appContext.resources.getStringArray(arrayId)[language]
    }
}
