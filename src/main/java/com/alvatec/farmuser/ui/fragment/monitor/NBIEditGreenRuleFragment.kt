/*
 * Lets the user edit one threshold range, a start value and an end value sharing one unit, and
 * submit it. The range does not come through arguments but through the shared liveDataMap
 * registry, under the ValueRange class key. initView observes that entry, creating and registering
 * it if absent. Each non-null value is stored in the view model, drawn by bindRange, and then
 * reset to null so it is applied only once. Submitting hands the two raw input strings to the view
 * model; on success an EventRefreshThreshold is put into the registry so the rule list reloads,
 * and this screen is popped.
 */
package com.alvatec.farmuser.ui.fragment.monitor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import butterknife.BindView
import butterknife.ButterKnife

import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.data.EventRefreshThreshold
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.ValueRange
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.monitor.EditGreenRuleViewModel
import com.alvatec.farmuser.monitor.presenter.PlaceholderPresenter
import com.alvatec.farmuser.toolkit.LiveDataRegistry.liveDataMap
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.QMUITopBar

import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIEditGreenRuleFragment: NBIBaseFragment(), MvpView {
    @BindView(R.id.inputStart)
    lateinit var mEtInputStart: AppCompatEditText

    @BindView(R.id.inputEnd)
    lateinit var mEtInputEnd: AppCompatEditText

    @BindView(R.id.tv_start_unit)
    lateinit var mTvStartUnit: TextView

    @BindView(R.id.tv_end_unit)
    lateinit var mTvEndUnit: TextView

    @BindView(R.id.explanationText)
    lateinit var mExplanationText: TextView

    @BindView(R.id.task_topbar)
    lateinit var mTopBar: QMUITopBar

    /**
     * Holds the greenhouse id, the day flag and the range last received; initView and the range
     * observer fill these in before submit can be triggered.
     */
    private val viewModel: EditGreenRuleViewModel by viewModel()

    private fun bindRange(range: ValueRange) {
        // notIsChina() decides where the metric is shown. When it returns true, the metric goes
        // into a visible explanation line under a generic suggestion title. Otherwise the
        // explanation is hidden and the metric-bearing string becomes the title itself.
        if (viewModel.notIsChina()) {
            mExplanationText.visibility = View.VISIBLE
            mExplanationText.text = getString(R.string.threshold_edit_explanation_with_value, range.metric)
            mTopBar.setTitle(getString(R.string.threshold_edit_suggestion))
        } else {
            mExplanationText.visibility = View.GONE
            mTopBar.setTitle(getString(R.string.threshold_edit_explanation_with_value, range.metric))
        }
        // The back and submit buttons are wired here rather than in initView, so they appear only
        // once a range has been received and drawn.
        mTopBar.addLeftTextButton(R.string.top_bar_back, R.id.greenhouse_detail_equip_bar_left).setOnClickListener(::onCancelClicked)
        mTopBar.addRightTextButton(R.string.action_submit, R.id.greenhouse_detail_equip_bar_right).setOnClickListener(::onSubmitClicked)
        // min and max are put into the fields as given, and both unit labels show the same
        // range.unit.
        mEtInputStart.setText(range.min)
        mEtInputEnd.setText(range.max)
        mTvStartUnit.text = range.unit
        mTvEndUnit.text = range.unit
    }

    private fun onCancelClicked(view: View) {
        popBackStack()
    }

    private fun onSubmitClicked(view: View) {
        submitRule()
    }

    /**
     * The fields' text is passed unparsed. Of the three Observer callbacks, the third is the
     * success path: it toasts, publishes the refresh event and leaves the screen.
     */
    private fun submitRule() {
        viewModel.submit(
            mEtInputStart.text.toString(),
            mEtInputEnd.text.toString(),
            Observer(
                { showLoading(); false },
                { showDefaultProgress() },
                {
                    showLoading()
                    toast(R.string.suggestion_submit_success)
                    // Notify the rule list that the thresholds changed
                    EventRefreshThreshold().run {
                        // If the rule list already registered an EventRefreshThreshold entry,
                        // posting to it reaches that observer. Otherwise a new entry holding the
                        // event is stored, and a later observer receives it as LiveData's latest
                        // value.
                        if (liveDataMap.containsKey(EventRefreshThreshold::class.java)) {
                            (liveDataMap[EventRefreshThreshold::class.java] as MutableLiveData<EventRefreshThreshold>?)?.postValue(this@run)
                        } else {
                            val liveData = MutableLiveData<EventRefreshThreshold>()
                            liveData.value = this@run
                            liveDataMap[EventRefreshThreshold::class.java] = liveData
                        }
                    }
                    // The event is published before popping, so the list's observer sees it once
                    // that screen is active again.
                    popBackStack()
                }
            )
        )
    }

    override fun onArgumentsReceived(arguments: Bundle?) {}

    override fun loadData() {}

    override fun initView() {
        // Missing arguments fall back to greenhouse id 0 and day mode.
        viewModel.id = arguments?.getInt("GREEN_HOUSE_ID", 0) ?: 0
        viewModel.day = arguments?.getBoolean("DAY_SCENE", true) ?: true
        loadingDialog = PlaceholderPresenter(appContext)
        loadingDialog.attachView(this)
        // The rule list posts the chosen range before starting this fragment, so the entry
        // normally exists. Its latest value is delivered once this fragment's lifecycle is
        // started.
        if (liveDataMap.containsKey(ValueRange::class.java)) {
            (liveDataMap[ValueRange::class.java] as LiveData<ValueRange?>?)?.observe(this,
                androidx.lifecycle.Observer<ValueRange?> {
                    // Null marks a range already consumed. It is also what the reset below posts
                    // back, so this early return keeps the reset from re-binding.
                    if (it == null) {
                        return@Observer
                    }
                    viewModel.initValue = it
                    bindRange(it)
                    // Reset the shared range once it has been applied
                    if (liveDataMap.containsKey(ValueRange::class.java)) {
                        (liveDataMap[ValueRange::class.java] as MutableLiveData<ValueRange?>?)?.postValue(null)
                    } else {
                        // If the entry has disappeared meanwhile, a fresh null-valued entry is
                        // registered instead; this observer is not attached to that new entry.
                        val clearedData = MutableLiveData<ValueRange?>()
                        clearedData.value = null
                        liveDataMap[ValueRange::class.java] = clearedData
                    }
                })
        } else {
            // No entry yet, so one is created, observed and registered. A later postValue from the
            // rule list then lands on an object this fragment already watches.
            val liveData = MutableLiveData<ValueRange?>()
            liveData.observe(this,
                androidx.lifecycle.Observer<ValueRange?> {
                    if (it == null) {
                        return@Observer
                    }
                    viewModel.initValue = it
                    bindRange(it)
                    // Reset the shared range once it has been applied
                    if (liveDataMap.containsKey(ValueRange::class.java)) {
                        (liveDataMap[ValueRange::class.java] as MutableLiveData<ValueRange?>?)?.postValue(null)
                    } else {
                        val clearedData = MutableLiveData<ValueRange?>()
                        clearedData.value = null
                        liveDataMap[ValueRange::class.java] = clearedData
                    }
                })
            liveDataMap[ValueRange::class.java] = liveData
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // The layout is inflated without a parent, hence the lint suppression. ButterKnife then
        // fills the @BindView fields, which initView and bindRange rely on.
        val view = LayoutInflater.from(appContext).inflate(R.layout.equip_add_push_restricted, null)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Created and attached to this view in initView, so it must not be used before initView has
     * run.
     */
    private lateinit var loadingDialog: PlaceholderPresenter
}
