package com.alvatec.farmuser.ui.fragment.repository

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.R
import com.alvatec.farmuser.databinding.FragmentSelectSpecificationBinding
import com.alvatec.farmuser.data.EventRefreshListSpec
import com.alvatec.farmuser.data.SpecItem
import com.alvatec.farmuser.data.viewmodel.repository.SpecificationViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import org.koin.android.viewmodel.ext.android.viewModel

class NBIHarvestSpecificationListFragment : NBIBaseFragment() {
     private val viewModelLazy: SpecificationViewModel by viewModel()
     private val adapter = SpecificationAdapter()

     class SpecificationAdapter : MultiSpanAdapter(){
         override fun onBindPlaceHolder(holder: ItemViewHolder) {
             super.onBindPlaceHolder(holder)
             holder.setTextRes(R.id.title,R.string.nbi_id_add_specification)
         }
     }
     var binding by autoCleared<FragmentSelectSpecificationBinding>()

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.fragment_select_specification, null, false)
        return binding.root
    }

    override fun initView() {
        binding.run {
            topBar.addLeftImageButton(R.mipmap.nbi_icon_back,R.id.top_back).setOnClickListener { popBackStack() }
            topBar.setTitle(R.string.nbi_id_select_spec)
            topBar.addRightImageButton(R.mipmap.nbi_icon_add,R.id.top_menu).setOnClickListener {
                val bt = NBICommonEditFragment()
                bt.arguments = bundleOf("COMMON_EDIT_TYPE" to 8)
                startFragment(bt)
            }
            refreshLayout.setOnRefreshListener { loadData() }
            listView.layoutManager = LinearLayoutManager(context)
            listView.adapter = adapter
            // Only SpecItem rows act as selections; a click on any other item type does nothing
            // and the screen stays open.
            adapter.setOnItemClickListener { _, p ->
                val item = adapter.getItem(p)
                if (item is SpecItem) {
                    val registry = LiveDataRegistry
                    // hand the selected spec to whoever observes SpecItem
                    if (registry.dataMap.containsKey(SpecItem::class.java)) {
                        (registry.dataMap[SpecItem::class.java] as MutableLiveData<Any?>?)?.postValue(item)
                    } else {
                        val data = MutableLiveData<Any?>()
                        // A new LiveData is set directly; its first observer receives the item
                        // when it attaches.
                        data.value = item
                        registry.dataMap[SpecItem::class.java] = data
                    }
                    popBackStack()
                }
            }
            val registry = LiveDataRegistry
            val observer = Observer<Any?> {
                // Null is the reset value posted after an event is consumed, so it is skipped.
                if(null==it) return@Observer
                // Any other non-null type posted under this key fails here with a
                // ClassCastException.
                it as EventRefreshListSpec
                loadData()
                // reset the consumed event so it is not delivered again
                if (registry.dataMap.containsKey(EventRefreshListSpec::class.java)) {
                    (registry.dataMap[EventRefreshListSpec::class.java] as MutableLiveData<Any?>?)?.postValue(null)
                } else {
                    val data = MutableLiveData<Any?>()
                    data.value = null
                    registry.dataMap[EventRefreshListSpec::class.java] = data
                }
            }
            // Reusing the existing LiveData lets a refresh event posted while this fragment was
            // not observing reach it on attach.
            if (registry.dataMap.containsKey(EventRefreshListSpec::class.java)) {
                (registry.dataMap[EventRefreshListSpec::class.java] as MutableLiveData<Any?>?)
                    ?.observe(this@NBIHarvestSpecificationListFragment, observer)
            } else {
                val data = MutableLiveData<Any?>()
                data.observe(this@NBIHarvestSpecificationListFragment, observer)
                registry.dataMap[EventRefreshListSpec::class.java] = data
            }
        }

    }

    override fun loadData() {
        viewModelLazy.getAllSpec(com.alvatec.farmuser.data.Observer({
            binding.refreshLayout.isRefreshing = false
            return@Observer false
        },{
            binding.refreshLayout.isRefreshing = true
        }){
            binding.refreshLayout.isRefreshing = false
            adapter.setList(it)
        })
    }

}
