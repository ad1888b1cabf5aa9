/*
 * Drives a three-step screen that binds a phone number or an email address: it sends a code,
 * checks that code, then submits the new account with its own code. Button taps branch on the view
 * model's integer state, and each request passes an Observer with three callbacks that show
 * progress, handle errors and, on success, move the state forward or start and stop the view
 * model. The hint, submit text and title follow view-model live data, which initView begins
 * observing once the binding is set up. Leaving asks for confirmation first, and a successful
 * submit ends in a dialog that pops the back stack.
 */
package com.alvatec.farmuser.ui.fragment.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.alvatec.farmuser.R
import com.alvatec.farmuser.submit.SubmitView
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.TokenInvalid
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.mine.BindPhoneOrEmailViewModel
import com.alvatec.farmuser.databinding.FragmentChangeBundMobileBinding
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIBindMobileFragment : NBIBaseFragment(), SubmitView {

    /**
     * Swipe-back is turned off so that a drag cannot skip the exit confirmation built in
     * onBackPressedHandled.
     */
    override fun canDragBack(): Boolean {
        return false
    }

    override fun shouldInterceptBack(): Boolean {
        return true
    }

    private val viewModel: BindPhoneOrEmailViewModel by viewModel()

    /**
     * The message depends on isPhone. Confirm calls viewModel.stop before popping, so whatever
     * viewModel.start began after a code was sent is stopped.
     */
    override fun onBackPressedHandled() {
        val builder = QMUIDialog.MessageDialogBuilder(appContext).apply {
            setMessage(
                if (viewModel.isPhone()) R.string.binding_mobile_exit else R.string.binding_email_exit
            )
            addAction(R.string.cancel_btn, ::dismissActionDialog)

        }
        builder.addAction(R.string.confirm) { i, _ ->
            i.dismiss()
            viewModel.stop()
            baseActivity.popBackStack()
        }


        builder.create().show()
    }

    /**
     * This cancel handler only dismisses the dialog and leaves the current step and inputs
     * unchanged.
     */
    private fun dismissActionDialog(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
    }

    /**
     * It is assigned in onCreateView and must be read only while the view exists.
     */
    var binding: FragmentChangeBundMobileBinding by autoCleared()

    /**
     * The chosen index is written into selectedCountry. The cast throws a ClassCastException
     * unless the view model really holds a MutableLiveData behind that property.
     */
    private fun showCountryPicker() {
        val countries = viewModel.countries

        val picker = com.bigkoo.pickerview.b.a(appContext) { option1, _, _, _ ->
            (viewModel.selectedCountry as MutableLiveData<Country>).value = countries[option1]
        }.apply {
            p(getString(R.string.country_code_label))
            h(ContextCompat.getColor(appContext, R.color.dark))
            o(ContextCompat.getColor(appContext, R.color.white))
            n(ContextCompat.getColor(appContext, R.color.green))
            e(ContextCompat.getColor(appContext, R.color.green))
            l(ContextCompat.getColor(appContext, R.color.green))
            d(ContextCompat.getColor(appContext, R.color.white))
            g(18)
        }.a<Country>()

        picker.A(countries)

        val currentCountry = viewModel.selectedCountry.value
        // A row is preselected only when a country is already set. indexOf gives -1 when that
        // country is not in the list.
        if (currentCountry != null) {
            picker.D(countries.indexOf(currentCountry))
        }
        picker.v()
    }

    override fun initView() {

        // The value falls back to 1 both when the key is missing and when there are no arguments
        // at all.
        val type = arguments?.getInt("UPDATE_PHONE_OR_EMAIL", 1) ?: 1
        viewModel.type.value = type

        binding.apply {
            topBar.setTitle(R.string.binding_mobile_title)
            val backButton =
                topBar.addLeftImageButton(R.mipmap.icon_topbar_back, R.id.back_image)
            backButton.setOnClickListener {
                onBackPressed()
            }
            secondaryTap = Tap {
                // Steps: 0 requests a code, 1 checks the code typed into codeInput, and 2
                // submits the verifyInput and accountInput texts. No other state has an action.
                when (this@NBIBindMobileFragment.viewModel.state.value) {
                    0 -> {
                        requestGetCode()
                    }

                    1 -> {
                        val code = codeInput.code
                        requestCheckCode(code)
                    }

                    2 -> {
                        val password = verifyInput.text.toString()
                        val account = accountInput.text.toString()
                        requestSubmit(password, account)
                    }
                }
            }
            // This is the resend action. In state 1 it resends to the current account. In state 2
            // it sends a code to the new account typed in verifyInput. State 0 has no branch, so a
            // tap does nothing.
            tertiaryTap = Tap {
                when (this@NBIBindMobileFragment.viewModel.state.value) {
                    1 -> {
                        requestGetCode()
                    }

                    2 -> {
                        val account = verifyInput.text.toString()
                        requestNewAccountCode(account)
                    }
                }
            }
            primaryTap = Tap { showCountryPicker() }
            // In step 2, verifyInput holds the new account and accountInput holds the code sent to
            // it, which is why the input is capped at four characters.
            accountInput.setHintText(R.string.enter_password)
            verifyInput.setShowButton(false)
            accountInput.setShowButton(false)
            accountInput.setMaxLength(4)
            setViewModel(this@NBIBindMobileFragment.viewModel)
            // The lifecycle owner lets expressions in the layout that are bound to the view
            // model's live data update while the fragment is active.
            lifecycleOwner = this@NBIBindMobileFragment
        }
        observeViewModel()
    }

    /**
     * The first lambda receives an error and returns false here, so it does not claim the error.
     * The second runs as the request starts. On success the screen moves to state 2, resets the
     * first-show flag and calls stop, so the new account starts with a fresh resend.
     */
    private fun requestCheckCode(code: String) {
        viewModel.checkCode(code, Observer({
            showLoading()
            false
        }, {
            hideKeyboard()
            showDefaultProgress()
        }, {
            showLoading()
            viewModel.state.value = 2
            viewModel.setFirstShowGetCode(true)
            viewModel.stop()
        }))
    }

    /**
     * On success it toasts viewModel.account, moves from state 0 to state 1, starts the view model
     * and focuses the code field so the user can type straight away.
     */
    private fun requestGetCode() {
        viewModel.getCode(Observer({
            showLoading()
            false
        }, {
            showDefaultProgress()
        }, {
            showLoading()
            toast(getString(R.string.code_sent_tips, viewModel.account))
            viewModel.state.value = 1
            viewModel.start()
            binding.codeInput.editText.requestFocus()
        }))
    }

    /**
     * Unlike requestGetCode, success leaves the state at 2, because the user is already on the
     * final step.
     */
    private fun requestNewAccountCode(account: String) {
        viewModel.getNewAccountCode(account, Observer({
            showLoading()
            false
        }, {
            showDefaultProgress()
        }, {
            showLoading()
            toast(getString(R.string.code_sent_tips, account))
            viewModel.start()
        }))
    }

    private fun requestSubmit(account: String, code: String) {
        viewModel.submit(account, code, Observer({ errorCode ->
            showLoading()
            // For error 440002, the code publishes TokenInvalid, shows the success toast and
            // returns true, so the error counts as handled. Any other code returns false.
            if (errorCode == 440002) {
                // Publish the token invalidation to whoever observes it, creating the live data on first use
                val invalid = TokenInvalid()
                val registry = LiveDataRegistry
                // An existing entry is updated with postValue. A new entry is created with its
                // value already set, so an observer that registers later still receives it.
                if (registry.liveDataMap.containsKey(TokenInvalid::class.java)) {
                    val data = registry.liveDataMap[TokenInvalid::class.java] as MutableLiveData<TokenInvalid>?
                    data?.postValue(invalid)
                } else {
                    val data = MutableLiveData<TokenInvalid>()
                    data.value = invalid
                    registry.liveDataMap[TokenInvalid::class.java] = data
                }
                toast(R.string.binding_success)
                true
            } else {
                false
            }
        }, {
            hideKeyboard()
            showDefaultProgress()
        }, {
            // On success the code stops the view model before showing the final dialog, so nothing
            // started for resending keeps running after the user leaves.
            showLoading()
            toast(R.string.binding_success)
            viewModel.stop()
            dismissDialog()
        }))
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each observer is tied to the fragment's lifecycle and calls the matching apply
            // method.
            hint.observe(this@NBIBindMobileFragment) {
                applyHintText(it)
            }
            submitTips.observe(this@NBIBindMobileFragment) {
                applySubmitText(it)
            }
            title.observe(this@NBIBindMobileFragment) {
                applyTitle(it)
            }
        }
    }

    private fun applyHintText(integer: Int) {
        binding.apply {
            verifyInput.setHintText(integer)
        }
    }

    private fun applySubmitText(integer: Int) {
        binding.apply {
            submitButton.setText(integer)
        }
    }

    private fun applyTitle(integer: Int) {
        binding.apply {
            topBar.setTitle(integer)
        }
    }


    override fun dismissDialog() {
        val dialogBuilder = QMUIDialog.MessageDialogBuilder(appContext).apply {
            setMessage(
                if (viewModel.isPhone()) R.string.binding_mobile else R.string.binding_email
            )
            addAction(R.string.confirm) { dialog, index ->
                exitAfterLeaveDialog(dialog, index)
            }
            // The dialog cannot be cancelled, so its confirm action, which pops the back stack, is
            // the only way to close it.
            setCancelable(false)
        }
        dialogBuilder.create().show()
    }

    private fun exitAfterLeaveDialog(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        baseActivity.popBackStack()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // The layout is inflated with no parent and not attached, which is why the InflateParams
        // lint warning is suppressed above.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_change_bund_mobile,
            null, false
        )
        return binding.root
    }

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    override fun loadData() {

    }


}
