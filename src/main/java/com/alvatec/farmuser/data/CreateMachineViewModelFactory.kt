/*
 * Creates a CreateMachineViewModel for Koin, passing in the Repository that the given scope
 * resolves.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.machine.CreateMachineViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 新建机械ViewModel
 */
internal object CreateMachineViewModelFactory :
    Function2<Scope, a, CreateMachineViewModel> {
    /**
     * Each call makes a new instance and ignores the second argument; resolving throws if no
     * Repository definition is reachable from the scope.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): CreateMachineViewModel =
        CreateMachineViewModel(scope.get<Repository>())
}
