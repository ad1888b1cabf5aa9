/*
 * Makes a SelectMachineViewModel for Koin from the Repository and Context resolved by the scope.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.mission.SelectMachineViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 选择机械ViewModel
 */
internal object SelectMachineViewModelFactory :
    Function2<Scope, a, SelectMachineViewModel> {
    /**
     * No caching happens here, so each invocation creates another view model; the second argument
     * is left unused.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): SelectMachineViewModel =
        SelectMachineViewModel(scope.get<Repository>(), scope.get<Context>())
}
