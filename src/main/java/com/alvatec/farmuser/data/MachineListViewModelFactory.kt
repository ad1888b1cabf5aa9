/*
 * Creates a MachineListViewModel for Koin, handing it the Repository resolved from the scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.machine.MachineListViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 机械列表viewModel
 */
internal object MachineListViewModelFactory :
    Function2<Scope, a, MachineListViewModel> {
    /**
     * Holds no state, so the object can be shared, and each call returns a separate view model.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): MachineListViewModel =
        MachineListViewModel(scope.get<Repository>())
}
