/*
 * Collects a new password and its confirmation, hands them with the fragment's argument values to
 * SetPasswordViewModel, and picks the next screen by viewModel.from once the view model's success
 * callback runs. initView calls setData with the arguments before wiring the tap handler that
 * calls next. On the WeChat path the steps run as a chain, ensureToken then fetchUser then
 * navigateToMain, each started from the previous call's success callback. Registration and every
 * other origin pop back to NBILoginFragment instead.
 */
package com.alvatec.farmuser.ui.fragment.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.login.SetPasswordViewModel
import com.alvatec.farmuser.databinding.FragmentSetPasswordBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBISetPasswordFragment : NBIBaseFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before that call.
     */
    var binding: FragmentSetPasswordBinding by autoCleared()
    private val viewModel: SetPasswordViewModel by viewModel()
    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with a null parent and attachToRoot false, which is why InflateParams is
        // suppressed; the root goes back to the base class.
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_set_password, null, false)
        return binding.root
    }


    override fun loadData() {
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // Any of these values is null when arguments is null or the key is absent, and the view
        // model receives them unchanged.
        viewModel.setData(
            arguments?.getString("TOKEN"),
            arguments?.getString("VERIFY_CODE"),
            arguments?.getString("PHONE"),
            arguments?.getString("PHONE_PREFIX"),
            arguments?.getString("EMAIL"),
            arguments?.getString("FRAGMENT_FROM"),
            arguments?.getString("USERNAME"),
            arguments?.getString("PASSWORD")
        )

        binding.topBar.setTitle(R.string.reset_password_title)
        binding.topBar.addLeftImageButton(R.mipmap.back_icon, R.id.iv_left).setOnClickListener { popBackStack() }

        binding.passwordInput.setHintText(R.string.enter_new_password)
        binding.confirmInput.setHintText(R.string.enter_confirm_password)
        binding.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.confirmInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.passwordInput.setBtnImage(R.mipmap.password_hide_icon)
        binding.confirmInput.setBtnImage(R.mipmap.password_hide_icon)
        // Both fields are capped at 20 characters, so the two values compared in next are never
        // longer than that.
        binding.passwordInput.setMaxLength(20)
        binding.confirmInput.setMaxLength(20)


        // The first lambda calls showLoading and returns false, and the second calls
        // showLoading(null, false).
        binding.setTap(Tap {
            viewModel.next(
                binding.passwordInput.text.toString(),
                binding.confirmInput.text.toString(),
                Observer<Any?>({
                    showLoading()
                    false
                }, {
                    this@NBISetPasswordFragment.showLoading(null, false)
                }, {
                    // A value of "FRAGMENT_REGISTER" shows the register toast, and any unmatched
                    // value, null included, falls to the reset-password toast.
                    showLoading()
                    when (viewModel.from) {
                        "FRAGMENT_LOGIN_BY_WE_CHAT" -> {
                            toast(R.string.weChat_success_title)
                            ensureToken()
                        }
                        "FRAGMENT_REGISTER" -> {
                            toast(R.string.register_success)
                            baseActivity.popFragment(NBILoginFragment::class.java)
                        }
                        else -> {
                            toast(R.string.reset_password_success)
                            baseActivity.popFragment(NBILoginFragment::class.java)
                        }
                    }
                })
            )
        })
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }

    private fun ensureToken() {
        val oldToken = Cache.getToken()
        // With no cached token, updateToken is skipped and the user is fetched directly.
        if (oldToken.isNullOrEmpty()) {
            fetchUser()
            return
        }

        // fetchUser is called only from this success callback, so the chain stops here unless the
        // update succeeds.
        viewModel.updateToken(oldToken, Observer({
            showLoading()
            false
        }, success = { fetchUser()
           }))
    }

    private fun fetchUser() {
        viewModel.getUser(Observer<User?>({
            showLoading()
            false
        }, success = { objects ->
            showLoading()
            viewModel.saveUser(objects)
            navigateToMain()
        }))
    }

    private fun navigateToMain() {
        // The extras tell NBIMainActivity not to open login and name "LOGIN" as the source, and
        // the host activity is finished.
        startActivityAndFinishHost(NBIMainActivity::class.java, bundleOf(
            "KEY_need_open_login" to false,
            "KEY_from_fragment_name" to "LOGIN"
        ))
    }
}
