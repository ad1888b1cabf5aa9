/*
 * Lets the user choose whether a mission repeats and, if so, after how many days, then publishes
 * the choice as an EventRepeat through the shared LiveDataRegistry map and leaves. The fragment
 * arguments seed SetRepeatViewModel, which holds isRepeat and day while the screen is open, with
 * -1 in day meaning no count has been picked yet. initView runs after onCreateView's ButterKnife
 * binding and installs the radio listener, which animates the count row and keeps isRepeat in
 * step. Tapping the count row opens a day picker that is built on first use and writes each
 * selection back into the view model and the label. The finish button checks the choice and posts
 * it.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bigkoo.pickerview.b.a as OptionsPickerBuilder
import com.bigkoo.pickerview.f.b as OptionsPickerView
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIMissionInfoBean
import com.alvatec.farmuser.data.EventRepeat
import com.alvatec.farmuser.data.autoSize
import com.alvatec.farmuser.data.sp2px
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.mission.SetRepeatViewModel
import com.alvatec.farmuser.plan.PlanPresenter
import com.alvatec.farmuser.plan.PlanView
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.SlideAnimator
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.widget.QMUITopBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBISetRepeatFragment : NBIBaseFragment(), PlanView {
    /** ViewModel **/
    private val viewModel: SetRepeatViewModel by viewModel()

    @BindView(R.id.top_bar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.rg_repeat_group)
    lateinit var mRgRepeatGroup: RadioGroup

    @BindView(R.id.rl_repeat_count_layout)
    lateinit var mRlRepeatCountLayout: RelativeLayout

    @BindView(R.id.tv_day_count)
    lateinit var mTvDayCount: AppCompatTextView

    @BindView(R.id.noRepeat)
    lateinit var noRepeat: AppCompatRadioButton

    @BindView(R.id.repeat)
    lateinit var repeat: AppCompatRadioButton

    @BindView(R.id.repeatTitle)
    lateinit var repeatTitle: AppCompatTextView

    /**
     * Filled with 0 to 999 on the first picker use, so each index holds its own value and a picker
     * index maps straight to a day count.
     */
    private val dayList: ArrayList<Int> = ArrayList()
    private var presenter: PlanPresenter? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val rootView = LayoutInflater.from(appContext).inflate(R.layout.activity_mission_set_repeat, null)
        ButterKnife.bind(this, rootView)
        return rootView
    }

    protected override fun canDragBack(): Boolean {
        return false
    }

    override fun initView() {
        // Missing arguments fall back to no repeat and the -1 sentinel for day.
        viewModel.isRepeat = arguments?.getBoolean("KEY_MISSION_REPEAT", false) ?: false
        viewModel.day = arguments?.getInt("KEY_MISSION_REPEAT_COUNT", -1) ?: -1

        presenter = PlanPresenter(appContext).also { it.attachView(this) }

        repeatTitle.autoSize(sp2px(13), sp2px(16))

        if (viewModel.isJapan)
            repeatTitle.visibility = View.GONE

        mTopBar.setTitle(R.string.set_repeat)
        val btnCancel = mTopBar.addLeftTextButton(R.string.back, R.id.btn_topbar_back)
        btnCancel.setTextColor(ContextCompat.getColorStateList(appContext, R.color.btn_topbar_blue))
        mTopBar.findViewById<View>(R.id.btn_topbar_back).setOnClickListener { onTopBarBackClick(it) }

        val btnFinished = mTopBar.addRightTextButton(R.string.finished, R.id.btn_topbar_complete)
        btnFinished.setTextColor(ContextCompat.getColorStateList(appContext, R.color.btn_topbar_green))
        mTopBar.findViewById<View>(R.id.btn_topbar_complete).setOnClickListener { onConfirmClick(it) }

        // The listener is set before the initial check so that check runs onRepeatCheckedChanged,
        // which shows the count row and sets isRepeat; reversing the order would skip that first
        // update.
        mRgRepeatGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int -> onRepeatCheckedChanged(group, checkedId) }
        if (viewModel.isRepeat) {
            mRgRepeatGroup.check(R.id.repeat)
            // The count label is filled only when the mission repeats; otherwise it keeps its
            // layout text.
            mTvDayCount.text = viewModel.day.toString()
        } else {
            mRgRepeatGroup.check(R.id.noRepeat)
        }
    }

    override fun onArgumentsReceived(args: Bundle?) {
        if (args != null) {
            val mission = args.getSerializable("KEY_mission_list_detail_obj") as NBIMissionInfoBean?
        }
    }

    override fun loadData() {}

    private fun onTopBarBackClick(v: View?) {
        popBackStack()
    }

    private fun onConfirmClick(v: View) {
        // A repeat with no picked day (still -1) is refused with a toast, and the screen stays
        // open.
        if (viewModel.isRepeat && viewModel.day == -1) {
            toast(R.string.set_repeat_day_tips_text)
            return
        }
        // When not repeating, the day is sent as null, so a count picked before switching back is
        // dropped; with isRepeat true and day 7 the event is EventRepeat(true, 7).
        if(!viewModel.isRepeat) {
            val eventRepeatBody = EventRepeat(false, null)
            postLiveData(EventRepeat::class.java,eventRepeatBody)
        }
        else {
            val repeat = EventRepeat(viewModel.isRepeat, viewModel.day)
            postLiveData(EventRepeat::class.java,repeat)
        }
        popBackStack()
    }

    /**
     * Creates the shared LiveData for the key with the value, or posts the value to the existing one.
     */
    private fun <T> postLiveData(key: Class<T>, value: T) {
        val liveDataMap = LiveDataRegistry.liveDataMap
        // The first post for a key creates the LiveData with setValue, which takes effect at once
        // and must run on the main thread; later posts use postValue, which delivers later on the
        // main thread and keeps only the latest of several quick posts.
        if (!liveDataMap.containsKey(key)) {
            val liveData = MutableLiveData<T>()
            liveData.value = value
            liveDataMap[key] = liveData
        } else {
            // The cast relies on each key being stored with a MutableLiveData of its own class
            // type, as the branch above does; a null entry is skipped by the safe call.
            @Suppress("UNCHECKED_CAST")
            (liveDataMap[key] as MutableLiveData<T>?)?.postValue(value)
        }
    }

    private fun onRepeatCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (group.checkedRadioButtonId) {
            R.id.noRepeat -> {
                // The visibility checks stop a repeated check of the same choice from replaying
                // the 300 ms slide; isRepeat is updated either way.
                if (mRlRepeatCountLayout.visibility == View.VISIBLE) {
                    SlideAnimator.slideOut(mRlRepeatCountLayout, 300, null, true, QMUIDirection.BOTTOM_TO_TOP)
                }
                viewModel.isRepeat = false
            }
            R.id.repeat -> {
                if (mRlRepeatCountLayout.visibility == View.GONE) {
                    SlideAnimator.slideIn(mRlRepeatCountLayout, 300, null, true, QMUIDirection.TOP_TO_BOTTOM)
                }
                viewModel.isRepeat = true
            }
        }
    }

    /**
     * ButterKnife wires this to taps on the count row, which is visible only in repeat mode.
     */
    @OnClick(R.id.rl_repeat_count_layout)
    internal fun onClick(view: View) {
        when (view.id) {
            R.id.rl_repeat_count_layout -> {
                showDayPicker()
            }
        }
    }


    /**
     * Built once on first use and reused, so the day list and styling are applied a single time.
     */
    private var pickerView: OptionsPickerView<Int>? = null


    private fun showDayPicker() {
        if (dayList.size == 0) {
            for (i in 0..999) {
                dayList.add(i)
            }
        }
        if (pickerView == null) {
            // Picker selections arrive in onDaySelected with the chosen index as options1.
            val optionsPickerBuilder = OptionsPickerBuilder(appContext) { options1, options2, options3, v ->
                onDaySelected(options1, options2, options3, v)
            }
            // The custom layout's own buttons are wired in bindPickerButtons, which the builder
            // receives as a callback for that layout.
            optionsPickerBuilder.i(R.layout.pickerview_options) { v -> bindPickerButtons(v) }
            optionsPickerBuilder.c(false)
            optionsPickerBuilder.n(ContextCompat.getColor(appContext, R.color.picker_sub_calsize))
            optionsPickerBuilder.h(ContextCompat.getColor(appContext, R.color.picker_divider_type))
            pickerView = optionsPickerBuilder.a()
            pickerView!!.A(dayList)
        }
        // The -1 sentinel is never passed on; a saved day such as 12 is handed to the picker
        // before it is shown, and because dayList holds i at index i, it is also that day's index.
        if (viewModel.day != -1) {
            pickerView?.D(viewModel.day)
        }
        pickerView?.v()
    }

    private fun onDaySelected(options1: Int, options2: Int, options3: Int, v: View?) {
        // The index becomes a value through dayList, so index 30 yields 30 days, which the count
        // label then shows.
        viewModel.day = dayList[options1]
        mTvDayCount.text = viewModel.day.toString()
    }

    /**
     * The layout must contain picker_cancel and picker_confirm; a missing one gives null, and the
     * setOnClickListener call throws.
     */
    private fun bindPickerButtons(view: View) {
        val btnCancel = view.findViewById<View>(R.id.picker_cancel)
        val btnConfirm = view.findViewById<View>(R.id.picker_confirm)
        btnCancel.setOnClickListener { v: View -> onPickerCancel(v) }
        btnConfirm.setOnClickListener { v: View -> onPickerConfirm(v) }
    }

    /**
     * pickerView is assigned in showDayPicker before the picker can be shown, so the non-null
     * assertion holds when these buttons are clicked.
     */
    private fun onPickerCancel(v: View) {
        pickerView!!.f()
    }

    private fun onPickerConfirm(v: View) {
        pickerView!!.z()
        pickerView!!.f()
    }
}
