/*
 * Creates a GoodsDosageViewModel for Koin using the Repository resolved from the given scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.mission.GoodsDosageViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 物品用量 ViewModel
 */
internal object GoodsDosageViewModelFactory :
    Function2<Scope, a, GoodsDosageViewModel> {
    /**
     * Only the Repository is needed here; no Context is looked up, and the second argument is not
     * used.
     */
    override fun invoke(scope: Scope, parametersHolder: a): GoodsDosageViewModel =
        GoodsDosageViewModel(scope.get<Repository>())
}
