/*
 * Runs a code-based login screen that starts from a token passed in its arguments. The user enters
 * a phone number or email, requests a code and submits it along with a country picked from the
 * view model's list. On submit, a response with to_register == 1 sends account, prefix, token and
 * code to NBISetPasswordFragment. Any other response stores the access token, refreshes the cached
 * token when one exists, then fetches and saves the user before opening NBIMainActivity.
 */
package com.alvatec.farmuser.ui.fragment.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.bigkoo.pickerview.b.a
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.viewmodel.login.LoginByWeChatViewModel
import com.alvatec.farmuser.databinding.FragmentWechatLoginBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBILoginByWeChatFragment : NBIBaseFragment() {
    /**
     * Assigned in onCreateView and read by every later method, so it must not be touched before
     * the view is created.
     */
    var binding: FragmentWechatLoginBinding by autoCleared()

    private val viewModel: LoginByWeChatViewModel by viewModel()

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with a null parent and attachToRoot false, which is why the InflateParams lint
        // warning is suppressed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_wechat_login, null, false)
        return binding.root
    }

    override fun initView() {
        // A missing bundle or missing key both give an empty string, so the token is never null.
        viewModel.token = arguments?.getString("TOKEN", "") ?: ""
        binding.topBar.addLeftTextButton(R.string.create_account, R.id.topbar_left_back_button).setOnClickListener { popBackStack() }
        binding.topBar.setTitle(R.string.success)
        binding.inputCode.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.inputCode.setShowButton(false)
        binding.setCountryTap(Tap { showCountryPicker() })
        // The account text is read when the tap happens, not when the listener is set up.
        binding.setCodeTap(Tap { getCode(binding.inputAccount.text.toString()) })
        binding.setButtonTap(Tap { checkCode(binding.inputAccount.text.toString(), binding.inputCode.text.toString()) })
        binding.viewModel = viewModel
        // Lets bound LiveData such as the selected country update the layout while this fragment
        // is active.
        binding.lifecycleOwner = this
        observeHintTips()
    }

    override fun loadData() {

    }

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    private fun checkCode(account: String, code: String) {
        // The loading callback hides the keyboard before showing progress; each fail callback
        // returns false.
        viewModel.submit(account, code, Observer(fail = { showLoading(); false }, loading = { hideKeyboard(); showDefaultProgress() }, success = {
            showLoading()
            if (it?.to_register == 1) {
                var phone = ""
                var phonePrefix = ""
                var email = ""
                // Exactly one of phone or email gets the account text; the other stays "". For
                // example, a phone account gets the country's mobile prefix and email stays empty.
                if (viewModel.checkPhone()) {
                    phone = binding.inputAccount.text.toString()
                    phonePrefix = viewModel.country.value?.mobile ?: ""
                } else
                    email = binding.inputAccount.text.toString()

                // The code field is qualified with this@NBILoginByWeChatFragment because inside
                // apply the receiver is the new fragment.
                startFragment(NBISetPasswordFragment().apply {
                    arguments = bundleOf("FRAGMENT_FROM" to "FRAGMENT_LOGIN_BY_WE_CHAT",
                        "PHONE" to phone,
                        "PHONE_PREFIX" to phonePrefix,
                        "EMAIL" to email,
                        "TOKEN" to viewModel.token,
                        "VERIFY_CODE" to this@NBILoginByWeChatFragment.binding.inputCode.text.toString())
                })
            } else {
                // Stored before updateToken, which then chains into getUser.
                Cache.setAuthorization(it?.accessToken)
                updateToken()
            }
        }))
    }

    private fun getCode(phone: String) {
        // viewModel.start() runs only after the code has been sent successfully.
        viewModel.getCode(phone, Observer(fail = { showLoading(); false }, loading = { showProgressRes(R.string.send_code, false) }, success = {
            showLoading()
            viewModel.start()
        }))
    }

    private fun getUser() {
        // The user is saved before navigation, so the main screen starts with it stored.
        viewModel.getUser(Observer(fail = { showLoading(); false }, success = {
            showLoading()
            viewModel.saveUser(it)
            navigateToMain()
        }))
    }

    private fun observeHintTips() {
        viewModel.hintTips.observe(this) { binding.inputAccount.setHintText(it) }
    }

    private fun navigateToMain() {
        // Passes KEY_need_open_login as false and LOGIN as the source fragment name.
        startActivityAndFinishHost(NBIMainActivity::class.java, bundleOf("KEY_need_open_login" to false, "KEY_from_fragment_name" to "LOGIN"))
    }

    private fun showCountryPicker() {
        val options = viewModel.countries
        // options1 indexes the same countries list given to A below, so it maps straight to a
        // Country; the cast throws if country is not really a MutableLiveData.
        val optionsPickerView = a(appContext) { options1, _, _, _ ->
            (viewModel.country as MutableLiveData<Country>).value = options[options1]
        }.apply {
            p(getString(R.string.choose_country_region))
            h(ContextCompat.getColor(appContext, R.color.color_dividerColor))
            o(ContextCompat.getColor(appContext, R.color.color_textBlack))
            n(ContextCompat.getColor(appContext, R.color.color_backgroundColor))
            e(ContextCompat.getColor(appContext, R.color.color_backgroundColor))
            l(ContextCompat.getColor(appContext, R.color.color_backgroundColor))
            d(ContextCompat.getColor(appContext, R.color.color_textBlack))
            g(18)
        }.a<Country>().apply { A(options) }
        viewModel.country.value?.let {// 真正修改选中项
            // indexOf returns -1 when the current country is not in the list.
            optionsPickerView.D(options.indexOf(it))
        }
        optionsPickerView.v()
    }

    private fun updateToken() {
        // With a null or empty cached token the update is skipped. Otherwise getUser runs only
        // after updateToken succeeds, so a failed update stops the flow.
        Cache.getToken().let {
            if (!it.isNullOrEmpty()) {
                viewModel.updateToken(it, Observer(fail = { showLoading(); false }, success = {
                    getUser()
                }))
            } else {
                getUser()
            }
        }
    }

}
