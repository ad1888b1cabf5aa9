/*
 * Shows one farm crop model as a titled row with a nested list of its stages.
 */
package com.alvatec.farmuser.data

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import cn.melsalin.adapter.MultiSpanAdapter

data class InstructionItem(
    var farmCropModel: FarmCropModel
) : MultiSpanItem {
    override fun convert(holder: ItemViewHolder) {
        // The title joins farm and model names, so farm "North" with model "Tomato" shows "North —
        // Tomato".
        holder.setText(
            R.id.title,
            "${farmCropModel.farmName} — ${farmCropModel.modelName}"
        )
        // Each bind creates a fresh layout manager and adapter and rebuilds the StageItem
        // wrappers, so a recycled view never keeps an earlier model's stages.
        holder.applyToView<RecyclerView>(R.id.stages) {
            it.layoutManager = LinearLayoutManager(it.context)
            val adapter = MultiSpanAdapter().apply {
                this.setList(farmCropModel.stage.map { stage -> StageItem(stage) })
            }
            it.adapter = adapter
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.item_instruction
}
