package com.alvatec.farmuser.data

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
import com.alvatec.farmuser.R
import com.alvatec.farmuser.ui.adapter.StageAdapter

data class InstructionItem(
    var farmCropModel: FarmCropModel
) : i {
    override fun convert(holder: f_2) {
        holder.m(
            R.id.title,
            "${farmCropModel.farmName} — ${farmCropModel.modelName}"
        )
        holder.q<RecyclerView>(R.id.stages) {
            // A new layout manager and adapter are created on every bind, so rows never share
            // stage state.
            it.layoutManager = LinearLayoutManager(it.context)
            val adapter = StageAdapter().apply {
                // Each stage becomes its own StageItem, in the order given by the model.
                this.o0(farmCropModel.stage.map { stage -> StageItem(stage) })
            }
            it.adapter = adapter
        }
    }

    override val layoutRes: Int
        get() = R.layout.item_instruction
}
