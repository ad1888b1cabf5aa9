/*
 * Loads all roles and checks the one whose id equals initId, so the picker opens on the current
 * role.
 */
package com.alvatec.farmuser.data.viewmodel.staff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Role
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

/**
 * 选择角色viewModel
 */
class StaffRoleViewModel(private val repository: Repository) : ViewModel() {

    //当前角色id
    var initId = 0

    fun getAllRole(observer: Observer<List<Role>>) {
        // Every role's flag is set again, so only roles with an id equal to initId end up checked.
        viewModelScope.safeLaunch(observer, { list ->
            list?.onEach { it.checked = it.id == initId }
        }) { repository.getAllRole() }
    }
}
