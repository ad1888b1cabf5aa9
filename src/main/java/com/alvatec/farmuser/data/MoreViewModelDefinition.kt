/*
 * Builds a MoreViewModel for Koin with a repository resolved from the given scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.home.MoreViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MoreViewModelDefinition: Function2<Scope, ParametersHolder, MoreViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MoreViewModel {
        // scope.get() infers the lookup type from the repository parameter.
        return MoreViewModel(repository = scope.get())
    }
}
