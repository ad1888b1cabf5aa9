package com.alvatec.farmuser.ui.fragment.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel
import com.alvatec.farmuser.databinding.FragmentChangePasswordBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.android.viewmodel.ext.android.viewModel

class NBIChangePasswordFragment : NBIBaseFragment() {
    private val viewModel by viewModel<ChangePasswordViewModel>()

    var binding: FragmentChangePasswordBinding by autoCleared()

    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    fun isLazyLoad(): Boolean = false
    override fun loadData() = Unit

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_change_password, null, false)
        return binding.root
    }


    override fun initView() {
        // Sets the password visibility from showTips() before the view model is attached to the
        // binding.
        binding.setPasswordVisible(viewModel.showTips())
        binding.topBar.H(R.string.fragment_title_password)
        binding.topBar.k(R.string.image_back, R.id.top_bar_left_button).setOnClickListener { popBackStack() }
        binding.topBar.r(R.string.image_save, R.id.top_bar_right_button).setOnClickListener {
            submitPassword()
        }

        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
    }

    private fun submitPassword() {
        // Hides the keyboard before the request starts.
        hideKeyboard()
        // On success, the main activity opens with "KEY_need_open_login" true, unlike the language
        // screen. On failure, the user stays here.
        viewModel.changePassword(Observer(onRequestEnd = {
            showLoading(null, false)

        }, onGetData = {
            showLoading()
            toast(R.string.save_successfully)
            startActivityAndFinishHost(NBIMainActivity::class.java, bundleOf(
                    "KEY_need_open_login" to true
            ))
        }, onGetDataFailed = {
            showLoading()
            false
        }))
    }
}
