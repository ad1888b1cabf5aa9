/*
 * Shows a settings screen where the user toggles a switch and picks goods units from a picker,
 * then hands the outcome back through the shared LiveDataRegistry map. An incoming
 * EventInitGoodsUnit seeds the view model through initUnit and is then cleared in the registry.
 * Three taps each call a different mark method on the view model, then run loadUnits. loadUnits
 * fetches the list, filters it into units and opens the picker, whose selection goes to setUnit.
 * The save tap publishes an EventResultGoodsUnit to the registry and leaves the screen.
 */
package com.alvatec.farmuser.ui.fragment.repository

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.KeyboardUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.EventInitGoodsUnit
import com.alvatec.farmuser.data.EventResultGoodsUnit
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.SelectUnit
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.viewmodel.repository.SetUnitViewModel
import com.alvatec.farmuser.databinding.FragmentGoodsSetUnitBinding
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBISetUnitFragment : NBIBaseFragment() {

    /**
     * Holds the filtered list last given to the picker; the picker callback turns the chosen index
     * back into an element of this list.
     */
    private var units: List<SelectUnit>? = null

    /**
     * Built lazily, so the picker is first created inside loadUnits, after the view exists;
     * getOrNull hands setUnit null if units is unset or the index is out of range.
     */
    private val pickerView by lazy {
        com.bigkoo.pickerview.b.a(appContext) { options1: Int, options2: Int, options3: Int, v: View ->
            viewModel.setUnit(units?.getOrNull(options1))
        }.apply {
            p(getString(R.string.goods_unit))
            h(Color.BLACK)
            n(ContextCompat.getColor(appContext, R.color.white))
            e(ContextCompat.getColor(appContext, R.color.white))
            l(ContextCompat.getColor(appContext, R.color.white))
            f(getString(R.string.select_all))
            m(getString(R.string.complete))
            g(20)
        }.a<SelectUnit>()
    }

    private val viewModel: SetUnitViewModel by viewModel()

    var binding by autoCleared<FragmentGoodsSetUnitBinding>()

    /**
     * The layout is inflated with no parent and is not attached, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_goods_set_unit, null, false)
        return binding.root
    }

    override fun initView() {

        binding.topBar.setTitle(R.string.repository_set_unit)

        binding.topBar.addLeftTextButton(R.string.select_all, R.id.top_bar_left_button).setOnClickListener {
            popBackStack()
        }

        binding.baseUnitItem.setAccessoryType(2)

        binding.baseUnitItem.switch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isChecked.value = isChecked
        }

        // The switch and isChecked are kept in step both ways; the comparison writes to the switch
        // only when the values differ, so a change that came from the switch is not written back.
        viewModel.isChecked.observe(this, androidx.lifecycle.Observer {
            if (binding.baseUnitItem.switch.isChecked != it) {
                binding.baseUnitItem.switch.isChecked = it
            }
        })

        // Tapping the row toggles the switch, and its listener then updates the view model.
        binding.tapOne = Tap {
            binding.baseUnitItem.switch.toggle()
        }

        binding.tapTwo = Tap {
            // The three unit taps differ only in which mark method runs before loadUnits.
            viewModel.markFirst()
            loadUnits()
        }

        binding.tapFour = Tap {
            viewModel.markSecond()
            loadUnits()
        }

        binding.tapFive = Tap {
            viewModel.markThird()
            loadUnits()
        }

        binding.tapThree = Tap {
            viewModel.save(Observer<EventResultGoodsUnit> { data ->
                // Publish the result through the shared registry, creating its LiveData on first use
                if (LiveDataRegistry.liveDataMap.containsKey(EventResultGoodsUnit::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventResultGoodsUnit::class.java] as MutableLiveData<EventResultGoodsUnit>?)?.postValue(data)
                } else {
                    // A new LiveData has no observers yet, so the value is set directly and is
                    // held for whichever observer subscribes later.
                    LiveDataRegistry.liveDataMap[EventResultGoodsUnit::class.java] = MutableLiveData<EventResultGoodsUnit>().apply {
                        value = data
                    }
                }

                // The screen is left only after the result has been handed to the registry.
                popBackStack()
            })
        }

        binding.viewModel = viewModel
        binding.lifecycleOwner = this


        val observer = androidx.lifecycle.Observer<EventInitGoodsUnit?> {
            // Null is what this observer writes back after handling an event, so the early return
            // keeps the clear from running initUnit a second time.
            if (it == null) return@Observer

            viewModel.initUnit(it.unit)
            // Clear the consumed event so it is not delivered again
            if (LiveDataRegistry.liveDataMap.containsKey(EventInitGoodsUnit::class.java)) {
                (LiveDataRegistry.liveDataMap[EventInitGoodsUnit::class.java] as MutableLiveData<EventInitGoodsUnit?>?)?.postValue(null)
            } else {
                LiveDataRegistry.liveDataMap[EventInitGoodsUnit::class.java] = MutableLiveData<EventInitGoodsUnit?>().apply {
                    value = null
                }
            }
        }

        // If an entry already exists, observing it delivers its current value at once, so an event
        // stored before this screen opened is still handled; otherwise a fresh LiveData is
        // registered so a later post reaches this observer.
        if (LiveDataRegistry.liveDataMap.containsKey(EventInitGoodsUnit::class.java)) {
            (LiveDataRegistry.liveDataMap[EventInitGoodsUnit::class.java] as MutableLiveData<EventInitGoodsUnit?>?)?.observe(this, observer)
        } else {
            val data = MutableLiveData<EventInitGoodsUnit?>()
            data.observe(this, observer)
            LiveDataRegistry.liveDataMap[EventInitGoodsUnit::class.java] = data
        }

    }

    private fun loadUnits() {
        // The first lambda shows loading and returns false, the second hides the keyboard and
        // calls showMessage, and the third receives the fetched list.
        viewModel.getUnit(Observer<List<SelectUnit>>({
            showLoading(); false
        }, {
            hideKeyboard(); showMessage(null, false)
        }, { data ->
            showLoading()
            hideKeyboard()

            // units is assigned before the picker is filled, so the picker callback's index refers
            // to this list.
            units = viewModel.filter(data)

            pickerView.A(units)
            pickerView.v()
        }))
    }

    val isToolbarVisible: Boolean
        get() = false

    override fun onArgumentsReceived(arguments: Bundle?) {

    }

    override fun loadData() {

    }

    override fun popBackStack() {
        // requireView throws if the view is already gone, so this override must run while the view
        // exists.
        KeyboardUtils.hideSoftInput(requireView())
        super.popBackStack()
    }

}
