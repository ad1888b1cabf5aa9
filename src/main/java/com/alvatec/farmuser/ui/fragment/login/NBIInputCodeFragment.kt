/*
 * Shows the verification-code entry screen for both registration and password recovery. initView
 * copies the mode and the phone or email details from the fragment arguments into
 * InputCodeViewModel. It then wires two taps (one calls getCode, the other submits the entered
 * code through next), binds the view model to the layout and calls start. A successful submit
 * passes the token, code and contact details on to NBISetPasswordFragment. onCreateView assigns
 * binding, so it has to run before initView.
 */
package com.alvatec.farmuser.ui.fragment.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.KeyboardUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.viewmodel.login.InputCodeViewModel
import com.alvatec.farmuser.databinding.FragmentInputCodeBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIInputCodeFragment : NBIBaseFragment() {

    private val viewModel: InputCodeViewModel by viewModel()
    /**
     * Assigned in onCreateView; every other member reads it, so they depend on that call having
     * happened first.
     */
    var binding: FragmentInputCodeBinding by autoCleared()

    // Rearranges the header views when the Japanese variant is active
    private fun applyJapanLayout() {
        // Only this variant changes anything; otherwise the constraints stay as inflated from the
        // layout.
        if (viewModel.isJapan()) {
            val b = binding
            b.topBar.setTitle(R.string.action_login).textSize =
                    QMUIDisplayHelper.sp2px(appContext, 15)
            // These casts assume the views sit directly in a ConstraintLayout; any other parent
            // type throws ClassCastException.
            val layoutParams = b.titleText.layoutParams as ConstraintLayout.LayoutParams
            val timerParams = b.timerText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.apply {
                // The old top anchor is cleared so the title hangs only below topBar, 6dp down.
                topToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = R.id.topBar
                topMargin = QMUIDisplayHelper.dp2px(appContext, 6)
            }
            timerParams.apply {
                // The timer is re-anchored to the parent's top at 30dp, and its previous
                // below-anchor is removed.
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                topMargin = QMUIDisplayHelper.dp2px(appContext, 30)
            }
            (b.codeInput.layoutParams as ConstraintLayout.LayoutParams)
                    .topToBottom = R.id.line
        }
    }

    private fun openSetPasswordFragment(token: String?, verifyCode: String) {
        // The value is nullable, so only an exact true selects find-password; false or null both
        // fall through to register.
        val fragmentFrom = when (viewModel.isFindPassword.value) {
            true -> "FRAGMENT_FIND_PASSWORD"
            else -> "FRAGMENT_REGISTER"
        }
        val fragment = NBISetPasswordFragment().apply {
            arguments = bundleOf(
                "TOKEN" to token,
                "VERIFY_CODE" to verifyCode,
                "PHONE" to viewModel.phone,
                "PHONE_PREFIX" to viewModel.phonePrefix,
                "EMAIL" to viewModel.email,
                "FRAGMENT_FROM" to fragmentFrom
            )
        }
        startFragmentForResult(fragment)
    }

    /**
     * Intentionally empty; the arguments are read in initView instead.
     */
    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with no parent and without attaching, which is why the InflateParams lint is
        // suppressed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_input_code,
                null, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        viewModel.apply {
            isFindPassword.value = arguments?.getBoolean("FRAGMENT_FIND_PASSWORD")
            setPhoneOrEmail(
                    arguments?.getString("PHONE"),
                    arguments?.getString("PHONE_PREFIX"),
                    arguments?.getString("EMAIL")
            )
        }

        binding.apply {
            KeyboardUtils.showSoftInput(codeInput.editText)
            topBar.setTitle(R.string.action_login)
            topBar.addLeftImageButton(R.drawable.ic_back,
                    R.id.action_left)
                    .setOnClickListener { popBackStack() }
            setSecondaryTap(
                    Tap {
                        viewModel.next(
                                codeInput.code,
                                Observer(
                                        {
                                            showLoading()
                                            false
                                        },
                                        {
                                            showProgressRes(R.string.toast_error, false)
                                        },
                                        {
                                            showLoading()
                                            // The token may be null and is passed on as-is; the
                                            // code is read from the input again at success time.
                                            openSetPasswordFragment(it?.findPwdToken, codeInput.code)
                                        }
                                )
                        )
                    }
            )

            setPrimaryTap(
                    Tap {
                        viewModel.getCode(
                                Observer(
                                        {
                                            showLoading()
                                            false
                                        },
                                        {
                                            showProgressRes(R.string.toast_error, false)
                                        },
                                        {
                                            showLoading()
                                            // Once the code request succeeds, start runs again
                                            // just as it does at the end of initView.
                                            viewModel.start()
                                        }
                                )
                        )
                    }
            )

            setInputCodeViewModel(viewModel)
            // Needed so LiveData used in the binding expressions can update the views.
            lifecycleOwner = this@NBIInputCodeFragment

            applyJapanLayout()

            viewModel.start()
        }
    }

    /**
     * Intentionally empty; all setup happens in initView.
     */
    override fun loadData() {
    }
}
