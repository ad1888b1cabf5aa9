/*
 * Lets the user pick several goods, filtered by goods type, and hands the picked ones back over
 * EventBus. loadData first fetches all goods types, rebuilds the row of type buttons, and only
 * then fetches the goods list and gives it, with the goodsUnitList taken from the fragment
 * arguments, to GoodsSelectAdapter. The adapter holds the selection; type buttons filter it
 * through setGoodsType, and its selection callback keeps the count label current. On confirm, each
 * selected Goods becomes an NBIManageGoodsBean, reusing an entry from goodsUnitList when the
 * goods_id matches, and the list is posted as a GoodsListEvent before the fragment pops.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.bean.NBIManageGoodsBean
import com.alvatec.farmuser.data.Goods
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.viewmodel.mission.SelectGoodsMultiViewModel
import com.alvatec.farmuser.event.GoodsListEvent
import com.alvatec.farmuser.goods.GoodsPresenter
import com.alvatec.farmuser.goods.GoodsView
import com.alvatec.farmuser.ui.adapter.GoodsSelectAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * select goods for create mission
 */
class NBISelectGoodsMultiFragment : NBIBaseFragment(), GoodsView {
    @BindView(R.id.refreshLayout)
    lateinit var mRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.recycler)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.repository_tab)
    lateinit var mRepositoryTab: QMUITabSegment
    @BindView(R.id.repository_layout)
    lateinit var mLlRepository: LinearLayout
    @BindView(R.id.search_layout)
    lateinit var mRlSearchLayout: RelativeLayout
    @BindView(R.id.scroll_layout)
    lateinit var mSclLayout: HorizontalScrollView
    @BindView(R.id.type_layout)
    lateinit var mLLTypeLayout: LinearLayout
    @BindView(R.id.top_bar)
    lateinit var mTopBar: ConstraintLayout
    @BindView(R.id.title_view)
    lateinit var titleView: TextView
    @BindView(R.id.cancel_view)
    lateinit var cancelView: TextView
    @BindView(R.id.choose_num)
    lateinit var mTvChooseNum: AppCompatTextView
    @BindView(R.id.choose_unit)
    lateinit var mTvChooseUnit: AppCompatTextView
    @BindView(R.id.btn_confirm)
    lateinit var mBtnConfirm: QMUIAlphaButton

    /**
     * Single adapter instance that owns both the displayed goods and the current selection;
     * selectedGoods() is read from it for the count label and on confirm.
     */
    private val adapter = GoodsSelectAdapter()

    private var presenter: GoodsPresenter? = null
    private val viewModel: SelectGoodsMultiViewModel by viewModel()

    /**
     * Stays null unless the arguments carry a list; it is passed to the adapter after each goods
     * load and searched on confirm for beans to reuse.
     */
    private var goodsUnitList: ArrayList<NBIManageGoodsBean>? = null
    /**
     * Null until the type request succeeds; while null or empty, createTypeView builds only the
     * "all" button and hides the type strip.
     */
    private var goodsTypes: List<GoodsType>? = null
    /**
     * The button currently highlighted in the type strip, so that only one stays selected when
     * another is clicked.
     */
    private var selectedTypeView: View? = null
    private var pendingSelection = false

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return mRefreshLayout
    }

    fun isAutoLoad(): Boolean {
        return false
    }

    override fun loadData() {
        // The two requests are chained: the goods list is requested only from the success callback
        // of the type request, so the type buttons exist before any goods are shown.
        viewModel.getAllGoodsType(
                Observer(
                        {
                            mRefreshLayout.isRefreshing = false
                            false
                        },
                        { mRefreshLayout.isRefreshing = true },
                        {
                            mRefreshLayout.isRefreshing = false
                            goodsTypes = it
                            // Rebuilding the buttons puts the highlight back on the "all" button.
                            createTypeView()
                            viewModel.getGoodsList(
                                    Observer(
                                            {
                                                mRefreshLayout.isRefreshing = false
                                                false
                                            },
                                            { mRefreshLayout.isRefreshing = true },
                                            { list ->
                                                mRefreshLayout.isRefreshing = false
                                                adapter.setGoodsList(list)
                                                // The count is read back from the adapter after both
                                                // lists are set, so the label matches the adapter's
                                                // selection at that moment.
                                                adapter.setGoodsUnitList(goodsUnitList)
                                                mTvChooseNum.text = adapter.selectedGoods().size.toString()
                                            }
                                    )
                            )
                        }
                )
        )
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated without a parent, which is why the InflateParams lint check is suppressed.
        val view = LayoutInflater.from(appContext).inflate(R.layout.fragment_repository, null)
        ButterKnife.bind(this, view)
        return view
    }

    override fun initView() {
        presenter = GoodsPresenter(appContext)
        presenter!!.attachView(this)
        titleView.setText(R.string.goods_add)
        mTopBar.background = ContextCompat.getDrawable(appContext, R.drawable.background_radius_top)

        cancelView.setOnClickListener {
            popBackStack()
        }

        mTvChooseUnit.setText(R.string.goods_unit)

        // 隐藏抬头，只显示列表
        mRlSearchLayout.visibility = View.GONE
        mLlRepository.visibility = View.VISIBLE
        mRepositoryTab.visibility = View.GONE
        // 货品信息列表
        val manager = LinearLayoutManager(appContext)
        manager.canScrollVertically()
        mRecyclerView.layoutManager = manager
        // Keeps the count label in step with every selection change made through the adapter.
        adapter.setOnSelectedChange {
            mTvChooseNum.text = it.size.toString()
        }
        mRecyclerView.adapter = adapter
        // A tap on a row passes that row's Goods to selectGoods; the adapter decides what
        // selecting means.
        adapter.setOnItemClickCallback { view, position ->
            adapter.selectGoods(adapter.getItem(position))
        }
        // Pull-to-refresh is turned off; the spinner is only shown and hidden by the loadData
        // callbacks.
        mRefreshLayout.isEnabled = false

        // With nothing selected, a dialog is shown and the screen stays open. Otherwise the event
        // is posted before popBackStack(), so it goes out while this fragment still exists.
        mBtnConfirm.setOnClickListener {
            if (adapter.selectedGoods().isEmpty()) {
                val builder = QMUIDialog.MessageDialogBuilder(appContext)
                builder.setMessage(R.string.goods_please_choose)
                builder.addAction(R.string.action_ok) { dialog, _ -> dialog.dismiss() }
                val dialog = builder.create()
                dialog.show()
                return@setOnClickListener
            }
            EventBus.getDefault().post(GoodsListEvent(buildSelectedGoods()))
            popBackStack()
        }

        // Runs before any types have loaded, so goodsTypes is normally still null here and the
        // strip holds only the "all" button until loadData rebuilds it.
        createTypeView()
    }

    /**
     * Keeps the order of selectedGoods(). For each goods it takes the first bean in goodsUnitList
     * whose string id equals goods_id.toString(), for example goods_id 12 matches a bean id of
     * "12". When nothing matches, or goodsUnitList is null, it builds a fresh bean.
     */
    private fun buildSelectedGoods(): ArrayList<NBIManageGoodsBean> {
        val selectedGoods = adapter.selectedGoods()
        val results = ArrayList<NBIManageGoodsBean>()
        selectedGoods.forEach { goods ->
            val match = goodsUnitList?.firstOrNull { it.getGoods_id() == goods.goods_id.toString() }
            if (match != null) {
                results.add(match)
            } else {
                results.add(createGoodsBean(goods))
            }
        }
        return results
    }

    /**
     * Copies the Goods fields into a new bean; ids and price are stored as strings, so goods_id 12
     * becomes "12".
     */
    private fun createGoodsBean(goods: Goods): NBIManageGoodsBean {
        val bean = NBIManageGoodsBean()
        bean.setGoods_id(goods.goods_id.toString())
        bean.setGoods_name(goods.goods_name)
        bean.setBrand(goods.brand)
        bean.setUrl(goods.image)
        bean.setUnit(goods.price_unit)
        bean.setPrice(goods.price.toString())
        bean.setType_id(goods.goods_type_id.toString())
        bean.batchSwitch = goods.isBatch()
        bean.shelfLife = goods.shelf_life
        return bean
    }

    @SuppressLint("InflateParams")
    private fun createTypeView() {
        // One listener shared by every type button. Clicking the button that is already selected
        // returns early; otherwise the highlight moves to the clicked view and its tag, as a
        // string, is sent to the adapter as the type filter.
        val clickListener = View.OnClickListener { v ->
            if (selectedTypeView == v) {
                return@OnClickListener
            }
            if (selectedTypeView != null) {
                selectedTypeView!!.isSelected = false
            }
            selectedTypeView = v
            selectedTypeView?.isSelected = true
            pendingSelection = false
            adapter.setGoodsType(v.getTag(R.id.label).toString())
        }
        // Clearing first lets this method run again, as loadData does, without duplicating
        // buttons.
        mLLTypeLayout.removeAllViews()
        val allView = LayoutInflater.from(appContext).inflate(R.layout.layout_goods_type_button, null) as QMUIRoundButton
        allView.setOnClickListener(clickListener)
        allView.setText(R.string.goods_all)
        // "0" is the tag the "all" button sends to the adapter as its type filter.
        allView.setTag(R.id.label, "0")
        mLLTypeLayout.addView(allView)
        // The cast comes after addView because a view inflated with a null parent has no layout
        // params until LinearLayout assigns default ones during addView.
        var layoutParams = allView.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = QMUIDisplayHelper.dp2px(appContext, 16)
        allView.layoutParams = layoutParams
        // Each rebuild makes the new "all" button the selection, dropping the reference to any
        // button that was removed.
        selectedTypeView = allView
        selectedTypeView!!.isSelected = true

        if (goodsTypes != null && goodsTypes!!.size > 0) {
            for (i in 0 until goodsTypes!!.size) {
                val typeView = LayoutInflater.from(appContext).inflate(R.layout.layout_goods_type_button, null) as QMUIRoundButton
                typeView.setText(goodsTypes!![i].name)
                typeView.setOnClickListener(clickListener)
                // The type id is stored as the tag; the click listener turns it into a string with
                // toString().
                typeView.setTag(R.id.label, goodsTypes!![i].id)
                mLLTypeLayout.addView(typeView)
                layoutParams = typeView.layoutParams as LinearLayout.LayoutParams
                layoutParams.leftMargin = QMUIDisplayHelper.dp2px(appContext, 8)
                // Buttons are 8dp apart, and only the last one also gets a 16dp right margin to
                // mirror the "all" button's 16dp left margin; with three types, only index 2 gets
                // it.
                if (i == goodsTypes!!.size - 1) {
                    layoutParams.rightMargin = QMUIDisplayHelper.dp2px(appContext, 16)
                }
                typeView.layoutParams = layoutParams
            }
            // The strip is shown only when at least one type exists.
            mSclLayout.visibility = View.VISIBLE
        } else {
            mSclLayout.visibility = View.GONE
        }
    }

    override fun onArgumentsReceived(args: Bundle?) {
        if (args != null) {
            // With null arguments or no list under this key, goodsUnitList stays null and every
            // confirmed item becomes a newly built bean.
            goodsUnitList = args.getParcelableArrayList<NBIManageGoodsBean>("KEY_mission_goods_unit_list")
        }
    }

    override fun onDestroy() {
        // The presenter is created in initView, so this relies on initView having run; it is
        // reset, then destroyed, before the base class tears down.
        presenter!!.reset()
        presenter!!.onDestroy()
        super.onDestroy()
    }
}
