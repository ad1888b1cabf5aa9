/*
 * Flattens instructions into one adapter item per crop. Each crop is stamped with the name of the
 * instruction it came from, and the result is published through list.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.data.Instruction
import com.alvatec.farmuser.data.InstructionItem

class InstructionsViewModel : ViewModel() {

    val list = MutableLiveData<ArrayList<MultiSpanItem>>()

    fun setDataList(dataList: List<Instruction>) {
        // An empty input leaves list unchanged instead of publishing an empty list.
        if (dataList.isNotEmpty()) {
            val tempList = ArrayList<MultiSpanItem>()
            dataList.forEach {
                it.farmCropModel.forEach { crop ->
                    crop.farmName = it.name
                    tempList.add(InstructionItem(crop))
                }
            }
            list.value = tempList
        }
    }
}
