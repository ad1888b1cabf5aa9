/*
 * Lets the user set the dosage and unit of one farming input for a mission, then returns the
 * result either to the mission-creation screen or to the server through the view model. The goods
 * data arrives through the shared LiveDataRegistry: initView observes the EventFarmingGoods entry,
 * copies it into GoodsDosageViewModel and only then runs populateForm, which reads the arguments,
 * wires the top bar and delete button and fills the fields. The FRAGMENT_FROM argument, stored by
 * onArgumentsReceived, picks the path. From mission creation, edits and deletes are posted back as
 * registry events keyed by event class; from mission detail, addPlanGoods, editPlanGoods or
 * deleteGoods call the view model, then post EventUpdateMissionDetail and pop back.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import butterknife.BindView
import butterknife.ButterKnife
import com.bigkoo.pickerview.f.b as OptionsPickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventDeleteFarmingGoods
import com.alvatec.farmuser.data.EventEditFarmingGoods
import com.alvatec.farmuser.data.EventFarmingGoods
import com.alvatec.farmuser.data.FarmingGoods
import com.alvatec.farmuser.data.EventUpdateMissionDetail
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.mission.GoodsDosageViewModel
import com.alvatec.farmuser.plan.PlanPresenter
import com.alvatec.farmuser.plan.PlanView
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIGoodsDosageFragment : NBIBaseFragment(),
    PlanView {

    /**
     * Resolved through Koin's viewModel delegate, so the same GoodsDosageViewModel instance holds
     * goods, index, planId and planGoodsId for the whole life of the fragment.
     */
    private val viewModel by viewModel<GoodsDosageViewModel>()

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.btnDelete)
    lateinit var mBtnDelete: QMUIAlphaButton

    //依附fragment信息: 控制fragment的切换 新建和编辑
    private var fragmentFrom: String? = null

    @BindView(R.id.tvGoodsName)
    lateinit var mTvGoodsName: AppCompatTextView
    @BindView(R.id.etDosage)
    lateinit var mEtDosage: AppCompatEditText
    @BindView(R.id.tvUnitMore)
    lateinit var mTvUnitMore: AppCompatTextView

    //单位选择pickerview
    private var unitPicker: OptionsPickerView<InPutGoodsUnit>? = null

    private var helper: PlanPresenter? = null

    //单位列表下标
    private var selectedUnitIndex = 0

    /**
     * Plain alias of viewModel; both names reach the same instance.
     */
    private val vm: GoodsDosageViewModel
        get() = viewModel

    private fun populateForm() {
        // A missing bundle or key gives 0, and a planGoodsId of 0 later means "add" rather than
        // "edit" on the mission-detail path.
        vm.planId = arguments?.getInt("PLAN_ID", 0) ?: 0
        vm.planGoodsId = arguments?.getInt("PLAN_GOODS_ID", 0) ?: 0
        helper = PlanPresenter(appContext)
        helper!!.attachView(this)
        mTopBar.setTitle(R.string.mission_goods_dosage)
        mTopBar.addLeftTextButton(R.string.back, R.id.topbar_left_button).setOnClickListener {
            KeyboardUtils.hideSoftInput(baseActivity)
            // equals on a nullable String is null-safe, so a null fragmentFrom falls through to
            // MissionDetailFragment.
            val from = fragmentFrom.equals("FRAGMENT_CREATE_MISSION")
            baseActivity.popFragment(if (from) CreateMissionFragment::class.java else MissionDetailFragment::class.java)
        }
        mTopBar.addRightTextButton(R.string.okay, R.id.topbar_right_button).setOnClickListener {
            if (StringUtils.isEmpty(mEtDosage.text)) {
                showToast(getString(R.string.mission_goods_dosage_cannot_be_empty))
                return@setOnClickListener
            }
            try {
                KeyboardUtils.hideSoftInput(baseActivity)
                // Parsed only to validate: non-numeric text throws and is caught below, which
                // shows a toast before amount is overwritten or any event is sent.
                mEtDosage.text!!.toString().toDouble()
                vm.goods.amount = mEtDosage.text.toString()
                if (fragmentFrom.equals("FRAGMENT_CREATE_MISSION")) {
                    // Rebuilds a fresh FarmingGoods from the edited fields and pairs it with
                    // vm.index, so the receiving screen knows which row of its list to replace.
                    val event = EventEditFarmingGoods(vm.index, vm.goods.run { FarmingGoods(warehouse_id, warehouse_name, goods_id, goods_name, amount, unit_id, unit_name, units) })
                    val liveDataMap = LiveDataRegistry.liveDataMap
                    // If the registry already holds a LiveData for this event class, postValue
                    // hands the event to the main thread later. Otherwise a new LiveData is
                    // created already holding the event and stored, so an observer that registers
                    // afterwards still receives it as the current value.
                    if (liveDataMap.containsKey(EventEditFarmingGoods::class.java)) {
                        val liveData = liveDataMap[EventEditFarmingGoods::class.java] as MutableLiveData<EventEditFarmingGoods>?
                        liveData?.postValue(event)
                    } else {
                        val liveData: MutableLiveData<EventEditFarmingGoods> = MutableLiveData()
                        liveData.value = event
                        liveDataMap[EventEditFarmingGoods::class.java] = liveData
                    }
                    baseActivity.popFragment(CreateMissionFragment::class.java)
                } else if (fragmentFrom.equals("FRAGMENT_MISSION_DETAIL")) {
                    //判断是新增还是编辑
                    //如果没有PlanGoodsId, 说明是新增
                    if (vm.planGoodsId == 0) {
                        addPlanGoods()
                        //否则, 是编辑农资信息
                    } else {
                        editPlanGoods()
                    }
                } else {
                    vm.planId
                }
            } catch (e: Exception) {
                showToast(getString(R.string.mission_please_input_available_number))
            }
        }

        mTvUnitMore.setOnClickListener { view: View ->
            showUnitPicker()
        }

        // Depends on initView having set vm.index before this runs: with index -1 and no
        // planGoodsId there is no existing entry to delete, so the button is hidden.
        if (vm.index == -1 && vm.planGoodsId == 0) {
            mBtnDelete.visibility = View.GONE
        } else {
            mBtnDelete.visibility = View.VISIBLE
            mBtnDelete.setOnClickListener { view: View? ->
                KeyboardUtils.hideSoftInput(baseActivity)
                val builder = QMUIDialog.MessageDialogBuilder(appContext)
                builder.setMessage(getString(R.string.determine))
                builder.addAction(
                    0,
                    R.string.back,
                    0) { dialog: QMUIDialog, index: Int -> dialog.dismiss() }
                // Deletion follows the same split as saving: mission detail deletes on the server,
                // mission creation posts EventDeleteFarmingGoods carrying the row index. Any other
                // fragmentFrom value only dismisses the dialog.
                builder.addAction(0, R.string.delete, 0) { dialog: QMUIDialog, index: Int ->
                    dialog.dismiss()
                    if (fragmentFrom.equals("FRAGMENT_MISSION_DETAIL")) {
                        deleteGoods()
                    } else if (fragmentFrom.equals("FRAGMENT_CREATE_MISSION")) {
                        val event = EventDeleteFarmingGoods(vm.index)
                        val liveDataMap = LiveDataRegistry.liveDataMap
                        if (liveDataMap.containsKey(EventDeleteFarmingGoods::class.java)) {
                            val liveData = liveDataMap[EventDeleteFarmingGoods::class.java] as MutableLiveData<EventDeleteFarmingGoods>?
                            liveData?.postValue(event)
                        } else {
                            val liveData: MutableLiveData<EventDeleteFarmingGoods> = MutableLiveData()
                            liveData.value = event
                            liveDataMap[EventDeleteFarmingGoods::class.java] = liveData
                        }
                        popBackStack()
                    }
                }
                builder.show()
            }
        }
        //farmingGoods中的单位列表
        val units = vm.goods.units
        //list为空, 则提示错误并返回
        if (units == null || units.isEmpty()) {
            showToast(getString(R.string.mission_tips_error_unit_list))
            return
        }
        mTvGoodsName.text = vm.goods.goods_name
        mEtDosage.setText(vm.goods.amount)
        // The loop does not break, so the last unit whose id matches wins. If none match,
        // selectedUnitIndex keeps its previous value (0 on first run). Example: units with ids [3,
        // 7, 9] and unit_id 7 give index 1, and the label shows the name of units[1].
        if (vm.goods.unit_id != 0) {
            for (index in units.indices) {
                if (units[index].unit_id == vm.goods.unit_id) {
                    selectedUnitIndex = index
                }
            }
        } else {
            // With no unit chosen yet, the first unit is written back into vm.goods, so a save
            // sends a unit even if the picker is never opened.
            vm.goods.unit_id = units[0].unit_id
            vm.goods.unit_name = units[0].unit_name ?: ""
            selectedUnitIndex = 0
        }
        mTvUnitMore.text = units[selectedUnitIndex].unit_name
    }

    private fun showUnitPicker() {
        KeyboardUtils.hideSoftInput(baseActivity)
        // Built only on the first call; later calls reuse the same picker and only reapply
        // selectedUnitIndex before showing it.
        if (unitPicker == null) {
            unitPicker =
                com.bigkoo.pickerview.b.a(
                    appContext,
                    { options1: Int, option2: Int, options3: Int, view: View? ->
                        selectedUnitIndex = options1
                        // getOrNull keeps an index outside the list from throwing; it then stores
                        // unit_id 0 and an empty name and clears the label.
                        val unit = vm.goods.units?.getOrNull(options1)
                        vm.goods.unit_id = unit?.unit_id ?: 0
                        vm.goods.unit_name = unit?.unit_name ?: ""
                        mTvUnitMore.text = unit?.unit_name
                    })
                    .j { options1: Int, option2: Int, options3: Int -> }
                    .p(getString(R.string.select_unit))
                    .h(ContextCompat.getColor(appContext, R.color.X4))
                    .o(
                        ContextCompat.getColor(
                            appContext,
                            R.color.X4
                        )
                    )
                    .n(
                        ContextCompat.getColor(
                            appContext,
                            R.color.A4
                        )
                    )
                    .e(
                        ContextCompat.getColor(
                            appContext,
                            R.color.A4
                        )
                    )
                    .l(
                        ContextCompat.getColor(
                            appContext,
                            R.color.A4
                        )
                    )
                    .d(
                        ContextCompat.getColor(
                            appContext,
                            R.color.X4
                        )
                    )
                    .f(getString(R.string.back))
                    .m(getString(R.string.select))
                    .g(20)
                    .a()
            unitPicker?.A(vm.goods.units)
        }
        unitPicker?.D(selectedUnitIndex)
        unitPicker?.v()
    }

    private fun deleteGoods() {
        // The third callback is the completion path: a success toast, a request for the mission
        // detail screen to refresh, then a pop back to it. editPlanGoods and addPlanGoods follow
        // the same shape and differ only in the view-model call and toast text.
        vm.deletePlanGoods(Observer(
            { code ->
                showLoading()
                false
            },
            {
                showDefaultProgress()
            },
            {
                showLoading()
                toast(R.string.delete_plan_goods_successful)

                // Uses the same registry pattern as the edit and delete events; creating the
                // LiveData with the value already set means a detail screen that observes later
                // still sees the refresh request.
                val event = EventUpdateMissionDetail()
                val liveDataMap = LiveDataRegistry.liveDataMap
                if (!liveDataMap.containsKey(EventUpdateMissionDetail::class.java)) {
                    val liveData: MutableLiveData<EventUpdateMissionDetail> = MutableLiveData()
                    liveData.value = event
                    liveDataMap[EventUpdateMissionDetail::class.java] = liveData
                } else {
                    val liveData = liveDataMap[EventUpdateMissionDetail::class.java] as MutableLiveData<EventUpdateMissionDetail>?
                    liveData?.postValue(event)
                }
                baseActivity.popFragment(MissionDetailFragment::class.java)
            }
        ))
    }

    private fun editPlanGoods() {
        vm.editPlanGoods(Observer(
            { code ->
                showLoading()
                false
            },
            {
                showDefaultProgress()
            },
            {
                showLoading()
                toast(R.string.edit_mission_goods_successfully)

                val event = EventUpdateMissionDetail()
                val liveDataMap = LiveDataRegistry.liveDataMap
                if (!liveDataMap.containsKey(EventUpdateMissionDetail::class.java)) {
                    val liveData: MutableLiveData<EventUpdateMissionDetail> = MutableLiveData()
                    liveData.value = event
                    liveDataMap[EventUpdateMissionDetail::class.java] = liveData
                } else {
                    val liveData = liveDataMap[EventUpdateMissionDetail::class.java] as MutableLiveData<EventUpdateMissionDetail>?
                    liveData?.postValue(event)
                }
                baseActivity.popFragment(MissionDetailFragment::class.java)
            }
        ))
    }

    private fun addPlanGoods() {
        vm.addPlanGoods(Observer(
            { code ->
                showLoading()
                false
            },
            {
                showDefaultProgress()
            },
            {
                showLoading()
                toast(R.string.add_goods_successfully)

                val event = EventUpdateMissionDetail()
                val liveDataMap = LiveDataRegistry.liveDataMap
                if (!liveDataMap.containsKey(EventUpdateMissionDetail::class.java)) {
                    val liveData: MutableLiveData<EventUpdateMissionDetail> = MutableLiveData()
                    liveData.value = event
                    liveDataMap[EventUpdateMissionDetail::class.java] = liveData
                } else {
                    val liveData = liveDataMap[EventUpdateMissionDetail::class.java] as MutableLiveData<EventUpdateMissionDetail>?
                    liveData?.postValue(event)
                }
                baseActivity.popFragment(MissionDetailFragment::class.java)
            }
        ))
    }

    override fun initView() {
        val observer =
            androidx.lifecycle.Observer { it: Any? ->
                if (it == null) return@Observer

                // Any non-null value is cast directly, so a value of another type in this slot
                // would throw ClassCastException.
                val event = it as EventFarmingGoods
                vm.goods = event
                vm.index = event.index
                // Runs only after goods and index are in the view model, because populateForm
                // reads both to fill the fields and decide whether the delete button is shown.
                populateForm()

                val liveDataMap = LiveDataRegistry.liveDataMap

                // 清空数据
                if (liveDataMap.containsKey(EventFarmingGoods::class.java)) {
                    // Resets the slot to null once consumed; the null check above makes the
                    // observer skip that value, so the same goods are not applied twice.
                    val liveData = liveDataMap[EventFarmingGoods::class.java] as MutableLiveData<EventFarmingGoods?>?
                    liveData?.postValue(null)
                } else {
                    val liveData: MutableLiveData<EventFarmingGoods?> = MutableLiveData()
                    liveData.value = null
                    liveDataMap[EventFarmingGoods::class.java] = liveData
                }
            }

        val liveDataMap = LiveDataRegistry.liveDataMap
        // Observed with the fragment as lifecycle owner; LiveData delivers its current value once
        // the fragment is active, so goods posted before this screen opened are still picked up.
        if (liveDataMap.containsKey(EventFarmingGoods::class.java)) {
            val liveData = liveDataMap[EventFarmingGoods::class.java] as MutableLiveData<EventFarmingGoods?>?
            liveData?.observe(this, observer)
        } else {
            val liveData: MutableLiveData<EventFarmingGoods?> = MutableLiveData()
            liveData.observe(this, observer)
            liveDataMap[EventFarmingGoods::class.java] = liveData
        }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
        // A null bundle and a missing key both default to the mission-creation path.
        fragmentFrom = bundle?.getString("FRAGMENT_FROM", "FRAGMENT_CREATE_MISSION") ?: "FRAGMENT_CREATE_MISSION"
    }

    override fun loadData() {}

    fun isTopBarEnabled(): Boolean = false

    override fun onCreateView(): View {
        // ButterKnife.bind must run here, before populateForm touches any @BindView field, or
        // those lateinit fields would throw when read.
        val rootView = LayoutInflater.from(appContext).inflate(R.layout.fragment_goods_dosage, null)
        ButterKnife.bind(this, rootView)
        return rootView
    }
}
