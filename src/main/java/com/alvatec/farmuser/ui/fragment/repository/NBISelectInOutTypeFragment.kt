/*
 * Lets the user pick either a warehouse or an in/out stock type, with titleResId as the mode
 * switch that every step reads. onArgumentsReceived stores the current selection and the title id.
 * initView then attaches either a StoreSelectAdapter or an InOutTypeAdapter, and loadData fills
 * that adapter: warehouses come from the view model, types from a fixed list. Confirming posts a
 * StoreRepositoryEvent on the default EventBus and goes back, so the arguments must arrive before
 * initView and loadData run.
 */
package com.alvatec.farmuser.ui.fragment.repository

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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
import com.alvatec.farmuser.bean.NBIInOutRepositoryTypeBean
import com.alvatec.farmuser.bean.NBIStoreBean
import com.alvatec.farmuser.data.WareHouse
import com.alvatec.farmuser.data.autoSizeTitle
import com.alvatec.farmuser.data.viewmodel.repository.SelectInOutTypeViewModel
import com.alvatec.farmuser.event.StoreRepositoryEvent
import com.alvatec.farmuser.goods.GoodsPresenter
import com.alvatec.farmuser.goods.GoodsView
import com.alvatec.farmuser.ui.adapter.InOutTypeAdapter
import com.alvatec.farmuser.ui.adapter.StoreSelectAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.data.Observer
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBISelectInOutTypeFragment : NBIBaseFragment(), GoodsView {

    fun isAutoLoadEnabled(): Boolean {
        return false
    }

    override fun onArgumentsReceived(args: Bundle?) {
        if (args != null) {
            // Null arguments, or missing keys, leave the fields at their defaults; an absent title
            // key falls back to select_repository_type.
            selectedStore = args.getSerializable("KEY_repository_repository_OBJ") as NBIStoreBean?
            selectedType = args.getSerializable("KEY_repository_repository_type_OBJ") as NBIInOutRepositoryTypeBean?
            titleResId = args.getInt("KEY_common_pager_title", R.string.select_repository_type)
        }
    }

    override fun getRefreshLayout(): SwipeRefreshLayout? {
        return mRefreshLayout
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        // The view is inflated without a parent, which is why the lint warning is suppressed;
        // ButterKnife fills the @BindView fields from it.
        val view = LayoutInflater.from(appContext).inflate(R.layout.fragment_nbi_choose_business, null)
        ButterKnife.bind(this, view)
        return view
    }

    @BindView(R.id.tv_cancel)
    lateinit var cancelView: TextView

    @BindView(R.id.tv_title)
    lateinit var titleView: TextView

    @BindView(R.id.refresh_layout)
    lateinit var mRefreshLayout: SwipeRefreshLayout


    @BindView(R.id.tv_choose_num)
    lateinit var mTvChooseNum: AppCompatTextView


    @BindView(R.id.tv_choose_unit)
    lateinit var mTvChooseUnit: AppCompatTextView

    @BindView(R.id.ll_nbi_toolbar)
    lateinit var mTopBar: ConstraintLayout

    @BindView(R.id.search_group)
    lateinit var mRlSearchLayout: RelativeLayout



    @BindView(R.id.recyclerview)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.btn_confirm)
    lateinit var mBtnConfirm: QMUIAlphaButton

    override fun initView() {
        presenter = GoodsPresenter(appContext)
        presenter!!.attachView(this)
        titleView.setText(titleResId)
        titleView.autoSizeTitle()
        mTopBar.background = ContextCompat.getDrawable(appContext, R.mipmap.hasal_logo)
        cancelView.setOnClickListener(View.OnClickListener {     onBackPressed()
        })

        mTvChooseUnit.visibility = View.GONE
        mRlSearchLayout.visibility = View.GONE


        val linearLayoutManager = LinearLayoutManager(appContext)
        linearLayoutManager.canScrollVertically()
        mRecyclerView.layoutManager = linearLayoutManager

        // Only select_repository_repository shows warehouses; any other title id,
        // select_outrepository_type included, uses the type adapter. The label starts with the
        // name passed in, or stays empty when nothing was passed.
        if (titleResId == R.string.select_repository_repository) {
            storeAdapter = StoreSelectAdapter(appContext)
            mTvChooseNum.text = selectedStore?.store_name
            // Each tap on a row rewrites the label with the tapped item's name, so it always
            // mirrors the latest pick.
            storeAdapter!!.setListener { item -> updateStoreName(item) }
            mRecyclerView.adapter = storeAdapter
        } else {
            typeAdapter = InOutTypeAdapter(appContext)
            mTvChooseNum.text = selectedType?.typeName
            typeAdapter!!.setListener { item -> updateTypeName(item) }
            mRecyclerView.adapter = typeAdapter
        }
        // Pull-to-refresh re-runs loadData for whichever mode is active.
        mRefreshLayout.setOnRefreshListener { refreshData() }

        mBtnConfirm.setOnClickListener { onConfirmClick(it) }
    }

    private fun updateTypeName(item: NBIInOutRepositoryTypeBean?) {
        mTvChooseNum.setText(item?.typeName)
    }

    private fun updateStoreName(item: NBIStoreBean?) {
        mTvChooseNum.setText(item?.store_name)
    }

    private fun refreshData() {
        this.loadData()
    }

    private var presenter: GoodsPresenter? = null

    private var storeAdapter: StoreSelectAdapter? = null
    private var typeAdapter: InOutTypeAdapter? = null

    private var titleResId = R.string.select_repository_type

    private var selectedType : NBIInOutRepositoryTypeBean? = null

    private var selectedStore: NBIStoreBean? = null

    override fun loadData() {

        // The warehouse branch is asynchronous and goes through the view model's loading, success
        // and fail callbacks. The type branch is built synchronously.
        if(titleResId == R.string.select_repository_repository){

            viewModel.apply {
                getWarehouse(Observer(fail = {
                    hideLoading()
                    false
                }, loading = {
                    showLoading(null, false)
                }, success = {
                    hideLoading()
                    storeAdapter!!.setList(convertWareHouses(it))
                    storeAdapter!!.restoreSelection(selectedStore)
                }))
            }

        } else{
            loadTypeList()
        }

    }


    /**
     * Maps each WareHouse to an NBIStoreBean with the id turned into text, for example id 7 and
     * name "A" become store_id "7" and store_name "A". A null input gives an empty list.
     */
    private fun convertWareHouses(listData:List<WareHouse>?):ArrayList<NBIStoreBean>{
        return listData?.let { list ->
            ArrayList(list.map {NBIStoreBean().apply {
                store_id = it.id.toString()
                store_name = it.name
            }})
        } ?: arrayListOf()
    }

    private fun loadTypeList(){
        var data = arrayListOf<NBIInOutRepositoryTypeBean>()
        // getInitList gets true for select_repository_type and false for
        // select_outrepository_type. Any other title id leaves data empty, so the adapter shows no
        // rows.
        when (titleResId) {
            R.string.select_repository_type -> {
                data = NBIInOutRepositoryTypeBean.getInitList(true)
            }

            R.string.select_outrepository_type -> {
                data = NBIInOutRepositoryTypeBean.getInitList(false)
            }
        }
        typeAdapter!!.setList(data)
        typeAdapter!!.setSelectedStore(selectedType)
        // hideLoading runs here as well, so the type path also ends any loading state.
        hideLoading()
    }

    /**
     * Koin resolves the view model lazily, on the first access in loadData.
     */
    private val viewModel: SelectInOutTypeViewModel by viewModel()
    /**
     * Validates the active mode's selection. If it is empty, a toast is shown and nothing is
     * posted. The type adapter's pick is also exposed as selectedStore but holds an
     * NBIInOutRepositoryTypeBean.
     */
    private fun onConfirmClick(view: View) {

        val result = StoreRepositoryEvent()

        when {
            titleResId == R.string.select_repository_repository -> {
                if (storeAdapter!!.selectedStore == null) {
                    showToast(getString(R.string.repository_tips_repository_cannot_be_empty))
                    return
                }
                result.store = storeAdapter!!.selectedStore
            }
            else -> {
                if (typeAdapter!!.selectedStore == null) {
                    showToast(getString(R.string.repository_tips_type_cannot_be_empty))
                    return
                }
                result.repositoryType = typeAdapter!!.selectedStore
            }
        }


        // The event is posted before onBackPressed, so subscribers receive the choice while this
        // screen closes. Only the field for the active mode is set.
        EventBus.getDefault().post(result)
        onBackPressed()
    }

}
