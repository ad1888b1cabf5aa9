/*
 * Creates a SelectVarietyViewModel for Koin from the Repository resolved in the given scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.farm.SelectVarietyViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 选择作物品种viewModel
 */
internal object SelectVarietyViewModelFactory :
    Function2<Scope, a, SelectVarietyViewModel> {
    /**
     * Only one dependency is looked up; each call returns a new instance, and the second argument
     * is never read.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): SelectVarietyViewModel =
        SelectVarietyViewModel(scope.get<Repository>())
}
