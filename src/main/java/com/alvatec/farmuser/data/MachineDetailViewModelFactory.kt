/*
 * Supplies Koin with a MachineDetailViewModel built from the Repository that the given scope
 * resolves.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.machine.MachineDetailViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 机械详情viewModel
 */
internal object MachineDetailViewModelFactory :
    Function2<Scope, a, MachineDetailViewModel> {
    /**
     * Makes a new instance per call; anything passed in the second argument is dropped rather than
     * forwarded to the view model.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): MachineDetailViewModel =
        MachineDetailViewModel(scope.get<Repository>())
}
