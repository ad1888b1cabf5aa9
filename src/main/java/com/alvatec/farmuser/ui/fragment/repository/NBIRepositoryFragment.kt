/*
 * Shows the goods of one warehouse, filtered by a horizontal row of goods types and by a keyword
 * held in the view model. loadData fetches the warehouses into titleAdapter, which feeds both the
 * top-bar title and a popup list. It then fetches the goods types, and only after those arrive
 * does loadGoods fetch the goods into goodsAdapter. Picking a warehouse changes
 * viewModel.wareHouseId and reloads the goods, while type and keyword changes only re-filter
 * goodsAdapter. Entries in LiveDataRegistry keyed by EventRefreshGoods and EventDeleteGoods
 * trigger a reload when a non-null value arrives, and are then reset to null.
 */
package com.alvatec.farmuser.ui.fragment.repository

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventDeleteGoods
import com.alvatec.farmuser.data.EventRefreshGoods
import com.alvatec.farmuser.data.Goods
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.WareHouse
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.repository.RepositoryViewModel
import com.alvatec.farmuser.databinding.FragmentGoodsListForRepositoryBinding
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.GoodsAdapter
import com.alvatec.farmuser.ui.adapter.RepositoryGoodsTypeAdapter
import com.alvatec.farmuser.ui.adapter.WareHouseAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIRepositoryFragment : NBIBaseFragment() {

    /**
     * Assigned in onCreateView, so initView and onViewReady rely on that having run first.
     */
    var binding by autoCleared<FragmentGoodsListForRepositoryBinding>()
    private val viewModel: RepositoryViewModel by viewModel()

    /**
     * One adapter serves two views: its first entry names the top-bar title, and it backs the
     * warehouse popup list.
     */
    private val titleAdapter by lazy {
        WareHouseAdapter(appContext)
    }
    private val typeAdapter by lazy {
        RepositoryGoodsTypeAdapter(appContext)
    }
    /**
     * Only rows whose item is a Goods open the detail page, which receives the goods id and the
     * type name looked up through typeAdapter.
     */
    private val goodsAdapter = GoodsAdapter().apply {
        setOnItemClickCallback { view, position ->
            hideKeyboard()
            val item = getItem(position)
            if (item is Goods) {
                val frag = NBIGoodsDetailFragment()
                frag.arguments = bundleOf(
                    "GOODS_ID" to item.goods_id,
                    "GOODS_TYPE_NAME" to typeAdapter.findNameById(item.goods_type_id)
                )
                startFragment(frag)
            }
        }
    }
    /**
     * Both are lateinit: initView creates them, so the title click, warehouse selection and
     * loadWarehouses must not run before it.
     */
    private lateinit var repositoryPopup: QMUIPopup
    private lateinit var topBarTitle: QMUIAlphaTextView

    override fun onViewReady() {
        // Clearing the right-hand views first means calling this again does not stack a second add
        // button.
        binding.topBar.removeAllRightViews()
        // The add button exists only when the cached auth includes the repository edit right.
        if (Cache.hasAuth(Auth.AUTH_REPOSITORY_EDIT_GOODS_INFO)) {
            binding.topBar.addRightImageButton(
                R.drawable.selector_repository_add,
                R.id.repository_topbar_el_right_add_button
            ).setOnClickListener(this::onCreateGoodsClicked)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with no parent and attachToRoot false, which is why the InflateParams lint
        // warning is suppressed.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_goods_list_for_repository,
            null,
            false
        )
        return binding.root
    }

    override fun initView() {
        binding.topBar.addLeftImageButton(
            R.drawable.selector_close,
            R.id.repository_topbar_el_left_close_button
        ).setOnClickListener(this::onBackClicked)

        // A custom clickable title replaces the plain top-bar title so it can carry a drop-down
        // arrow and open the warehouse popup.
        topBarTitle = QMUIAlphaTextView(appContext)
        topBarTitle.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        topBarTitle.setTextColor(ContextCompat.getColor(appContext, R.color.quickreply_1))
        topBarTitle.setLines(1)
        topBarTitle.ellipsize = TextUtils.TruncateAt.MIDDLE
        topBarTitle.gravity = Gravity.CENTER

        // Bounds are set by hand because setCompoundDrawables draws with the bounds the drawable
        // already has.
        ContextCompat.getDrawable(appContext, R.drawable.svg_arrow_down)!!.let { drawable ->
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            topBarTitle.setCompoundDrawables(null, null, drawable, null)
            topBarTitle.compoundDrawablePadding = QMUIDisplayHelper.dp2px(appContext, 8)
            topBarTitle.setTextColor(
                ContextCompat.getColor(
                    appContext,
                    R.color.config_textview_text_color
                )
            )
            topBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // The title starts as the first warehouse in titleAdapter and later changes only
            // through onWareHouseSelected.
            topBarTitle.text = titleAdapter.getItem(0).name
            binding.topBar.setCenterView(topBarTitle)
            topBarTitle.setOnClickListener {
                onTitleClicked(drawable, it)
            }
        }

        binding.resultList.layoutManager = LinearLayoutManager(context)
        binding.resultList.adapter = goodsAdapter
        binding.secondaryList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.secondaryList.adapter = typeAdapter
        (binding.secondaryList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Choosing a type only moves the highlight and narrows goodsAdapter by type id, with no
        // network call.
        typeAdapter.setOnItemClickCallback { view, position ->
            hideKeyboard()
            typeAdapter.selectedPosition = position
            typeAdapter.getItem(position)?.let {
                goodsAdapter.setTypeId(it.id)
            }
        }

        binding.swipeWrapper.setOnRefreshListener(this::onRefreshRequested)
        binding.repositoryViewModel = viewModel
        // Setting the lifecycle owner lets LiveData bound in the layout, such as the view model's
        // key, update the views.
        binding.lifecycleOwner = this

        initPopup()

        // Every keyword change, including the null written in loadGoodsTypes, is passed straight
        // to goodsAdapter.
        viewModel.key.observe(this, androidx.lifecycle.Observer<String?> { onKeyChanged(it) })

        //刷新
        var liveDataRefreshed = LiveDataRegistry
        // LiveData hands its latest value to each new observer, so after reloading the event is
        // set back to null. Otherwise a fragment created later would replay the same refresh, and
        // the null check above makes that reset a no-op.
        val observablerefreshed =
            androidx.lifecycle.Observer<Any?> { o ->
                if (o == null) return@Observer
                // The cast fails at runtime if anything other than an EventRefreshGoods is posted
                // under this key.
                val eventRefreshGoods = o as EventRefreshGoods
                // 更新货物列表
                loadGoods()
                // 重置事件
                if (liveDataRefreshed.liveDataMap
                        .containsKey(EventRefreshGoods::class.java)
                ) {
                    (liveDataRefreshed.liveDataMap
                        .get(EventRefreshGoods::class.java) as MutableLiveData<Any?>?)?.postValue(
                        null
                    )
                } else {
                    val liveData = MutableLiveData<Any>()
                    liveData.value = null
                    liveDataRefreshed.liveDataMap[EventRefreshGoods::class.java] = liveData
                }
            }
        // The observer is attached to the shared entry when one exists. Otherwise a new entry is
        // stored in the registry, so a later poster and this fragment use the same LiveData.
        if (liveDataRefreshed.liveDataMap.containsKey(EventRefreshGoods::class.java)) {
            (liveDataRefreshed.liveDataMap
                .get(EventRefreshGoods::class.java) as MutableLiveData<Any?>?)?.observe(
                this,
                observablerefreshed
            )
        } else {
            val liveData = MutableLiveData<Any>()
            liveData.observe(this, observablerefreshed)
            liveDataRefreshed.liveDataMap[EventRefreshGoods::class.java] = liveData
        }

        // 删除
        var liveDataDeleted = LiveDataRegistry
        // Same consume-then-reset handling as the refresh observer, for the deletion key.
        val observabledeleted =
            androidx.lifecycle.Observer<Any?> { o ->
                if (o == null) return@Observer
                val eventDeleteGoods = o as EventDeleteGoods
                // 更新货物列表
                loadGoods()
                // 重置事件
                if (liveDataDeleted.liveDataMap.containsKey(EventDeleteGoods::class.java)) {
                    (liveDataDeleted.liveDataMap
                        .get(EventDeleteGoods::class.java) as MutableLiveData<Any?>?)?.postValue(null)
                } else {
                    val liveData = MutableLiveData<Any>()
                    liveData.value = null
                    liveDataDeleted.liveDataMap[EventDeleteGoods::class.java] = liveData
                }
            }
        // Registered the same way as the refresh observer, creating the shared entry when it is
        // missing.
        if (liveDataDeleted.liveDataMap.containsKey(EventDeleteGoods::class.java)) {
            (liveDataDeleted.liveDataMap
                .get(EventDeleteGoods::class.java) as MutableLiveData<Any?>?)?.observe(
                this,
                observabledeleted
            )
        } else {
            val liveData = MutableLiveData<Any>()
            liveData.observe(this, observabledeleted)
            liveDataDeleted.liveDataMap[EventDeleteGoods::class.java] = liveData
        }
    }

    override fun onArgumentsReceived(arguments: Bundle?) {
    }

    override fun onEvent(event: NBIEvent) {
        super.onEvent(event)
    }

    /**
     * Warehouses and goods types are requested independently, and the goods list is loaded only
     * from the goods-type success callback.
     */
    override fun loadData() {
        hideKeyboard()
        viewModel.getWarehouse(Observer(
            success = { t -> titleAdapter.setWareHouses(t) }
        ))
        loadGoodsTypes()
    }

    private fun onBackClicked(v: View) {
        popBackStack()
    }

    /**
     * With one or no warehouse known, the list is fetched again and loadWarehouses shows the popup
     * on success. Otherwise the popup opens at once under the title.
     */
    private fun onTitleClicked(rightDrawable: Drawable, v: View) {
        if (titleAdapter.getCount() <= 1) {
            loadWarehouses()
        } else {
            ContextCompat.getDrawable(appContext, R.drawable.svg_arrow_down)!!.let { drawable ->
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                topBarTitle.setCompoundDrawables(null, null, rightDrawable, null)
                repositoryPopup.animStyle(3)
                repositoryPopup.preferredDirection(0)
                repositoryPopup.show(topBarTitle)
            }
        }
    }

    /**
     * Pull-to-refresh reruns the whole loadData, so it also clears the keyword through
     * loadGoodsTypes.
     */
    private fun onRefreshRequested() {
        loadData()
    }

    private fun onKeyChanged(it: String?) {
        goodsAdapter.setKeyword(it)
    }

    /**
     * The loading callback shows the swipe spinner, and both success and fail stop it. Success
     * replaces goodsAdapter's data, and the adapter keeps its own type and keyword filters.
     */
    private fun loadGoods() {
        viewModel.getGoodsList(Observer(
            loading = {
                hideKeyboard()
                binding.swipeWrapper.isRefreshing = true
            },
            success = { t ->
                binding.swipeWrapper.isRefreshing = false
                goodsAdapter.setData(t)
            },
            fail = {
                binding.swipeWrapper.isRefreshing = false
                false
            }
        ))
    }

    private fun loadGoodsTypes() {
        // Clearing the key resets the keyword filter on every full load, since the key observer
        // forwards the null to goodsAdapter.
        viewModel.key.value = null
        viewModel.getAllGoodsType(Observer(
            success = {
                typeAdapter.setItems(it)
                goodsAdapter.getTypeId()
                    .let { typeId ->
                        it?.forEachIndexed { index, goodsType ->
                            if (goodsType.id == typeId) {
                                // The highlight is restored to the type goodsAdapter still filters
                                // by, shifted by one. For example, a match at fetched index 2
                                // selects position 3. If nothing matches, the earlier
                                // selectedPosition is kept.
                                typeAdapter.selectedPosition = index + 1
                            }
                        }
                    }
                loadGoods()
            },
            fail = {
                binding.swipeWrapper.isRefreshing = false
                false
            }
        ))
    }

    /**
     * A 180 by 200 dp list popup over titleAdapter, so a warehouse refresh also refreshes its
     * rows.
     */
    private fun initPopup() {
        repositoryPopup = QMUIPopups.listPopup(
            appContext,
            QMUIDisplayHelper.dp2px(appContext, 180),
            QMUIDisplayHelper.dp2px(appContext, 200),
            titleAdapter
        ) { parent, view, position, id -> onWareHouseSelected(parent, view, position, id) }
    }

    /**
     * Choosing the warehouse already in use changes nothing, while a different one updates the
     * title, the view model id and the goods. The popup closes in both cases.
     */
    private fun onWareHouseSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        titleAdapter.getItem(position).let { item ->
            if (viewModel.wareHouseId != item.id) {
                topBarTitle.text = item.name
                viewModel.wareHouseId = item.id
                loadGoods()
            }
        }
        repositoryPopup.dismiss()
    }

    /**
     * An empty or null result only shows a toast, while a non-empty one opens the popup under the
     * title.
     */
    private fun loadWarehouses() {
        hideKeyboard()
        viewModel.getWarehouse(Observer(
            success = {
                titleAdapter.setWareHouses(it)
                if (it.isNullOrEmpty()) {
                    toast(R.string.str_warehouse_empty)
                } else {
                    ContextCompat.getDrawable(appContext, R.drawable.svg_arrow_down)!!
                        .let { drawable ->
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            repositoryPopup.animStyle(3)
                            repositoryPopup.preferredDirection(0)
                            repositoryPopup.show(topBarTitle)
                        }
                }
            }
        ))
    }

    /**
     * The creation page is opened without arguments.
     */
    private fun onCreateGoodsClicked(v: View) {
        hideKeyboard()
        startFragment(NBICreateGoodsFragment())
    }
}
