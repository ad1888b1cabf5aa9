/*
 * Fetches either all goods types or all machine types, depending on from, and tracks the chosen
 * type. Setting selected also overwrites initSelectedId with that type's id.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.melsalin.adapter.MultiSpanItem

import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.MachineType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class SelectGoodsViewModel(private val repository: Repository) : ViewModel() {

    var selected: MultiSpanItem? = null
        set(value) {
            field = value
            // Any value that is neither MachineType nor GoodsType, including null, resets the id
            // to 0.
            initSelectedId = when (value) {
                is MachineType -> value.id
                is GoodsType -> value.id
                else -> 0
            }
        }

    var from = ""
    var initSelectedId = 0
    fun getTypeList(observer: Observer<List<MultiSpanItem>>) {
        // Only the exact string FRAGMENT_CREATE_GOODS loads goods types. Any other from value,
        // including the empty default, loads machine types.
        if (from == "FRAGMENT_CREATE_GOODS") {
            viewModelScope.safeLaunch(observer, {
                it
            }) {
                repository.getAllGoodsType()
            }
        } else {
            viewModelScope.safeLaunch(observer, {
                it
            }) {
                repository.getMachineAllType()
            }
        }
    }

    /**
     * Uses the same test as getTypeList, so it reports which list was loaded.
     */
    fun isGoodsType(): Boolean {
        return from == "FRAGMENT_CREATE_GOODS"
    }
}
