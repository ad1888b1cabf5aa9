/*
 * Builds a SelectGoodsViewModel for Koin, taking its single repository dependency from the
 * resolving scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.repository.SelectGoodsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectGoodsViewModelDefinition: Function2<Scope, ParametersHolder, SelectGoodsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SelectGoodsViewModel {
        // The repository lookup gets its type by inference from the constructor parameter.
        return SelectGoodsViewModel(repository = scope.get())
    }
}
