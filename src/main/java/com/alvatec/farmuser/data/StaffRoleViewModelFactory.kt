/*
 * Supplies Koin with a StaffRoleViewModel built around the scope's Repository.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.staff.StaffRoleViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 选择员工角色ViewModel
 */
internal object StaffRoleViewModelFactory : Function2<Scope,a, StaffRoleViewModel> {
    /**
     * Returns a new view model on each call; resolution fails if no Repository definition is
     * visible, and the parameters argument is ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): StaffRoleViewModel =
        StaffRoleViewModel(scope.get<Repository>())
}
