/*
 * Shows a list of goods types or machine types, lets the user pick one, and hands the pick back
 * through a LiveData registry keyed by class. initView reads the caller's mode and preselected id
 * from the arguments, wires the top bar, list and confirm button, and subscribes to a refresh
 * event. loadData fetches the list through the view model and marks the preselected row. The
 * adapter's selection listener stores the pick in viewModel.selected, which the confirm button
 * later reads, so confirming with no suitable pick only shows a toast.
 */
package com.alvatec.farmuser.ui.fragment.repository

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventRefreshGoods
import com.alvatec.farmuser.data.EventRefreshGoodsType
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.MachineType
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.repository.SelectGoodsViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.SingleSelectAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBISelectGoodsTypeFragment : NBIBaseFragment() {

    @BindView(R.id.title_top_bar)
    lateinit var mTopBar: ConstraintLayout

    @BindView(R.id.top_bar_cancel)
    lateinit var cancelView: TextView

    @BindView(R.id.top_bar_add)
    lateinit var addView: ImageView

    @BindView(R.id.top_bar_title)
    lateinit var titleView: TextView

    @BindView(R.id.top_bar_choose_num)
    lateinit var mTvChooseNum: AppCompatTextView

    @BindView(R.id.top_bar_choose_unit)
    lateinit var mTvChooseUnit: AppCompatTextView

    @BindView(R.id.find_layout)
    lateinit var mRlSearchLayout: RelativeLayout

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.refresh_layout)
    lateinit var mRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.choose_type_btn_confirm)
    lateinit var mBtnConfirm: QMUIAlphaButton

    private val viewModel: SelectGoodsViewModel by viewModel()

    /**
     * Built during field initialisation, but the listeners only run after the views are bound.
     * Each selection is stored in the view model and its name is shown in the top bar. An item of
     * any other type clears that text.
     */
    private val adapter = SingleSelectAdapter().apply {
        setOnItemSelectedListener {
            viewModel.selected = it
            when (it) {
                is GoodsType -> mTvChooseNum.text = it.name
                is MachineType -> mTvChooseNum.text = it.name
                else -> mTvChooseNum.text = null
            }
        }
        // A row click is forwarded to the adapter's selectPosition with that row's position.
        setOnItemClickCallback { _, position ->
            selectPosition(position)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflates with no parent, hence the lint suppression, then binds every @BindView field to
        // this view, so those fields must not be used before onCreateView.
        return LayoutInflater.from(this.appContext).inflate(R.layout.fragment_goods_type_choose, null).apply {
            ButterKnife.bind(this@NBISelectGoodsTypeFragment, this)
        }
    }

    override fun initView() {

        // Missing arguments or keys fall back to goods mode and id 0. The mode string also chooses
        // the title, the add target and the confirm branch.
        viewModel.from = arguments?.getString("FRAGMENT_FROM", "FRAGMENT_CREATE_GOODS") ?: "FRAGMENT_CREATE_GOODS"
        viewModel.initSelectedId = arguments?.getInt("GOODS_TYPE_ID", 0) ?: 0

        // Any mode other than the machine mode gets the plain type title.
        titleView.setText(
            if (viewModel.from == "FRAGMENT_CREATE_GOODS") R.string.type
            else if (viewModel.from == "FRAGMENT_CREATE_MACHINE") R.string.home_machine_type
            else R.string.type
        )

        adapter.setCompact(viewModel.isGoodsType())

        mTopBar.background = ContextCompat.getDrawable(this.appContext, R.drawable.inclued_title_background)

        cancelView.setOnClickListener {
            popBackStack()
        }

        // Opens the shared edit screen with COMMON_EDIT_TYPE 3 in goods mode or 5 in machine mode.
        // In any other mode the click does nothing.
        addView.setOnClickListener {
            NBICommonEditFragment().let {
                when (viewModel.from) {
                    "FRAGMENT_CREATE_GOODS" -> {
                        it.arguments = bundleOf("COMMON_EDIT_TYPE" to 3)
                        startFragment(it)
                    }
                    "FRAGMENT_CREATE_MACHINE" -> {
                        it.arguments = bundleOf("COMMON_EDIT_TYPE" to 5)
                        startFragment(it)
                    }
                }
            }
        }

        mTvChooseUnit.text = null
        mRlSearchLayout.visibility = View.GONE

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = adapter

        // Pull-to-refresh reruns loadData, whose callbacks turn the spinner off again.
        mRefreshLayout.setOnRefreshListener {
            loadData()
        }

        // Only a pick whose type matches the mode is published. For example, a MachineType pick in
        // goods mode falls through to the toast.
        mBtnConfirm.setOnClickListener {
            when (viewModel.from) {
                "FRAGMENT_CREATE_GOODS" -> {
                    val selected = viewModel.selected
                    if (selected is GoodsType) {
                        // An existing entry gets postValue, which delivers later on the main
                        // thread. Otherwise a new entry is created with its value set at once, so
                        // an observer attached later still receives it.
                        if (LiveDataRegistry.liveDataMap.containsKey(GoodsType::class.java)) {
                            (LiveDataRegistry.liveDataMap[GoodsType::class.java] as MutableLiveData<GoodsType>?)?.postValue(selected)
                        } else {
                            LiveDataRegistry.liveDataMap[GoodsType::class.java] = MutableLiveData<GoodsType>().apply { value = selected }
                        }
                        // Return to the caller after publishing; the return also skips the toast
                        // below.
                        popBackStack()
                        return@setOnClickListener
                    }
                }
                "FRAGMENT_CREATE_MACHINE" -> {
                    val selected = viewModel.selected
                    if (selected is MachineType) {
                        if (LiveDataRegistry.liveDataMap.containsKey(MachineType::class.java)) {
                            (LiveDataRegistry.liveDataMap[MachineType::class.java] as MutableLiveData<MachineType>?)?.postValue(selected)
                        } else {
                            LiveDataRegistry.liveDataMap[MachineType::class.java] = MutableLiveData<MachineType>().apply { value = selected }
                        }
                        popBackStack()
                        return@setOnClickListener
                    }
                }
            }
            // Reached when the mode is unknown or the pick is null or of the wrong type.
            toast(R.string.nicer_msg_no_selected)
        }

        // Null values are ignored, and that includes the null this observer posts itself. On a
        // real event it broadcasts an EventRefreshGoods, reloads the list, and then posts null.
        // Because LiveData keeps its last value, clearing it stops the same event from being
        // replayed to a later observer.
        val refreshObserver = Observer<EventRefreshGoodsType?> {
            it ?: return@Observer
            val goods = EventRefreshGoods()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshGoods::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshGoods::class.java] as MutableLiveData<EventRefreshGoods>?)?.postValue(goods)
            } else {
                LiveDataRegistry.liveDataMap[EventRefreshGoods::class.java] = MutableLiveData<EventRefreshGoods>().apply { value = goods }
            }
            loadData()

            // Clear the pending refresh event
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshGoodsType::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshGoodsType::class.java] as MutableLiveData<EventRefreshGoodsType?>?)?.postValue(null)
            } else {
                LiveDataRegistry.liveDataMap[EventRefreshGoodsType::class.java] = MutableLiveData<EventRefreshGoodsType?>().apply { value = null }
            }
        }
        // Observes the registry entry with this fragment as lifecycle owner, creating and
        // registering the entry if it is missing. A value already waiting in an existing entry is
        // delivered once the fragment is started.
        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshGoodsType::class.java)) {
            (LiveDataRegistry.liveDataMap[EventRefreshGoodsType::class.java] as MutableLiveData<EventRefreshGoodsType?>?)?.observe(this, refreshObserver)
        } else {
            val data = MutableLiveData<EventRefreshGoodsType?>()
            data.observe(this, refreshObserver)
            LiveDataRegistry.liveDataMap[EventRefreshGoodsType::class.java] = data
        }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    /**
     * Swipe-back is turned off, so this screen closes only through cancel or a successful confirm.
     */
    override fun canDragBack(): Boolean {
        return false
    }

    /**
     * On success the spinner stops and the list is scanned for an id equal to initSelectedId. For
     * example, ids [4, 7, 9] with initSelectedId 7 give select 1. If nothing matches or the list
     * is null, select stays -1. That row is then passed to selectPosition with select = false.
     */
    override fun loadData() {
        viewModel.getTypeList(com.alvatec.farmuser.data.Observer(
            success = {
                mRefreshLayout.isRefreshing = false
                var select = -1
                it?.forEachIndexed { index, s ->
                    val matches = when (s) {
                        is GoodsType -> s.id == viewModel.initSelectedId
                        is MachineType -> s.id == viewModel.initSelectedId
                        else -> false
                    }
                    // Later matches overwrite earlier ones, so the last row with a matching id
                    // wins.
                    if (matches) select = index
                }
                adapter.setList(it)
                adapter.selectPosition(select, select = false)
            },
            loading = {
                mRefreshLayout.isRefreshing = true
            },
            fail = {
                mRefreshLayout.isRefreshing = false
                false
            }
        ))
    }

}
