/*
 * Shows a list of languages, lets the user pick one and save it, then restarts into the main
 * activity. initView sets up the top bar and list and loads the languages into the adapter. A
 * tapped row only becomes the adapter's selection. Saving passes the selected item's type to the
 * view model and then subscribes to the setLang result. Success and failure both open
 * NBIMainActivity.
 */
package com.alvatec.farmuser.ui.fragment.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvatec.farmuser.R
import com.alvatec.farmuser.submit.SubmitView
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.viewmodel.mine.ChangeLanguageViewModel
import com.alvatec.farmuser.databinding.FragmentChangeLanguageBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.adapter.LanguageAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIChangeLanguageFragment : NBIBaseFragment(), SubmitView {
    private val viewModel by viewModel<ChangeLanguageViewModel>()
    /**
     * Built with the fragment rather than the view, so it outlives view recreation. A click only
     * changes the selection; nothing is persisted until the save button is pressed.
     */
    private val adapter = LanguageAdapter().apply {
        setOnItemClickCallback { _, position ->
            setSelectIndex(position)
        }
    }

    private var binding by autoCleared<FragmentChangeLanguageBinding>()

    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    fun isLazyLoad(): Boolean = false
    override fun loadData() = Unit

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with no parent and not attached, which is what the InflateParams suppression
        // above covers.
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_change_language, null, false)
        return binding.root
    }

    override fun initView() {
        binding.topBar.setTitle(R.string.mine_language)
        binding.topBar.addLeftTextButton(R.string.image_back, R.id.top_bar_left_button).setOnClickListener { popBackStack() }
        binding.topBar.addRightTextButton(R.string.image_save, R.id.top_bar_right_button).setOnClickListener { saveLanguage() }
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // Only a success handler is given, so if loading fails the list stays empty.
        viewModel.getLanguages(Observer(
                success = { adapter.setItems(it) }
        ))
    }

    private fun saveLanguage() {
        val languageItem = adapter.getSelectedItem()
        // updateLanguage is called first, and its outcome is then picked up through setLang in
        // observeLanguageUpdate.
        viewModel.updateLanguage(languageItem.type)
        observeLanguageUpdate()
    }

    private fun observeLanguageUpdate() {
        // Loading shows the default progress. Both outcomes call showLoading() with no arguments
        // before navigating.
        viewModel.setLang(Observer(loading = {
            showDefaultProgress()
        }, success = {
            showLoading()
            navigateToMainActivity()
        }, fail = {
            showLoading()
            // Navigate to main activity even when the update failed
            navigateToMainActivity()
            false
        }))
    }

    private fun navigateToMainActivity() {
        // A false login flag is passed here; the password screen passes true instead.
        val bundle = Bundle().apply {
            putBoolean("KEY_need_open_login", false)
        }
        startActivityAndFinishHost(NBIMainActivity::class.java, bundle)
    }
}
