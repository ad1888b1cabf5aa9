/*
 * Shows a closeable list of instructions that arrive as a JSON string in the fragment arguments.
 * initView sets up the top bar and RecyclerView, subscribes the adapter to the view model's list,
 * then parses the JSON and passes it to the view model. The nested decoration spaces the rows 12dp
 * apart.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Instruction
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.viewmodel.mission.InstructionsViewModel
import com.alvatec.farmuser.databinding.FragmentInstructionsBinding
import com.alvatec.farmuser.toolkit.autoCleared
import cn.melsalin.adapter.MultiSpanAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.lang.reflect.Type

class InstructionsFragment : NBIBaseFragment() {

    var binding: FragmentInstructionsBinding by autoCleared()
    private val viewModel: InstructionsViewModel by viewModel()
    private val adapter = MultiSpanAdapter()

    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_instructions, null, false)
        return binding.root
    }

    override fun initView() {
        binding.topBar.setTitle(R.string.instructions)
        binding.topBar.addLeftImageButton(R.drawable.ic_close, R.id.close).setOnClickListener { popBackStack() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The count check keeps at most one spacing decoration if initView runs again on the same
        // RecyclerView, so gaps never double.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(ItemSpacingDecoration())
        binding.recyclerView.adapter = adapter

        // The observer is registered before setDataList, so whatever list the view model publishes
        // replaces the adapter's contents.
        viewModel.list.observe(this) { list ->
            adapter.setList(list)
        }

        // The instruction list is passed as JSON in the fragment arguments
        val typeToken: Type = object : TypeToken<ArrayList<Instruction?>?>() {}.type
        val gson: Gson = Gson()
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds Instruction
        // objects instead of untyped maps.
        val listData: List<Instruction> = gson.fromJson(arguments?.getString("INSTRUCTION_LIST"), typeToken)
        viewModel.setDataList(listData)
    }

    override fun loadData() {

    }

    class ItemSpacingDecoration() : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            // The first row gets 12dp above and below, and every later row gets 12dp below only.
            // So the list starts with a 12dp gap, and rows sit 12dp apart. A view with no adapter
            // position (-1) falls into the else branch.
            if (position == 0) {
                outRect.set(0, dp2px(12), 0, dp2px(12))
            } else {
                outRect.set(0, 0, 0, dp2px(12))
            }
        }
    }
}
