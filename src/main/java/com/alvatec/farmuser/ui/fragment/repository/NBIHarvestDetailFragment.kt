/*
 * Shows harvest detail records in a refreshable, paged list for a time window passed in the
 * arguments. initView reads START_TIME and END_TIME into the view model, then wires up the top
 * bar, the list and pull-to-refresh. It also observes the shared RecoveryStatistics entry in
 * LiveDataRegistry, and nothing is fetched until a non-null RecoveryStatistics arrives there. That
 * value is stored on the view model, given to the adapter along with the window, starts the first
 * page request, and is then reset to null. requestList replaces the list, and requestNext appends
 * a page each time the adapter asks for more.
 */
package com.alvatec.farmuser.ui.fragment.repository

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.RecoveryStatistics
import com.alvatec.farmuser.data.viewmodel.repository.HarvestDetailViewModel
import com.alvatec.farmuser.harvestrecord.HarvestDetailPresenter
import com.alvatec.farmuser.harvestrecord.HarvestDetailView
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.RecoveryStatAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.QMUITopBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIHarvestDetailFragment : NBIBaseFragment(),HarvestDetailView {
     private var presenter : HarvestDetailPresenter? = null

     @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

     @BindView(R.id.top_bar)
    lateinit var mTopBar: QMUITopBar

     @BindView(R.id.refresh_layout)
    lateinit var refresh:SwipeRefreshLayout

     /**
      * Injected by Koin; initView writes the window bounds into it and the observer writes the
      * latest statistics into it before any request runs.
      */
     private val viewModelLazy:HarvestDetailViewModel by viewModel()
    //采收详情列表
     private val adapter = RecoveryStatAdapter()

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    private fun requestList(){
        // setRefresh is called only here and not in requestNext, so the two methods share
        // getRecoveryDetailList and differ only in this call and in how they apply the result.
        viewModelLazy.setRefresh()
        viewModelLazy.getRecoveryDetailList(Observer({
            refresh.isRefreshing = false
            return@Observer false
        },{
            refresh.isRefreshing = true
        },{
            refresh.isRefreshing =false
            // The result replaces the whole list, and the spinner callbacks above keep
            // isRefreshing in step with the request.
            adapter.setList(it)
        }))
    }
    private fun requestNext(){
        viewModelLazy.getRecoveryDetailList(Observer({
            // A failed page only marks the adapter's load-more state as failed, and the items
            // already shown stay.
            adapter.setLoadFailed()
            return@Observer false
        },{
        },{
            // A null or empty page ends paging through setLoadCompleted; any other page is
            // appended.
            if(it.isNullOrEmpty())adapter.setLoadCompleted()
            else adapter.addDataList(it)
        }))
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with a null parent, hence the lint suppression; ButterKnife then fills the
        // @BindView fields, so they must not be used before this runs.
        val view = LayoutInflater.from(appContext).inflate(R.layout.dialog_recovery_statistics,null)
        ButterKnife.bind(this,view)
        return view
    }



    override fun loadData() {

    }

    override fun initView() {
        // Missing arguments or keys give 0 for either bound; for example, no bundle at all yields
        // start = 0 and end = 0.
        viewModelLazy.start = arguments?.getLong("START_TIME",0) ?:0
        viewModelLazy.end = arguments?.getLong("END_TIME",0)?:0
        presenter = HarvestDetailPresenter(appContext)
        presenter!!.attachView(this)
        //====TopBar===//
        mTopBar.addLeftImageButton(R.mipmap.back,R.id.top_back).setOnClickListener { dismissDialog() }
        mTopBar.setTitle(R.string.nbi_id_harvest_detail)
        //========RecyclerView=======//
        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.canScrollVertically()
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter
        adapter.setOnLoadMoreListener{
            requestNext()
        }
        //=======refresh========//
        refresh.setOnRefreshListener{
            requestList()
        }
        val registry = LiveDataRegistry
        val observer = androidx.lifecycle.Observer<Any?> {
            // Skips both the empty initial value and the null written back below as the reset.
            if(null==it) return@Observer
            // Any non-null value of another type makes this cast throw ClassCastException.
            val statistics=it as RecoveryStatistics
            viewModelLazy.data = statistics
            adapter.setStatistics(statistics,viewModelLazy.start,viewModelLazy.end)
            // This is the only place the first page is requested.
            requestList()
            // reset the consumed event so it is not delivered again
            if (registry.liveDataMap.containsKey(RecoveryStatistics::class.java)) {
                (registry.liveDataMap[RecoveryStatistics::class.java] as MutableLiveData<Any?>?)?.postValue(null)
            } else {
                // Reached only if the registry entry was removed after registration; it stores a
                // fresh null entry, which this observer does not watch.
                val data = MutableLiveData<Any?>()
                data.value = null
                registry.liveDataMap[RecoveryStatistics::class.java] = data
            }
        }
        // An existing entry may already hold a RecoveryStatistics posted before this fragment
        // opened, and observing it delivers that value once the fragment is started; otherwise an
        // empty entry is created so that later posts reach this observer.
        if (registry.liveDataMap.containsKey(RecoveryStatistics::class.java)) {
            (registry.liveDataMap[RecoveryStatistics::class.java] as MutableLiveData<Any?>?)?.observe(this, observer)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, observer)
            registry.liveDataMap[RecoveryStatistics::class.java] = data
        }
    }


}
