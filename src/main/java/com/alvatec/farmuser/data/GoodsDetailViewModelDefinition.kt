/*
 * Hands Koin a GoodsDetailViewModel whose repository and context are resolved from the scope given
 * to invoke.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GoodsDetailViewModelDefinition : Function2<Scope, ParametersHolder, GoodsDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): GoodsDetailViewModel {
        // A missing definition for either type makes this construction fail when Koin runs it.
        return GoodsDetailViewModel(repository = scope.get(), context = scope.get())
    }
}
