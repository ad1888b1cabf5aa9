/*
 * Shows a list of goods for picking a single item, then opens a dosage screen for it. Loading is
 * chained: warehouses are fetched first, their result builds the tabs and triggers the goods-type
 * request, and that result builds the type buttons and triggers the goods-list request. A failed
 * step still passes null along, so the next request runs anyway. On confirm, the fragment loads
 * the chosen goods' units, opens NBIGoodsDosageFragment and publishes an EventFarmingGoods through
 * LiveDataRegistry for other screens to read.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIGoodsBean
import com.alvatec.farmuser.bean.NBIUnitBean
import com.alvatec.farmuser.data.EventFarmingGoods
import com.alvatec.farmuser.data.Goods
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.WareHouse
import com.alvatec.farmuser.data.viewmodel.mission.SelectOneGoodsViewModel
import com.alvatec.farmuser.goods.GoodsPresenter
import com.alvatec.farmuser.goods.GoodsUnitView
import com.alvatec.farmuser.goods.GoodsView
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.SelectGoodsAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Receives unit results from GoodsPresenter through GoodsUnitView, and its refresh layout is
 * handed to the base class through getRefreshLayout.
 */
class NBISelectGoodsFragment : NBIBaseFragment(),GoodsView,GoodsUnitView {
    /*
    ////////////////////////////////////////////////////////////
            控件声明
     */
    @BindView(R.id.title)
    lateinit var titleView: TextView;
    @BindView(R.id.top_bar)
    lateinit var mTopBar: ConstraintLayout
    @BindView(R.id.cancel)
    lateinit var cancelView: TextView
    @BindView(R.id.btn_confirm)
    lateinit var mBtnConfirm: QMUIAlphaButton

    @BindView(R.id.tv_choose_num)
    lateinit var mTvChooseNum: AppCompatTextView
    @BindView(R.id.tv_choose_unit)
    lateinit var mTvChooseUnit: AppCompatTextView
    @BindView(R.id.rl_search_layout)
    lateinit var mRlSearchLayout: RelativeLayout
    @BindView(R.id.rv_goods_list)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.refresh_layout)
    lateinit var mRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.ll_repository)
    lateinit var mLlRepository: LinearLayout

    @BindView(R.id.ll_type_layout)
    lateinit var mLLTypeLayout: LinearLayout
    @BindView(R.id.tab_repository)
    lateinit var mRepositoryTab: QMUITabSegment

    @BindView(R.id.horzont_scroll_layout)
    lateinit var mSclLayout: HorizontalScrollView

    /*
    ///////////////////////////////////////////////////////
                          变量
     */
    private val viewModel:SelectOneGoodsViewModel by viewModel()
    /**
     * Built in init, before any view is bound, so it can be set on the RecyclerView in initView.
     */
    private val adapter:SelectGoodsAdapter
    /**
     * Holds the last warehouse result, or null after a failed load; the selected tab index is
     * looked up in it when the event is built.
     */
    private var warehouses:List<WareHouse>?=null
    /**
     * Holds the last goods-type result, or null on failure; null and empty both hide the type
     * scroll row.
     */
    private var goodsTypes:List<GoodsType>?=null
    /**
     * Read from the "FRAGMENT_FROM" argument and passed on unchanged to NBIGoodsDosageFragment.
     */
    private var fragmentFrom:String?=null
    /**
     * Always refers to exactly one button in mLLTypeLayout; buildTypeButtons assigns it, so
     * initView must run before any type button click.
     */
    private lateinit var selectedTypeView:View//搜索类型按钮
    private var mSearchPending = false

    /*
    //组件
     */
    private lateinit var mPresenter: GoodsPresenter

    /**
     * The callbacks only fire on user interaction or list updates, after ButterKnife has bound
     * mTvChooseNum in onCreateView.
     */
    init {
        adapter = SelectGoodsAdapter().apply {
            setSelectionMode(1)
            // Keeps only the first selected item in the view model; an empty selection stores null
            // and clears the shown name.
            setOnSelected {datas->
                viewModel.setGoods(datas.getOrNull(0))
                mTvChooseNum.text = viewModel.getGoods()?.goods_name
            }
            // Clicking a row selects its item, which in turn drives the setOnSelected callback
            // above.
            setOnItemClickCallback { _, position ->
                this.selectItem(getItem(position))
            }
        }
    }
    /*
    /////////////////////////////////////////////////////////////////
                                    事件
     */
    private fun onCancelClick(view:View){
        popBackStack()
    }

    /**
     * Confirm needs a goods item in the view model; one is set when the list loads or when a row
     * is picked.
     */
    private fun onConfirmClick(view:View){
        var selected = viewModel.getGoods()
        if(selected ==null){
            QMUIDialog.MessageDialogBuilder(appContext)
                .apply {
                    setMessage(R.string.hint_none_select)
                    addAction(R.string.str_confirm){dlg,_->
                        dlg.dismiss()
                    }
                }.create().show()
        }else{
            // The dosage screen opens only after the unit list for this goods item loads; see
            // showDosageView.
            showDosageView(selected)
        }
    }

    private fun onTypeButtonClick(v:View){
        // Clicking the button that is already selected neither filters again nor changes
        // selection.
        if(selectedTypeView ==v){
            return
        }
        selectedTypeView.isSelected=false
        selectedTypeView = v
        selectedTypeView.isSelected=true
        //搜索
        mSearchPending=false
        // Filters by the button's tag: "0" for the All button, otherwise the goods type id as a
        // string.
        adapter.filter(v.getTag(R.id.tag_reserve).toString())
    }
    /*
    ///////////////////////////////////////////////////////////////////////////////////
                                视图回调
     */
    override fun getRefreshLayout(): SwipeRefreshLayout? {
        return mRefreshLayout
    }
    /**
     * Unit results from the presenter are forwarded to onUnitsLoaded.
     */
    override fun showUnits(data: ArrayList<NBIUnitBean>, goods: NBIGoodsBean, popType: Int) {
        this.onUnitsLoaded(data)
    }


    /*
    /////////////////////////////////////////////////////////////////////
                                私有方法
     */
    /*
    加载数据的回调
     */
    private fun onWarehousesLoaded(data:List<WareHouse>?){
        // Stores the result before building the tabs, because buildWarehouseTabs reads the field.
        warehouses=data
        buildWarehouseTabs()
        // The error callback returns false and still calls onGoodsTypesLoaded(null), so a failed
        // type request hides the type row and the goods list loads anyway.
        val doGoodsType = Observer<List<GoodsType>>(
            { code->
                onGoodsTypesLoaded(null)
                false
            },
            {},
            { data->
                onGoodsTypesLoaded(data)
            }
        )
        viewModel.getAllGoodsType(doGoodsType)
    }

    /**
     * Second step of the load chain; the goods list is requested only after the type buttons are
     * rebuilt.
     */
    private fun onGoodsTypesLoaded(data:List<GoodsType>?){
        goodsTypes=data
        buildTypeButtons()
        val doGoodsList=Observer<List<Goods>> (
            {
                // Both the error and success paths stop the spinner that the warehouse request's
                // start callback turned on.
                mRefreshLayout.isRefreshing=false
                false
            },
            {},
            {data->
                mRefreshLayout.isRefreshing=false
                adapter.setList(data)
                // Preselects the first loaded item, so Confirm works without a tap; an empty list
                // leaves the selection null.
                viewModel.setGoods(adapter.data.getOrNull(0))
                mTvChooseNum.text = viewModel.getGoods()?.goods_name
            }
        )
        viewModel.getGoodsList(doGoodsList)
    }

    @SuppressLint("InflateParams")
    private fun buildTypeButtons(){
        val listener=View.OnClickListener {v->
            onTypeButtonClick(v)
        }
        //移除全部
        mLLTypeLayout.removeAllViews()
        //添加全部分类
        var btn = LayoutInflater.from(appContext).inflate(R.layout.layout_round_green_button,null) as QMUIRoundButton
        // The fixed All button always comes first, and each rebuild selects it again.
        btn.setOnClickListener(listener)
        btn.setText(R.string.str_all)
        // Tag "0" is what onTypeButtonClick sends to adapter.filter when All is chosen.
        btn.setTag(R.id.tag_reserve, "0")
        mLLTypeLayout.addView(btn)
        // Layout params exist only after addView, so margins are set after the button is added.
        var btnParams = btn.layoutParams as LinearLayout.LayoutParams
        btnParams.leftMargin= QMUIDisplayHelper.dp2px(appContext,16)
        btn.layoutParams = btnParams
        selectedTypeView = btn
        selectedTypeView.isSelected=true
        //添加动态分类
        goodsTypes?.let {
            if(it.size > 0){
                // Margins for three types: All gets left 16dp, each type button gets left 8dp, and
                // the third also gets right 16dp.
                for(index in 0..(it.size-1)){
                    btn = LayoutInflater.from(appContext).inflate(R.layout.layout_round_green_button,null) as QMUIRoundButton
                    btn.text = it[index].name
                    btn.setOnClickListener(listener)
                    btn.setTag(R.id.tag_reserve, it[index].id)
                    mLLTypeLayout.addView(btn)
                    btnParams = btn.layoutParams as LinearLayout.LayoutParams
                    btnParams.leftMargin = QMUIDisplayHelper.dp2px(appContext,8)
                    //最后一个按钮留出右边距
                    if (index == it.size - 1) {
                        btnParams.rightMargin = QMUIDisplayHelper.dp2px(appContext,16)
                    }
                    btn.layoutParams = btnParams
                }
                // The type row is shown only when at least one type loaded; an empty or null list
                // hides it.
                mSclLayout.visibility = View.VISIBLE
            }else{
                mSclLayout.visibility = View.GONE
            }
        }?:let{
            mSclLayout.visibility=View.GONE
        }
    }

    /**
     * reset clears old tabs, so calling this again does not add duplicates.
     */
    private fun buildWarehouseTabs(){
        mRepositoryTab.reset()
        warehouses?.run {
            if(isEmpty()){
                mRepositoryTab.visibility=View.GONE
            }else{
                mRepositoryTab.visibility=View.VISIBLE
                forEach {
                    mRepositoryTab.addTab(mRepositoryTab.tabBuilder()
                        .setText(it.name).setColor(
                            ContextCompat.getColor(appContext, R.color.gray),
                            ContextCompat.getColor(appContext, R.color.str_color_cyan)
                        )
                        .build(appContext))
                }

                // A count above five makes the tabs scrollable; with exactly five they stay
                // fixed-width.
                if(size > 5){
                    mRepositoryTab.setMode(QMUIBasicTabSegment.MODE_SCROLLABLE)
                }else{
                    mRepositoryTab.setMode(QMUIBasicTabSegment.MODE_FIXED)
                }
                mRepositoryTab.notifyDataChanged()
                // The first warehouse is selected by default, which is the one used for the event
                // if the user changes nothing.
                mRepositoryTab.selectTab(0)
            }
        } ?: run {
            mRepositoryTab.visibility=View.GONE
        }
    }

    private fun onUnitsLoaded(data:ArrayList<NBIUnitBean>){
    }
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val content=LayoutInflater.from(appContext).inflate(R.layout.nbi_fragment_select_goods,null)
        ButterKnife.bind(this,content)
        return content

    }

    override fun initView() {
        // Missing arguments or a missing key both give plan id 0.
        viewModel.setId(arguments?.getInt("PLAN_ID",0) ?: 0)

        mPresenter = GoodsPresenter(appContext)
        // The presenter keeps this fragment as its view until onDestroy resets it.
        mPresenter.attachView(this)

        titleView.setText(R.string.str_input_select_item)
        mTopBar.background = ContextCompat.getDrawable(appContext,R.drawable.str_color_white)
        cancelView.setOnClickListener(this::onCancelClick)

        //初始化数据
        mTvChooseUnit.text = null
        mRlSearchLayout.visibility = View.GONE
        mLlRepository.visibility = View.VISIBLE
        //设置列表控件
        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.canScrollVertically()
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter
        // This turns off the pull gesture only; the load callbacks still set isRefreshing from
        // code.
        mRefreshLayout.isEnabled = false
        //确认按钮
        mBtnConfirm.setOnClickListener(this::onConfirmClick)

        // Builds the All button before data arrives, so selectedTypeView is set and the type row
        // is hidden until types load.
        buildTypeButtons()
    }

    fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun onArgumentsReceived(arguments: Bundle?) {
        arguments?.let {
            val mission_id = it.getString("KEY_mission_id", null)
            val obj = it.getParcelable("KEY_mission_goods_obj") as NBIGoodsBean?
            fragmentFrom=it.getString("FRAGMENT_FROM",null)
        }
    }

    /**
     * Starts the warehouse, goods-type and goods-list chain; the start callback shows the refresh
     * spinner.
     */
    override fun loadData() {
        val doRepository = Observer<List<WareHouse>>(
            { code->
                onWarehousesLoaded(null)//数据加载完成,回调异常数据
                // Passing null on error still builds empty tabs and continues the chain.
                false
            },
            {
                mRefreshLayout.isRefreshing = true//开始刷新
            },
            { data->
                onWarehousesLoaded(data)//数据加载完成,回调正常数据
            }
        )
        viewModel.getWarehouse(doRepository)
    }


    override fun onDestroy() {
        // The presenter is reset and destroyed before the base class tears down the fragment.
        mPresenter.reset()
        mPresenter.onDestroy()
        super.onDestroy()
    }

    /*
    /////////////////////////////////////////////////////////////
                            其他业务
     */
    private fun showDosageView(goods:Goods) {
        // The goods id is sent as a string; the event is built and published only in the success
        // callback.
        viewModel.getGoodsUnitList(
            goods.goods_id.toString(),
            Observer(
                { code->
                    showLoading()
                    false
                },
                {showDefaultProgress()},
                {data->
                    showLoading()
                    // The dosage fragment receives the same FRAGMENT_FROM and PLAN_ID this
                    // fragment got.
                    val fragment = NBIGoodsDosageFragment()
                    fragment.arguments = bundleOf(
                        Pair("FRAGMENT_FROM", fragmentFrom),
                        Pair("PLAN_ID", viewModel.getId())
                    )
                    startFragment(fragment)
                    // getOrNull gives null when no warehouses loaded, so the event falls back to
                    // id 0 and an empty name.
                    val warehouse = warehouses?.getOrNull(mRepositoryTab.selectedIndex)
                    val farmingData = EventFarmingGoods(
                        warehouse?.id ?: 0,
                        warehouse?.name ?: "",
                        goods.goods_id,
                        goods.goods_name ?: "",
                        "",
                        0,
                        "",
                        data
                    )
                    //发布选中物品事件
                    if (LiveDataRegistry.liveDataMap.containsKey(EventFarmingGoods::class.java)) {
                        // An existing entry gets its value through postValue, which delivers on
                        // the main thread later; observers already attached receive it.
                        val liveData =
                            LiveDataRegistry.liveDataMap[EventFarmingGoods::class.java] as MutableLiveData<EventFarmingGoods>?
                        liveData?.postValue(farmingData)
                    } else {
                        // The first publish creates the LiveData with its value already set, so an
                        // observer that attaches later still gets this event.
                        LiveDataRegistry.liveDataMap[EventFarmingGoods::class.java] =
                            MutableLiveData<EventFarmingGoods>().also { liveData ->
                                liveData.value = farmingData
                            }
                    }
                }
            )
        )
    }
}
