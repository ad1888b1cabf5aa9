/*
 * Shows a refreshable list of greenhouses and their sub houses so the user can pick one or
 * several, then hands the picked list back to the previous screen. Launch arguments configure
 * SelectGreenViewModel in initView before the list loads. Each tap in GreenHouseSelectAdapter
 * flips check state, and the adapter's checked-houses listener writes the result into
 * viewModel.selected. The confirm tap publishes that list as an EventSubGreenHouse in
 * LiveDataRegistry's shared map and pops the back stack.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventSubGreenHouse
import com.alvatec.farmuser.data.GreenHouse
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SubGreenHouse
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.mission.SelectGreenViewModel
import com.alvatec.farmuser.databinding.FragmentSelectGreenBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.GreenHouseSelectAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBISelectGreenFragment : NBIBaseFragment() {

  private val viewModel by viewModel<SelectGreenViewModel>()
  var binding by autoCleared<FragmentSelectGreenBinding>()
  /**
   * The adapter is built with the fragment, so its listeners run long before any view exists; they
   * reach viewModel only when a tap happens.
   */
  private val adapter = GreenHouseSelectAdapter().apply {
    setOnCheckedHousesListener { data -> viewModel.selected.value = data }
    setOnItemClickListener { view, position ->
      when (val item = getItem(position)) {
        is GreenHouse -> {
          when {
            // Single-row houses and taps on imgSelf only toggle expansion, then return early so
            // the checked set is not recomputed.
            item.single || view.id == R.id.imgSelf -> {
              when {
                item.expandable -> collapse(position)
                else -> expand(position)
              }
              return@setOnItemClickListener
            }
            else -> {
              // setChecked returns how many sub house rows it changed; with 3 children the range
              // from position spans 4 rows, the house plus its children.
              val count = item.setChecked(!item.isChecked())
              kd("需要更新子地块：$count")
              if (count != 0) {
                // refresh the house together with its sub houses
                doNotifyItemRangeChanged(position, count + 1)
              } else {
                doNotifyItemChanged(position)
              }
            }
          }
        }
        is SubGreenHouse -> {
          item.checked = !item.checked
          // In single mode selectHouse handles the rest and the early return skips
          // notifyCheckedHouses.
          if (viewModel.single) {
            selectHouse(item, position)
            return@setOnItemClickListener
          } else {
            // The parent row is refreshed too so its state follows the child; -1 means no parent
            // was found and nothing is refreshed.
            findParentPosition(item, position).takeIf { pos -> pos != -1 }?.let {
              doNotifyItemChanged(it)
            }
            doNotifyItemChanged(position)
          }
        }
        else -> return@setOnItemClickListener
      }
      // Recomputes the checked houses, which the listener passes on to viewModel.selected.
      notifyCheckedHouses()
    }
  }

  override fun onCreateView(): View? {
    binding = DataBindingUtil.inflate<FragmentSelectGreenBinding>(LayoutInflater.from(appContext), R.layout.fragment_select_green, null, false)
    return binding.root
  }

  override fun initView() {
    viewModel.apply {
      // With no arguments the defaults are all greenhouses, empty children included, no preset
      // selection and multi-select.
      allGreen = arguments?.getBoolean("KEY_MISSION_ALL_GREEN", true) ?: true
      notIncludeEmptyChild = arguments?.getBoolean("KEY_MISSION_GREEN_NOT_INCLUDE_EMPTY_CHILD", false) ?: false
      initSelected = arguments?.getIntArray("KEY_MISSION_GREEN_LIST")
      single = arguments?.getBoolean("SINGLE_SELECTION", false) ?: false
    }
    binding.topBar.apply {
      setTitle(if (viewModel.single) R.string.mission_chose_parcel_single else R.string.mission_chose_parcel)
      setBackground(ContextCompat.getDrawable(appContext, R.drawable.ic_top_background))
      addLeftTextButton(R.string.top_bar_back, R.id.top_bar_left_button).setOnClickListener(this@NBISelectGreenFragment::onBackClick)
    }
    binding.recyclerView.run {
      layoutManager = LinearLayoutManager(this@NBISelectGreenFragment.context)
      adapter = this@NBISelectGreenFragment.adapter
    }
    adapter.setHighlighted(viewModel.single)
    (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    binding.tap = Tap {
      val event = EventSubGreenHouse(viewModel.selected.value ?: listOf())
      // publish the selection through the shared LiveData map
      if (LiveDataRegistry.liveDataMap.containsKey(EventSubGreenHouse::class.java)) {
        (LiveDataRegistry.liveDataMap[EventSubGreenHouse::class.java] as MutableLiveData<EventSubGreenHouse>?)?.postValue(event)
      } else {
        val data = MutableLiveData<EventSubGreenHouse>()
        data.value = event
        LiveDataRegistry.liveDataMap[EventSubGreenHouse::class.java] = data
      }
      popBackStack()
    }
    binding.refreshLayout.setOnRefreshListener {
      requestGreenhouses()
    }
    binding.viewModel = viewModel
    binding.lifecycleOwner = this
  }

  override fun onArgumentsReceived(arguments: Bundle?) {}
  fun isLazyLoad() = false
  /**
   * Both loaders use the same callbacks: the first stops the spinner and returns false, the second
   * starts it, and the third stops it, loads the list and re-derives the checked houses. They
   * differ only in the flag passed.
   */
  override fun loadData() {
    viewModel.getGreenhouseList(true, Observer(
      {
        binding.refreshLayout.isRefreshing = false
        false
      },
      { binding.refreshLayout.isRefreshing = true },
      {
        binding.refreshLayout.isRefreshing = false
        adapter.setList(it)
        adapter.notifyCheckedHouses()
      })
    )
  }

  private fun requestGreenhouses() {
    viewModel.getGreenhouseList(false, Observer(
      {
        binding.refreshLayout.isRefreshing = false
        false
      },
      { binding.refreshLayout.isRefreshing = true },
      {
        binding.refreshLayout.isRefreshing = false
        adapter.setList(it)
        adapter.notifyCheckedHouses()
      })
    )
  }

  private fun onBackClick(view: View) = popBackStack()
}
