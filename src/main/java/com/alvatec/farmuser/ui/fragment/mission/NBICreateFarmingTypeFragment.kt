/*
 * Shows one screen for editing a single value, where an integer mode from the arguments decides
 * what the value means. onArgumentsReceived stores the mode and the prefill text. initView then
 * sets the title, hint, length limit and input type for that mode, attaches the matching presenter
 * and wires the top bar buttons. onSubmitClick branches on the same mode: some modes pass the text
 * to a presenter, whose onAddSuccess callback posts DismissEvent and pops the screen, while others
 * check the text here and post an EventBus event before popping. The batch-code mode shows a
 * second field instead, which a TokenEvent received in onEvent can fill.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView
import butterknife.ButterKnife

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.harvestrecord.HarvestBaseView
import com.alvatec.farmuser.harvestrecord.HarvestRecordPresenter
import com.alvatec.farmuser.submit.SubmitView
import com.alvatec.farmuser.plan.PlanPresenter
import com.alvatec.farmuser.plan.PlanAddView
import com.alvatec.farmuser.submit.SubmitPresenter
import com.alvatec.farmuser.goods.GoodsPresenter
import com.alvatec.farmuser.goods.GoodsView
import com.alvatec.farmuser.event.CodeEvent
import com.alvatec.farmuser.event.DismissEvent
import com.alvatec.farmuser.event.IntEvent
import com.alvatec.farmuser.event.LogoutEvent
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.NameEvent
import com.alvatec.farmuser.event.PhoneEvent
import com.alvatec.farmuser.event.TokenEvent
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBar

import org.greenrobot.eventbus.EventBus

/**
 * Implements four view interfaces so it can attach itself to whichever of the four presenters the
 * mode needs; onAddSuccess is the only view callback overridden here.
 */
class NBICreateFarmingTypeFragment : NBIBaseFragment(), PlanAddView, SubmitView, GoodsView, HarvestBaseView {

    /**
     * A string resource id used both as the mode key in the two when blocks and as the top bar
     * title. It stays at this default when no arguments arrive or the key is missing.
     */
    private var inputMode: Int = R.string.title_add_detection_batch

    /**
     * Text to prefill into the visible input. It is null when the argument is absent, and
     * setText(null) leaves the field empty.
     */
    private var goodsName: String? = null

    /**
     * Created and attached only in the detection-batch mode; null in every other mode.
     */
    private var batchPresenter: PlanPresenter? = null

    /**
     * Shared by the store-type and disposal-type modes, which differ only by the boolean passed to
     * submit.
     */
    private var typePresenter: SubmitPresenter? = null

    /**
     * Shared by the store and disposal warehouse modes, which differ only by the boolean passed to
     * addGoods.
     */
    private var pricePresenter: GoodsPresenter? = null

    /**
     * Created only in the settled-quantity mode. All four presenters are dereferenced with !! in
     * onSubmitClick, so each branch there must match a branch in initView that created the
     * presenter.
     */
    private var quantityPresenter: HarvestRecordPresenter? = null

    @BindView(R.id.qmuiTopBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.atvTitleName)
    lateinit var mTvTitleName: AppCompatTextView

    @BindView(R.id.atvUnit)
    lateinit var mTvUnit: TextView

    @BindView(R.id.aetBatchName)
    lateinit var mEtInput: AppCompatEditText

    @BindView(R.id.mAetInputCode)
    lateinit var mEtInputCode: AppCompatEditText

    @BindView(R.id.mQABtnSubmit)
    lateinit var mBtnSubmit: QMUIAlphaButton

    override fun onCreateView(): View {
        @SuppressLint("InflateParams")
        val rootView = LayoutInflater.from(appContext).inflate(R.layout.fragment_create_farming_type,null)
        // Binding must happen before initView, because every @BindView lateinit field is read
        // there and would throw if still unset.
        ButterKnife.bind(this,rootView)
        return rootView
    }

    override fun loadData() {

    }

    override fun onArgumentsReceived(arguments: Bundle?) {
        arguments?.let {
            // If the bundle lacks the key, the detection-batch mode is kept.
            inputMode = it.getInt("KEY_from_fragment_name", R.string.title_add_detection_batch)
            goodsName= it.getString("KEY_repository_goods_name", null)
        }
    }

    override fun initView() {
        // Branches without a presenter rely entirely on the local handling of the same mode in
        // onSubmitClick. An unmatched mode falls to else, which leaves the layout defaults in
        // place and has no submit branch.
        when(inputMode) {
            R.string.title_add_detection_batch -> {
                //创建种植检测批次号
                batchPresenter = PlanPresenter(appContext)
                // Caps input at 8 characters; this mode keeps the layout's own title and hint.
                mEtInput.filters = arrayOf(InputFilter.LengthFilter(8))
                batchPresenter!!.attachView(this)
            }
            R.string.title_add_store_type -> {
                //创建出库类型
                typePresenter = SubmitPresenter(appContext)
                typePresenter!!.attachView(this)
                mTvTitleName.setText(R.string.title_store_type)
                mEtInput.setHint(R.string.message_input_out_type)
                mEtInput.setFilters(arrayOf(InputFilter.LengthFilter(12)))
                mEtInput.setText(goodsName)
            }
            R.string.title_add_dis_task_type -> {
                //创建处置类型
                typePresenter = SubmitPresenter(appContext)
                typePresenter!!.attachView(this)
                mTvTitleName.setText(R.string.title_dis_task_type)
                mEtInput.setHint(R.string.message_input_dis_type)
                mEtInput.setFilters(arrayOf(InputFilter.LengthFilter(8)))
                mEtInput.setText(goodsName)
            }
            R.string.title_create_store -> {
                //创建出库仓库
                pricePresenter = GoodsPresenter(appContext)
                pricePresenter!!.attachView(this)
                mTvTitleName.setText(R.string.store_name)
                mEtInput.setHint(R.string.input_store_name_tip)
                mEtInput.setFilters(arrayOf(InputFilter.LengthFilter(8)))
                mEtInput.setText(goodsName)
            }
            R.string.title_create_add_dis -> {
                //创建处置仓库
                pricePresenter = GoodsPresenter(appContext)
                pricePresenter!!.attachView(this)
                mTvTitleName.setText(R.string.title_store_dis)
                mEtInput.setHint(R.string.input_store_name_tip)
                mEtInput.setFilters(arrayOf(InputFilter.LengthFilter(8)))
                mEtInput.setText(goodsName)
            }
            R.string.req_temperate -> {
                //创建区域温度
                mTvTitleName.setText(R.string.req_temperate)
                mEtInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                mEtInput.setHint(R.string.req_temperate_max_hint)
                mEtInput.setText(goodsName)
            }
            R.string.req_humidity -> {
                //创建区域湿度
                mTvTitleName.setText(R.string.humidity)
                mEtInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                mEtInput.setHint(R.string.req_humidity_max_hint)
                mEtInput.setText(goodsName)
            }
            R.string.title_input_user -> {
                mTvTitleName.setText(R.string.title_user)
                mEtInput.setHint(R.string.name_hint)
                mEtInput.setText(goodsName)
                // Digits plus a decimal point are allowed here, but onSubmitClick parses with
                // toLong, so "1.5" ends in the catch branch there.
                mEtInput.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                mTvUnit.visibility = View.VISIBLE
                mEtInput.setFilters(arrayOf(InputFilter.LengthFilter(10)))
                mTvUnit.text = getString(R.string.unit)
            }
            R.string.title_input_phone -> {
                mTvTitleName.setText(R.string.phone)
                mEtInput.setHint(R.string.phone_hint)
                mEtInput.setText(goodsName)
                // This mode sets no length filter, so a very long number overflows toLong in
                // onSubmitClick and lands in its catch.
                mEtInput.inputType = InputType.TYPE_CLASS_NUMBER
                mTvUnit.visibility = View.VISIBLE
                mTvUnit.text = getString(R.string.phone_prefix)
            }
            R.string.title_input_record_settled_quantity -> {
                //创建入库数量
                quantityPresenter = HarvestRecordPresenter(appContext)
                quantityPresenter!!.attachView(this)
                mTvTitleName.setText(R.string.settled_quantity)
                mEtInput.setHint(R.string.quantity_hint)
                mEtInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                mEtInput.setText(goodsName)
            }
            R.string.title_input_batch_code -> {
                //录入批次号
                mTvTitleName.setText(R.string.batch_code)
                // The scanned or typed code goes in mEtInputCode. mEtInput is hidden, so the focus
                // block below picks this field.
                mEtInputCode.setText(goodsName)
                mEtInputCode.visibility = View.VISIBLE
                mEtInput.visibility = View.GONE
            }
            R.string.title_input_machine_price -> {
                mTvTitleName.setText(R.string.title_input_machine_price)
                mEtInput.setHint(R.string.input_machine_price_hint)
                mEtInput.setText(goodsName)
                mTvUnit.visibility = View.VISIBLE
                // No length filter is set; the price range is enforced only in onSubmitClick.
                mEtInput.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            }
            R.string.title_input_company_name -> {
                //创建公司名称
                mTvTitleName.setText(R.string.title_input_company_name)
                mEtInput.setHint(R.string.input_company_name_tip)
                mEtInput.setText(goodsName)
                val filter = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                mEtInput.setFilters(filter)
                // The title is shrunk to 15sp only when the resources R.string.lang and
                // R.string.zh_lang resolve to equal text.
                if (TextUtils.equals(getString(R.string.lang), getString(R.string.zh_lang))) {
                    mTopBar.setTitle(inputMode).setTextSize(QMUIDisplayHelper.sp2px(appContext, 15))
                }
            }
            R.string.title_input_pig_ear_id-> {
                //创建公司耳标
                mTvTitleName.setText(R.string.title_input_pig_ear_id)
                mEtInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                mEtInput.setHint(R.string.input_ear_id_tip)
                mEtInput.setText(goodsName)
            }
            else -> {
            }
        }
        // Every mode, including an unmatched one, uses its own resource id as the top bar title.
        mTopBar.setTitle(inputMode)
        mTopBar.addLeftTextButton(R.string.back,R.id.mIvBack).setOnClickListener { onTopBarBackClick(it) }

        // Only the batch-code mode swaps the right button for scanning and shows the bottom submit
        // button. Every other mode submits from the top bar and hides that button.
        if (inputMode != R.string.title_input_batch_code) {
            mTopBar.addRightTextButton(R.string.title_next_step,R.id.mTvNextStep)
                .setOnClickListener{ onSubmitClick(it) }
            mBtnSubmit.visibility = View.GONE
        } else {
            mTopBar.addRightTextButton(R.string.tip_scan,R.id.mTvNextStep)
                .setOnClickListener{ onScanClick(it) }
            mBtnSubmit.visibility = View.VISIBLE
            mBtnSubmit.setOnClickListener { onSubmitCodeClick(it) }
        }
        // focus whichever input is shown and move the cursor to its end
        (if (mEtInput.visibility == View.VISIBLE) mEtInput else mEtInputCode).apply {
            KeyboardUtils.showSoftInput(this)
            // Places the cursor after any prefilled text.
            setSelection(text.toString().length)
        }

    }

    private fun onTopBarBackClick(view: View) {
        popBackStack()
    }

    private fun onSubmitClick(view: View) {
        // The keyboard is hidden first, so it closes even when validation below only shows a toast
        // and returns.
        KeyboardUtils.hideSoftInput(baseActivity)
        when(inputMode) {
            R.string.title_input_record_settled_quantity -> {
                //创建入库数量
                quantityPresenter!!.addRecord(mEtInput.text.toString())
            }
            R.string.title_input_user -> {
                try {
                    if (ObjectUtils.isEmpty(mEtInput.text.toString())) {
                        showToast(getString(R.string.common_tips_volume_error_number))
                        return
                    }
                    // Accepts 1 to 999999999 inclusive: "0" and "1000000000" are refused with a
                    // toast, and text that is not an integer throws and reaches the catch. The raw
                    // text is posted unchanged, so "007" passes as 7 but is sent as "007".
                    if (!(mEtInput.text.toString().toLong() in 1L..999999999L)) {
                        showToast(getString(R.string.common_tips_volume_error_number))
                        return
                    }
                    val volume = mEtInput.text.toString()
                    val nameEvent = NameEvent(volume)
                    EventBus.getDefault().post(nameEvent)
                    popBackStack()
                } catch (e: Exception) {
                    showToast(getString(R.string.repository_tips_input_right_volume))
                }
            }
            R.string.title_input_phone -> {
                try {
                    if (ObjectUtils.isEmpty(mEtInput.text.toString())) {
                        showToast(getString(R.string.common_tips_shelf_error_number))
                        return
                    }
                    // Only a lower bound applies here: "0" is refused, and non-numeric text
                    // reaches the catch.
                    if (mEtInput.text.toString().toLong() < 1L) {
                        showToast(getString(R.string.common_tips_shelf_error_number))
                        return
                    }
                    // The posted value is the raw text, not the parsed number.
                    val shelf = mEtInput.text.toString()
                    val phoneEvent = PhoneEvent(shelf)
                    EventBus.getDefault().post(phoneEvent)
                    popBackStack()
                } catch (e: Exception) {
                    showToast(getString(R.string.repository_tips_input_right_shelf))
                }
            }
            R.string.title_add_detection_batch -> {
                //添加检测批次
                batchPresenter!!.addPlan(mEtInput.text.toString())
            }
            //创建仓库出库类型
            R.string.title_add_store_type -> {
                // false selects the store-type variant, and the disposal-type branch below passes
                // true.
                typePresenter!!.submit(mEtInput.text.toString(),false)
            }
            R.string.title_add_dis_task_type -> {
                typePresenter!!.submit(mEtInput.text.toString(),true)
            }
            //创建仓库出库名称
            R.string.title_create_store -> {
                // The flag works the same way as in submit above: false here for the store
                // warehouse, true below for the disposal warehouse.
                pricePresenter!!.addGoods(mEtInput.text.toString(),false)
            }
            //创建处置仓库名称
            R.string.title_create_add_dis -> {
                pricePresenter!!.addGoods(mEtInput.text.toString(),true)
            }
            //创建温度
            R.string.req_temperate -> {
                val intEvent = IntEvent(4000)
                mEtInput.text.toString()
                EventBus.getDefault().post(intEvent)
                popBackStack()
            }
            //创建湿度
            R.string.req_humidity -> {
                val intEvent = IntEvent(1000)
                mEtInput.text.toString()
                EventBus.getDefault().post(intEvent)
                popBackStack()
            }
            R.string.title_input_machine_price -> try {
                // Parsing runs before the emptiness check, so empty or non-numeric text throws
                // here and is reported by the catch with repository_tips_input_right_price.
                val price = mEtInput.text.toString().toFloat()
                if (StringUtils.isEmpty(mEtInput.text.toString())) {
                    showToast(getString(R.string.repository_tips_machine_price_min))
                    return
                }
                if (price < 0) {
                    showToast(getString(R.string.repository_tips_machine_price_min))
                    return
                }
                // The bounds are inclusive at both ends: 0 and 10000000 pass, while -0.5 and
                // 10000001 are refused.
                if (price > 10_000_000) {
                    showToast(getString(R.string.repository_tips_machine_price_max))
                    return
                }
                val code = CodeEvent(3100)
                // The message carries the Float's string form, so an input of "12" is posted as
                // "12.0".
                code.message = "${price}"
                EventBus.getDefault().post(code)
                popBackStack()
            } catch (e: Exception) {
                showToast(getString(R.string.repository_tips_input_right_price))
            }
            //创建公司名称
            R.string.title_input_company_name -> {
                val codeEvent = CodeEvent(2100)
                // The company name travels in the event's title field, while the ear-tag branch
                // below uses subtitle. Whoever receives these events tells them apart by that
                // field and the code.
                codeEvent.title = mEtInput.text.toString()
                EventBus.getDefault().post(codeEvent)
                popBackStack()
            }
            R.string.title_input_pig_ear_id -> {
                val codeEvent = CodeEvent(1100)
                codeEvent.subtitle = mEtInput.text.toString()
                EventBus.getDefault().post(codeEvent)
                popBackStack()
            }
        }
    }

    private fun onScanClick(view: View) {
        // The scan screen gets only a title; the code field is filled later if a TokenEvent
        // reaches onEvent.
        KeyboardUtils.hideSoftInput(baseActivity)
        val bundle = Bundle().apply {
            putInt("KEY_common_pager_title", R.string.scan_title)
        }
        startActivityWithBundle(NBIScanActivity::class.java,bundle)
    }

    /**
     * Bound only in the batch-code mode, where the bottom submit button is visible. It posts a
     * fixed code and pops without checking the field.
     */
    private fun onSubmitCodeClick(view: View) {
        val codeEvent = IntEvent(3000)
        mEtInputCode.text.toString()
        EventBus.getDefault().post(codeEvent)
        popBackStack()
    }

    /**
     * The unchecked cast throws ClassCastException for any other event type. The only caller
     * passes an event already matched as TokenEvent.
     */
    private fun applyEventText(event: NBIEvent) {
        val tokenEvent = event as TokenEvent
        mEtInputCode.setText(tokenEvent.token)
        // Moves the cursor after the inserted token so typing continues at its end.
        mEtInputCode.setSelection(mEtInputCode.text.toString().length)
    }

    /**
     * All exits from this screen, whether back, submit, success or logout, go through here, so the
     * keyboard is always hidden before the fragment leaves.
     */
    override fun popBackStack() {
        KeyboardUtils.hideSoftInput(baseActivity)
        super.popBackStack()
    }

    fun isTopBarAllowed(): Boolean {
        return false
    }

    /**
     * The presenter calls this after a successful add. DismissEvent is posted before popping,
     * while the fragment is still attached.
     */
    override fun onAddSuccess() {
        EventBus.getDefault().post(DismissEvent())
        popBackStack()
    }

    override fun onEvent(event: NBIEvent) {
        // The base class handles the event first; this screen then reacts only to the two types
        // matched below.
        super.onEvent(event)
        when(event) {
            is TokenEvent -> {
                KeyboardUtils.showSoftInput(mEtInputCode)
                // The text update is posted to the field's message queue, so it runs after the
                // soft input request on a later UI pass.
                mEtInputCode.post {
                    applyEventText(event)
                }
            }
            is LogoutEvent -> {
                // A logout closes this screen, and popBackStack hides the keyboard again on the
                // way out.
                KeyboardUtils.showSoftInput(mEtInputCode)
                popBackStack()
            }
            else -> {

            }
        }
    }
}
