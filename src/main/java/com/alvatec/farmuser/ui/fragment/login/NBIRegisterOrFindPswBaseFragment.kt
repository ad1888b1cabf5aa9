/*
 * Runs the screen where a user enters a phone number or email to register or to recover a
 * password, then requests a verification code. initView reads the arguments into
 * FindPasswordOrRegisterViewModel, binds its LiveData to the input and top bar, and wires four
 * taps. The fourth tap hands the typed text to getCode; its third handler moves on to
 * NBIInputCodeFragment. The agreement text gets touchable spans that open ClauseWebFragment, and a
 * country picker writes the chosen entry back into the view model.
 */
package com.alvatec.farmuser.ui.fragment.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.bigkoo.pickerview.b.a
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.blank.BlankPresenter
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.login.FindPasswordOrRegisterViewModel
import com.alvatec.farmuser.databinding.FragmentCommonRegisterOrFindPswBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.ClauseWebFragment
import com.qmuiteam.qmui.span.QMUITouchableSpan
import org.koin.androidx.viewmodel.ext.android.viewModel

open class NBIRegisterOrFindPswBaseFragment : NBIBaseFragment(), MvpView {
    var binding: FragmentCommonRegisterOrFindPswBinding by autoCleared()
    private val viewModel: FindPasswordOrRegisterViewModel by viewModel()
    private var progressHelper: BlankPresenter? = null

    /**
     * These link colours stay 0 until initView loads them. buildAgreementSpan reads them when it
     * builds each span, so they must be set before it runs.
     */
    private var linkTextColor = 0
    private var linkPressedTextColor = 0
    private var linkBgColor = 0
    private var linkPressedBgColor = 0

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate<FragmentCommonRegisterOrFindPswBinding>(LayoutInflater.from(appContext), R.layout.fragment_common_register_or_find_psw, null, false)
        return binding.root
    }

    override fun initView() {
        // Observers and taps keep this binding instance
        val binding = this.binding
        binding.topBar.addLeftImageButton(R.mipmap.top_nav_back, R.id.topbar_right_icon)
            .setOnClickListener { popBackStack() }
        // When there are no arguments this stores null. navigateToCodeInput treats anything other
        // than true as false.
        viewModel.isFindPassword.value = arguments?.getBoolean("FRAGMENT_FIND_PASSWORD")
        // A missing bundle or a missing key both give language 0.
        viewModel.setLanguage(arguments?.getInt("LANGUAGE_TYPE",0)?:0)
        viewModel.hint.observe(this) { binding.phoneInput.setHintText(it) }
        viewModel.cacheContent.observe(this) {
            binding.phoneInput.setText(it)
            // Puts the cursor after the restored text, so "abc" puts it at index 3.
            binding.phoneInput.editText.setSelection(it.length)
        }
        viewModel.title.observe(this) { binding.topBar.setTitle(it) }
        binding.tapFirst = Tap { viewModel.swicthPhoneOrEmail(binding.phoneInput.text.toString(), true) }
        binding.tapSecond = Tap { viewModel.swicthPhoneOrEmail(binding.phoneInput.text.toString(), false) }
        binding.tapThird = Tap { showCountryPicker() }
        binding.tapFourth = Tap {
            hideKeyboard()
            // Of the three handlers, only the third opens the code screen. The first calls
            // showLoading and returns false, and the second shows progress text.
            viewModel.getCode(binding.phoneInput.text.toString(), Observer<Any>({
                showLoading()
                false
            }, {
                showProgressRes(R.string.getting_localization, false)
            }, {
                showLoading()
                navigateToCodeInput()
            }))
        }
        linkTextColor = ContextCompat.getColor(appContext, R.color.colorPrimary)
        linkPressedTextColor = ContextCompat.getColor(appContext, R.color.yellow)
        linkBgColor = ContextCompat.getColor(appContext, R.color.blue)
        linkPressedBgColor = ContextCompat.getColor(appContext, R.color.blue)
        binding.termsText.setMovementMethodDefault()
        // Runs after the colour fields are set, so the spans get real colours rather than 0.
        binding.termsText.text = buildAgreementSpan(appContext.getString(R.string.login_btn_register_agreement))
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // The helper is attached to this fragment as its MvpView.
        progressHelper = BlankPresenter(appContext)
        progressHelper!!.attachView(this)
    }

    override fun onArgumentsReceived(arguments: Bundle?) {

    }

    override fun loadData() {

    }

    private fun buildAgreementSpan(fullText: String): SpannableString {
        val link = getString(R.string.login_btn_register_agreement_highlight)
        val span = SpannableString(fullText)

        // Each search resumes at the end of the previous match, so repeated occurrences each get
        // their own span. With "Terms and Terms" and link "Terms", the spans cover 0..5 and
        // 10..15, and the third search returns -1 and stops.
        var fromIndex = 0
        while (true) {
            val begin = fullText.indexOf(link, fromIndex)
            if (begin <= -1) break
            val end = begin + link.length
            fromIndex = end
            // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the match part of the span,
            // while text inserted at its end is not.
            span.setSpan(object : QMUITouchableSpan(
                linkTextColor,
                linkPressedTextColor,
                linkBgColor,
                linkPressedBgColor
            ) {
                override fun onSpanClick(widget: View) {
                    startFragmentForResult(ClauseWebFragment())
                }
            }, begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    private fun navigateToCodeInput(){
        // The typed text goes under PHONE together with the country's mobile prefix when isPhone
        // is true, and under EMAIL otherwise. The find-password flag is passed in both cases.
        val isFind = viewModel.isFindPassword.value == true
        val phoneInput = binding.phoneInput.text.toString()
        toast(getString(R.string.verify_code_sent,phoneInput))
        val fragment = NBIInputCodeFragment()
        val args = if(viewModel.isPhone.value == true){
            bundleOf("PHONE" to phoneInput, "PHONE_PREFIX" to viewModel.country.value?.mobile, "FRAGMENT_FIND_PASSWORD" to isFind)
        }else{
            bundleOf("EMAIL" to phoneInput, "FRAGMENT_FIND_PASSWORD" to isFind)
        }
        fragment.arguments = args
        startFragmentForResult(fragment)
    }
    private fun showCountryPicker() {
        val countries = viewModel.countries
        val pvOptions = a(appContext) { options1: Int, option2: Int, options3: Int, v: View? ->
            //返回的分别是三个级别的选中位置
            (viewModel.country as MutableLiveData<Country>).value = countries[options1]
        }.apply {
            p(getString(R.string.country))
            h(ContextCompat.getColor(appContext, R.color.grey))
            o(ContextCompat.getColor(appContext, R.color.grey_l))
            n(ContextCompat.getColor(appContext, R.color.colorPrimary))
            e(ContextCompat.getColor(appContext, R.color.colorPrimary))
            l(ContextCompat.getColor(appContext, R.color.colorPrimary))
            d(ContextCompat.getColor(appContext, R.color.grey_l))
            g(18)
        }.a<Country>()
        pvOptions.A(countries)
        // Only when a country is already chosen is its index in the list passed to D.
        viewModel.country.value?.also {
            pvOptions.D(countries.indexOf(it))
        }
        pvOptions.v()
    }
}
