/*
 * Shows an edit screen whose view model is seeded from the fragment arguments: a type, an id, a
 * content text and a code. The top bar's back button hides the keyboard and leaves. In type 2 the
 * right button opens the scanner; in any other type it submits. Scan results arrive through the
 * shared LiveData in LiveDataRegistry keyed by EventQRCodeResult, and each consumed result is
 * reset to null so it is not handled twice. initView reads the binding, so onCreateView must have
 * assigned it first.
 */
package com.alvatec.farmuser.ui.fragment.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.KeyboardUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventQRCodeResult
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.common.CommonEditViewModel
import com.alvatec.farmuser.databinding.FragmentCommonEditBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBICommonEditFragment : NBIBaseFragment() {

    private val viewModel: CommonEditViewModel by viewModel()

    /**
     * Assigned in onCreateView and read in initView, so it must not be touched before the view is
     * created.
     */
    var binding: FragmentCommonEditBinding by autoCleared()

    private fun onBackClicked(v: View) {
        popBackStack()
    }

    private fun onRightClicked(type: Int, v: View) {
        // Type 2 opens the scanner, any other type submits directly
        if (type == 2) {
            hideKeyboard()
            startActivityWithBundle(
                NBIScanActivity::class.java,
                bundleOf(
                        "KEY_common_pager_title" to R.string.scan_code_title,
                        "FRAGMENT_FROM" to "FRAGMENT_COMMON_EDIT"
                )
            )
        } else {
            submit()
        }
    }

    override fun onArgumentsReceived(args: Bundle?) {
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with a null parent and attachToRoot false, which is the case the InflateParams
        // suppression covers.
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_common_edit, null, false)
        return binding.root
    }

    override fun popBackStack() {
        // Hiding the soft input first keeps the keyboard from staying open over the previous
        // screen.
        KeyboardUtils.hideSoftInput(baseActivity)
        super.popBackStack()
    }

    override fun initView() {
        // Missing or null arguments fall back to type 1, and every value other than 2 uses submit
        // mode.
        val type = arguments?.getInt("COMMON_EDIT_TYPE", 1) ?: 1

        viewModel.apply {
            // A missing id becomes 0, while content and code below stay null when their keys are
            // absent.
            this.id = arguments?.getInt("COMMON_EDIT_DEFAULT_OTHER_ID", 0) ?: 0
            content.value = arguments?.getString("COMMON_EDIT_DEFAULT_CONTENT")
            code.value = arguments?.getString("COMMON_EDIT_DEFAULT_CODE")
        }

        binding.apply {
            topBar.addLeftTextButton(R.string.back, R.id.top_bar_left_button)
                .setOnClickListener {
                    this@NBICommonEditFragment.onBackClicked(it)
                }
            // The label follows the same type rule: type 2 shows the save text, any other type
            // shows OK.
            topBar.addRightTextButton(
                if (type == 2) R.string.common_edit_save else R.string.ok,
                R.id.top_bar_right_button
            ).setOnClickListener {
                this@NBICommonEditFragment.onRightClicked(type, it)
            }
            // Tap in the layout also calls submit, whatever the type.
            this.tap = Tap { submit() }

            editViewModel = viewModel
            // The lifecycle owner lets data-bound views follow changes to the view model's
            // LiveData.
            lifecycleOwner = viewLifecycleOwner
        }

        viewModel.setType(type)

        // Receive the scanned code, then clear the pending event
        val observer = androidx.lifecycle.Observer<Any?> {

            // Null is the cleared state set after a result is consumed, so it is skipped.
            if (it == null) {
                return@Observer
            }

            // A non-null value of any other type fails this cast.
            it as EventQRCodeResult
            viewModel.code.value = it.code

            // postValue is asynchronous, so the observer later receives the null and returns at
            // the null check above.
            if (LiveDataRegistry.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
                (LiveDataRegistry.liveDataMap[EventQRCodeResult::class.java] as MutableLiveData<Any?>?)
                    ?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventQRCodeResult::class.java] = data
            }
        }

        // Reuses the shared entry or creates it, so a result posted by the scan screen reaches
        // this observer.
        if (LiveDataRegistry.liveDataMap.containsKey(EventQRCodeResult::class.java)) {
            (LiveDataRegistry.liveDataMap[EventQRCodeResult::class.java] as MutableLiveData<Any?>?)
                ?.observe(this@NBICommonEditFragment, observer)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this@NBICommonEditFragment, observer)
            LiveDataRegistry.liveDataMap[EventQRCodeResult::class.java] = data
        }
    }

    override fun loadData() {
    }

    fun isLazyLoad() = false

    private fun submit() {
        viewModel.submit(
            Observer({

                showLoading()

                false
            }, {

                showProgress(null, false)
            }, {

                kd("修改成功，回到上一层")

                // On success the fragment shows loading, asks the view model for the success tips,
                // then leaves the screen.
                showLoading()
                viewModel.showSuccessTips()
                popBackStack()
            })
        )
    }
}
