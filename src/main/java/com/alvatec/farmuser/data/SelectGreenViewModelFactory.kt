/*
 * Supplies Koin with a SelectGreenViewModel built from the Repository and Context looked up in the
 * calling scope.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.mission.SelectGreenViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 选择绿色法则 ViewModel
 */
internal object SelectGreenViewModelFactory :
    Function2<Scope, a, SelectGreenViewModel> {
    /**
     * Resolves both by type on every call and returns a fresh view model; the parameters argument
     * is not consulted.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): SelectGreenViewModel =
        SelectGreenViewModel(scope.get<Repository>(), scope.get<Context>())
}
