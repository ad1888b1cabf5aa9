/*
 * Shows an account logoff confirmation screen where the logoff control stays disabled until the
 * user types a confirmation word. initView wires the close and cancel controls to popBackStack,
 * recolours the divider when the input gains or loses focus, and re-checks the input after every
 * edit to enable or disable titleText. Clicking titleText calls LogoffViewModel.logoff with an
 * Observer; on success the fragment shows a toast and relaunches NBIMainActivity with a login
 * flag. binding is lateinit and assigned in onCreateView, so initView must run only after it.
 */
package com.alvatec.farmuser.ui.fragment.mine

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil

import com.alvatec.farmuser.R
import com.alvatec.farmuser.databinding.FragmentLogoffBinding
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.ke
import com.alvatec.farmuser.data.viewmodel.mine.LogoffViewModel
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class NBILogoffFragment : NBIBaseFragment() {

    /**
     * Resolved lazily through Koin on first access, which here is the first logoff click.
     */
    private val viewModel by viewModel<LogoffViewModel>()

    lateinit var binding: FragmentLogoffBinding

    override fun onArgumentsReceived(arguments: Bundle?) {}

    override fun onCreateView(): View {
        // Inflated with no parent and without attaching, so the returned root is left for the
        // caller to place.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_logoff, null, false)
        return binding.root
    }

    override fun loadData() {}

    override fun initView() {
        binding.apply {
            iconView.setOnClickListener(this@NBILogoffFragment::onCloseClick)
            subtitleText.setOnClickListener(this@NBILogoffFragment::onCancelClick)
            // The binding is passed in explicitly so the handler can reach the divider without
            // touching the lateinit field.
            inputText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onFocusChanged(this, view, hasFocus) }
            inputText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable leaves the button state as it was.
                    s ?: return
                    // The logoff button is enabled only once the confirmation text has been typed
                    titleText.apply {
                        // Input is trimmed but compared case-sensitively, so surrounding spaces
                        // still match while different letter case does not; context!! throws if
                        // the fragment is detached.
                        this.isEnabled = s.toString().trim() == this@NBILogoffFragment.context!!.getString(R.string.logoff)
                        this.setTextColor(
                                Color.parseColor(
                                        if (this.isEnabled) {
                                            "#E54022"
                                        } else {
                                            "#ADB2BA"
                                        }
                                )
                        )
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // A disabled view does not deliver clicks, so logoff can be triggered only while the
            // typed text matches.
            titleText.setOnClickListener(this@NBILogoffFragment::onLogoffClick)
        }
    }

    private fun onCloseClick(v: View) {
        popBackStack()
    }

    private fun onCancelClick(v: View) {
        popBackStack()
    }

    private fun onFocusChanged(binding: FragmentLogoffBinding, view: View, hasFocus: Boolean) {
        ke("OnFocusChangeListener: $hasFocus")
        binding.divider.setBackgroundColor(
                Color.parseColor(
                        if (hasFocus) {
                            "#23B666"
                        } else {
                            "#D0D3D9"
                        }
                )
        )
    }

    private fun onLogoffClick(v: View) {
        viewModel.logoff(
                Observer(
                        fail = { process ->
                            showLoading()
                            false
                        },
                        loading = { showDefaultProgress() },
                        success = { result ->
                            showLoading()
                            showToast(getString(R.string.logoff_success))
                            startActivityAndFinishHost(NBIMainActivity::class.java, bundleOf("KEY_need_open_login" to true))
                        }
                )
        )
    }
}
