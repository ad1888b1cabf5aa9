/*
 * Shows a machine list screen: it fetches all machines through the view model, builds a row of
 * type tabs from the first part of the result, and hands the second part to a MachineAdapter
 * together with the chosen type id and the search keyword. initView wires the top bar,
 * pull-to-refresh, list and search box. It also subscribes to a shared EventRefreshMachine
 * LiveData kept in LiveDataRegistry, so that a value posted there reloads the list. loadData
 * clears the search text and then lets the view model's callbacks drive the refresh spinner, the
 * tabs and the rows.
 */
package com.alvatec.farmuser.ui.fragment.machine

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Auth
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventRefreshMachine
import com.alvatec.farmuser.data.Machine2
import com.alvatec.farmuser.data.MachineList
import com.alvatec.farmuser.data.viewmodel.machine.MachineListViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.MachineAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIManageMachineListFragment : NBIBaseFragment(){

    private val viewModel: MachineListViewModel by viewModel()

    /**
     * The adapter is built when the fragment is constructed. Its click callback only acts on
     * Machine2 items and ignores any other item type.
     */
    private val adapter = MachineAdapter().apply {
        setOnItemClickCallback { _, pos->
            when(val item = getItem(pos)){
                is Machine2->{
                    startFragment(NBIMachineDetailFragment().apply {
                        // The detail screen receives the id under the key "MACHINE_ID".
                        arguments = bundleOf("MACHINE_ID" to item.machine_id)
                    })
                }
            }
        }
    }

    @BindView(R.id.top_bar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.refresh)
    lateinit var refresh: SwipeRefreshLayout

    @BindView(R.id.scl_layout)
    lateinit var mSclLayout: HorizontalScrollView

    @BindView(R.id.tab_scroll_content)
    lateinit var mTabScrollContent: LinearLayout

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.et_search)
    lateinit var mEtSearch: AppCompatEditText

    /**
     * Holds the highlighted tab. renderTabs sets it to the All button before any tab can be
     * clicked, so the listener's non-null assertion holds.
     */
    private var selectedTab: View? = null

    @SuppressLint("InflateParams")
    private fun renderTabs(list: List<MachineList>?){
        // Old buttons are dropped on each render, so repeated loads don't stack duplicate tabs.
        mTabScrollContent.removeAllViews()
        // Null or empty input hides the whole row. The first callback in loadData passes null
        // here.
        if (list == null || list.isEmpty()){
            mTabScrollContent.visibility = View.GONE
        } else {

            mTabScrollContent.visibility = View.VISIBLE

            // One listener is shared by every tab. Tapping the tab that is already selected does
            // nothing. Any other tab takes over the highlight and passes its stored type id to the
            // adapter.
            val listener = View.OnClickListener { v->
                if(selectedTab == v) return@OnClickListener
                hideKeyboard()
                selectedTab!!.isSelected = false
                selectedTab = v
                v.isSelected = true
                adapter.setTypeId(v.getTag(R.id.mter_type_id) as Int)
            }


           val btnAll = LayoutInflater.from(appContext).inflate(R.layout.tab_button, null) as QMUIRoundButton
            btnAll.setOnClickListener(listener)
            btnAll.setText(R.string.mter_tab_all)
            // A type id of -1 marks the All tab. The listener reads this tag back as an Int, so
            // every tab must store an Int here.
            btnAll.setTag(R.id.mter_type_id, -1)
            // The button is inflated without a parent, so the margins are set after addView, when
            // LinearLayout has supplied default LayoutParams.
            mTabScrollContent.addView(btnAll)
            (btnAll.layoutParams as LinearLayout.LayoutParams).apply {
                leftMargin = QMUIDisplayHelper.dp2px(appContext, 16)
            }.also { btnAll.layoutParams = it }
            // Each render starts with All highlighted.
            selectedTab = btnAll
            selectedTab!!.isSelected = true

            list.forEachIndexed { i, it->
                    (LayoutInflater.from(appContext).inflate(R.layout.tab_button, null) as QMUIRoundButton).apply {
                        text = it.type_name
                        setOnClickListener(listener)
                        setTag(R.id.mter_type_id, it.type_id)
                    }.also {
                        mTabScrollContent.addView(it)
                        (it.layoutParams as LinearLayout.LayoutParams).apply {
                            leftMargin = QMUIDisplayHelper.dp2px(appContext, 8)
                            // Only the last tab gets a 16dp right margin, mirroring the All
                            // button's 16dp left margin. For example, with three types, the button
                            // at i == 2 gets it.
                            if(i == list.size - 1)
                                rightMargin = QMUIDisplayHelper.dp2px(appContext, 16)
                        }.also { btn-> it.layoutParams = btn}
                    }
            }
        }
    }

    override fun onViewReady() {
        mTopBar.removeAllRightViews()
        // The add button is shown only when the cached permissions include the create-machine
        // right.
        if (Cache.hasAuth(Auth.AUTH_REPOSITORY_CREATE_MACHINE)) {
            mTopBar.addRightImageButton(R.drawable.icon_add, R.id.mter_top_right).setOnClickListener {
                hideKeyboard()
                startFragment(NBICreateMachineFragment())
            }
        }
    }

    override fun onArgumentsReceived(args: Bundle?) {

    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val rootView = LayoutInflater.from(appContext).inflate(R.layout.scr_manage_machine_list, null)
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun initView() {
        mTopBar.setTitle(R.string.app_mter)
        mTopBar.addLeftImageButton(R.drawable.icon_arrow_back, R.id.mter_top_left).setOnClickListener { popBackStack() }
        refresh.setOnRefreshListener {
            loadData()
        }
        LinearLayoutManager(appContext).apply {
            canScrollVertically()
        }.let {
            mRecyclerView.layoutManager = it
        }
        mRecyclerView.adapter = adapter
        // Enter applies the keyword and consumes the key. Other keys pass through. The TextWatcher
        // below already applies the keyword on every edit, so Enter re-applies the same text.
        mEtSearch.setOnKeyListener { _, keyCode, _ ->
            when(keyCode){
                KeyEvent.KEYCODE_ENTER->{
                    adapter.setKeyword(mEtSearch.text.toString())
                    true
                } else->false
            }
        }
        mEtSearch.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) { adapter.setKeyword(mEtSearch.text.toString()) }
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Reload on a machine refresh event, then reset the stored event
        val dataRegistry = LiveDataRegistry
        // A null value is ignored. A non-null value reloads the list and then resets the stored
        // value to null. LiveData hands its latest value to each new observer, so this reset keeps
        // the event from being replayed.
        val observer = Observer<Any?>{
            it?:return@Observer
            val evt = it as EventRefreshMachine
            loadData()
            if (dataRegistry.liveDataMap.containsKey(EventRefreshMachine::class.java)){
                val liveData = dataRegistry.liveDataMap[EventRefreshMachine::class.java] as MutableLiveData<Any?>?
                liveData?.postValue(null)
            } else {
                val liveData = MutableLiveData<Any?>()
                liveData.value = null
                dataRegistry.liveDataMap[EventRefreshMachine::class.java] = liveData
            }
        }
        // An existing registry entry is reused so that values posted by other screens reach this
        // observer. Otherwise a new one is created and registered. Observing with this fragment as
        // lifecycle owner ties the subscription to its lifecycle.
        if (dataRegistry.liveDataMap.containsKey(EventRefreshMachine::class.java)) {
            val liveData =
                dataRegistry.liveDataMap[EventRefreshMachine::class.java] as MutableLiveData<Any>?
            liveData?.observe(this, observer)
        } else {
            val liveData = MutableLiveData<Any>()
            liveData.observe(this, observer)
            dataRegistry.liveDataMap.put(EventRefreshMachine::class.java, liveData)
        }
    }

    override fun loadData() {
        // Clearing the text fires the TextWatcher, which also resets the adapter's keyword.
        mEtSearch.setText(null)
        hideKeyboard()
        // Of the three callbacks, the first hides the tabs, stops the spinner and returns false.
        // The second shows the spinner. The third receives a nullable pair whose first part is the
        // tab types and whose second part is the machines.
        viewModel.getAllMachine(com.alvatec.farmuser.data.Observer({
            renderTabs(null)
            refresh.isRefreshing = false
            false
        },{
            refresh.isRefreshing = true
        },{
            refresh.isRefreshing = false
            renderTabs(it?.first)
            adapter.setData(it?.second)
        }))
    }
}
