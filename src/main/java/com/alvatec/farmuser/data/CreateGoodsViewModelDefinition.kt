/*
 * Produces a CreateGoodsViewModel for Koin, taking its repository and context from the resolving
 * scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateGoodsViewModelDefinition: Function2<Scope, ParametersHolder, CreateGoodsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateGoodsViewModel {
        // Both arguments are resolved each time invoke runs, so every call builds a new instance.
        return CreateGoodsViewModel(repository = scope.get(), context = scope.get())
    }
}
